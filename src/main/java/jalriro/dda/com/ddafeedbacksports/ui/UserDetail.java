/*
 * Runs a two-step member registration screen. First the user enters a membership id and picks a
 * category, and the hosting MainActivity is asked to fetch that member's record. Then the typed
 * email and mobile are checked against the stored ones, and the activity is asked to send a
 * password. Results come back through the public methods detailFetched and mailSend. State is
 * shared with the activity: its category list, the selectedCategory index and the static
 * progressCustom indicator, which is started before each request and stopped when a result or
 * error arrives. dbEmail and dbPhone are filled by detailFetched and read later by
 * checkFieldValidity, so the fetch must come before submit.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseActivity;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseFragment;
import jalriro.dda.com.ddafeedbacksports.json_models.MailReturnCargo;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInFoSend;
import jalriro.dda.com.ddafeedbacksports.json_models.detail.DetailReturn;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles only the OK button through onClick; the category label and the fetch button get their
 * own anonymous listeners in fetchId.
 */
public class UserDetail extends BaseFragment implements View.OnClickListener {


    private LinearLayout mLinearLayout;
    private EditText memberIdTxt, txtxName, txtEmail, txtMobile, txtAddreess, txtEnterLocality;
    private TextView txtTitle;
    private TextView textCategory;
    private List<String> localityList;
    private String localityId;
    private Integer selectedLocalityPosition;
    private Button mBtnOk;
    private LinearLayout lineaFormDetail, enterLocalityLinear;
    private Handler handler;
    private TextView spinnerLocality;
    private String categorySelected;
    private Button btnShowDetail;
    private UserInFoSend userInfo;
    /**
     * Contact values from the fetched record; each stays null unless detailFetched saw a non-null
     * value, and they are never shown in the form.
     */
    private String dbEmail, dbPhone;
    /**
     * Match code passed with the send request: 0 none, 1 email only, 2 mobile only, 3 both.
     */
    int value;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_detail, container, false);
    }

    /**
     * The Handler is created here, on the main thread, because moveBack and the Download button
     * both post delayed work to it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        fetchId(view);


    }

    /**
     * Binds the views and puts the screen in its first step: the fetch button is visible, while
     * the form and the OK button stay hidden until detailFetched accepts a record.
     */
    private void fetchId(View view) {


        textCategory = view.findViewById(R.id.select_catg);
        textCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectCategoryAlertDialog(getActivity(), 0, textCategory);
            }
        });
        btnShowDetail = view.findViewById(R.id.fetch_detail);
        btnShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category label only gets text through the picker dialog, so a non-empty
                // label also means selectedCategory has been set.
                if (!memberIdTxt.getText().toString().trim().equals("") && !textCategory.getText().toString().trim().equals("")) {
                    // Started here and stopped in detailFetched, or by hideProgress or onPause.
                    MainActivity.progressCustom.start();
                    ((MainActivity) getActivity()).callfetchdetailAsyncTask(memberIdTxt.getText().toString().trim());
                } else {
                    Utility.showAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE, "Empty Field", "Please fill up all fields");
                }

            }
        });

        lineaFormDetail = view.findViewById(R.id.form_detail);
        enterLocalityLinear = view.findViewById(R.id.linear_locality);

        mBtnOk = view.findViewById(R.id.user_detail_ok_btn);
        mBtnOk.setOnClickListener(this);

        txtxName = view.findViewById(R.id.txt_username);

        txtEmail = view.findViewById(R.id.txt_email);

        txtMobile = view.findViewById(R.id.txt_usermobile);

        memberIdTxt = view.findViewById(R.id.member_id);

        txtAddreess = view.findViewById(R.id.txt_useraddress);

        txtEnterLocality = view.findViewById(R.id.txt_enterLocality);

        mLinearLayout = view.findViewById(R.id.linear_user_info);

        txtTitle = view.findViewById(R.id.title_user);

        mLinearLayout.setVisibility(View.VISIBLE);
        txtTitle.setText("User Details");

        mBtnOk.setVisibility(View.GONE);
        btnShowDetail.setVisibility(View.VISIBLE);
        lineaFormDetail.setVisibility(View.GONE);

    }

    /**
     * Copies each locality description from the activity's localities cargo into a fresh list,
     * replacing any earlier one, then stops the progress indicator.
     */
    public void localityFetched() {

        localityList = new ArrayList<String>();
        for (int i = 0; i < ((MainActivity) getActivity()).localities.getCargo().size(); i++) {

            localityList.add(((MainActivity) getActivity()).localities.getCargo().get(i).getLCLTYDSC());

        }
        MainActivity.progressCustom.stop();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_detail_ok_btn:
                checkFieldValidity();

                break;


        }
    }

    /**
     * Validates in two levels. The outer check needs a category, a name, a well-formed email and a
     * mobile of exactly 10 characters. The inner check needs the email or the mobile to match the
     * fetched record. The request is sent only when both pass; otherwise the progress indicator is
     * stopped and errors or a dialog are shown.
     */
    private void checkFieldValidity() {

        if (!textCategory.getText().toString().trim().equals("") && !txtxName.getText().toString().equals("") && !txtEmail.getText().toString().equals("")
                && isEditTextContainEmail(txtEmail) && !txtMobile.getText().toString().equals("") && txtMobile.getText().toString().length() == 10) {
            // && binds tighter than ||, so the dbPhone length check applies only to the phone
            // branch. Example: the email matches and the phone does not, so the first operand is
            // true and the form passes.
            if ((dbEmail != null && isEmail(dbEmail) && txtEmail.getText().toString().equals(dbEmail)) || (dbPhone != null && txtMobile.getText().toString().equals(dbPhone)) && dbPhone.trim().length() == 10) {

                // 3: email and mobile match the database, 1: only email, 2: only mobile
                value = 0;
                // Both match gives 3. Otherwise the email branch is tried before the phone branch,
                // so 1 and 2 are exclusive, and value stays 0 only if neither matches.
                if (dbEmail != null && isEmail(dbEmail) && txtEmail.getText().toString().equals(dbEmail) && (dbPhone != null && txtMobile.getText().toString().equals(dbPhone)) && dbPhone.trim().length() == 10) {
                    value = 3;

                } else if (dbEmail != null && isEmail(dbEmail) && txtEmail.getText().toString().equals(dbEmail)) {
                    value = 1;

                } else if (dbPhone != null && txtMobile.getText().toString().equals(dbPhone) && dbPhone.trim().length() == 10) {
                    value = 2;
                }

                userInfo = new UserInFoSend();
                userInfo.setName(txtxName.getText().toString());
                userInfo.seteMail(txtEmail.getText().toString());
                userInfo.setMobile(txtMobile.getText().toString());
                // selectedCategory holds the picker's list index as a string; it is parsed back to
                // index the activity's category cargo.
                userInfo.setCategoryid(String.valueOf(((MainActivity) getActivity()).category.getCargo().get(Integer.parseInt(((MainActivity)
                        getActivity()).selectedCategory)).getCATEGORYID()));
                userInfo.setAddress(txtAddreess.getText().toString());
                userInfo.setLocalityName(memberIdTxt.getText().toString());

                MainActivity.progressCustom.start();
                userDataSended();
            } else {
                MainActivity.progressCustom.stop();
                showDialogFormError(getActivity());
            }

        } else {
            // Each field is checked on its own, so every failing field shows its error in one
            // pass.
            MainActivity.progressCustom.stop();
            if (txtxName.getText().toString().equals("")) {
                txtxName.setError("Please Enter Name");
            }
            if (txtEmail.getText().toString().equals("") || !isEditTextContainEmail(txtEmail)) {
                if (txtEmail.getText().toString().equals("")) {
                    txtEmail.setError("Please Enter Email");
                } else {
                    txtEmail.setError("Not valid Email!");
                }
            }

            if (txtMobile.getText().toString().equals("") || (txtMobile.getText().toString().length() < 10)) {
                txtMobile.setError("Please Enter 10-digit Mobile");
            }

            if (textCategory.getText().toString().trim().equals("")) {
                textCategory.setError("Please select atleast one");
            }


        }
    }

    public static boolean isEditTextContainEmail(EditText argEditText) {

        String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        try {
            Pattern pattern = Pattern.compile(emailPattern);
            Matcher matcher = pattern.matcher(argEditText.getText());
            return matcher.matches();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern as above, but applied to a plain string. Callers check for null before calling
     * it.
     */
    public static boolean isEmail(String argEditText) {

        String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        try {
            Pattern pattern = Pattern.compile(emailPattern);
            Matcher matcher = pattern.matcher(argEditText);
            return matcher.matches();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the trimmed membership id, the stored email and phone, and the match code computed in
     * checkFieldValidity.
     */
    public void userDataSended() {

        ((MainActivity) getActivity()).callSendMailAsyncTask(memberIdTxt.getText().toString().trim(),dbEmail,value,dbPhone);
    }

    /**
     * Stops the shared indicator so it does not keep spinning after the fragment leaves the
     * screen; any exception from stop is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            MainActivity.progressCustom.stop();
        }catch (Exception e){

        }

    }

    public void hideProgress() {
        MainActivity.progressCustom.stop();
    }

    /**
     * Accepts only a record whose first cargo entry has TYPE "SC". It locks the category, address
     * and (when present) name, and keeps the stored email and phone hidden for the later match. A
     * non-null password means the id is already registered, so an alert is shown and the screen
     * returns to login. Otherwise the form is revealed and the member id is locked, so the
     * submitted id is the one that was fetched.
     */
    public void detailFetched(){
        MainActivity.progressCustom.stop();
        DetailReturn detail = ((MainActivity)getActivity()).userDetail;
        // The size test runs first so get(0) is never called on an empty cargo list.
        if(detail.getCargo().size() > 0  && detail.getCargo().get(0).getTYPE().equals("SC")){

            textCategory.setEnabled(false);
            if(detail.getCargo().get(0).getMEMBERNAME() != null){
                txtxName.setText(detail.getCargo().get(0).getMEMBERNAME());
                txtxName.setEnabled(false);
            }
            if(detail.getCargo().get(0).getMEMBEREMAILID() != null){
                dbEmail = detail.getCargo().get(0).getMEMBEREMAILID();
            }

            txtAddreess.setEnabled(false);
            if(detail.getCargo().get(0).getMEMBERADDRESS() != null){
                txtAddreess.setText(detail.getCargo().get(0).getMEMBERADDRESS());
            }

            if(detail.getCargo().get(0).getMEMBERMOBILENO() != null){
                dbPhone = detail.getCargo().get(0).getMEMBERMOBILENO();
            }
            if(detail.getCargo().get(0).getMEMBERPASSWORD() != null){
                Utility.showAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE, "Already Registered", "This membership Id is already register");
                moveBack();
            }else {

                mBtnOk.setVisibility(View.VISIBLE);
                btnShowDetail.setVisibility(View.GONE);
                lineaFormDetail.setVisibility(View.VISIBLE);
                memberIdTxt.setEnabled(false);


            }
        }else {
            Utility.showAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE, "Invalid", "Membership Id and Sports Complex");
        }




    }

    /**
     * Swaps in LoginPageFragment after 100 ms; getActivity is evaluated when the Runnable runs,
     * not when it is posted.
     */
    private void moveBack(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)getActivity()).replaceFragmentwithAnimmationLeft(LoginPageFragment.class.getName(), null, false,null);
            }
        }, 100);
    }

    /**
     * The cargo string's first character is the mail status and the rest is the message status.
     * For example "11" reports both sent, "10" mail only, "01" message only, and "00" shows an
     * error and stays on this screen. In the three success branches moveBack is called before the
     * dialog, but the navigation only happens 100 ms later.
     */
    public void mailSend(MailReturnCargo data){
        MainActivity.progressCustom.stop();
        // first digit: mail status, remaining digits: message status
        int first = Integer.parseInt(data.getCargo().substring(0,1));
        int second = Integer.parseInt(data.getCargo().substring(1));
        if(first == 1 && second == 1) {

            moveBack();
            Utility.showAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE, "Password sent", "Password generated Successfully!!Check your Mobile inbox or Email ID for generated password!!");
        }else if(first == 1){
           moveBack();
            Utility.showAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE, "Mail Sent", "Password generated Successfully!! Check your EmailID for generated password!!Your MobileNo doesnot match with the Database,Kindly download the form from Home page and submit to your Secreatry of concerned Sports Complex");
        }else if(second == 1){
            moveBack();
              Utility.showAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE, "Message sent", "Password generated Successfully!! Check your Mobile inbox for generated password!!Your EmailID doesnot match with the Database,Kindly download the form from Home page and submit to your Secreatry of concerned Sports Complex/Golf Course after filling");
        }else {
           Utility.showAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE, "Mail Error", "Mail is not sended due to some reason");
        }


    }

    /**
     * Picks the Holo light dialog theme on Honeycomb and later, and a plain light no-title theme
     * before that.
     */
    private ContextThemeWrapper setTheme(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }else{
            return  new ContextThemeWrapper(getActivity(), android.R.style.Theme_Light_NoTitleBar);
        }
    }

    /**
     * Shows a non-cancelable single-choice list of the activity's category names, so it closes
     * only when an item is picked. The pick stores its index as a string in the activity's
     * selectedCategory and writes the name into the label.
     */
    private void showSelectCategoryAlertDialog(final Context context, final int reqCode, final TextView v) {

        Utils.hideSoftKeyboard(getActivity());
        final AlertDialog.Builder builder = new AlertDialog.Builder(setTheme()).setCancelable(false);
        final String[] categoryNames = new String[((MainActivity) getActivity()).category.getCargo().size()];


        for (int i = 0; i < ((MainActivity) getActivity()).category.getCargo().size(); i++) {
            categoryNames[i] = ((MainActivity) getActivity()).category.getCargo().get(i).getCATEGORYNAME();
        }


        builder.setTitle("Select One");

        // -1 means no item is preselected.
        builder.setSingleChoiceItems(categoryNames, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ((MainActivity) getActivity()).selectedCategory = String.valueOf(which);
                v.setText(categoryNames[which]);
                // Clears any "select atleast one" error left by checkFieldValidity.
                v.setError(null);
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shown when the form is well-formed but neither email nor mobile matches the record. Download
     * asks the activity, after 100 ms, to run permi; the negative button only closes the dialog.
     */
    private void showDialogFormError(final Context context) {

        Utils.hideSoftKeyboard(getActivity());
        new AlertDialog.Builder(setTheme()).setCancelable(false)
                .setTitle("Error...").setMessage("Mobile no. and EmailId do not match the database." +
                " Please get the same Updated by the secretary of the concerned zone. Please download the blank fom by clicking and submit the " +
                "same to concerned Secretary after filling up and register yourself again for giving the feedback.")
                .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) getActivity()).permi();

                            }
                        }, 100);

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(R.mipmap.ic_launcher).show();
    }


}
