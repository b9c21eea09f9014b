/*
 * Posts one prepared string to the savePerameters endpoint on a loader background thread and
 * returns the parsed UserInfoSave. callAPI checks Utility.isNetworkAvailable first. With a
 * connection, it builds a RestAdapter with a Gson converter for UserInfoSave and sends the
 * single-entry map from getParams. Without one, it posts runnable to the UI thread through the
 * context cast to BaseActivity. Errors are printed, and the last stored response, or null, is
 * returned.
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
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class SavePerameterAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    /**
     * Passed through unchanged as the jsonResult parameter; this class does not build or check its
     * contents.
     */
    private String  jsonResult;

    public SavePerameterAPIDataLoader(Context context, String result ) {
        super(context);
        this.context = context;
        this.jsonResult = result;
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
                    GsonConverterFactory.getGsonConverter(UserInfoSave.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.savePerameters(getParams());
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        // Returns null on a first load that is offline or fails, so callers must handle a null
        // result.
        return response;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    public HashMap getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("jsonResult", jsonResult);
        return params;
    }

}
