/*
 * Robolectric tests of registration from the login page: looking up a membership number under a
 * complex, giving an email and mobile, and having a password sent by mail and by message. They
 * also cover the blank form download. openUserDetail, fetch, fetchForm and submit build on each
 * other, and registerExpecting runs the whole path. Sent mails and messages are read from the test
 * server's outbox, and downloads from Robolectric's shadow DownloadManager.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import jalriro.dda.com.ddafeedbacksports.ui.ChoiceFragment;
import jalriro.dda.com.ddafeedbacksports.ui.LoginPageFragment;
import jalriro.dda.com.ddafeedbacksports.ui.UserDetail;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

public class RegisterTest extends ScreenTestBase {

    /**
     * Must equal the app's form_url string, which the download is made from.
     */
    private static final String FORM_URL = "http://api.example/sportsservice/BlankForm.pdf";

    private void openUserDetail() {
        view(R.id.btn_become_member).performClick();
        waitForScreen(UserDetail.class);
    }

    private void fetch(int complex, String membershipNo) {
        pickComplex(R.id.select_catg, complex);
        type(R.id.member_id, membershipNo);
        view(R.id.fetch_detail).performClick();
    }

    private void fetchForm(int complex, String membershipNo) {
        fetch(complex, membershipNo);
        // The details form appears only after a successful lookup, so tests wait for it before
        // typing.
        waitFor("the form", () -> view(R.id.form_detail).isShown());
    }

    private void submit(String email, String mobile) {
        type(R.id.txt_email, email);
        type(R.id.txt_usermobile, mobile);
        view(R.id.user_detail_ok_btn).performClick();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void newMemberGetsPasswordByMailAndMessageThenLogsIn() {
        launchToLoginPage();
        openUserDetail();
        fetchForm(0, "M1002");
        // The name and address are filled in from the server's record, not typed.
        assertEquals("Ravi Kumar", text(R.id.txt_username));
        assertEquals("4 Park Street", text(R.id.txt_useraddress));

        submit("ravi.kumar@mail.example", "9810000002");
        assertNotNull(waitForDialog("Password sent"));
        waitForScreen(LoginPageFragment.class);

        // The mail goes first and then the message, both carrying the same new password.
        List<String> sent = server.outbox;
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("mail to ravi.kumar@mail.example: your password is "));
        assertTrue(sent.get(1).startsWith("message to 9810000002: your password is "));
        // The password is the last word of the mail: the text after its final space.
        String password = sent.get(0).substring(sent.get(0).lastIndexOf(' ') + 1);
        assertTrue(sent.get(1).endsWith(password));

        // After the switch back, the login form must be shown before logIn types into it.
        waitFor("the login form", () -> view(R.id.root_lnr).isShown());
        logIn("M1002", password);
        waitForScreen(ChoiceFragment.class);
    }

    @Test
    public void memberLookupRejectsEmptyUnknownAndRegistered() {
        launchToLoginPage();
        openUserDetail();
        // With both fields empty the lookup is refused without a request, titled Empty Field.
        view(R.id.fetch_detail).performClick();
        assertNotNull(waitForDialog("Please fill up all fields"));
        assertNotNull(dialogWith("Empty Field"));

        // An unknown number gets a message naming both fields, and the form stays hidden.
        fetch(0, "X9999");
        assertNotNull(waitForDialog("Membership Id and Sports Complex"));
        assertFalse(view(R.id.form_detail).isShown());

        // An already registered member is sent back to the login page, and no mail goes out.
        fetch(0, "M1001");
        assertNotNull(waitForDialog("This membership Id is already register"));
        assertNotNull(dialogWith("Already Registered"));
        waitForScreen(LoginPageFragment.class);
        assertTrue(server.outbox.isEmpty());
    }

    @Test
    public void formChecksFieldsThenRecordAndOffersTheBlankForm() {
        launchToLoginPage();
        openUserDetail();
        fetchForm(0, "M1002");

        // Both fields are checked on one press, and each gets its own error.
        submit("ravi@", "98100");
        assertEquals("Not valid Email!", ((EditText) view(R.id.txt_email)).getError().toString());
        assertEquals("Please Enter 10-digit Mobile", ((EditText) view(R.id.txt_usermobile)).getError().toString());

        // Well-formed details that differ from the record get an error dialog; its Download button
        // starts the blank form download.
        submit("someone@mail.example", "9999999999");
        clickButton(waitForDialog("Error..."), "Download");
        // Idling lets the click's work run before the DownloadManager is checked.
        idle(200);
        assertEquals(FORM_URL, downloadedUri());
        assertTrue(server.outbox.isEmpty());
    }

    /** The one download handed to the DownloadManager. */
    private String downloadedUri() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request must be queued; a second download fails the test.
        assertEquals(1, downloads.getRequestCount());
        return shadowOf(downloads.getRequest(0)).getUri().toString();
    }

    /** Registers the member and waits for the mail reply's dialog and the way back to the login page. */
    private void registerExpecting(String title, int complex, String membershipNo, String email, String mobile) {
        openUserDetail();
        fetchForm(complex, membershipNo);
        submit(email, mobile);
        assertNotNull(waitForDialog(title));
        waitForScreen(LoginPageFragment.class);
        waitFor("the login form", () -> view(R.id.root_lnr).isShown());
    }

    @Test
    public void mailReplyDigitsPickTheMessage() {
        launchToLoginPage();
        // "10": the record's mobile is no 10-digit number, so only the mail goes
        registerExpecting("Mail Sent", 1, "M2002", "karan.mehta@mail.example", "9810000004");
        // "01": the record has no email, so only the message goes
        registerExpecting("Message sent", 1, "M2001", "meera@mail.example", "9810000003");

        // "00": the record changed after it was fetched, so nothing goes
        openUserDetail();
        fetchForm(0, "M1002");
        member("M1002").addProperty("MEMBEREMAILID", "ravi.new@mail.example");
        member("M1002").addProperty("MEMBERMOBILENO", "9810000099");
        submit("ravi.kumar@mail.example", "9810000002");
        assertNotNull(waitForDialog("Mail Error"));
        // On "00" the details screen stays open instead of returning to login.
        assertTrue(shown() instanceof UserDetail);
        // The outbox holds only the two sends from the first two registrations: one mail and one
        // message.
        assertEquals(2, server.outbox.size());
    }

    @Test
    public void formLinkDownloadsBlankForm() {
        launchToLoginPage();
        view(R.id.form_link).performClick();
        idle(200);
        assertEquals(FORM_URL, downloadedUri());
    }

    @Test
    public void formDownloadAsksForStorageWhereAndroidNeedsIt() {
        launchToLoginPage();
        // SDK_INT is forced to Android 9 so that permi takes the permission path; the finally
        // block restores it so later tests keep their level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            activity.permi();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
            // Nothing is queued before the permission is granted.
            assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

            // The grant is recorded first, then handed to onRequestPermissionsResult, which starts
            // the download.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(FORM_URL, downloadedUri());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
