/*
 * Fetches one user's data off the main thread: loadInBackground calls callAPI, which checks
 * connectivity, builds a Retrofit RestAdapter whose Gson converter targets UserModel, and calls
 * getUserData with the map from getParams. Offline, it posts a toast to the UI thread instead of
 * calling. Exceptions from the call are printed and swallowed, so the caller gets whatever the
 * response field holds.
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
import jalriro.dda.com.ddafeedbacksports.json_models.user.UserModel;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

/**Async loader for API Call
 * Purpose: To Perform call to specified Api
 */
public class UserDataAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;//context
    private UserModel response;//api response container object
    private String userId;

    /**
     * Posted through runOnUiThread because the loader runs on a background thread, and a toast
     * must be shown from the main thread.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    //constructor to create loader
    public UserDataAPIDataLoader(Context context,String userId) {

        super(context);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    //perform checks and call
    private UserModel callAPI() {
        // The offline branch casts context to BaseActivity, so a loader built with any other
        // Context throws ClassCastException there.
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory
                    .getGsonConverter(UserModel.class, new Deserializer()));//get rest adaptor
            try {
                response = restAdapter.create(IDdaAPI.class).getUserData(getParams());//fetch user data
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);

        }

        // response is a field, so a failed or offline first load returns null, and a failed later
        // load returns the earlier result.
        return response;
    }

    //set Params defined in RetrofitAPI Interface
    public HashMap getParams() {

        HashMap map = new HashMap();

        // A null userId is stored as is, since HashMap accepts null values.
        map.put("UserID", userId);



        return map;
    }


}
