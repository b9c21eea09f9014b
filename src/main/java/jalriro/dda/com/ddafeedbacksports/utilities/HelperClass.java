package jalriro.dda.com.ddafeedbacksports.utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class HelperClass {

    /**
     * An alert with the message and an OK button that runs the listener, which may be null.
     */
    public static void showSimpleAlertDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .show();
    }
}
