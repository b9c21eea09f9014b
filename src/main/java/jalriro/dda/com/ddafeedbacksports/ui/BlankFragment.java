/*
 * Only inflates a fixed layout, with no logic of its own.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jalriro.dda.com.ddafeedbacksports.R;

/**
 * Shown once the feedback is saved.
 */
public class BlankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the attaching to the fragment manager, so the view is not added to
        // the container twice.
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }
}
