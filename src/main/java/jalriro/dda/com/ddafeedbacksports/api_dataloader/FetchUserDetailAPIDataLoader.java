/*
 * Requests the detail record for one membership number and the currently selected category on a
 * loader background thread. loadInBackground delegates to callAPI, which makes the getdetail
 * request only when Utility.isNetworkAvailable reports a connection. Otherwise callAPI posts
 * runnable to the UI thread, which needs the context to be a BaseActivity. getParams takes the
 * category id from the MainActivity context, so that activity's category list and selectedCategory
 * must be filled first.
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
import jalriro.dda.com.ddafeedbacksports.json_models.detail.DetailReturn;
import jalriro.dda.com.ddafeedbacksports.json_models.login.LoginReturn;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class FetchUserDetailAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    /**
     * Sent as membershipno; it is the only value, besides the context, that comes from the
     * constructor.
     */
    private String userName;

    public FetchUserDetailAPIDataLoader(Context context, String userName) {
        super(context);
        this.context = context;
        this.userName = userName;
    }

    private DetailReturn response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    /**
     * Any exception in building params or calling getdetail is printed and swallowed. The method
     * then returns whatever response already held: null on first use, or the previous result.
     */
    private DetailReturn callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(LoginReturn.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.getdetail(getParams());
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        return response;
    }

    /**
     * Built once per loader and reused for every offline load; it calls
     * Utils.showNetworkNotAvailToast with the loader's getContext().
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    public HashMap getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("membershipno", userName);
        // Parsing selectedCategory as an int and indexing getCargo() can throw. callAPI catches
        // that exception, so no request is sent on that load.
        params.put("categoryid", ((MainActivity)context).category.getCargo().get(Integer.parseInt(((MainActivity)context).selectedCategory)).getCATEGORYID());
        return params;
    }

}
