/*
 * Finds the launcher activity through the package manager instead of naming it, and builds it
 * through Robolectric's full create, start and resume setup. It then runs the main looper so
 * pending work, such as the fragment commit, is done before the checks. After asserting the
 * application class, the default work and rest times and the play button's visibility, it draws
 * the decor view into a bitmap. The bitmap is saved as a PNG, and the test walks the view tree to
 * print the texts that are visible.
 */
package org.soltenor.bjjcrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: the manifest's launcher activity opens on the timer screen. Writes
 * target/start-screen.png and prints the texts shown on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTimerScreenWithDefaultTimes() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Zero or several launcher activities fail here, before anything is launched.
        assertEquals(1, found.size());
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The fragment commit made in onCreate runs only when the looper is idled, so the timer
        // screen's views exist only after this call.
        ShadowLooper.idleMainLooper();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MDAplication);
        View root = activity.getWindow().getDecorView();
        // findViewById on the activity searches the whole window, fragment views included.
        assertEquals("03:00", ((TextView) activity.findViewById(R.id.tvWorkTime)).getText().toString());
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tvRestTime)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_play).getVisibility());

        // The size comes from the layout pass done by setup; a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen written to " + png.getAbsolutePath() + "; texts shown: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible ends the walk for its whole subtree, so texts inside hidden
        // containers are left out.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped; the list follows depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
