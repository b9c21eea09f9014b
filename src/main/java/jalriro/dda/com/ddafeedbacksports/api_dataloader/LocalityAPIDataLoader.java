/*
 * Loads a LocalityResponse from the getLocality endpoint on a loader background thread. When
 * Utility.isNetworkAvailable is true, callAPI builds a RestAdapter with a Gson converter for
 * LocalityResponse and makes the request. When it is false, callAPI posts runnable to the UI
 * thread through the context cast to BaseActivity. Any exception from the request is printed, and
 * the response field is returned unchanged; it stays null until a request succeeds.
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
import jalriro.dda.com.ddafeedbacksports.json_models.locality.LocalityResponse;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class LocalityAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    /**
     * Takes only a context; the request needs no other input.
     */
    public LocalityAPIDataLoader(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Kept across loads, so a later failed or offline load returns the last successful result.
     */
    private LocalityResponse response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    private LocalityResponse callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(LocalityResponse.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                // No parameter map is passed to this call.
                response = api.getLocality();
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
    

    public HashMap getParams() {

        HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("SchemeID", 5);
        params.put("CategoryID", 15);
        params.put("ParameterID", 185);
        return params;
    }

    
    
}
