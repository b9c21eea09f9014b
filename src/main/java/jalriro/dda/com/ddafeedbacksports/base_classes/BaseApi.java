/*
 * Runs the app's server requests as Loaders on this activity's LoaderManager and passes each
 * result to whichever fragment is on screen. Every public request method first checks connectivity
 * through Utility.isNetworkAvailable. When offline, it shows a Retry dialog that calls the same
 * method again. When online, it restarts a loader under a fixed ID with a callbacks object that
 * holds the request's arguments. In onLoadFinished, null means the request failed, and most
 * branches then stop MainActivity's shared progress indicator and show a server-error dialog. A
 * non-null result is cast to its model, some results are stored in public fields, and the fragment
 * found by its class-name tag is notified only if visible, after which the loader is destroyed.
 */
package jalriro.dda.com.ddafeedbacksports.base_classes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import jalriro.dda.com.ddafeedbacksports.api_dataloader.CategoryAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.ChangePassAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.FetchUserDetailAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.LocalityAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.LoginAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.SavePerameterAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.SendMailAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.SubPerameterAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.api_dataloader.UserInfoSaveAPIDataLoader;
import jalriro.dda.com.ddafeedbacksports.json.IPoJo;
import jalriro.dda.com.ddafeedbacksports.json_models.MailReturnCargo;
import jalriro.dda.com.ddafeedbacksports.json_models.SubPeram.SubPerametersResrpose;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInFoSend;
import jalriro.dda.com.ddafeedbacksports.json_models.UserInfoSave;
import jalriro.dda.com.ddafeedbacksports.json_models.category.CategoryModel;
import jalriro.dda.com.ddafeedbacksports.json_models.detail.DetailReturn;
import jalriro.dda.com.ddafeedbacksports.json_models.locality.LocalityResponse;
import jalriro.dda.com.ddafeedbacksports.json_models.login.LoginReturn;
import jalriro.dda.com.ddafeedbacksports.json_models.scheme.SchemeModel;
import jalriro.dda.com.ddafeedbacksports.json_models.user.UserModel;
import jalriro.dda.com.ddafeedbacksports.ui.ChangePassFragment;
import jalriro.dda.com.ddafeedbacksports.ui.Login;
import jalriro.dda.com.ddafeedbacksports.ui.LoginPageFragment;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;
import jalriro.dda.com.ddafeedbacksports.ui.QuestionScreen;
import jalriro.dda.com.ddafeedbacksports.ui.UserDetail;
import jalriro.dda.com.ddafeedbacksports.utilities.Utility;

/**
 * Loader IDs used below: 1 for login, detail fetch, mail and password change; 6 for categories; 7
 * for sub-parameters; 9 for both save requests; 10 for localities. Starting a request while
 * another with the same ID is still running restarts that ID with the new request's callbacks.
 */
public class BaseApi extends AppCompatActivity {
    /**
     * Every connectivity check, loader and dialog in this class uses this context, but nothing
     * here assigns it, so a subclass must set it before calling any request method.
     */
    protected Context context;
    /**
     * Created only in the onCreate overload below.
     */
    private Handler handler;
    /**
     * The callbacks write category, perametersSub, localities, userDetail and appNo before
     * notifying a fragment, so the fragment can read the result from here. The value stays in
     * place even when no fragment is visible to be told.
     */
    public CategoryModel category;
    public SubPerametersResrpose perametersSub;
    public SchemeModel schemes;
    public UserModel userInfo;
    public LocalityResponse localities;
    /**
     * Holds the decimal text of a positive cargo from a user-info save. For example, cargo 57
     * stores "57".
     */
    public String appNo;
    public DetailReturn userDetail;
    public String userIdFromServer;


