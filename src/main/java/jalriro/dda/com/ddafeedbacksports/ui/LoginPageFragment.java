/*
 * Runs the login screen. When its view is created, it starts two network checks at once: a Volley
 * request compares the installed version name with a server endpoint, and a background task sends
 * a HEAD request to the API base address. Either check can open a non-cancelable dialog that
 * finishes the host activity. After the first layout pass, the logo slides upward, and when the
 * slide ends the category list is requested from the host activity or built from data it already
 * holds. The host activity later calls back into categoryFetched and passwordCheckReply, and the
 * pressed flag carries a pending picker request across that round trip.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseApi;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseFragment;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;
import jalriro.dda.com.ddafeedbacksports.utilities.Utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call that reaches the host goes through a cast to MainActivity, and category loading also
 * casts it to BaseApi, so any other host activity throws ClassCastException at the first such
 * call.
 */
public class LoginPageFragment extends BaseFragment {

    /**
     * checkAppVersion appends the installed versionName to this endpoint as the appVersion query
     * parameter.
     */
    private static final String VERSION_CHECK_URL = "http://services.sportsfeedback.example/sportsservice/fcms.asmx/App_Version_Check";
    private static final String TAG = "LoginPageFragment";
    private EditText txtUser, txtPass;
    private TextView textCategory, formLink;
    private Button loginbtn, btnRegister;
    private CheckBox mCbShowPwd;
    private Handler handler;
    private LinearLayout rootLayout;
    private ImageView logo;
    /**
     * False before the first logo animation, which then gets a delay and a one-second duration;
     * set true after that, so any later call on the same fragment instance jumps the logo into
     * place at once.
     */
    private boolean animateFast;
    /**
     * Filled by categoryFetched from the host's category data; the picker builds its items from
     * this list, so index i here matches cargo index i.
     */
    private ArrayList<String> listCategory;
    /**
     * Set to 1 when the category field is tapped before category data exists; categoryFetched then
     * opens the picker itself and resets the flag to 0.
     */
    int pressed = 0;
    TextView versionTextView;

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().hide();

    }
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).getSupportActionBar().show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_login_page, container,
                false);

        // Both checks only queue work and return at once, so the view is returned first and any
        // update or error dialog appears later over the login form.
        checkAppVersion();

        new CheckApiAvailabilityTask().execute();


        return view;
}

    /**
     * The dialog cannot be dismissed by back or an outside tap, so OK is the only way out, and OK
     * finishes the host activity. Nothing is shown if the fragment is already detached.
     */
    private void showErrorDialog(String message) {
        if (getActivity() == null)
            return;
        new AlertDialog.Builder(getActivity())
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().finish(); // Close the screen and prevent login
                    }
                })
                .setCancelable(false)
                .show();
    }

    // Checks if the API is reachable
    private boolean isApiAvailable() {

        // Runs on the worker thread of CheckApiAvailabilityTask because HttpURLConnection blocks.
        // Any response code other than 200, such as 404 or 503, counts as unavailable, and so does
        // any exception, such as a connect timeout after 5 seconds.
        try {
            String urlString = Config.API_BASE_URL;  // Use the static constant here
            Log.d("NetworkCheck", "Checking URL: " + urlString);  // Log the URL being checked
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            // HEAD asks only for the status line and headers, so no response body is downloaded.
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);  // 5 seconds timeout
            connection.connect();

            int responseCode = connection.getResponseCode();
            connection.disconnect();
            Log.d("NetworkCheck", "Response Code: " + responseCode);
            return responseCode == HttpURLConnection.HTTP_OK;  // 200 OK

        } catch (Exception e) {
            Log.e("NetworkCheck", "Error while checking API availability: " + e.getMessage());
            return false;  // Return false if an exception occurs
        }
    }



    /**
     * With versionName "2.3", the request address ends in "?appVersion=2.3". If the name cannot be
     * read, a toast is shown and no request is sent.
     */
    private void checkAppVersion() {
        String currentVersion = getCurrentVersion();
        if (currentVersion == null) {
            showToast("Current app version not found!");
            return;
        }

        String url = VERSION_CHECK_URL + "?appVersion=" + currentVersion;
        // Set up a request queue and add a custom JsonObjectRequest
        final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // A new queue is created for each check, and both listeners stop it after the single reply
        // so its threads do not stay alive.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue.stop();
                        handleResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        handleNetworkError(error);
                    }
                }
        );

        // Add a retry policy to the request
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, // TimeoutMs: Time to wait before timing out in milliseconds (10 seconds)
                1, // MaxRetries: Number of times to retry the request (1 retry)
                1.0f // Backoff: Multiplier for retry timeout (default is 1.0f)
        ));

        // Add the request to the RequestQueue
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Statuses 200, 204 and 500 let the user carry on without a dialog, 201 and 202 open the
     * update dialog, and any other value shows a toast. A missing or non-integer Status field
     * throws JSONException, which leads to the parse-error toast.
     */
    private void handleResponse(JSONObject response) {
        try {
            int status = response.getInt("Status");
            switch (status) {
                case 200: // Valid version
                    break; // Continue with normal behavior

                case 201: // Version mismatch
                    showUpdateDialog();
                    break;

                case 202:
                    // If ExceptionMessage is missing, getString throws before showUpdateDialog is
                    // reached, so the user sees the parse-error toast and no update dialog.
                    String message = response.getString("ExceptionMessage");
                    Log.i("AppVersionCheck", "Status 202: " + message);
                    showUpdateDialog();
                    break;

                case 204: // App Version not found in database
                    Log.i("AppVersionCheck", "Status 204: App Version not found.");
                    // Do not show the update dialog, continue with normal behavior
                    break;

                case 500: // Server error
                    // Do not show the update dialog, just log a message
                    Log.w("AppVersionCheck", "Server error (500).");
                    break;

                default:
                    // Handle any unexpected status codes
                    showToast("Unexpected response from server.");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("Error parsing response.");
        }
    }


    /**
     * networkResponse is set when the server replied with an HTTP error, and null when no reply
     * arrived, such as on a timeout or with no connection. For a 500 reply, the toast reads
     * "Error: 500 - Server is currently unavailable.".
     */
    private void handleNetworkError(VolleyError error) {
        if (error.networkResponse != null) {
            int statusCode = error.networkResponse.statusCode;
            // The error body bytes are turned into text with the platform default charset, only
            // for the log.
            Log.e("NetworkError", "Error Code: " + statusCode + ", Response: " + new String(error.networkResponse.data));
            showToast("Error: " + statusCode + " - " + getErrorMessage(statusCode));
        } else {
            Log.e("NetworkError", "Network error: " + error.toString());
            showToast("Network error occurred. Please check your connection and try again.");
        }
    }

    /**
     * Returns null when the package lookup throws. Because Exception is caught, a
     * NullPointerException from a detached fragment (getActivity() null) also ends here as null.
     */
    private String getCurrentVersion() {
        try {
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Skips the toast when the fragment has no activity, since Toast needs a context.
     */
    private void showToast(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both buttons finish the host activity and the dialog is not cancelable, so once it appears
     * the login screen cannot be used.
     */
    private void showUpdateDialog() {
        if (getActivity() == null)
            return;
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("An Update is Available");
        alertDialogBuilder.setMessage("If you have any issues with the app, please update or reinstall it from the Google Play Store.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Redirect user to Play Store
                        final String packageName = "feedbacksports.dda.com.ddafeedbacksports";
                        // Tries the market scheme first. When no app handles it, startActivity
                        // throws ActivityNotFoundException, and the same intent is sent again with
                        // a web address so a browser can open the store page.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + packageName));

                        try {
                            startActivity(intent);
                            getActivity().finish(); // Finish current activity
                        } catch (ActivityNotFoundException e) {
                            // If Play Store is not available, open the link in a browser
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            startActivity(intent);
                            getActivity().finish(); // Finish current activity
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finish the app when "Cancel" is clicked
                        getActivity().finish();
                    }
                });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * The Handler is created here on the main thread, so the runnables posted later by the form
     * link and passwordCheckReply also run on the UI thread.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).getSupportActionBar().show();
        handler = new Handler();
        // fetchId must run before setLogoHeight, because the layout listener and the animation use
        // the rootLayout and logo fields that fetchId assigns.
        fetchId(view);
        setLogoHeight();
    }

    private void fetchId(View view) {

        rootLayout = view.findViewById(R.id.root_lnr);
        formLink = view.findViewById(R.id.form_link);

        // The call to the host's permi is posted 100 ms after the tap instead of being made inside
        // the click callback.
        formLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ((MainActivity) getActivity()).permi();
                    }
                }, 100);
            }
        });

        textCategory = view.findViewById(R.id.select_cond);
        // When the host has no category data yet, this starts the progress indicator, sets
        // pressed, and asks the host to load categories with argument "4", leaving categoryFetched
        // to open the picker later. Otherwise the picker opens at once.
        textCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivity) getActivity()).category == null) {
                    MainActivity.progressCustom.start();
                    pressed = 1;
                    ((BaseApi) getActivity()).callCtegoryAsyncTask("4");
                }
                else  {
                    showSelectCategoryAlertDialog(getActivity(), 0, textCategory);
                }
            }
        });

        logo = view.findViewById(R.id.img_logo1);
        txtUser = view.findViewById(R.id.login_user);
        txtPass = view.findViewById(R.id.txt_login_pass);
        loginbtn = view.findViewById(R.id.btn_login);
        mCbShowPwd = view.findViewById(R.id.cbShowPwd);
        // PasswordTransformationMethod masks the typed characters, and
        // HideReturnsTransformationMethod shows them as plain text, so the checkbox toggles
        // between hidden and visible password.
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // hide password
                    txtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    txtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        loginbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Login needs all three fields to be non-empty, and the category text is only ever
                // set by the picker. Otherwise a warning names only the first empty field, checked
                // in the order user, password, category; for example, with a username but no
                // password, only the password warning appears.
                if (!txtUser.getText().toString().equals("") && !txtPass.getText().toString().equals("") && !textCategory.getText().toString().equals("")) {
                    // Only username and password are passed to the host. The chosen complex
                    // reaches it through selectedCategory, which the picker sets, and
                    // passwordCheckReply stops the progress indicator started here.
                    MainActivity.progressCustom.start();
                    ((MainActivity) getActivity()).callLoginAsyncTask(txtUser.getText()
                                    .toString(),
                            txtPass.getText().toString());
                } else if (txtUser.getText().toString().equals("")) {
                    // Any exception while building or showing the warning is swallowed, so a
                    // failed dialog does not crash the click handler.
                    try {
                        new SweetAlertDialog(getActivity(),
                                SweetAlertDialog.WARNING_TYPE)
                                .setConfirmText("Ok")
                                .setTitleText("Username!")
                                .setContentText("Username can not be empty!!")
                                .show();
                    } catch (Exception e) {
                        // dialog could not be shown; ignore
                    }
                } else if (txtPass.getText().toString().equals("")) {
                    try {
                        new SweetAlertDialog(getActivity(),
                                SweetAlertDialog.WARNING_TYPE)
                                .setConfirmText("Ok")
                                .setTitleText("Password!")
                                .setContentText("Password can not be empty!!")
                                .show();
                    } catch (Exception e) {
                        // dialog could not be shown; ignore
                    }
                }

                else if (textCategory.getText().toString().equals("")) {
                    try {
                        new SweetAlertDialog(getActivity(),
                                SweetAlertDialog.WARNING_TYPE)
                                .setConfirmText("Ok")
                                .setTitleText("Sports Complex!")
                                .setContentText("Please select a sports complex")
                                .show();
                    } catch (Exception e) {
                        // dialog could not be shown; ignore
                    }
                }
            }
        });
        // Opens UserDetail through the host, passing this class's name and true as the other
        // arguments.
        btnRegister = view.findViewById(R.id.btn_become_member);

        btnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).replaceFragmentwithAnimmationLeft(
                        UserDetail.class.getName(),
                        LoginPageFragment.class.getName(), true, null);
            }
        });
    }

    /**
     * The global layout listener waits until rootLayout has been measured, so getHeight is not
     * zero. It removes itself after the first callback, so the logo animation starts only once.
     * For example, a height of 900 px gives a distance of 600 px.
     */
    private void setLogoHeight() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                startAnimationLogo(rootLayout.getHeight() / 1.5);
                ViewTreeObserver obs = rootLayout.getViewTreeObserver();

                // removeOnGlobalLayoutListener exists from API 16; older platforms only have the
                // method under its earlier name.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Moves the logo only on the Y axis, from 0 to -distance in absolute pixels, so it slides up.
     * Parsing String.valueOf(-distance) gives the same value as casting the double to float.
     */
    private void startAnimationLogo(double distance) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                Float.parseFloat(String.valueOf(-distance)));
        // The first run waits 1.5 s and then moves over 1 s before animateFast is set; runs after
        // that jump instantly.
        if (animateFast == true) {
            animation.setDuration(0);
            animation.setStartOffset(0);
        } else {
            animation.setDuration(1000);
            animation.setStartOffset(1500);
            animateFast = true;
        }

        // Fill-after keeps the logo drawn at its end position instead of snapping back when the
        // animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The form is revealed and category loading starts only after the logo has
                // finished moving. When the host already has categories, categoryFetched is called
                // directly and stops the progress indicator started here.
                rootLayout.setVisibility(View.VISIBLE);
                MainActivity.progressCustom.start();
                if(((MainActivity)getActivity()).category == null) {
                    ((BaseApi) getActivity()).callCtegoryAsyncTask("4");
                }
                else {
                    categoryFetched();
                }

            }
        });
        // The animation is attached to the logo rather than started explicitly, so it begins when
        // the logo is next drawn.
        logo.setAnimation(animation);
    }

    /**
     * Called by the host with the login result. 1 means success and 0 shows an error dialog; any
     * other value only stops the progress indicator. On success, after 100 ms the complex id is
     * stored on the host as a string, the screen is replaced by ChoiceFragment, and the typed
     * username is stored as userMebershipId.
     */
    public void passwordCheckReply(int value, final int complexId) {

        MainActivity.progressCustom.stop();
        switch (value) {
            case 1:
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).userSportsComplex = String.valueOf(complexId);
                        ((MainActivity) getActivity()).replaceFragmentwithAnimmationLeft(
                                ChoiceFragment.class.getName(), null, false, null);
                        ((MainActivity) getActivity()).userMebershipId = txtUser.getText()
                                .toString();
                    }
                }, 100);
                break;

            case 0:
                Utility.showAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE,
                        "Error", "Please enter the correct Username, password and Sports complex!!");
                break;
        }
    }

    /**
     * Rebuilds listCategory from the CATEGORYNAME of each cargo entry, in cargo order, so a picker
     * index maps straight back to a cargo position. The picker opens only if the user tapped the
     * category field while data was still missing.
     */
    public void categoryFetched(){
        listCategory = new ArrayList<String>();
        for (int i = 0; i < ((MainActivity)getActivity()).category.getCargo().size(); i++) {
                        listCategory.add(((MainActivity)getActivity()).category.getCargo().get(i)
                                .getCATEGORYNAME());
                    }
        MainActivity.progressCustom.stop();
        if(pressed==1){
            MainActivity.progressCustom.stop();
            showSelectCategoryAlertDialog(getActivity(), 0, textCategory);
            pressed = 0;
        }


    }
    /**
     * Gives the picker a light Holo dialog theme without an action bar on API 11 and above, and a
     * light theme without a title bar on older platforms.
     */
    private ContextThemeWrapper setTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        } else {
            return new ContextThemeWrapper(getActivity(), android.R.style.Theme_Light_NoTitleBar);
        }
    }
    /**
     * Hides the soft keyboard, then shows a non-cancelable single-choice list with nothing
     * preselected (-1). Choosing the third entry stores "2" in the host's selectedCategory, puts
     * that entry's name in v, clears any error on v, and closes the dialog.
     */
    private void showSelectCategoryAlertDialog(final Context context, int reqCode, final TextView v) {
        Utils.hideSoftKeyboard(getActivity());
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(setTheme()).setCancelable(false);
        final String[] categoryNames = new String[listCategory.size()];
        for (int i = 0; i < listCategory.size(); i++) {
            categoryNames[i] = listCategory.get(i);
        }
        builder.setTitle("Select One");
        builder.setSingleChoiceItems(categoryNames, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((MainActivity) getActivity()).selectedCategory = String.valueOf(which);
                v.setText(categoryNames[which]);
                v.setError(null);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only status 500 has its own message; every other code gets the generic text.
     */
    private String getErrorMessage(int statusCode) {
        switch (statusCode) {
            case 500:
                return "Server is currently unavailable.";
            default:
                return "An unexpected error occurred.";
        }
    }

    /**
     * doInBackground runs the blocking HEAD probe on a worker thread, and onPostExecute runs on
     * the main thread, where the error dialog can be shown.
     */
    private class CheckApiAvailabilityTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            return isApiAvailable();
        }

        @Override
        protected void onPostExecute(Boolean isApiAvailable) {
            if (!isApiAvailable) {
                showErrorDialog("Unable to connect.The URL might have changed or there's a network issue or please update or reinstall it from the Google Play Store.");
            }
        }
    }


    /**
     * API_BASE_URL is a mutable public static field read when the probe runs, so assigning a new
     * value before the task executes changes the address that is checked.
     */
    public static class Config {
        public static String API_BASE_URL = "http://services.sportsfeedback.example/";
    }
}
