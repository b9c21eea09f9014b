package jalriro.dda.com.ddafeedbacksports.json;

import jalriro.dda.com.ddafeedbacksports.json_models.MailReturnCargo;
import jalriro.dda.com.ddafeedbacksports.json_models.SubPeram.SubPerametersResrpose;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInfoSave;
import jalriro.dda.com.ddafeedbacksports.json_models.category.CategoryModel;
import jalriro.dda.com.ddafeedbacksports.json_models.detail.DetailReturn;
import jalriro.dda.com.ddafeedbacksports.json_models.locality.LocalityResponse;
import jalriro.dda.com.ddafeedbacksports.json_models.login.LoginReturn;
import jalriro.dda.com.ddafeedbacksports.json_models.scheme.SchemeModel;
import jalriro.dda.com.ddafeedbacksports.json_models.user.UserModel;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface IDdaAPI {
    @FormUrlEncoded
    @POST("/memberlogin")
    LoginReturn getLogin(@FieldMap Map username);

    @GET("/sendpasswordonmail")
    MailReturnCargo sendMail(@QueryMap Map username);

    @GET("/GetLocality")
    LocalityResponse getLocality();

    @GET("/GetScheme")
    SchemeModel getScheme();

    @GET("/GetCategory")
    CategoryModel getCategory(@QueryMap Map slug);

    @GET("/savememberdetails")
    UserInfoSave saveUserInfo(@QueryMap Map user);

    @GET("/GetUserDetails")
    UserModel getUserData(@QueryMap Map slug);

    @GET("/GetSubParameter")
    SubPerametersResrpose getSubPerameters(@QueryMap Map slug);

    @FormUrlEncoded
    @POST("/SaveDiversionParameter")
    UserInfoSave savePerameters(@FieldMap Map slug);

    @GET("/getmemberdetails")
    DetailReturn getdetail(@QueryMap Map user);

    @FormUrlEncoded
    @POST("/changepassword")
    UserInfoSave changePass(@FieldMap Map user);
}
