/*
 * Robolectric tests with native graphics that open each drawer item of MainActivity through its
 * NavigationView menu. Each test then checks the fragment that appears: its texts, drawables,
 * stored preferences, titles and back navigation. Several screens are rendered to PNG files.
 * Glossary and technique texts are compared after marked() turns bold spans into '*' and grey
 * spans into '~', so wording and styling are checked in one string compare. Each test starts from
 * a freshly set-up activity and clears the DataSingleton session afterwards, because the countdown
 * test starts a session.
 */
package org.soltenor.bjjcrono.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.database.dao.TabataDAO;
import org.soltenor.bjjcrono.model.DataSingleton;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Glossary;
import org.soltenor.bjjcrono.service.TimerPushService;
import org.soltenor.bjjcrono.utils.PDFUtils;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.activities.MainActivity;
import org.soltenor.bjjcrono.views.adapter.GlossaryAdapter;
import org.soltenor.bjjcrono.views.adapter.TechniqueAdapter;
import org.soltenor.bjjcrono.views.adapter.TechniqueItem;
import org.soltenor.bjjcrono.views.fragment.GlossaryFragment;
import org.soltenor.bjjcrono.views.fragment.HistoryFragment;
import org.soltenor.bjjcrono.views.fragment.MainFragment;
import org.soltenor.bjjcrono.views.fragment.PrivacyPolicyFragment;
import org.soltenor.bjjcrono.views.fragment.SettingsFragment;

