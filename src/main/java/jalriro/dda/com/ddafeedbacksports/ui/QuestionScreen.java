/*
 * Shows a sports-complex feedback questionnaire as a sectioned list and sends the answers back as
 * a JSON array. Once the view exists, fetchId wires the submit button and list and, if the user
 * has a sports complex, asks the activity for the sub-parameters. setSubPerameters then turns
 * MainActivity.perametersSub into PerameterReply rows plus header names and per-header counts, and
 * installs a sectioned adapter. Pressing submit validates the rows, serialises each answered one
 * and passes the string to savePerametersAsyncTask. sendData stops the progress indicator and
 * swaps this screen for BlankFragment after a short delay.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.adapter.NewOffersAdapter;
import jalriro.dda.com.ddafeedbacksports.adapter.SectionAdapterIcon;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseActivity;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseApi;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseFragment;
import jalriro.dda.com.ddafeedbacksports.json_models.PerameterReply;
import jalriro.dda.com.ddafeedbacksports.utilities.HelperClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuestionScreen extends BaseFragment implements View.OnClickListener
{
    private Handler handler;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private NewOffersAdapter mAdapter;


    private List<String> listPerameters;
    private List<String> listPerametersHeader;
    private List<PerameterReply> allPerameterData;
    private List<SectionAdapterIcon.Section> sections;

    private Button btnSubmit;
    /**
     * Number of answered rows, set by checkValidity; onClick uses it to know when to stop adding
     * commas.
     */
    private int noOfFieldReply;

    private String categorySelected;
    /**
     * Per header, how many rows follow its first row; it has 100 slots, so perametersSub may hold
     * at most 100 distinct headers.
     */
    private Integer[] count;
    /**
     * flagAtleastOne is set by checkValidity once any row has an answer.
     */
    private boolean flagAtleastOne,flagBit1,flagBit2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_question_screen,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        fetchId(view);
    }

    private void fetchId(View view)
    {
        btnSubmit = view.findViewById(R.id.ques_submit_btn);
        btnSubmit.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        sections = new ArrayList<>();

        // The request is made only for a non-null, non-empty sports complex; otherwise no rows
        // load and the progress indicator is not started. The "4" passed here is the same value
        // sent as SCHEMEID on submit.
        if (((MainActivity)getActivity()).userSportsComplex != null && !((MainActivity)getActivity()).userSportsComplex.equals("")) {
            ((BaseApi) getActivity()).callSubPerameterAsyncTask("4", ((MainActivity) getActivity()).userSportsComplex, "97");
            MainActivity.progressCustom.start();
        }
    }

    private void setStickyAdapter()
    {
        mAdapter = new NewOffersAdapter(getActivity(),allPerameterData,mRecyclerView);

        // Each header section starts after the previous header and its sub-parameters
        int current_index = 0;
        // Header j covers count[j] + 1 rows, so each section starts where the previous one ends.
        // For counts {2, 0, 1}, sections start at 0, 3 and 4.
        for (int j = 0; j < listPerametersHeader.size(); j++)
        {
            sections.add(new SectionAdapterIcon.Section(current_index, listPerametersHeader.get(j)));
            current_index = current_index + count[j] +1;
        }

        // Sized to the list so toArray fills this array instead of allocating a new one.
        SectionAdapterIcon.Section[] dummy = new SectionAdapterIcon.Section[sections.size()];
        SectionAdapterIcon mSectionedAdapter = new SectionAdapterIcon(getActivity(), R.layout.row_header_section, R.id.header_txt,
                mRecyclerView, mAdapter);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        mRecyclerView.setAdapter(mSectionedAdapter);
    }

    /**
     * Shows the rows without section headers.
     */
    private void setAdapter()
    {
        mAdapter = new NewOffersAdapter(getActivity(),allPerameterData,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ques_submit_btn:
            {
                // checkValidity must run first, because it sets flagAtleastOne and noOfFieldReply,
                // which are read below.
                Boolean flagReason = checkValidity();
                if (flagAtleastOne) {
                    if(flagReason)
                    {
                        // Build a JSON array with one entry per answered question
                        StringBuilder builder = new StringBuilder();
                        builder.append("[");
                        int written = 0;
                        for (int i = 0; i < allPerameterData.size(); i++) {


                            // Only rows with one of the three answers go into the payload;
                            // unanswered rows are skipped entirely.
                            if (allPerameterData.get(i).getYes() || allPerameterData.get(i).getNo() || allPerameterData.get(i).getPoor()) {

                                builder.append("{" + "\"membershipno\":" + "\"");
                                builder.append(((MainActivity) getActivity()).userMebershipId + "\"" + ",");
                                builder.append("\"SCHEMEID\":\"");
                                builder.append("4" + "\"" + ",");
                                builder.append("\"CATEGORYID\":\"");
                                // selectedCategory is parsed as an index into the category list,
                                // so it must be a numeric string within range.
                                builder.append(((MainActivity) getActivity()).category.getCargo().get(Integer.parseInt(((MainActivity) getActivity()).selectedCategory)).getCATEGORYID() + "\"" + ",");
                                builder.append("\"PARAMETERID\":\"");
                                builder.append(allPerameterData.get(i).getHeaderId() + "\"" + ",");
                                builder.append("\"SUBPARAMETERID\":\"");
                                builder.append(allPerameterData.get(i).getId() + "\"" + ",");
                                builder.append("\"FEEDBACKSTATUS\":\"");


                                // If several flags are set on one row, No wins over Yes, and Yes
                                // over Poor; only Poor rows carry a remark.
                                if (allPerameterData.get(i).getNo()) {
                                    builder.append("6\"" + ",");
                                    builder.append("\"FEEDBACKREMARKS\":\"");
                                    builder.append("");
                                } else if (allPerameterData.get(i).getYes()) {
                                    builder.append("5\"" + ",");
                                    builder.append("\"FEEDBACKREMARKS\":\"");
                                    builder.append("");
                                } else if (allPerameterData.get(i).getPoor()) {
                                    builder.append("7\"" + ",");
                                    builder.append("\"FEEDBACKREMARKS\":\"");
                                    // JSONObject.quote escapes the reason and wraps it in quotes;
                                    // appending from 1 to length - 1 drops those quotes, because
                                    // the opening quote was already written. checkValidity has
                                    // ensured Poor rows have a non-empty reason.
                                    String reason = JSONObject.quote(allPerameterData.get(i).getReasion());
                                    builder.append(reason, 1, reason.length() - 1);
                                }

                                // Closes the remarks string for each of the three branches and
                                // ends the object.
                                builder.append("\",\"USERTYPE\":\"SC\"}");
                                written++;
                                // With three answered rows, commas follow the first and second
                                // objects but not the third, keeping the array valid.
                                if (written < noOfFieldReply && noOfFieldReply > 1)
                                    builder.append(",");

                            }
                        }
                        builder.append("]");
                        ((MainActivity) getActivity()).savePerametersAsyncTask(builder.toString());
                        MainActivity.progressCustom.start();
                    }
                    else
                    {
                        HelperClass.showSimpleAlertDialog(getActivity(), "Please Mention Reason if Poor", null);
                    }

                }
                else HelperClass.showSimpleAlertDialog(getActivity(),"Please select atleast one field",null);
                break;
            }
        }
    }

    /**
     * Counts answered rows and returns false at the first Poor row without a reason.
     * noOfFieldReply is then only partial, but onClick does not build the payload in that case.
     */
    private Boolean checkValidity() {
        noOfFieldReply = 0;
        for (int i = 0; i < allPerameterData.size(); i++)
        {
            if (allPerameterData.get(i).getNo()  || allPerameterData.get(i).getYes() || allPerameterData.get(i).getPoor()) {
                flagAtleastOne = true;
                noOfFieldReply++;
            }

            if ((allPerameterData.get(i).getPoor()) && (allPerameterData.get(i).getReasion() == null || allPerameterData.get(i).getReasion().equals("")))
            {
                return false;
            }
        }
        return true;
    }

    public void setSubPerameters()
    {
        listPerameters = new ArrayList<>();
        listPerametersHeader = new ArrayList<>();
        allPerameterData = new ArrayList<>();
        // Fresh lists on each call, so a repeat call replaces the previous rows instead of
        // appending to them.
        count = new Integer[100];

        for (int i = 0; i < ((MainActivity) getActivity()).perametersSub.getCargo().size(); i++)
        {
            // A repeated name increments the count of the most recently added header, so rows of
            // one parameter must arrive next to each other.
            if (listPerametersHeader.contains(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERNAME().toString())) {
                count[listPerametersHeader.size() - 1]++;
            } else {
                listPerametersHeader.add(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERNAME().toString());
                // The first row of a header counts as zero extra rows.
                count[listPerametersHeader.size() - 1] = 0;
            }

            // A row with a sub-parameter name becomes a question keyed by the sub-parameter id.
            // Otherwise the parameter itself is the question, and its id is used for both HeaderId
            // and Id.
            if (((MainActivity) getActivity()).perametersSub.getCargo().get(i).getSUBPARAMETERNAME() != null) {
                listPerameters.add(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getSUBPARAMETERNAME().toString());
                PerameterReply dataPerameter = new PerameterReply();
                dataPerameter.setHeaderId(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERID().toString());
                dataPerameter.setId(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getSUBPARAMETERID().toString());
                dataPerameter.setQuestion(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getSUBPARAMETERNAME().toString());
                allPerameterData.add(dataPerameter);
            } else {
                listPerameters.add(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERNAME().toString());
                PerameterReply dataPerameter = new PerameterReply();
                dataPerameter.setHeaderId(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERID().toString());
                dataPerameter.setId(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERID().toString());
                dataPerameter.setQuestion(((MainActivity) getActivity()).perametersSub.getCargo().get(i).getPARAMETERNAME().toString());
                allPerameterData.add(dataPerameter);
            }
        }

        // Stops the indicator started in fetchId before the list is shown.
        MainActivity.progressCustom.stop();
        setStickyAdapter();

    }

    public void sendData()
    {
        MainActivity.progressCustom.stop();
        // The replacement runs 100 ms later, and the activity is checked first because the
        // fragment may have been detached by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    ((BaseActivity)getActivity()).replaceFragmentwithAnimmationLeft(BlankFragment.class.getName(), QuestionScreen.class.getName(), true, null);
            }
        },100);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception while stopping the indicator is ignored, so pausing always completes.
        try {
            MainActivity.progressCustom.stop();
        }
        catch (Exception e)
        {

        }
    }
}
