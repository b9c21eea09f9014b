/*
 * Declares the web service calls that Retrofit turns into HTTP requests, with each path appended
 * to the base URL. Every method returns its model directly instead of taking a callback, so each
 * call blocks the calling thread until the response is parsed and has to run off the Android main
 * thread. GET methods put the map entries in the query string, while @FormUrlEncoded POST methods
 * send them as form fields in the request body.
 */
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
    LoginReturn getLogin(@FieldMap Map params);

    @GET("/sendpasswordonmail")
    MailReturnCargo sendMail(@QueryMap Map params);

    @GET("/GetLocality")
    LocalityResponse getLocality();

    @GET("/GetScheme")
    SchemeModel getScheme();

    @GET("/GetCategory")
    CategoryModel getCategory(@QueryMap Map params);

    /**
     * This save goes through a GET, so the saved values travel in the URL's query string.
     */
    @GET("/savememberdetails")
    UserInfoSave saveUserInfo(@QueryMap Map params);

    @GET("/GetUserDetails")
    UserModel getUserData(@QueryMap Map params);

    @GET("/GetSubParameter")
    SubPerametersResrpose getSubPerameters(@QueryMap Map params);

    @FormUrlEncoded
    @POST("/SaveDiversionParameter")
    UserInfoSave savePerameters(@FieldMap Map params);

    @GET("/getmemberdetails")
    DetailReturn getdetail(@QueryMap Map params);

    @FormUrlEncoded
    @POST("/changepassword")
    UserInfoSave changePass(@FieldMap Map params);
}
