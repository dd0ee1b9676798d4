/*
 * Drives the app through Robolectric as a user would. Each test builds MainActivity, clicks one of
 * its buttons and takes the started Intent from the activity's shadow. It then builds the target
 * screen from that same Intent, so the target sees exactly the extras MainActivity sent. State
 * that crosses screens lives in the PreferenceManager singleton, which setUp clears, and in the
 * log lines of the AdmobAd stub. Delayed work only runs when the tests advance the paused main
 * looper's clock.
 */
package com.renvono.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Each job of the app, started from MainActivity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The preference singleton outlives a test's Application: start each test without it.
        Field instance = PreferenceManager.class.getDeclaredField("ourInstance");
        // set(null, null) only works because the field is static; setAccessible lets the
        // reflective write go through whatever the field's visibility.
        instance.setAccessible(true);
        instance.set(null, null);
        // setup() takes the activity through create, start and resume, so the button listeners
        // exist before any click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the Intent and returns null when the click started nothing,
     * which the page-range checks rely on.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, int button) {
        return Robolectric.buildActivity(screen, click(main, button)).setup();
    }

    /**
     * Goes through the same singleton as the app, with the test Application, and gives null for a
     * tag never stored.
     */
    private static String stored(String tag) {
        return PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getValue(tag);
    }

    /**
     * Moves the paused main looper's clock forward and runs every task posted with a delay up to
     * that time.
     */
    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Expects exactly one item, titled Settings, whose selection reports that it was handled.
     */
    private static void assertMenuHasSettings(Activity activity) {
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void startsFromLauncherAndEachButtonOpensItsScreen() {
        // Checks that the manifest makes MainActivity the first launcher entry of this package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), main.getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        Intent read = click(main, R.id.buttonRead);
        assertEquals(PDFReaderActivity.class.getName(), read.getComponent().getClassName());
        // Passes only if PDFReaderActivity.SAMPLE_FILE equals bookName + ".pdf".
        assertEquals(PDFReaderActivity.SAMPLE_FILE, read.getStringExtra("pdfName"));
        assertFalse(read.hasExtra("pageNumber"));

        Intent contents = click(main, R.id.buttonContents);
        assertEquals(SuchipotroActivity.class.getName(), contents.getComponent().getClassName());
        assertEquals("six_works_full_book", contents.getStringExtra("which"));
        assertEquals("six_works_full_book.pdf", contents.getStringExtra("pdfName"));
        // The default of -1 tells a missing extra apart from a real 0.
        assertEquals(0, contents.getIntExtra("pageNumber", -1));

        Intent topics = click(main, R.id.buttonTopics);
        assertEquals(HadisherKothaActivity.class.getName(), topics.getComponent().getClassName());

        Intent ourWords = click(main, R.id.buttonOurWords);
        assertEquals(SuchipotroActivity.class.getName(), ourWords.getComponent().getClassName());
        assertEquals("amader_kotha", ourWords.getStringExtra("which"));
        assertEquals("amader_kotha.pdf", ourWords.getStringExtra("pdfName"));

        Intent about = click(main, R.id.buttonAbout);
        assertEquals(PDFReaderActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(PDFReaderActivity.ABOUT_FILE, about.getStringExtra("pdfName"));
    }

    @Test
    public void readTheBookComesBackToTheLastPageShown() {
        ActivityController<PDFReaderActivity> reader = open(PDFReaderActivity.class, R.id.buttonRead);
        assertEquals(0, reader.get().pageNumber);
        // The listener gets the 0-based page 98 of 307. Destroying the reader stores the 1-based
        // "99".
        reader.get().onPageChanged(98, 307);
        reader.pause().stop().destroy();
        assertEquals("99", stored("last_viewed_page"));

        Intent again = click(main, R.id.buttonRead);
        assertEquals(99, again.getIntExtra("pageNumber", 0));
        PDFReaderActivity back = Robolectric.buildActivity(PDFReaderActivity.class, again).setup().get();
        // MainActivity sends 99, and the reopened reader's title shows 98 again, so the 1-based
        // value is turned back into a 0-based one on the way in.
        assertEquals("six_works_full_book.pdf 98 / 307", back.getTitle().toString());
    }

    @Test
    public void topicsListsEachTopicAndOpensTheReaderAtItsPage() {
        HadisherKothaActivity topics = open(HadisherKothaActivity.class, R.id.buttonTopics).get();
        ListView list = topics.findViewById(R.id.gridView);
        // Seven topics. Index 1 is the second one.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        TextView name = row.findViewById(R.id.textView3);
        TextView pages = row.findViewById(R.id.textView4);
        assertEquals("০২. নামাজ", name.getText().toString());
        assertEquals("পৃষ্ঠা 99-124,  99-124", pages.getText().toString());
        // The page text must use a typeface of its own, neither null nor the default.
        assertNotEquals(Typeface.DEFAULT, pages.getTypeface());
        assertNotNull(pages.getTypeface());

        // Clicking that topic opens the book at 1-based page 99, which shows as 0-based 98.
        shadowOf(list).performItemClick(1);
        Intent reader = shadowOf(topics).getNextStartedActivity();
        assertEquals(PDFReaderActivity.SAMPLE_FILE, reader.getStringExtra("pdfName"));
        assertEquals(99, reader.getIntExtra("pageNumber", 0));
        assertEquals("six_works_full_book.pdf 98 / 307", Robolectric.buildActivity(PDFReaderActivity.class, reader)
                .setup().get().getTitle().toString());
        assertMenuHasSettings(topics);
    }

    @Test
    public void readerShowsTheCoverForOtherFilesAndKeepsOnlyTheBooksPage() throws Exception {
        PDFReaderActivity book = open(PDFReaderActivity.class, R.id.buttonRead).get();
        assertEquals("six_works_full_book.pdf 0 / 307", book.getTitle().toString());
        // Only the About file gets a cover image. The book leaves the image view empty.
        assertNull(((ImageView) book.findViewById(R.id.imageView)).getDrawable());

        ActivityController<PDFReaderActivity> about = open(PDFReaderActivity.class, R.id.buttonAbout);
        ImageView cover = about.get().findViewById(R.id.imageView);
        // Picasso decodes on its own thread: give it real time, and less than the 5 s of the cover.
        for (int i = 0; i < 20 && cover.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(cover.getDrawable());
        assertEquals(View.VISIBLE, cover.getVisibility());
        waitSeconds(5);
        assertEquals(View.GONE, cover.getVisibility());

        PDFReaderActivity tapped = open(PDFReaderActivity.class, R.id.buttonAbout).get();
        // Tapping the cover hides it at once, without waiting for the delay.
        tapped.findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, tapped.findViewById(R.id.imageView).getVisibility());

        about.pause().stop().destroy();
        // Closing the About reader leaves "last_viewed_page" unset, so only the book's page is
        // kept.
        assertNull(stored("last_viewed_page"));
    }

    private static long interstitials() {
        // Counts the lines the AdmobAd stub logs for interstitial requests. Banner requests do not
        // start with "interstitial".
        return ShadowLog.getLogsForTag("AdmobAd").stream().filter(log -> log.msg.startsWith("interstitial")).count();
    }

    @Test
    public void thirdOpenResetsTheCounterAndOnlyTheReaderAsksForAnInterstitial() {
        open(PDFReaderActivity.class, R.id.buttonRead);
        waitSeconds(5);
        // After one open and the 5 s wait, the counter reads "1".
        assertEquals("1", stored("clickTag"));

        open(SuchipotroActivity.class, R.id.buttonContents);
        open(PDFReaderActivity.class, R.id.buttonRead);
        waitSeconds(5);
        // The third open (reader, contents, reader) brings the counter back to "0", and the reader
        // logs one interstitial.
        assertEquals("0", stored("clickTag"));
        assertEquals(1, interstitials());

        open(PDFReaderActivity.class, R.id.buttonRead);
        open(PDFReaderActivity.class, R.id.buttonRead);
        open(SuchipotroActivity.class, R.id.buttonContents);
        waitSeconds(5);
        assertEquals("0", stored("clickTag"));
        // Here the third open is the contents screen: the counter resets again, but no new
        // interstitial is logged.
        assertEquals(1, interstitials());

        open(PDFReaderActivity.class, R.id.buttonRead);
        open(PDFReaderActivity.class, R.id.buttonRead);
        // The third reader is destroyed before the 5 s pass. The test then expects the counter to
        // stay at "3" and no interstitial to be logged.
        open(PDFReaderActivity.class, R.id.buttonRead).pause().stop().destroy();
        waitSeconds(5);
        assertEquals("3", stored("clickTag"));
        assertEquals(1, interstitials());
    }

    @Test
    public void backFromAboutShowsTheBookFromItsFirstPageThenCloses() {
        PDFReaderActivity reader = open(PDFReaderActivity.class, R.id.buttonAbout).get();
        assertEquals("about.pdf 0 / 1", reader.getTitle().toString());

        reader.onBackPressed();
        // Back from About loads the book at page 0 in the same activity instead of closing it.
        assertEquals("six_works_full_book.pdf 0 / 307", reader.getTitle().toString());
        assertFalse(reader.isFinishing());
        reader.about();
        assertEquals("about.pdf 0 / 1", reader.getTitle().toString());
        reader.onBackPressed();
        // The first back returns from About to the book. The second, from the book, finishes the
        // activity.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void contentsOpensTheReaderOnlyForPagesOfTheBook() {
        SuchipotroActivity contents = open(SuchipotroActivity.class, R.id.buttonContents).get();
        // The contents screen loads the book itself, at page 0 of 307.
        assertEquals("six_works_full_book.pdf 0 / 307", contents.getTitle().toString());
        EditText field = contents.findViewById(R.id.editText2);
        assertEquals(View.VISIBLE, field.getVisibility());

        field.setText("307");
        Intent reader = click(contents, R.id.button9);
        assertEquals(PDFReaderActivity.SAMPLE_FILE, reader.getStringExtra("pdfName"));
        // 307, the last page, is accepted and passed on unchanged as a 1-based page.
        assertEquals(307, reader.getIntExtra("pageNumber", 0));

        field.setText("308");
        // 308 is refused: nothing is started, and a toast gives the allowed range.
        assertNull(click(contents, R.id.button9));
        assertEquals("Please input page number between 1 to 307. Thanks", ShadowToast.getTextOfLatestToast());

        field.setText("");
        assertNull(click(contents, R.id.button9));
        // The empty field is refused too. Two toasts in all means one toast per refusal.
        assertEquals(2, ShadowToast.shownToastCount());
        assertMenuHasSettings(contents);
    }

    @Test
    public void ourWordsHidesThePageField() {
        SuchipotroActivity ourWords = open(SuchipotroActivity.class, R.id.buttonOurWords).get();
        assertEquals("amader_kotha.pdf 0 / 2", ourWords.getTitle().toString());
        // INVISIBLE rather than GONE, so the hidden field and button keep their space in the
        // layout.
        assertEquals(View.INVISIBLE, ourWords.findViewById(R.id.editText2).getVisibility());
        assertEquals(View.INVISIBLE, ourWords.findViewById(R.id.button9).getVisibility());
    }
}
