/*
 * The start, for a person trying the app (README): starts the stub server on its data file,
 * launches MainActivity under Robolectric as a user would, waits until the login page shows with
 * its sports complexes loaded, prints what the screen shows and saves a picture of it as
 * target/start-screen.png, driving the app through the tests' ScreenTestBase. Not part of the
 * test run: mvn -B test -Dtest=StartApp
 */

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.ScreenTestBase;
import jalriro.dda.com.ddafeedbacksports.json_models.category.Cargo;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        // the stub server runs on stubs/data.json from ScreenTestBase's start to its stop
        launchToLoginPage();
        idle(1000);

        System.out.println("=== The login page ===");
        print(view(R.id.container));
        System.out.println("Sports complexes loaded from the stub server:");
        for (Cargo complex : activity.category.getCargo())
            System.out.println("  " + complex.getCATEGORYID() + "  " + complex.getCATEGORYNAME());

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // no frame is drawn here, so the slid logo is drawn at the time of now, not of frame zero
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start-screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
