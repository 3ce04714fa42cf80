/*
 * Exercises the dialog, permission, snackbar, keyboard, progress and action bar helpers of a live
 * MainActivity under Robolectric with native graphics, so views are laid out and can be drawn to
 * PNG files. Each test calls a helper and runs the main looper so work posted while showing is
 * done. It then reads the result back through Robolectric shadows, view getters or, for a field
 * with no getter, reflection. Colours are compared as resolved ARGB ints, and two tests save a
 * screenshot under target for visual checks.
 */
package org.soltenor.bjjcrono.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.soltenor.bjjcrono.R;

/** The helpers of the base activity, used through the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityHelpersTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own activity
     * taken through create, start, resume and visible by setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Checks three dialog helpers in turn, each read back as the latest AlertDialog shown, then
     * clicks the confirm button to see its listener fire.
     */
    @Test
    public void dialogsShowTheirTextsAndButtonColours() throws Exception {
        activity.showError("Disk full");
        // Runs work posted while the dialog was shown before its buttons' colours are read.
        ShadowLooper.idleMainLooper();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_error_title), shadowOf(error).getTitle().toString());
        assertEquals("Disk full", shadowOf(error).getMessage().toString());
        assertEquals(color(R.color.colorError), error.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        // Both the negative and the neutral button of the error dialog are expected in colorError.
        assertEquals(color(R.color.colorError), error.getButton(DialogInterface.BUTTON_NEUTRAL).getCurrentTextColor());

        activity.showMessage("Saved", "Round stored");
        // Read straight away without idling: only the title and message are checked here, not
        // button colours.
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(message).getTitle().toString());
        assertEquals("Round stored", shadowOf(message).getMessage().toString());

        List<Integer> clicks = new ArrayList<>();
        // The listener records the button constant it is given, so the click below can be checked
        // by value.
        activity.showConfirmMessage("Delete the history?", "Delete", true, (d, which) -> clicks.add(which));
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete the history?", shadowOf(confirm).getMessage().toString());
        assertEquals("Delete", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(color(R.color.colorConfirm), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // The negative button carries the platform's own cancel label and the discard colour,
        // while the positive one uses the given label and colorConfirm.
        assertEquals(activity.getString(android.R.string.cancel), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(color(R.color.colorDiscard), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        screenshot(confirm.getWindow().getDecorView(), "target/helpers-confirm-dialog.png");

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one entry, BUTTON_POSITIVE, shows the listener ran once and for that button
        // only.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
    }

    @Test
    public void permissionsAreReportedAtOnceWhenHeldOtherwiseAskedAndAnswered() {
        List<Boolean> answers = new ArrayList<>();
        View view = activity.findViewById(R.id.content_frame);
        // With CAMERA granted first, both helpers answer true at once through the callback and no
        // system request is recorded, as the null check below shows.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        activity.requestPermission(view, Manifest.permission.CAMERA, 1, R.string.settings, answers::add);
        activity.requestPermissions(view, new String[] {Manifest.permission.CAMERA}, 2, R.string.settings, false, answers::add);
        assertEquals(List.of(true, true), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // RECORD_AUDIO is not held, so a system request with code 3 is recorded and no answer is
        // added yet.
        activity.requestPermission(view, Manifest.permission.RECORD_AUDIO, 3, R.string.settings, answers::add);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, asked.requestCode);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(asked.requestedPermissions));

        // asked while the first request is still open: the system cancels it with an empty result
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        activity.requestPermissions(view, both, 4, R.string.settings, false, answers::add);
        asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        assertEquals(List.of(both), List.of(asked.requestedPermissions));
        // One false is added at this point although no result has been delivered and CAMERA is
        // held.
        assertEquals(List.of(true, true, false), answers);

        // Each delivered result adds one answer: grant 0 (PERMISSION_GRANTED) gives true and -1
        // (PERMISSION_DENIED) gives false.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {-1});
        assertEquals(List.of(true, true, false, true, false), answers);
    }

    @Test
    public void permissionDeniedSnackbarOpensAppSettings() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With a null view no snackbar is added to the content frame.
        activity.showPermissionDenied(null, "Needs the microphone", true);
        ShadowLooper.idleMainLooper();
        assertNull(snackbarIn(content));

        activity.showPermissionDenied(activity.findViewById(R.id.content_frame), "Needs the microphone", true);
        // Advances the looper clock by a second so the snackbar's posted or delayed showing work
        // has run before it is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View snackbar = snackbarIn(content);
        assertEquals("Needs the microphone", ((TextView) snackbar.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = snackbar.findViewById(R.id.snackbar_action);
        assertEquals(activity.getString(R.string.settings), action.getText().toString());
        screenshot(activity.getWindow().getDecorView(), "target/helpers-permission-snackbar.png");

        // The action opens this app's details page in system settings, addressed by a package: URI
        // built from the app's package name.
        action.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());
    }

    @Test
    public void keyboardProgressAndActionBarHelpers() {
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        View play = activity.findViewById(R.id.btn_play);
        // The keyboard is shown for the play button, but no view has focus yet.
        keyboard.showSoftInput(play, 0);
        assertNull(activity.getCurrentFocus());
        activity.hideKeyboard();
        // Without a focused view hideKeyboard leaves the keyboard visible; once play is focused,
        // the second call hides it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        shadowOf(activity).setCurrentFocus(play);
        activity.hideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        View progress = activity.findViewById(R.id.progressBar);
        activity.showProgress(false);
        // The lock flag is read by reflection since the test has no getter for it;
        // showProgress(false) clears it and hides the bar.
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "isLocked"));
        assertEquals(View.GONE, progress.getVisibility());
        activity.showProgress(true);
        // Gives the helper a second of looper time before the bar and the lock are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "isLocked"));
        assertEquals(View.VISIBLE, progress.getVisibility());

        activity.hideActionBar();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        // mBackground is the platform View field holding the background drawable; alpha 128 of 255
        // makes it half-transparent black.
        ColorDrawable background = ReflectionHelpers.getField(activity.findViewById(R.id.action_bar_container), "mBackground");
        assertEquals(Color.argb(128, 0, 0, 0), background.getColor());

        // another screen has no progressBar: only the lock flag changes
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_glossary));
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.progressBar));
        activity.showProgress(false);
        assertFalse(ReflectionHelpers.<Boolean>getField(activity, "isLocked"));
    }

    /**
     * Resolves a colour resource to the ARGB int form that getCurrentTextColor returns.
     */
    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * Looks only at direct children of the given parent and returns the first SnackbarLayout, or
     * null when none is attached.
     */
    private static View snackbarIn(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Snackbar.SnackbarLayout)
                return parent.getChildAt(i);
        }
        return null;
    }

    private static void screenshot(View root, String path) throws Exception {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent directory must exist or FileOutputStream throws FileNotFoundException; PNG is
        // lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
