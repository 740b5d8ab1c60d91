/*
 * Asks the package manager for every activity in this app that answers the launcher's MAIN intent,
 * then brings each one fully up with Robolectric. For each screen it prints the label and the text
 * of seven fixed views. It then draws the window's decor view into a bitmap and writes that bitmap
 * out as a PNG.
 */
package kbj.alldardshayari2018;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens each launcher activity of the manifest, as Android's launcher does, prints what
 * its screen shows and saves a picture of it as target/NAME.png. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Setting the package limits the query to this app's own manifest entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("kbj.alldardshayari2018");
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            // asSubclass throws ClassCastException when a manifest entry names a class that is not
            // an Activity, so a bad entry fails the run instead of launching.
            Class<? extends Activity> screen =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The copied intent keeps MAIN and LAUNCHER and adds the explicit component, so the
            // activity receives the same intent the launcher would send; setup() carries it
            // through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(screen,
                    new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name))
                    .setup().get();
            System.out.println("== " + info.activityInfo.loadLabel(activity.getPackageManager()));
            // Every one of these ids must exist on every launcher screen and be a TextView
            // (buttons qualify); a missing id gives null and a NullPointerException.
            for (int id : new int[] {R.id.textView2, R.id.textView1, R.id.button1, R.id.button2,
                    R.id.button3, R.id.button4, R.id.button5}) {
                System.out.println(((TextView) activity.findViewById(id)).getText());
            }
            View screenView = activity.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this depends on setup() having laid
            // out the decor view under native graphics.
            Bitmap picture = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screenView.draw(new Canvas(picture));
            // The path is relative to the working directory and needs an existing target folder;
            // two screens with the same simple name would overwrite one file.
            try (FileOutputStream out =
                    new FileOutputStream("target/" + screen.getSimpleName() + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
