/*
 * Base for Robolectric screen tests, in which each test gets its own StubServer, read from
 * stubs/data.json before the test and stopped after it. The helpers act as a user would. launch
 * builds MainActivity, waitFor polls a condition while moving the main looper's clock, and view,
 * type and shown reach widgets and the fragment in R.id.container. The dialog helpers search shown
 * dialogs by their visible text or by a button label. logIn and logInToChoice chain these steps to
 * reach the choice screen, and member reads the server's in-memory data so a test can check what
 * the app changed there.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StubServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import jalriro.dda.com.ddafeedbacksports.ui.ChoiceFragment;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stub server on its data file for each test, and drives MainActivity as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * A new server for every test; a test may edit server.data before launching to change what the
     * server answers.
     */
    protected StubServer server;
    /**
     * Null until launch; every launch replaces it with a new activity, and a test may launch
     * several times.
     */
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/data.json");
    }

    @After
    public void stopServer() {
        // Null here when StubServer.start threw before the field was set.
        if (server != null)
            server.stop();
    }

    protected void launch() {
        // setup drives the activity through create, start and resume, so the first fragment is
        // already attached on return.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches the app and waits until the login page shows its form with the complexes loaded. */
    protected void launchToLoginPage() {
        launch();
        // Both must hold: category is null until the complexes arrive, and the form may still be
        // hidden when they do.
        waitFor("the login page with its complexes", () -> activity.category != null
                && view(R.id.root_lnr).getVisibility() == View.VISIBLE);
    }

    protected void waitFor(String what, BooleanSupplier done) {
        // The deadline is 20 s of wall time, not looper time. Each round runs 50 ms of the app's
        // clock, then sleeps 10 ms of real time so background network threads can answer.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for " + what);
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turning the interrupt into an AssertionError fails the test and keeps the cause.
                throw new AssertionError(e);
            }
        }
        // Work posted just after the condition came true, such as a dismiss or an animation step,
        // runs before the caller asserts.
        idle(300);
    }

    /** Runs the main looper for the given time of the app's clock (delayed posts, animations). */
    protected static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs what falls due, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Gives null for an id that is not in the activity's views; a wrong T fails with
        // ClassCastException where the caller assigns the result.
        return (T) activity.findViewById(id);
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected Fragment shown() {
        // Null until a fragment has been added to the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void waitForScreen(Class<? extends Fragment> screen) {
        // isVisible is required too, so a fragment that is still being added or hidden does not
        // count.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()) && shown().isVisible());
    }

    /** The newest dialog on screen whose texts hold the given text, or null. */
    protected static Dialog dialogWith(String text) {
        // Dismissed dialogs stay in this list, hence the isShowing check. Walking backwards
        // returns the newest match first.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // This is a substring test on all visible texts joined by newlines, so "Error" also
            // matches a dialog reading "Server Error!".
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text))
                return dialog;
        }
        return null;
    }

    /** The progress dialog, once it has been shown. */
    protected static Dialog progressDialog() {
        // Returns the first progress dialog ever shown, even a dismissed one, so callers can check
        // isShowing afterwards.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.logo_progress) != null)
                return dialog;
        }
        return null;
    }

    protected Dialog waitForDialog(String text) {
        waitFor("a dialog with " + text, () -> dialogWith(text) != null);
        // The dialog is looked up again after the wait; one dismissed in between gives null.
        return dialogWith(text);
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // isShown also needs every ancestor to be visible. Buttons are TextViews, so their labels
        // count as well.
        if (view instanceof TextView && view.isShown())
            all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    protected static void clickButton(Dialog dialog, String label) {
        Button button = findButton(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label, button);
        button.performClick();
        // Lets the click's handlers and any dialog dismiss run before the caller goes on.
        idle(300);
    }

    private static Button findButton(View view, String label) {
        // The label test ignores case, so "OK" also matches "Ok". The search is depth-first and
        // returns the first match.
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equalsIgnoreCase(label))
            return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), label);
                if (button != null)
                    return button;
            }
        }
        return null;
    }

    /** Taps a complex chooser and picks the complex at index from its dialog. */
    protected void pickComplex(int chooser, int index) {
        // The chooser has to open an AlertDialog list. The 100 ms idle lets it show before the
        // item is clicked.
        view(chooser).performClick();
        idle(100);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle(100);
    }

    protected void logIn(String membershipNo, String password) {
        // Picks the first complex, then submits without waiting for the reply; callers do the
        // waiting.
        pickComplex(R.id.select_cond, 0);
        type(R.id.login_user, membershipNo);
        type(R.id.txt_login_pass, password);
        view(R.id.btn_login).performClick();
    }

    protected void logInToChoice() {
        launchToLoginPage();
        // This member number and password must belong to a member of the first complex in the data
        // file, or the choice screen never shows and the wait times out after 20 s.
        logIn("M1001", "pool2024");
        waitForScreen(ChoiceFragment.class);
    }

    /** The member's record in the server's data. */
    protected JsonObject member(String membershipNo) {
        // Matches on MEMBERSHIPNO only and returns the first such record, whatever its complex.
        // Because this is the live data, changes the app made are visible here.
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("MEMBERSHIPNO").getAsString().equals(membershipNo))
                return member.getAsJsonObject();
        }
        throw new AssertionError("no member " + membershipNo);
    }
}
