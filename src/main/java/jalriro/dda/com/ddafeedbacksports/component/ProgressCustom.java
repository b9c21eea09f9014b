/*
 * Shows a modal dialog with the progress_dialog layout and spins its logo around the vertical axis
 * until it is stopped. start() shows the dialog and swaps any running animator for a fresh endless
 * one, and stop() dismisses the dialog and cancels the animator. The context must be a
 * MainActivity, because the constructor casts it to get the inflater.
 */
package jalriro.dda.com.ddafeedbacksports.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;

public class ProgressCustom {
    private Context context;
    private AlertDialog alert;
    private ImageView imageView;
    private ObjectAnimator rotation;

    public ProgressCustom(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setInverseBackgroundForced(true);
        LayoutInflater inflater = ((MainActivity) context).getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.progress_dialog, null);
        builder.setView(dialogView);
        imageView = dialogView.findViewById(R.id.logo_progress);
        alert = builder.create();
        // Back presses and outside taps cannot close the dialog, so only stop() hides it.
        alert.setCancelable(false);
    }

    private void showDialog() {
        alert.show();
    }

    public void start() {
        showDialog();
        if (rotation != null)
            rotation.cancel();
        // Each 4000 ms cycle turns from 0 to 720 degrees, which is two full spins, easing in and
        // out before it repeats.
        rotation = ObjectAnimator.ofFloat(imageView, "rotationY",  0.0f, 360f*2);
        rotation.setDuration(4000);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.start();
    }

    public void stop() {
        alert.dismiss();
        if (rotation != null)
            rotation.cancel();
    }
}
