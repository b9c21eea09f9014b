package jalriro.dda.com.ddafeedbacksports.base_classes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Patterns;
import android.view.Display;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jalriro.dda.com.ddafeedbacksports.R;

public class BaseActivity extends BaseApi {

    protected TextView txtMenu;
    protected MenuItem menuRupee;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

        // Window features must be requested before content is added, so this has to run before
        // super.onCreate. Android throws if it runs later.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState, persistentState);
    }


    /*Hide or show rupee menu as per page*/
    protected void showHideRupeeMenu(boolean expression) {
        // The menu item is null until the menu is built, so an earlier call does nothing.
        if (menuRupee != null)
            menuRupee.setVisible(expression);
    }

    /*Frame fragment by passing information like TAG, Backstack_Tag,
    *	and add that to backstack or not
    *
    * @param TAG to add fragment
    * @param backStackTag to add in backstack fragment
    * @param addToBackStack to add fragment in backstack
    * @param bundle passing argument to fragment*/
    public void replaceFragment(String TAG, String backStackTag, boolean addToBackStack, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oFragment = fragmentManager.findFragmentByTag(TAG);

        // Removing in a separate transaction first means only one fragment carries TAG after the
        // replace.
        if (oFragment != null)
            fragmentManager.beginTransaction().remove(oFragment).commit();

        // TAG doubles as the fragment's class name, so it must be the fully qualified name of a
        // Fragment subclass.
        oFragment = Fragment.instantiate(context, TAG, bundle);


        // backStackTag is the name to pass to popBackStack later. It is separate from the fragment
        // tag TAG.
        if (addToBackStack)
            fragmentManager.beginTransaction().replace(R.id.container, oFragment, TAG).addToBackStack(backStackTag)
                    .commit();
        else
            fragmentManager.beginTransaction().replace(R.id.container, oFragment, TAG).commit();

    }

    /*Frame fragment by passing information like TAG, BACKSTACK_TAG,
            *	and add that to backstack or not with animation
            *
            * @param TAG to add fragment
            * @param BACKSTACK_TAG to add in backstack fragment
            * @param addToBackStack to add fragment in backstack
            * @param bundle passing argument to fragment*/
    public void replaceFragmentwithAnimmationLeft(String TAG, String BACKSTACK_TAG,
                                             boolean addToBackStack, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment oFragment = fragmentManager.findFragmentByTag(TAG);
        if (oFragment != null)
            fragmentManager.beginTransaction().remove(oFragment).commit();

        oFragment = Fragment.instantiate(context, TAG, bundle);

        // Animation order is enter, exit, popEnter, popExit.
        if (addToBackStack)
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                            R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.container, oFragment, TAG)
                    .addToBackStack(BACKSTACK_TAG).commit();
        else
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                            R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.container, oFragment, TAG).commit();

    }

    /*Add fragment with animation of slide up and slide down*/
    public void replaceFragmentwithAnimBottom(String TAG, String BACKSTACK_TAG,
                                         boolean addtoBackStack, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oFragment = fragmentManager.findFragmentByTag(TAG);

        if (oFragment != null)
            fragmentManager.beginTransaction().remove(oFragment).commit();

        oFragment = Fragment.instantiate(context, TAG, bundle);

        if (oFragment.getTag() != null)
            fragmentManager.popBackStack(oFragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (addtoBackStack) {
            // A zero resource means no animation, so only the entry and the pop-exit slide.
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_top, 0, 0, R.anim.slide_out_bottom)
                    .replace(R.id.container, oFragment, TAG).addToBackStack(BACKSTACK_TAG).commit();
        } else {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_top, 0, 0, R.anim.slide_out_bottom)
                    .replace(R.id.container, oFragment, TAG).commit();
        }

    }

    /* Show dialog fragment
     * */
    public void showDialog(DialogFragment oDialogFragment, Bundle args) {

        // With null args, any arguments already on the dialog are kept.
        if (args != null)
            oDialogFragment.setArguments(args);

        // The dialog's tag is its class name, so two dialogs of the same class share one tag.
        oDialogFragment.show(getSupportFragmentManager(), oDialogFragment.getClass().getName());
    }

    /**
     * Looks up by fragment tag, the TAG given to replace, not by back stack name.
     */
    protected Fragment getCurrentFrag(String backStackTag) {
        return getSupportFragmentManager().findFragmentByTag(backStackTag);
    }

    /**
     * A null input returns false instead of throwing.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Get current Screen Orientation
     */
    public int getScreenOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int orientation;
        // Equal sides report ORIENTATION_SQUARE. Otherwise the longer side decides, with width 720
        // and height 1280 giving portrait.
        if (display.getWidth() == display.getHeight())
            orientation = Configuration.ORIENTATION_SQUARE;
        else
        if (display.getWidth() < display.getHeight())
            orientation = Configuration.ORIENTATION_PORTRAIT;
        else
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        return orientation;
    }

}
