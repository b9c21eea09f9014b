/*
 * Two static helpers. One asks ConnectivityManager whether the active network is connected; the
 * other shows a SweetAlertDialog with a title and a message.
 */
package jalriro.dda.com.ddafeedbacksports.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Utility {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * type is a SweetAlertDialog type, such as SweetAlertDialog.ERROR_TYPE.
     */
    public static void showAlertDialog(Context context, int type, String title, String message) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }
}
