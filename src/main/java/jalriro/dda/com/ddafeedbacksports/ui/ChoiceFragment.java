/*
 * Shows two buttons. One sends the member to the feedback questions and the other to the password
 * change. Each opens by asking the host MainActivity to swap in the named fragment.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseFragment;

/**
 * What a member sees after logging in: the feedback screen and the change of password.
 */
public class ChoiceFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are set here, once the layout exists; both buttons share the one onClick.
        view.findViewById(R.id.btn_feedback).setOnClickListener(this);
        view.findViewById(R.id.btn_change_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two buttons use this listener, so any id other than btn_feedback means the
        // password button. The cast requires the host activity to be MainActivity.
        String screen = v.getId() == R.id.btn_feedback
                ? QuestionScreen.class.getName() : ChangePassFragment.class.getName();
        ((MainActivity) getActivity()).replaceFragmentwithAnimmationLeft(screen,
                ChoiceFragment.class.getName(), true, null);
    }
}
