/*
 * Shows a list of questions, each with Yes, No and Poor answers and an editable reason field. On
 * bind it sets the buttons from the answer flags stored in each PerameterReply. Taps and typed
 * text are written back into the same objects, so the list passed in holds the user's answers.
 * Each holder owns one TextWatcher, created with it, whose target position is reset on every bind.
 */
package jalriro.dda.com.ddafeedbacksports.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.json_models.PerameterReply;

import java.util.List;

public class NewOffersAdapter extends RecyclerView.Adapter<NewOffersAdapter.ViewHolder> {

    private final int TYPE_ITEM = 0;
    /**
     * Shared with the caller and changed in place by the click listeners and the text watcher.
     */
    private List<PerameterReply> replies;
    private Context context;
    private View.OnClickListener onClick;
    private RecyclerView mRecycler;

    public NewOffersAdapter(@NonNull Context context, List<PerameterReply> replies, RecyclerView mRecycler) {

        this.context = context;
        this.replies = replies;
        this.mRecycler = mRecycler;
    }

    private void checkDetailVisibility(ViewHolder viewHolder) {
        if (viewHolder.radioNo.isChecked()) {
            viewHolder.txtDetailIssue.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtDetailIssue.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scroll1, viewGroup, false);
        // Each holder gets its own watcher here, so the watcher stays with the holder through
        // recycling and only its position changes.
        return new ViewHolder(v1, new MyCustomEditTextListener());

    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

      final PerameterReply rowData = replies.get(position);


        viewHolder.txtQuestion.setText(rowData.getQuestion());

        // This must run before the reason text is set below. That setText fires the watcher, which
        // writes the text into the item at the watcher's position; with a stale position the text
        // would land in the item the holder showed before.
        viewHolder.myCustomEditTextListener.updatePosition(position);

        // Order of checks: no flag set clears all three buttons; otherwise Yes wins, then No, then
        // Poor. For example, yes=false and no=true checks only No and hides the reason. Only the
        // Poor case shows the reason field.
        if (!rowData.getYes() && !rowData.getNo() && !rowData.getPoor()) {
            viewHolder.radioYes.setChecked(false);
            viewHolder.radioNo.setChecked(false);
            viewHolder.radioPoor.setChecked(false);
            viewHolder.txtDetailIssue.setVisibility(View.GONE);
        } else if (rowData.getYes()) {
            viewHolder.radioYes.setChecked(true);
            viewHolder.radioNo.setChecked(false);
            viewHolder.radioPoor.setChecked(false);
            viewHolder.txtDetailIssue.setVisibility(View.GONE);
        } else if (rowData.getNo()) {
            viewHolder.radioYes.setChecked(false);
            viewHolder.radioNo.setChecked(true);
            viewHolder.radioPoor.setChecked(false);
            viewHolder.txtDetailIssue.setVisibility(View.GONE);
        } else  {
            viewHolder.radioYes.setChecked(false);
            viewHolder.radioNo.setChecked(false);
            viewHolder.radioPoor.setChecked(true);
            viewHolder.txtDetailIssue.setVisibility(View.VISIBLE);
            viewHolder.txtDetailIssue.setText(replies.get(position).getReasion().toString());
        }


        // This runs in every branch, so the field always holds the item's reason even while
        // hidden. Through the watcher it writes that same text back into the item.
        viewHolder.txtDetailIssue.setText(rowData.getReasion());

        // The listeners are replaced on each bind and use the position captured then. Each one
        // sets the three flags so that exactly one is true, and unchecks the other two buttons in
        // code.
        viewHolder.radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewHolder.radioNo.isChecked()) {
                    replies.get(position).setYes(false);
                    replies.get(position).setNo(true);
                    replies.get(position).setPoor(false);

                    viewHolder.radioYes.setChecked(false);
                    viewHolder.radioNo.setChecked(true);
                    viewHolder.radioPoor.setChecked(false);
                    viewHolder.txtDetailIssue.setVisibility(View.GONE);
                }

            }


        });

        // Yes hides the reason field, the same as No does.
        viewHolder.radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.radioYes.isChecked()) {
                    replies.get(position).setYes(true);
                    replies.get(position).setNo(false);
                    replies.get(position).setPoor(false);

                    viewHolder.radioYes.setChecked(true);
                    viewHolder.radioNo.setChecked(false);
                    viewHolder.radioPoor.setChecked(false);
                    viewHolder.txtDetailIssue.setVisibility(View.GONE);

                }
            }
        });

        // Poor is the only answer that shows the reason field. Any reason already typed is still
        // held in the item and in the field.
        viewHolder.radioPoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

//              Answer Poor
                if (viewHolder.radioPoor.isChecked()) {
                    replies.get(position).setYes(false);
                    replies.get(position).setNo(false);
                    replies.get(position).setPoor(true);

                    viewHolder.radioYes.setChecked(false);
                    viewHolder.radioNo.setChecked(false);
                    viewHolder.radioPoor.setChecked(true);
                    viewHolder.txtDetailIssue.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return replies.size();
    }


    /**
     * Holds one row's three answer buttons, the question text and the reason field, plus the
     * watcher that feeds the reason back into the list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioYes, radioNo, radioPoor;
        public TextView txtQuestion;
        public EditText txtDetailIssue;
        public MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(View view, MyCustomEditTextListener myCustomEditTextListener) {

            super(view);

            radioYes = view.findViewById(R.id.radio_yes);
            radioNo = view.findViewById(R.id.radio_no);
            radioPoor = view.findViewById(R.id.radio_poor);

            txtQuestion = view.findViewById(R.id.question_txt);
            txtDetailIssue = view.findViewById(R.id.detail_problem_txt);
            this.myCustomEditTextListener = myCustomEditTextListener;

            // The watcher is attached once, when the holder is created. Binding only moves its
            // position, so watchers never pile up on a recycled field.
            txtDetailIssue.addTextChangedListener(myCustomEditTextListener);


        }


    }


    // writes the typed reason back into the item at the currently bound position
    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * Stays 0 until the first bind sets it.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Copies the whole current text on every change, including changes made by setText
            // during bind. This way the item always holds the field's latest full content.
            replies.get(position).setReasion(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
