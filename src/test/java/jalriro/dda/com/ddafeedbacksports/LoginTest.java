/*
 * Robolectric tests of the login page: picking a sports complex from its dialog, the show-password
 * check box, a successful login, and the ways a login is refused. Each test starts on the login
 * page. Each checks the views, the fields MainActivity shares with the screens, and the requests
 * the test server recorded.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import jalriro.dda.com.ddafeedbacksports.ui.ChoiceFragment;
import jalriro.dda.com.ddafeedbacksports.ui.LoginPageFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends ScreenTestBase {

    @Test
    public void pickingComplexShowsItsNameAndKeepsItsIndex() {
        launchToLoginPage();
        view(R.id.select_cond).performClick();
        idle(100);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists the complexes in the order the server returns them.
        assertEquals(Arrays.asList("North Park Sports Complex", "Riverside Sports Complex"),
                Arrays.asList(shadowOf(choice).getItems()));

        shadowOf(choice).clickOnItem(1);
        idle(100);
        assertEquals("Riverside Sports Complex", ((TextView) view(R.id.select_cond)).getText().toString());
        // selectedCategory holds the index of the picked item as text, so item 1 gives "1" rather
        // than the complex's id.
        assertEquals("1", activity.selectedCategory);
    }

    @Test
    public void showPasswordSwitchesTransformation() {
        launchToLoginPage();
        CheckBox show = view(R.id.cbShowPwd);
        EditText password = view(R.id.txt_login_pass);
        show.performClick();
        // The first click shows the password as plain text; the second masks it again.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginOpensChoiceScreenAndKeepsMember() {
        launchToLoginPage();
        logIn("M1001", "pool2024");
        waitForScreen(ChoiceFragment.class);
        assertEquals("M1001", activity.userMebershipId);
        // After login both the membership id and the member's complex, "3" here, are kept on the
        // activity for the later screens.
        assertEquals("3", activity.userSportsComplex);
        // the password goes over TLS in the body of a POST, in no URL
        assertTrue(server.requests.contains("https POST /sportsservice/fcms.asmx/memberlogin"));
        assertTrue(server.requests.stream().noneMatch(request -> request.contains("pool2024")));
    }

    @Test
    public void loginRejectsEmptyFieldsAndWrongPassword() {
        launchToLoginPage();
        view(R.id.btn_login).performClick();
        // The checks run in order (user name, then password, then complex), and each press stops
        // at the first gap.
        assertNotNull(waitForDialog("Username can not be empty!!"));

        type(R.id.login_user, "M1001");
        view(R.id.btn_login).performClick();
        assertNotNull(waitForDialog("Password can not be empty!!"));

        type(R.id.txt_login_pass, "pool2024");
        view(R.id.btn_login).performClick();
        assertNotNull(waitForDialog("Please select a sports complex"));

        // wrong password, then a right one for another complex
        String wrong = "Please enter the correct Username, password and Sports complex!!";
        logIn("M1001", "wrong");
        clickButton(waitForDialog(wrong), "OK");
        // The error must close before the next try, or the later waitForDialog could match this
        // old dialog.
        waitFor("the error to close", () -> dialogWith(wrong) == null);
        pickComplex(R.id.select_cond, 1);
        type(R.id.txt_login_pass, "pool2024");
        view(R.id.btn_login).performClick();
        // A correct password under complex 1 is still refused with the same message, so the
        // complex is part of the check.
        assertNotNull(waitForDialog(wrong));
        assertTrue(shown() instanceof LoginPageFragment);
    }
}
