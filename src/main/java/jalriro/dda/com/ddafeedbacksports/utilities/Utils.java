/*
 * Static helpers for a short toast when the network is missing and for closing the soft keyboard.
 */
package jalriro.dda.com.ddafeedbacksports.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils {

    public static void showNetworkNotAvailToast(Context context) {
        Toast.makeText(context, "Network not available!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard from the focused view, if there is one.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The keyboard is hidden through the focused view's window token; with no focused view
        // there is no token, and nothing is done.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
