/*
 * Screen for changing the password. Submit checks that both fields are non-blank, starts the
 * shared progress indicator on MainActivity and asks the activity to run the change-password
 * request. passwordChanged handles the result: it stops that indicator and either shows success
 * and moves to ChoiceFragment, or shows an error. The fragment must be hosted by MainActivity,
 * because both paths cast getActivity to it.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInfoSave;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;

public class ChangePassFragment extends Fragment {
    private EditText old, new1;
    private Button submit;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_change_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Handler created here, in onViewCreated on the main thread, posts to the main looper,
        // so the delayed navigation later runs on the UI thread.
        handler = new Handler();
        old = view.findViewById(R.id.txt_old_password);
        new1 = view.findViewById(R.id.txt_new_password);
        submit = view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blankness is tested on trimmed text, but the untrimmed strings are what get sent
                // to the activity.
                if (!old.getText().toString().trim().equals("") && !new1.getText().toString().trim().equals("")) {
                    MainActivity.progressCustom.start();
                    ((MainActivity) getActivity()).
                            callchangePassAsyncTask(old.getText().toString(), new1.getText().toString());
                } else {
                    // Only one field gets an error at a time: if both are blank, only the
                    // old-password field is flagged.
                    if (old.getText().toString().trim().equals(""))
                        old.setError("can not be empty");
                    else
                        new1.setError("can not be empty");
                }
            }
        });
    }



    /**
     * Stops the indicator started on submit; a code value of 1 means success, and any other value
     * shows the error dialog.
     */
    public void passwordChanged(final UserInfoSave data) {
        MainActivity.progressCustom.stop();
        if (data.getCargo() == 1) {
            Utility.showAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE, "Done", "Password Changed");
            // After 100 ms, replaces this screen with ChoiceFragment through MainActivity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).
                            replaceFragmentwithAnimmationLeft(ChoiceFragment.class.getName(), null, false, null);
                }
            }, 100);
        }else {
            Utility.showAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE, "Error", "Password change error");
        }
    }




}
