/*
 * Fetches a SchemeModel from the getScheme endpoint on a loader background thread, with no request
 * parameters. callAPI makes the request only when Utility.isNetworkAvailable is true. Otherwise it
 * posts runnable to the UI thread, which requires the context to be a BaseActivity. Exceptions are
 * printed, and the response field is returned as is: null until a request succeeds, then the
 * latest result.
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
import jalriro.dda.com.ddafeedbacksports.json_models.scheme.SchemeModel;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import retrofit.RestAdapter;

public class SchemeAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    public SchemeAPIDataLoader(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Holds the latest SchemeModel across loads of this instance; nothing in this class clears it.
     */
    private SchemeModel response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    private SchemeModel callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(SchemeModel.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.getScheme();
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        return response;
    }

    /**
     * Created once with the loader and reused; it uses getContext() from the loader rather than
     * the context field.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

}