/**
 * The drawer's screens, each opened from the NavigationView menu of a running MainActivity.
 * Writes one PNG per screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerScreensTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs whatever the activity posted during setup, so each test begins from a
        // settled timer screen.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearSession() {
        DataSingleton.getInstance().setTabata(null);
    }

    @Test
    public void glossaryShowsSixSectionsWithBoldMeaningsAndGreyTerms() throws Exception {
        open(R.id.nav_glossary);
        ListView list = activity.findViewById(R.id.listview);
        int[] titles = {R.string.glossary_common_title, R.string.glossary_degree_title, R.string.glossary_techniques_title,
                R.string.glossary_injured_title, R.string.glossary_bodyparts_title, R.string.glossary_other_title};
        int[] icons = {R.drawable.ic_glossary_vocabulary, R.drawable.ic_glossary_positions, R.drawable.ic_glossary_training,
                R.drawable.ic_glossary_greetings, R.drawable.ic_glossary_bodyparts, R.drawable.ic_glossary_combat};
        // The number of term lines expected in each of the six sections, in the order of titles
        // and icons.
        int[] terms = {4, 10, 54, 5, 32, 11};
        assertEquals(6, list.getAdapter().getCount());
        List<String> techniques = null;
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(activity.getString(titles[i]), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // The shadow drawable remembers the resource it was inflated from, which identifies
            // the icon without comparing pixels.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
            // The limit of -1 keeps a trailing empty string after the final newline, and the exact
            // list compares below count on it.
            List<String> lines = Arrays.asList(marked(((TextView) row.findViewById(R.id.tv_content)).getText()).split("\n", -1));
            int termLines = 0;
            for (String line : lines) {
                // A term line is a bold meaning with its colon, followed by the grey term. Any
                // other line must be empty or a bold "· " subheading.
                if (line.matches("\\*[^*~]+: \\*~[^*~]+~"))
                    termLines++;
                else
                    assertTrue(line, line.isEmpty() || line.matches("\\*· [^*~]+\\*"));
            }
            assertEquals(terms[i], termLines);
            if (i == 0)
                assertEquals(Arrays.asList("*Training hall: *~Dojo~", "*Mat: *~Tatami~", "*Kimono, training uniform: *~Gi~",
                        "*Training without the kimono: *~NoGi~", ""), lines);
            if (i == 2) {
                techniques = lines;
                // The row came from getView and is not attached, so it has to be measured and laid
                // out before it has a size to draw.
                png(laidOut(row), "glossary-techniques-section.png");
            }
        }
        // The techniques section opens with a subheading, and a blank line separates groups. Entry
        // 10 is the last term before the blank line and the "· Positions" subheading.
        assertEquals(Arrays.asList("*· Training*", "*Posture: *~Postura~"), techniques.subList(0, 2));
        assertEquals(Arrays.asList("*Hand-to-hand grip: *~Pegada Mão com Mão~", "", "*· Positions*"), techniques.subList(10, 13));
        // 63 lines of content plus the empty string after the final newline.
        assertEquals(63 + 1, techniques.size());
        png(activity.getWindow().getDecorView(), "screen-glossary.png");
    }

    @Test
    public void historyShowsTextsAndPicturesOpeningInBigImageDialog() throws Exception {
        open(R.id.nav_history);
        int[] texts = {R.id.tv_starter_content, R.id.tv_judo_content1, R.id.tv_judo_content2, R.id.tv_maeda_content1,
                R.id.tv_gracies_content1, R.id.tv_gracies_content2, R.id.tv_bjj_content1, R.id.tv_bjj_content2};
        int[] strings = {R.string.history_start_content, R.string.history_judo_content, R.string.history_judo_content_2,
                R.string.history_maeda_content, R.string.history_gracies_content, R.string.history_gracies_content_2,
                R.string.history_bjj_content, R.string.history_bjj_content_2};
        for (int i = 0; i < texts.length; i++)
            assertEquals(activity.getString(strings[i]), ((TextView) activity.findViewById(texts[i])).getText().toString());
        png(activity.getWindow().getDecorView(), "screen-history.png");

        int[] pictures = {R.id.iv_judo_content1, R.id.iv_maeda_content, R.id.iv_gracies_title};
        int[] drawables = {R.drawable.history_kano_jigoro, R.drawable.history_mitsuyo_maeda, R.drawable.history_gracies_family};
        for (int i = 0; i < pictures.length; i++) {
            ImageView picture = activity.findViewById(pictures[i]);
            assertEquals(drawables[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            // Clicking a picture opens a dialog showing the same drawable. Clicking its layout
            // closes it again, which is checked after idling the looper.
            picture.performClick();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ImageView big = dialog.findViewById(R.id.iv_big_image);
            assertEquals(drawables[i], shadowOf(big.getDrawable()).getCreatedFromResId());
            if (i == 0)
                png(dialog.getWindow().getDecorView(), "screen-history-big-image.png");
            dialog.findViewById(R.id.ly_big_image).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void settingsOptionsFlipPersistAndShowStoredValue() throws Exception {
        open(R.id.nav_options);
        String[] keys = {"org.soltenor.bjjcrono.PREF_MUSIC", "org.soltenor.bjjcrono.PREF_VIBRATE", "org.soltenor.bjjcrono.PREF_COUNTDOWN"};
        int[] rows = {R.id.ly_music, R.id.ly_vibrate, R.id.ly_countdown};
        int[] faces = {R.id.iv_music, R.id.iv_vibrate, R.id.iv_countdown};
        for (int i = 0; i < 3; i++) {
            // Every option starts switched on.
            assertEquals(R.drawable.ic_check_box_on, face(faces[i]));
            activity.findViewById(rows[i]).performClick();
            // The default given here is true, so reading false proves that false was actually
            // stored. The second loop uses false as default for the same reason.
            assertFalse(PreferenceUtil.getBooleanPreference(activity, keys[i], true));
            assertEquals(R.drawable.ic_check_box_off, face(faces[i]));
        }
        png(activity.getWindow().getDecorView(), "screen-settings-all-off.png");
        for (int i = 0; i < 3; i++) {
            activity.findViewById(rows[i]).performClick();
            assertTrue(PreferenceUtil.getBooleanPreference(activity, keys[i], false));
            assertEquals(R.drawable.ic_check_box_on, face(faces[i]));
        }
        // A second visit reads the stored values back.
        activity.findViewById(R.id.ly_vibrate).performClick();
        open(R.id.nav_options);
        assertEquals(R.drawable.ic_check_box_on, face(R.id.iv_music));
        assertEquals(R.drawable.ic_check_box_off, face(R.id.iv_vibrate));
    }

    @Test
    public void countdownOffMakesPlayStartAtOnce() {
        // The service is only built, not created. Its binder is registered so that MainActivity's
        // bind to TimerPushService receives it.
        TimerPushService service = Robolectric.buildService(TimerPushService.class).get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, TimerPushService.class), service.onBind(null));
        open(R.id.nav_options);
        // One click switches the countdown option off. Back returns to the timer screen before
        // play is pressed.
        activity.findViewById(R.id.ly_countdown).performClick();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btn_play).performClick();
        ShadowLooper.idleMainLooper();
        // With the countdown off, pressing play shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        List<Integer> events = new ArrayList<>();
        for (ExerciseTime time : TabataDAO.GetLast(activity).getTimes())
            events.add(time.getStatus());
        // Newest first: the start event (1) is stored right after the creation (0), without a countdown.
        assertEquals(Arrays.asList(1, 0), events);
        // Stop ends the session that was just started.
        activity.findViewById(R.id.btn_stop).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void privacyPolicyPdfIsCopiedFromAssetsAndOpened() throws Exception {
        open(R.id.nav_privacy_policy);
        PDFView pdf = activity.findViewById(R.id.pdfview);
        // Opening the screen copies assets/legal/privacy_policy.pdf into the app's files
        // directory. The copy's length is compared with the count from the asset stream's
        // available().
        File copy = new File(activity.getFilesDir(), "privacy_policy.pdf");
        assertTrue(copy.exists());
        assertEquals(activity.getAssets().open("legal/privacy_policy.pdf").available(), copy.length());
        assertEquals(1, pdf.getPageCount());
        png(activity.getWindow().getDecorView(), "screen-privacy-policy.png");
    }

    @Test
    public void pdfUtilsBareNameOfMissingAssetGivesAbsentFile() {
        // The bare name does not match any asset. The result is still the path under the files
        // directory, but no file is created there.
        File missing = PDFUtils.GetUriFromFileAssets("missing.pdf", activity);
        assertEquals(new File(activity.getFilesDir(), "missing.pdf"), missing);
        assertFalse(missing.exists());
    }

    @Test
    public void eachScreenSetsItsTitleOpensTwiceAndBackReturnsToTimer() {
        int[] items = {R.id.nav_glossary, R.id.nav_history, R.id.nav_options, R.id.nav_privacy_policy};
        Class<?>[] screens = {GlossaryFragment.class, HistoryFragment.class, SettingsFragment.class, PrivacyPolicyFragment.class};
        String[] titles = {"Glossary", "History", "Options", "Privacy policy"};
        assertEquals("Round Timer", activity.getSupportActionBar().getTitle().toString());
        for (int i = 0; i < items.length; i++) {
            open(items[i]);
            // Opening the same item twice must still leave one fragment in the manager, with the
            // matching class and action bar title.
            open(items[i]);
            assertEquals(screens[i], shown().getClass());
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
            // Back from any drawer screen returns to MainFragment and puts back the "Round Timer"
            // title.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals(MainFragment.class, shown().getClass());
            assertEquals("Round Timer", activity.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void techniqueAdapterRendersCardAndGlossaryFormatsTermList() throws Exception {
        ViewGroup parent = new FrameLayout(activity);
        TechniqueAdapter techniques = new TechniqueAdapter(activity, Arrays.asList(
                new TechniqueItem("Armbar", Arrays.asList("#From #guard", "Control the arm"), R.color.colorProgressWorkStart)));
        View card = techniques.getView(0, null, parent);
        assertEquals("Armbar", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("*From guard*\nControl the arm\n", marked(((TextView) card.findViewById(R.id.tv_content)).getText()));
        // The colour resource given to the item becomes the background colour of the card's top
        // bar.
        assertEquals(0xFF43A047, ((ColorDrawable) card.findViewById(R.id.ly_top).getBackground()).getColor());
        parent.addView(card);
        png(laidOut(parent), "technique-card.png");

        GlossaryAdapter glossary = new GlossaryAdapter(activity, new ArrayList<>());
        // An entry with an empty term gives plain meaning text. An entry with a term gives a bold
        // meaning followed by the term in a #747474 font. The -1 entry adds no text of its own;
        // the string shows every <br/> the method writes.
        assertEquals("<br/>Training hall<br/><b>Mat: </b><font color=\"#747474\">Tatami</font><br/>",
                glossary.formatGlossary(Arrays.asList(new Glossary(-1, ""), new Glossary(R.string.glossary_common_1, ""),
                        new Glossary(R.string.glossary_common_2, "Tatami"))));
    }

    private void open(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the item was handled. Idling then commits
        // the fragment transaction.
        assertTrue(navigation.getMenu().performIdentifierAction(itemId, 0));
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private int face(int imageId) {
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** The text with bold spans marked by '*' and grey (0xFF747474) spans by '~'. */
    private static String marked(CharSequence text) {
        Spanned spanned = (Spanned) text;
        Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
        StringBuilder out = new StringBuilder();
        // The loop runs up to length inclusive, so spans ending at the last character still get
        // their closing mark.
        for (int i = 0; i <= spanned.length(); i++) {
            // Closing marks are written before opening ones at the same index, so a bold meaning
            // followed by a grey term reads "*Mat: *~Tatami~".
            for (boolean opening : new boolean[] {false, true}) {
                for (Object span : spans) {
                    if ((opening ? spanned.getSpanStart(span) : spanned.getSpanEnd(span)) != i)
                        continue;
                    if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD)
                        out.append('*');
                    else if (span instanceof ForegroundColorSpan)
                        out.append(((ForegroundColorSpan) span).getForegroundColor() == 0xFF747474 ? "~" : "!");
                }
            }
            if (i < spanned.length())
                out.append(spanned.charAt(i));
        }
        return out.toString();
    }

    private static View laidOut(View view) {
        // The width is fixed at 320 px and the height is unconstrained, so the view takes the
        // height of its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static void png(View view, String name) throws Exception {
        // createBitmap rejects a zero width or height, so the view must be laid out first. The
        // file goes into target/, which must already exist.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
