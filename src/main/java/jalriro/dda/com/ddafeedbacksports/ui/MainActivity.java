package jalriro.dda.com.ddafeedbacksports.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseActivity;
import jalriro.dda.com.ddafeedbacksports.component.ProgressCustom;

/**
 * The launcher. It holds the screens in its container, and the member's choices that the screens
 * and loaders share.
 */
public class MainActivity extends BaseActivity {

    private static final int REQUEST_STORAGE = 1;

    public static ProgressCustom progressCustom;

    // index of the chosen sports complex in category's cargo
    public String selectedCategory;
    public String userMebershipId;
    public String userSportsComplex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        progressCustom = new ProgressCustom(this);

        if (savedInstanceState == null)
            replaceFragment(LoginPageFragment.class.getName(), null, false, null);
    }

    /**
     * Downloads the blank registration form into the public Downloads folder. Android 9 and older
     * need the storage permission for that: it is asked for first, and the download starts once it
     * is granted.
     */
    public void permi() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            downloadForm();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            downloadForm();
    }

    private void downloadForm() {
        Uri uri = Uri.parse(getString(R.string.form_url));
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