    /**
     * The framework calls this two-argument overload only for activities whose persistableMode is
     * persistAcrossReboots, so handler is created only in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        handler = new Handler();


    }

    /**
     * Shows the error dialog used when a loader delivers null. Any exception while building or
     * showing it is caught and dropped, so it never escapes the loader callback that called it.
     */
    private void showErrorMessage() {

        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmText("Ok")
                    .setTitleText("Server Error!").setContentText("No response from server, Please try Later!!")
                    .show();
        } catch (Exception e) {

        }


    }

    /**
     * Fetches categories for schemeId under loader ID 6. When offline, nothing is started and the
     * Retry dialog is shown instead.
     */
    public void callCtegoryAsyncTask(final String schemeId) {

        if (Utility.isNetworkAvailable(context)) {
            // restartLoader installs new callbacks bound to this schemeId, and forceLoad starts
            // the fetch now instead of relying on the loader's own start logic.
            getSupportLoaderManager().restartLoader(6, null, getCtegoryCallBack(schemeId)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            // Retry dismisses this dialog and calls the method again with the same schemeId.
            // Connectivity is checked again, so if still offline a new dialog appears.
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    callCtegoryAsyncTask(schemeId);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    /**
     * Each call builds a new callbacks object, so the loader it creates always uses the schemeId
     * captured here.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getCtegoryCallBack(final String schemeId) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new CategoryAPIDataLoader(context, schemeId);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                // Null marks a failed request. A non-null result is cast to CategoryModel, so any
                // other type would throw ClassCastException here.
                if (data != null) {

                    category = (CategoryModel) data;
                    fragmentManager = getSupportFragmentManager();
                    // The lookup uses the class name as tag on the activity's own fragment
                    // manager, so it only finds fragments added there under that tag. A hidden or
                    // absent fragment gets no call.
                    currentFragment = fragmentManager.
                            findFragmentByTag(LoginPageFragment.class.getName());
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((LoginPageFragment) currentFragment).categoryFetched();

                    }
                    // Both login screens are checked separately, so either one, or both, can
                    // receive categoryFetched.
                    currentFragment = fragmentManager.findFragmentByTag(Login.class.getName());
                    if (currentFragment != null && currentFragment.isVisible())
                        ((Login) currentFragment).categoryFetched();
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Destroying the loader drops it and its delivered data, so the LoaderManager will
                // not hand this result to callbacks again. The next request then builds a new
                // loader.
                getSupportLoaderManager().destroyLoader(6);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                // Also destroys the loader when it is reset.
                getSupportLoaderManager().destroyLoader(6);
            }
        };

    }

    /**
     * Fetches sub-parameters for a scheme and category under loader ID 7. The three strings are
     * passed unchanged to SubPerameterAPIDataLoader.
     */
    public void callSubPerameterAsyncTask(final String schemeId, final String catId, final String data) {

        if (Utility.isNetworkAvailable(context)) {
            // Replaces any loader under ID 7 with callbacks that capture these three arguments,
            // then starts it at once.
            getSupportLoaderManager().restartLoader(7, null, getSubPerameterCallBack(schemeId, catId, data)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            // Retry re-runs the whole request with the same scheme, category and data values.
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    callSubPerameterAsyncTask(schemeId, catId, data);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> getSubPerameterCallBack(final String schemeId, final String catId, final String data) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                // Inside this callbacks object, the outer data parameter supplies the loader's
                // third argument. The onLoadFinished parameter with the same name is separate.
                return new SubPerameterAPIDataLoader(context, schemeId, catId, data);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    // Stored before notifying QuestionScreen, so setSubPerameters can read
                    // perametersSub.
                    perametersSub = (SubPerametersResrpose) data;
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(QuestionScreen.class.getName());
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((QuestionScreen) currentFragment).setSubPerameters();

                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Frees ID 7 so the next sub-parameter request starts from a fresh loader.
                getSupportLoaderManager().destroyLoader(7);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(7);
            }
        };

    }

    /**
     * Sends user details under loader ID 9, the same ID savePerametersAsyncTask uses.
     */
    public void saveUserInFoAsyncTask(final UserInFoSend dataUser) {

        if (Utility.isNetworkAvailable(context)) {
            // Restarting ID 9 installs this request's callbacks, which replace those of any
            // parameter save still running.
            getSupportLoaderManager().restartLoader(9, null, saveUserCallBack(dataUser)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            // Retry sends the same dataUser object again after a new connectivity check.
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    saveUserInFoAsyncTask(dataUser);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> saveUserCallBack(final UserInFoSend dataUser) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new UserInfoSaveAPIDataLoader(context, dataUser);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    // The cargo is compared as a number and then turned into text, so it carries
                    // the application number the server assigned.
                    UserInfoSave userInfoSave = (UserInfoSave) data;
                    // A positive cargo counts as saved. For example, cargo 57 sets appNo to "57",
                    // and then a visible UserDetail gets userDataSended.
                    if (userInfoSave.getCargo() > 0) {
                        appNo = userInfoSave.getCargo().toString();
                        fragmentManager = getSupportFragmentManager();
                        currentFragment = fragmentManager.
                                findFragmentByTag(UserDetail.class.getName());
                        if (currentFragment != null && currentFragment.isVisible()) {
                            ((UserDetail) currentFragment).userDataSended();

                        }
                    } else {
                        // A cargo of zero or less only stops the progress indicator and shows no
                        // dialog.
                        MainActivity.progressCustom.stop();
                    }
                } else {
                    // Only this failure path guards the progress stop, so an exception from it is
                    // ignored and the error dialog still shows.
                    try {
                        MainActivity.progressCustom.stop();
                    } catch (Exception e) {

                    }
                    showErrorMessage();

                }
                // Releases ID 9 so a later save of either kind starts a new loader.
                getSupportLoaderManager().destroyLoader(9);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(9);
            }
        };

    }

    /**
     * Saves parameters for username under loader ID 9, which it shares with saveUserInFoAsyncTask.
     */
    public void savePerametersAsyncTask(final String username) {

        if (Utility.isNetworkAvailable(context)) {
            // Restarting ID 9 here replaces whatever callbacks that ID had, including a user-info
            // save still running.
            getSupportLoaderManager().restartLoader(9, null, savePerametersCallBack(username)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Retry calls this method again with the same username.
                    savePerametersAsyncTask(username);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> savePerametersCallBack(final String username) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                // The loader gets only the context and username. Any other data it sends does not
                // come from this method.
                return new SavePerameterAPIDataLoader(context, username);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    UserInfoSave userInfoSave = (UserInfoSave) data;
                    // Only a cargo of exactly 1 counts as saved. Any other value stops the progress
                    // indicator and shows the error dialog.
                    if (userInfoSave.getCargo() == 1) {
                        // After a confirmed save, a visible QuestionScreen is told to continue
                        // with sendData.
                        fragmentManager = getSupportFragmentManager();
                        currentFragment = fragmentManager.
                                findFragmentByTag(QuestionScreen.class.getName());
                        if (currentFragment != null && currentFragment.isVisible()) {
                            ((QuestionScreen) currentFragment).sendData();

                        }
                    } else {
                        MainActivity.progressCustom.stop();
                        showErrorMessage();
                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Frees ID 9 whatever the result.
                getSupportLoaderManager().destroyLoader(9);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(9);
            }
        };

    }

    /**
     * Fetches the locality list under loader ID 10. It takes no arguments, so Retry simply calls
     * it again.
     */
    public void callLocalityAsyncTask() {

        if (Utility.isNetworkAvailable(context)) {
            // Restarts ID 10 and starts loading at once.
            getSupportLoaderManager().restartLoader(10, null, getLocalityCallBack()).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    callLocalityAsyncTask();
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> getLocalityCallBack() {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new LocalityAPIDataLoader(context);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                // A non-null result is kept in localities before a visible UserDetail is told
                // through localityFetched.
                if (data != null) {

                    localities = (LocalityResponse) data;
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(UserDetail.class.getName());
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((UserDetail) currentFragment).localityFetched();

                    }
                } else {
                    // This failure path shows the error dialog but leaves the progress indicator
                    // running.
                    showErrorMessage();

                }
                // Frees ID 10 so a later locality request builds a new loader.
                getSupportLoaderManager().destroyLoader(10);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(10);
            }
        };

    }

    /**
     * Checks credentials under loader ID 1. The same ID is used for detail fetch, mail and
     * password change, so starting any of those replaces this request's callbacks.
     */
    public void callLoginAsyncTask(final String userName, final String password) {

        if (Utility.isNetworkAvailable(context)) {
            // The callbacks capture userName and password, and the loader is built from them when
            // restartLoader calls onCreateLoader.
            getSupportLoaderManager().restartLoader(1, null, getLoginCallBack(userName, password)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Retry repeats the login with the same credentials.
                    callLoginAsyncTask(userName, password);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> getLoginCallBack(final String userName, final String password) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new LoginAPIDataLoader(context, userName, password);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    LoginReturn loginReturn = (LoginReturn) data;
                    // Logs the whole parsed login response as JSON under the tag LoginResponse.
                    Log.d("LoginResponse", new Gson().toJson(loginReturn));
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(LoginPageFragment.class.getName());
                    if (currentFragment != null && currentFragment.isVisible()) {
                        // Defaults used when a value cannot be parsed: catId 0 and oldUser 1.
                        int catId = 0, oldUser = 1;
                        // With at least one row, only the first row's CATEGORYID is read. A null
                        // or empty row list sends (0, 0) to the fragment.
                        if (loginReturn.getRows() != null && !loginReturn.getRows().isEmpty()) {
                            String strCatId = loginReturn.getRows().get(0).getCATEGORYID();
                            if (strCatId != null) {
                                try {
                                    // A category text such as "4" gives catId 4. Text that is not
                                    // a number leaves catId at 0.
                                    catId = Integer.parseInt(strCatId);

                                } catch (NumberFormatException ignored) {

                                }
                            }
                            try {
                                // Integer.parseInt throws NumberFormatException for a null cargo
                                // too, so a null or non-numeric cargo keeps oldUser at 1. For
                                // example, cargo "0" with CATEGORYID "4" calls
                                // passwordCheckReply(0, 4).
                                oldUser = Integer.parseInt(loginReturn.getCargo());
                            } catch (NumberFormatException ignored) {

                            }
                            ((LoginPageFragment) currentFragment).passwordCheckReply(oldUser, catId);
                        } else {
                            ((LoginPageFragment) currentFragment).passwordCheckReply(0, 0);
                        }

                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Frees ID 1, which the other three requests also use.
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);
            }
        };

    }

    /**
     * Fetches the stored details for userName under the shared loader ID 1.
     */
    public void callfetchdetailAsyncTask(final String userName) {

        if (Utility.isNetworkAvailable(context)) {
            // Restarting ID 1 gives it these callbacks and drops any login, mail or password
            // callbacks that were on it.
            getSupportLoaderManager().restartLoader(1, null, getfetchdetailCallBack(userName)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Retry repeats the fetch for the same userName.
                    callfetchdetailAsyncTask(userName);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> getfetchdetailCallBack(final String userName) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new FetchUserDetailAPIDataLoader(context, userName);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    // The result is stored in userDetail before a visible UserDetail is told
                    // through detailFetched.
                    userDetail = (DetailReturn) data;
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(UserDetail.class.getName());
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((UserDetail) currentFragment).detailFetched();

                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Releases shared ID 1 after the result.
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);
            }
        };

    }

    /**
     * Sends a mail request built from userName, email, value and phone, using shared loader ID 1.
     */
    public void callSendMailAsyncTask(final String userName, final String email, final int value, final String phone) {

        if (Utility.isNetworkAvailable(context)) {
            // The four arguments are captured by the callbacks and passed to SendMailAPIDataLoader
            // when the loader is created.
            getSupportLoaderManager().restartLoader(1, null, getsendMailCallBack(userName, email, value, phone)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Retry repeats the request with all four values unchanged.
                    callSendMailAsyncTask(userName, email, value, phone);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    /**
     * userNam is the userName from callSendMailAsyncTask, passed through unchanged.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getsendMailCallBack(final String userNam, final String email, final int value, final String phone) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new SendMailAPIDataLoader(context, userNam, email, value, phone);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(UserDetail.class.getName());
                    // The result is not stored in a field. It is cast to MailReturnCargo and
                    // passed straight to a visible UserDetail, so nothing reaches the screen if
                    // UserDetail is hidden.
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((UserDetail) currentFragment).mailSend((MailReturnCargo) data);

                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Releases shared ID 1.
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);
            }
        };

    }

    /**
     * Asks the server to change the password from oldPassword to newPassword, using shared loader
     * ID 1.
     */
    public void callchangePassAsyncTask(final String oldPassword, final String newPassword) {

        if (Utility.isNetworkAvailable(context)) {
            // Restarting ID 1 gives it these callbacks, and they capture both passwords.
            getSupportLoaderManager().restartLoader(1, null, getchangePassCallBack(oldPassword, newPassword)).forceLoad();
        } else {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Retry repeats the change with the same pair of passwords.
                    callchangePassAsyncTask(oldPassword, newPassword);
                }
            })
                    .setConfirmText("Retry")
                    .setTitleText("Network Error!").setContentText("network not found!")
                    .show();
        }

    }

    private LoaderManager.LoaderCallbacks<IPoJo> getchangePassCallBack(final String oldPassword, final String newPassword) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {

            @Override
            public Loader<IPoJo> onCreateLoader(int id, Bundle args) {

                return new ChangePassAPIDataLoader(context, oldPassword, newPassword);
            }

            @Override
            public void onLoadFinished(Loader<IPoJo> loader, final IPoJo data) {
                FragmentManager fragmentManager;
                Fragment currentFragment;
                if (data != null) {
                    fragmentManager = getSupportFragmentManager();
                    currentFragment = fragmentManager.
                            findFragmentByTag(ChangePassFragment.class.getName());
                    // The result is cast to UserInfoSave and passed to a visible
                    // ChangePassFragment, which decides whether the change succeeded. It is not
                    // stored in this class.
                    if (currentFragment != null && currentFragment.isVisible()) {
                        ((ChangePassFragment) currentFragment).passwordChanged((UserInfoSave) data);

                    }
                } else {
                    MainActivity.progressCustom.stop();
                    showErrorMessage();

                }
                // Releases shared ID 1 after the change result.
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);
            }
        };

    }
}
