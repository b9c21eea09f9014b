/*
 * Sends the user's contact details to the server on a background thread and returns the server's
 * reply as an UserInfoSave. loadInBackground calls callAPI, which checks connectivity, builds a
 * Retrofit RestAdapter with a Gson converter for UserInfoSave, and posts the map from getParams
 * through saveUserInfo. Without a network it shows a toast on the UI thread. Errors are printed
 * and dropped, leaving the response field as the result.
 */
package jalriro.dda.com.ddafeedbacksports.api_dataloader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import jalriro.dda.com.ddafeedbacksports.base_classes.BaseActivity;
import jalriro.dda.com.ddafeedbacksports.json.Deserializer;
import jalriro.dda.com.ddafeedbacksports.json.GsonConverterFactory;
import jalriro.dda.com.ddafeedbacksports.json.IDdaAPI;
import jalriro.dda.com.ddafeedbacksports.json.IPoJo;
import jalriro.dda.com.ddafeedbacksports.json.RestAdaptorFactory;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInFoSend;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInfoSave;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class UserInfoSaveAPIDataLoader extends AsyncTaskLoader<IPoJo> {


    private Context context;//context
    private UserInfoSave response;//api response container object
    private UserInFoSend data;


    //constructor to create loader
    public UserInfoSaveAPIDataLoader(Context context, UserInFoSend data) {

        super(context);
        this.context = context;
        this.data = data;

    }

    /**
     * Runs on the main thread through runOnUiThread, since the toast can't be shown from the
     * loader's worker thread.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    //perform checks and call
    private UserInfoSave callAPI() {


        // When offline, the context must be a BaseActivity, or the cast in the else branch throws
        // ClassCastException.
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory
                    .getGsonConverter(UserInfoSave.class, new Deserializer()));//get rest adaptor
            try {
                response = restAdapter.create(IDdaAPI.class).saveUserInfo(getParams());//send user info

            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }

        // The field keeps its value between loads: a failed first call returns null, a failed
        // later call returns the previous reply.
        return response;
    }

    //set Params defined in RetrofitAPI Interface
    public HashMap getParams() {

        HashMap map=new HashMap();

        // data must be non-null, or each getter call here throws NullPointerException; the
        // "membershipno" key takes the value of getLocalityName.
        map.put("membershipno",data.getLocalityName());
        map.put("categoryid",data.getCategoryid());
        map.put("email",data.geteMail());
        map.put("mobile",data.getMobile());
        map.put("address",data.getAddress());

        return map;
    }


}
