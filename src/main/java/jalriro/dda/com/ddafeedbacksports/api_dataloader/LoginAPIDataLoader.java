/*
 * Submits a membership number, a password and the selected category to the getLogin endpoint on a
 * loader background thread, and returns the parsed LoginReturn. callAPI makes the request only
 * when Utility.isNetworkAvailable reports a connection. Offline, it posts runnable to the UI
 * thread, casting the context to BaseActivity. getParams reads the category list and
 * selectedCategory from the context cast to MainActivity, so that activity must have loaded the
 * categories and recorded a choice before this loader starts.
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
import jalriro.dda.com.ddafeedbacksports.json_models.login.LoginReturn;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class LoginAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    private String userName;
    
    private String password;
    
    public LoginAPIDataLoader(Context context, String userName, String password) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Not reset between loads: a failed or offline load that follows a successful one returns the
     * earlier LoginReturn.
     */
    private LoginReturn response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    /**
     * The adapter is created outside the try, so errors there reach the caller. Errors from the
     * request and from the parameter map are caught and printed.
     */
    private LoginReturn callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(LoginReturn.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.getLogin(getParams());
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        return response;
    }

    /**
     * Runs on the UI thread and passes the loader's getContext() to the helper, not the context
     * field.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };
    
    /**
     * Called from callAPI on the background thread, so it reads MainActivity fields off the UI
     * thread.
     */
    public HashMap getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("membershipno", userName);
        params.put("password", password);
        // selectedCategory is parsed as an index, so "2" selects the third category. A bad value
        // throws and is caught inside the try in callAPI.
        params.put("categoryid", ((MainActivity)context).category.getCargo().get(Integer.parseInt(((MainActivity)context).selectedCategory)).getCATEGORYID());
        return params;
    }

    
    
}
