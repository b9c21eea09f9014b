/*
 * Sends an old and a new password to the changePass endpoint on a loader background thread and
 * returns the parsed UserInfoSave. When there is no network, callAPI posts runnable to the UI
 * thread through the context cast to BaseActivity and sends nothing. getParams reads the
 * membership number and the selected category from the MainActivity context, so both must be set
 * before the loader starts. Because response is a field, a failed or offline load returns the
 * previous result, or null.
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
import jalriro.dda.com.ddafeedbacksports.json_models.UserInfoSave;
import jalriro.dda.com.ddafeedbacksports.json_models.login.LoginReturn;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class ChangePassAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    private String oldPassword;

    private String newPassword;

    public ChangePassAPIDataLoader(Context context, String oldPassword, String newPassword) {
        super(context);
        this.context = context;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    private UserInfoSave response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    private UserInfoSave callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(LoginReturn.class, new Deserializer()));
            // Both adapter.create and the building of the parameter map happen inside this try. A
            // bad selectedCategory index or an unset MainActivity field is therefore printed
            // rather than thrown to the loader.
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.changePass(getParams());
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        return response;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    /**
     * The context must be a MainActivity.
     */
    public HashMap getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("membershipno", ((MainActivity)context).userMebershipId);
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        // selectedCategory holds a list position as text: "0" picks the first entry of
        // category.getCargo(), and that entry's CATEGORYID is sent.
        params.put("categoryid", ((MainActivity)context).category.getCargo().get(Integer.parseInt(((MainActivity)context).selectedCategory)).getCATEGORYID());
        return params;
    }

}
