/*
 * Sends a membership number, an email, a mobile number, an int value and the selected category to
 * the sendMail endpoint on a loader background thread, and returns the parsed MailReturnCargo.
 * callAPI makes the request only when Utility.isNetworkAvailable is true. Offline, it posts
 * runnable to the UI thread through the context cast to BaseActivity. Exceptions, including those
 * from getParams, are printed and the stored response is returned, so a failed load yields null or
 * the previous result.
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
import jalriro.dda.com.ddafeedbacksports.json_models.MailReturnCargo;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class SendMailAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;

    private String userName;

    private String email;

    private String phone;

    /**
     * Package-private, unlike the other fields; getParams sends it as text, so 3 becomes "3".
     */
    int value;

    /**
     * Note the argument order: value comes before phone.
     */
    public SendMailAPIDataLoader(Context context, String userName, String email,int value,String phone) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.email = email;
        this.value = value;
        this.phone = phone;
    }

    private MailReturnCargo response;

    @Override
    public IPoJo loadInBackground() {
        return callAPI();
    }

    private MailReturnCargo callAPI() {
        if (Utility.isNetworkAvailable(context)) {
            RestAdapter adapter = RestAdaptorFactory.getRestAdapter(
                    context,
                    GsonConverterFactory.getGsonConverter(MailReturnCargo.class, new Deserializer()));
            try {
                IDdaAPI api = adapter.create(IDdaAPI.class);
                response = api.sendMail(getParams());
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
        params.put("membershipno", userName);
        params.put("email", email);
        params.put("mobile", phone);
        params.put("value", String.valueOf(value));
        // A selectedCategory of "1" picks the second entry of getCargo(). A non-numeric or
        // out-of-range value throws here, and callAPI then skips the request.
        params.put("categoryid", ((MainActivity)context).category.getCargo().get(Integer.parseInt(((MainActivity)context).selectedCategory)).getCATEGORYID());
        return params;
    }

}
