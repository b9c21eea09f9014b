/*
 * Fetches a CategoryModel for one scheme id on a loader background thread. loadInBackground calls
 * callAPI, which first checks Utility.isNetworkAvailable. With a connection, callAPI builds a
 * RestAdapter with a Gson converter for CategoryModel and calls getCategory with the map from
 * getParams. Without one, it posts runnable to the UI thread and makes no request. The result is
 * kept in the response field, so a later failed or offline load returns the earlier result, or
 * null if no load has succeeded.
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
import jalriro.dda.com.ddafeedbacksports.json_models.category.CategoryModel;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class CategoryAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    /**
     * Sent as the SchemeID parameter; a null id goes into the map as is, since HashMap accepts
     * null values.
     */
    private String schemeId;
    
    public CategoryAPIDataLoader(Context context, String id) {
        super(context);
        this.context = context;
        schemeId = id;
    }

    private CategoryModel response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    private CategoryModel callAPI() {
        // On the offline branch the context is cast to BaseActivity, so any other Context type
        // throws ClassCastException there.
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(CategoryModel.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                // The parameter map is built inside the try, so an error while building it is caught
                // and printed as well.
                response = api.getCategory(getParams());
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
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SchemeID", schemeId);
        return params;
    }

}
