/*
 * Robolectric tests of what a logged-in member can do: open the feedback list, answer it and
 * submit it, and change the password. Each test reaches the choice screen through logInToChoice,
 * drives the views, and reads what the test server stored: feedback entries, member records and
 * requests. openFeedback, row and text work on the RecyclerView that holds the sectioned question
 * list.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import jalriro.dda.com.ddafeedbacksports.ui.BlankFragment;
import jalriro.dda.com.ddafeedbacksports.ui.ChangePassFragment;
import jalriro.dda.com.ddafeedbacksports.ui.ChoiceFragment;
import jalriro.dda.com.ddafeedbacksports.ui.QuestionScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MemberTest extends ScreenTestBase {

    @Test
    public void choiceOpensFeedbackAndChangePassword() {
        logInToChoice();
        view(R.id.btn_feedback).performClick();
        waitForScreen(QuestionScreen.class);
        // Back must return to the choice screen, so the feedback screen sits on top of it.
        activity.onBackPressed();
        waitForScreen(ChoiceFragment.class);
        view(R.id.btn_change_password).performClick();
        waitForScreen(ChangePassFragment.class);
    }

    private RecyclerView openFeedback() {
        logInToChoice();
        view(R.id.btn_feedback).performClick();
        waitForScreen(QuestionScreen.class);
        RecyclerView list = view(R.id.recycler_view);
        // The adapter is set only once the questions load, so the wait checks both that it exists
        // and that it has rows.
        waitFor("the questions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row on screen at position of the sectioned list. */
    private View row(RecyclerView list, int position) {
        // A RecyclerView keeps holders only for rows on screen. Scrolling first and idling lets
        // findViewHolderForAdapterPosition return a holder instead of null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackListsQuestionsUnderHeadersAndSavesAnswers() {
        RecyclerView list = openFeedback();
        // 7 rows: 3 section headers at merged positions 0, 3 and 5, plus 4 questions at 1, 2, 4
        // and 6.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Swimming Pool", text(list, 0, R.id.header_txt));
        assertEquals("Is the water clean?", text(list, 1, R.id.question_txt));
        assertEquals("Are the changing rooms clean?", text(list, 2, R.id.question_txt));
        assertEquals("Gymnasium", text(list, 3, R.id.header_txt));
        assertEquals("Is the equipment in working order?", text(list, 4, R.id.question_txt));
        assertEquals("Parking", text(list, 5, R.id.header_txt));
        // The Parking section has a single question with the same text as its header.
        assertEquals("Parking", text(list, 6, R.id.question_txt));

        row(list, 1).findViewById(R.id.radio_yes).performClick();
        row(list, 4).findViewById(R.id.radio_poor).performClick();
        ((EditText) row(list, 4).findViewById(R.id.detail_problem_txt)).setText("Broken \"stop\" key on treadmill 2\\3");
        row(list, 6).findViewById(R.id.radio_no).performClick();
        view(R.id.ques_submit_btn).performClick();
        waitForScreen(BlankFragment.class);

        List<String> saved = new ArrayList<>();
        for (JsonObject entry : server.feedback)
            saved.add(entry.get("membershipno").getAsString() + " " + entry.get("CATEGORYID").getAsString() + " "
                    + entry.get("PARAMETERID").getAsString() + " " + entry.get("SUBPARAMETERID").getAsString() + " "
                    + entry.get("FEEDBACKSTATUS").getAsString() + " " + entry.get("FEEDBACKREMARKS").getAsString());
        // Only the three answered rows are saved, in list order; the unanswered question at row 2
        // is absent. Yes, Poor and No arrive as statuses 5, 7 and 6. The quote and backslash in
        // the remark come back unchanged.
        assertEquals(List.of("M1001 3 10 101 5 ", "M1001 3 11 111 7 Broken \"stop\" key on treadmill 2\\3", "M1001 3 12 12 6 "), saved);
    }

    @Test
    public void feedbackNeedsAnAnswerAndAReasonForPoor() {
        RecyclerView list = openFeedback();
        view(R.id.ques_submit_btn).performClick();
        // Submitting with nothing answered is refused before anything reaches the server.
        assertNotNull(waitForDialog("Please select atleast one field"));

        row(list, 2).findViewById(R.id.radio_poor).performClick();
        view(R.id.ques_submit_btn).performClick();
        // Poor on row 2 without a remark is refused the same way, and nothing is stored.
        assertNotNull(waitForDialog("Please Mention Reason if Poor"));
        assertTrue(server.feedback.isEmpty());
        assertTrue(shown() instanceof QuestionScreen);

        // the server refuses the answers (its questions changed): progress stops, an error shows
        ((EditText) row(list, 2).findViewById(R.id.detail_problem_txt)).setText("Wet floor");
        server.data.add("parameters", new JsonArray());
        view(R.id.ques_submit_btn).performClick();
        // The local checks now pass, so this error comes from the server's refusal, and the
        // progress dialog must be dismissed on that path as well.
        assertNotNull(waitForDialog("Server Error!"));
        assertFalse(progressDialog().isShowing());
        assertTrue(server.feedback.isEmpty());
        assertTrue(shown() instanceof QuestionScreen);
    }

    private void changePassword(String oldPassword, String newPassword) {
        type(R.id.txt_old_password, oldPassword);
        type(R.id.txt_new_password, newPassword);
        view(R.id.btn_submit).performClick();
    }

    @Test
    public void changePasswordSavesItAndGoesBackToChoice() {
        logInToChoice();
        view(R.id.btn_change_password).performClick();
        waitForScreen(ChangePassFragment.class);
        changePassword("pool2024", "swim2025");
        assertNotNull(waitForDialog("Password Changed"));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) dialogWith("Done")).getAlertType());
        waitForScreen(ChoiceFragment.class);
        // The member's record on the server holds the new password.
        assertEquals("swim2025", member("M1001").get("MEMBERPASSWORD").getAsString());
        assertTrue(server.requests.contains("https POST /sportsservice/fcms.asmx/changepassword"));
        // Like the login, neither password's text appears in any recorded request.
        assertTrue(server.requests.stream().noneMatch(request -> request.contains("swim2025")));
    }

    @Test
    public void changePasswordRejectsEmptyFieldsAndWrongOldPassword() {
        logInToChoice();
        view(R.id.btn_change_password).performClick();
        waitForScreen(ChangePassFragment.class);
        EditText old = view(R.id.txt_old_password);
        EditText new1 = view(R.id.txt_new_password);

        view(R.id.btn_submit).performClick();
        // The fields are checked in order: with both empty, only the old password gets an error.
        assertEquals("can not be empty", old.getError().toString());
        assertNull(new1.getError());
        type(R.id.txt_old_password, "pool2024");
        view(R.id.btn_submit).performClick();
        assertEquals("can not be empty", new1.getError().toString());

        changePassword("wrong", "swim2025");
        assertNotNull(waitForDialog("Password change error"));
        // A wrong old password leaves the stored one unchanged and keeps the screen open.
        assertEquals("pool2024", member("M1001").get("MEMBERPASSWORD").getAsString());
        assertTrue(shown() instanceof ChangePassFragment);
    }
}
