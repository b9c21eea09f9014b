/*
 * Requests the sub-parameter list for a scheme and the currently selected category on a loader
 * background thread, and returns a SubPerametersResrpose. callAPI calls getSubPerameters only when
 * Utility.isNetworkAvailable reports a connection. Offline, it posts runnable to the UI thread
 * through the context cast to BaseActivity. getParams sends SchemeID from the constructor and a
 * categoryid looked up through the MainActivity context, so that activity's category list and
 * selectedCategory must be set first.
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
import jalriro.dda.com.ddafeedbacksports.json_models.SubPeram.SubPerametersResrpose;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class SubPerameterAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    private String schemeId;

    private String categoryID;

    private String subId;

    public SubPerameterAPIDataLoader(Context context, String id, String categoryID, String sudId) {
        super(context);
        this.context = context;
        this.schemeId = id;
        this.categoryID = categoryID;
        subId =sudId;
    }

    private SubPerametersResrpose response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    /**
     * Exceptions from building params or from the request are printed, and the stored response is
     * returned: null on first use, or the previous result.
     */
    private SubPerametersResrpose callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(SubPerametersResrpose.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.getSubPerameters(getParams());
            } catch (Exception e) {
                System.out.print(e);
            }
        } else {
            ((BaseActivity) context).runOnUiThread(runnable);
        }
        return response;
    }

    /**
     * Runs on the UI thread and calls Utils.showNetworkNotAvailToast with the loader's
     * getContext().
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    /**
     * The context must be a MainActivity; any other Context makes the cast throw
     * ClassCastException, which callAPI catches.
     */
    public HashMap getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SchemeID", schemeId);
        // selectedCategory is a list position held as text, so "0" selects the first category, and
        // that category's CATEGORYID is sent.
        params.put("categoryid", ((MainActivity)context).category.getCargo().get(Integer.parseInt(((MainActivity)context).selectedCategory)).getCATEGORYID());
        return params;
    }
}
