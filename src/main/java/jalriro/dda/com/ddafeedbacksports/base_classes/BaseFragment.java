/*
 * Swaps fragments inside R.id.container through the child fragment manager, and does nothing while
 * the fragment is paused.
 */
package jalriro.dda.com.ddafeedbacksports.base_classes;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jalriro.dda.com.ddafeedbacksports.R;

public class BaseFragment extends Fragment {
    /**
     * Set in onPause and cleared in onResume, so replaceFragment is skipped between them.
     */
    private boolean pause;


    /**
     * TAG is both the class name passed to instantiate and the tag the new fragment is added with.
     * An existing child with that tag is removed first, and the replace is added to the back stack
     * under BACKSTACK_TAG if asked.
     */
    public void replaceFragment(String TAG, String BACKSTACK_TAG, boolean addtoBackStack, Bundle bundle) {
        if (!pause) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment fragmenttoRemove = childFragmentManager
                    .findFragmentByTag(TAG);
            if (fragmenttoRemove != null) {
                childFragmentManager.beginTransaction().remove(fragmenttoRemove).commit();
            }
            Fragment fragment = instantiate(getActivity(),
                    TAG, bundle);
            if (addtoBackStack)
                childFragmentManager.beginTransaction()
                        .replace(R.id.container,
                                fragment, TAG).addToBackStack(BACKSTACK_TAG)
                        .commit();
            else
                childFragmentManager.beginTransaction()
                        .replace(R.id.container,
                                fragment, TAG).commit();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before state is saved, so no transaction is committed after that point.
        pause = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        pause = false;
    }
}
