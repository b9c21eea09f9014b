/*
 * Tests entry points reached directly rather than through buttons: the Login complex list,
 * callLocalityAsyncTask and saveUserInFoAsyncTask on MainActivity, and the scheme and user
 * loaders. The loaders are run on the test thread through loadInBackground, so each result is
 * ready when the call returns.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalriro.dda.com.ddafeedbacksports.api_dataloader.SchemeAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.UserDataAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInFoSend;
import jalriro.dda.com.ddafeedbacksports.json_models.scheme.SchemeModel;
import jalriro.dda.com.ddafeedbacksports.json_models.user.Cargo;
import jalriro.dda.com.ddafeedbacksports.json_models.user.UserModel;
import jalriro.dda.com.ddafeedbacksports.ui.Login;
import jalriro.dda.com.ddafeedbacksports.ui.UserDetail;

import org.junit.Test;

/** The calls that nothing in the app starts, made on MainActivity as a caller would. */
public class PublicCallsTest extends ScreenTestBase {

    @Test
    public void categoryListShowsComplexesAndOpensUserDetail() {
        launch();
        activity.replaceFragment(Login.class.getName(), null, true, null);
        waitForScreen(Login.class);
        RecyclerView list = view(R.id.recycler_view_golf_complex);
        // Each complex is one TextView row. getChildAt sees only rows that are laid out, so the
        // wait needs the adapter and both rows.
        waitFor("the complexes", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("North Park Sports Complex", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Riverside Sports Complex", ((TextView) list.getChildAt(1)).getText().toString());

        // Tapping the second complex opens the member details screen.
        list.getChildAt(1).performClick();
        waitForScreen(UserDetail.class);
    }

    @Test
    public void localitiesLoadIntoVisibleUserDetail() {
        launchToLoginPage();
        view(R.id.btn_become_member).performClick();
        waitForScreen(UserDetail.class);
        // The call is made while UserDetail is the visible screen.
        activity.callLocalityAsyncTask();
        // localities on the activity is filled in when the call completes, so it is polled rather
        // than read at once.
        waitFor("the localities", () -> activity.localities != null);
        assertEquals(2, activity.localities.getCargo().size());
        assertEquals("South Zone", activity.localities.getCargo().get(1).getLCLTYDSC());
    }

    @Test
    public void savedDetailsGiveRecordNumberThenThePasswordMail() {
        launchToLoginPage();
        view(R.id.btn_become_member).performClick();
        waitForScreen(UserDetail.class);
        pickComplex(R.id.select_catg, 0);
        type(R.id.member_id, "M1002");
        view(R.id.fetch_detail).performClick();
        waitFor("the form", () -> view(R.id.form_detail).isShown());

        UserInFoSend details = new UserInFoSend();
        // The membership number goes in through setLocalityName, and the saved record is then
        // found under that number.
        details.setLocalityName("M1002");
        details.setCategoryid("3");
        details.seteMail("ravi.k@mail.example");
        details.setMobile("9810000022");
        details.setAddress("5 New Street");
        activity.saveUserInFoAsyncTask(details);
        // appNo is set from the save's reply, "2" here, and the member's record now holds the new
        // email and address.
        waitFor("the record number", () -> activity.appNo != null);
        assertEquals("2", activity.appNo);
        assertEquals("ravi.k@mail.example", member("M1002").get("MEMBEREMAILID").getAsString());
        assertEquals("5 New Street", member("M1002").get("MEMBERADDRESS").getAsString());
        // the form's OK was not pressed, so the mail asks for no channel and none goes
        assertNotNull(waitForDialog("Mail Error"));
    }

    @Test
    public void schemeLoaderReadsSchemes() {
        launch();
        SchemeModel schemes = (SchemeModel) new SchemeAPIDataLoader(activity).loadInBackground();
        assertEquals(2, schemes.getCargo().size());
        // SCHEMEID is read as an Integer, so the comparison uses Integer.valueOf rather than text.
        assertEquals(Integer.valueOf(4), schemes.getCargo().get(0).getSCHEMEID());
        assertEquals("Golf Courses", schemes.getCargo().get(1).getSCHEMENAME());
    }

    @Test
    public void userLoaderReadsTheUser() {
        launch();
        // With "1" the server returns a single record.
        UserModel users = (UserModel) new UserDataAPIDataLoader(activity, "1").loadInBackground();
        assertEquals(1, users.getCargo().size());
        Cargo user = users.getCargo().get(0);
        assertEquals("A-0001", user.getAPPLICATIONNO());
        assertEquals("Flat 3B", user.getALLOTEDFLATADDRESS());
    }
}
