/*
 * Drives MainActivity through Robolectric with the feed pointed at a refused port, and checks its
 * screens, prompts, draws, page opens and lifecycle flags. The class also holds the helpers
 * FeedTest uses. launch builds and starts an activity and drains the main looper. choose sets the
 * country spinner, then the lottery spinner, draining after each. started and pages collect what
 * was started since their last call. Launches in one test add to the same stored APPACTIVATIONS
 * count, so the order of launches in a test decides when the rating prompt appears.
 */
package com.pririto.lotto_king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The jobs of MainActivity that need no feed, each run as the app wires them: Robolectric starts
 * the activity, buttons are clicked through the layout and spinners are set by position.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every offer page the app may open; tests check only that the page is one of these, not which
     * one.
     */
    static final List<String> OFFERS = Arrays.asList("https://offers.example/c/1", "https://offers.example/c/2",
            "http://offers.example/c/3", "https://offers.example/c/4", "https://offers.example/c/5",
            "https://offers.example/c/6", "https://offers.example/c/7", "https://offers.example/c/8",
            "https://offers.example/c/9");
    /**
     * Landing pages; the video page also opens from the info button, and the jumping page from
     * Back.
     */
    static final List<String> LANDINGS = Arrays.asList("https://links.example/lottery-video",
            "https://links.example/lottery-win-play", "https://links.example/jumping",
            "https://links.example/yacht-play", "https://links.example/plane-play");

    SharedPreferences prefs;

    @Before
    public void setUp() {
        // The same LottoKing preferences MainActivity writes, so tests can preset and read its
        // stored values.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LottoKing", Context.MODE_PRIVATE);
        // Port 1 refuses at once, so no test waits on the outside feed.
        prefs.edit().putString("FEED_URL", "http://127.0.0.1:1/rss.xml").commit();
    }

    static MainActivity launch() {
        // setup runs the activity through create, start, resume and visible; idle then runs the
        // work those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper; posted work does not run until the test idles
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(MainActivity activity, int country, int lottery) {
        activity.Countryspinner.setSelection(country);
        // Idling after the country lets its selection handling run before a lottery position is
        // set.
        idle();
        activity.Lottospinner.setSelection(lottery);
        idle();
    }

    /**
     * Every activity started since the last call, in start order. Robolectric keeps the ones an
     * activity starts and the ones the application context starts in one list, newest first.
     */
    static List<Intent> started() {
        // getNextStartedActivity removes each intent it returns, so a later call sees only new
        // starts.
        List<Intent> intents = new ArrayList<Intent>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting each intent at the front turns the newest-first queue into start order.
            intents.add(0, i);
        }
        return intents;
    }

    /** The pages started in WebViewActivity since the last call, in start order. */
    static List<String> pages() {
        List<String> urls = new ArrayList<String>();
        for (Intent i : started()) {
            // Fails the test if any start since the last call went to another activity.
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            urls.add(i.getStringExtra("WEB_LOTTO"));
        }
        return urls;
    }

    @Test
    public void launchFillsCountriesAndRestoresTheLastOne() {
        MainActivity activity = launch();

        // 31 countries, so positions 0 to 30 are valid; 30 is the United States.
        assertEquals(31, activity.Countryspinner.getCount());
        // The activation count is kept as a string, "1" after the first launch.
        assertEquals("1", prefs.getString("APPACTIVATIONS", null));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), prefs.getString("LAST_ACTIVATED_DATE", null));
        assertNotNull(activity.description);
        assertNotNull(activity.aniShake.getInterpolator());
        // Before any draw, the second ball is hidden and blank, and no jackpot shows because the
        // download failed.
        assertEquals(View.GONE, activity.imageviewball2.getVisibility());
        assertEquals("", activity.imageviewball2_text.getText().toString());
        assertEquals("", activity.nextJackpot.getText().toString());

        choose(activity, 30, 1);
        // The United States list has three lotteries, with Mega Millions first.
        assertEquals(3, activity.Lottospinner.getCount());
        assertEquals(activity.getString(R.string.U_S_Mega_Millions), activity.Lottospinner.getItemAtPosition(0));
        assertEquals(activity.getString(R.string.United_States), prefs.getString("LAST_COUNTRY", null));
        assertEquals(R.mipmap.usa_flag, shadowOf(activity.countryimage.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.usa__powerball, shadowOf(activity.lottoimage.getDrawable()).getCreatedFromResId());

        // A second activity restores the country saved by the first and refills its lottery list.
        MainActivity again = launch();
        assertEquals("2", prefs.getString("APPACTIVATIONS", null));
        assertEquals(activity.getString(R.string.United_States), again.Countryspinner.getSelectedItem());
        assertEquals(3, again.Lottospinner.getCount());
    }

    @Test
    public void rateNowFromTheThirdLaunchStopsThePrompt() {
        launch();
        launch();
        // Two launches bring no prompt; the third does, counted through APPACTIVATIONS.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button writes SHOWRATE "0" and opens the app's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("0", prefs.getString("SHOWRATE", null));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pririto.lotto_king", market.getDataString());

        launch();
        // getLatestAlertDialog still returns the earlier dialog, now dismissed, so "not showing"
        // means this launch built no new prompt.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rateNowWithoutAStoreAppKeepsTheAppRunning() {
        // Stored as "2", so the next launch is the third and prompts.
        prefs.edit().putString("APPACTIVATIONS", "2").commit();
        MainActivity activity = launch();
        // Only activities that something installed handles start; no app handles market: here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // With no app to handle the store intent, the start fails; the test passes only if
        // SHOWRATE is still written and the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("0", prefs.getString("SHOWRATE", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void maybeLaterBringsThePromptBack() {
        prefs.edit().putString("APPACTIVATIONS", "2").commit();
        launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button closes the dialog and writes no SHOWRATE, so the next launch prompts
        // again.
        first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(first.isShowing());
        assertFalse(prefs.contains("SHOWRATE"));

        launch();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object shows the prompt was built anew rather than reshown.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    /** Draws by the lottery's rule; returns the main numbers shown on balls 2 to 8. */
    static int[] generate(MainActivity activity, int count, int max) {
        activity.btnSubmit.performClick();
        int[] shown = new int[count];
        // All seven main slots are checked. For example, Powerball's count of 5 fills slots 0 to
        // 4, and slots 5 and 6 must be hidden and blank.
        for (int i = 0; i < 7; i++) {
            TextView label = activity.imageballs_numberarray.get(i);
            if (i < count) {
                assertEquals(View.VISIBLE, activity.imageballsarray.get(i).getVisibility());
                assertSame(activity.aniShake, activity.imageballsarray.get(i).getAnimation());
                String s = label.getText().toString();
                // Numbers are shown with two digits, so 7 appears as "07".
                assertEquals(2, s.length());
                shown[i] = Integer.parseInt(s);
                assertTrue(shown[i] >= 1 && shown[i] <= max);
                // Each number must be larger than the one before, which makes them sorted and
                // distinct.
                assertTrue(i == 0 || shown[i] > shown[i - 1]);
            } else {
                assertEquals(View.GONE, activity.imageballsarray.get(i).getVisibility());
                assertEquals("", label.getText().toString());
            }
        }
        String prob = activity.winprobtextView.getText().toString();
        assertTrue(prob.startsWith(activity.getString(R.string.win_probability) + ": "));
        // Takes the text after ": ", drops its last character and reads a comma as the decimal
        // point; for example, "0,85" followed by one character parses as 0.85.
        double p = Double.parseDouble(prob.substring(prob.indexOf(": ") + 2, prob.length() - 1).replace(',', '.'));
        assertTrue(p >= 0.10 && p <= 2.00);
        return shown;
    }

    static int extra(TextView label, int min, int max) {
        // parseInt throws on blank text, so a hidden extra ball fails here.
        int n = Integer.parseInt(label.getText().toString());
        assertTrue(n >= min && n <= max);
        return n;
    }

    @Test
    public void generateWithoutExtraNumbers() {
        MainActivity activity = launch();
        choose(activity, 25, 0); // Sweden, Lotto: 7 of 1-35
        generate(activity, 7, 35);
        // This lottery has no extra numbers, so both extra balls stay hidden.
        assertEquals(View.GONE, activity.imageviewball9.getVisibility());
        assertEquals(View.GONE, activity.imageviewball10.getVisibility());
    }

    @Test
    public void generateWithOneExtraNumberAndClearOnSwitch() {
        MainActivity activity = launch();
        choose(activity, 30, 1); // United States, Powerball: 5 of 1-69 + 1 of 1-26
        generate(activity, 5, 69);
        assertEquals(View.VISIBLE, activity.imageviewball9.getVisibility());
        extra(activity.imageviewball9_text, 1, 26);
        assertEquals(View.GONE, activity.imageviewball10.getVisibility());

        // Switching lottery clears the drawn balls, the extras and the probability line.
        activity.Lottospinner.setSelection(0);
        idle();
        assertEquals(View.GONE, activity.imageviewball2.getVisibility());
        assertEquals(View.GONE, activity.imageviewball9.getVisibility());
        assertEquals("", activity.imageviewball2_text.getText().toString());
        assertEquals(View.GONE, activity.winprobtextView.getVisibility());
    }

    @Test
    public void generateWithTwoDistinctExtraNumbers() {
        MainActivity activity = launch();
        choose(activity, 1, 1); // Austria, EuroMillions: 5 of 1-50 + 2 of 1-12
        generate(activity, 5, 50);
        assertEquals(View.VISIBLE, activity.imageviewball10.getVisibility());
        int a = extra(activity.imageviewball9_text, 1, 12);
        int b = extra(activity.imageviewball10_text, 1, 12);
        // The two extras must differ, as in a draw without replacement.
        assertTrue(a != b);
    }

    @Test
    public void adCadenceOpensAnOfferOnThirdAndALandingOnFifthClick() {
        MainActivity activity = launch();
        // Drains the starts made during launch, so each click is counted alone.
        started();
        for (int click = 1; click <= 5; click++) {
            activity.btnSubmit.performClick();
            List<String> pages = pages();
            // Only the third and the fifth Generate clicks open a page: an offer first, then a
            // landing page.
            if (click == 3) {
                assertEquals(1, pages.size());
                assertTrue(OFFERS.contains(pages.get(0)));
            } else if (click == 5) {
                assertEquals(1, pages.size());
                assertTrue(LANDINGS.contains(pages.get(0)));
            } else {
                assertTrue(pages.isEmpty());
            }
        }
    }

    @Test
    public void playOpensAnOffer() {
        MainActivity activity = launch();
        started();
        // One Play click opens exactly one offer page.
        activity.playButton.performClick();
        List<String> pages = pages();
        assertEquals(1, pages.size());
        assertTrue(OFFERS.contains(pages.get(0)));
    }

    @Test
    public void infoOpensTheVideoAndInfoScreenWhoseResultOpensAnOffer() {
        MainActivity activity = launch();
        started();
        // Info starts two activities: the video page and the info screen, which is started for a
        // result.
        activity.infobutton.performClick();

        List<Intent> intents = started();
        assertEquals(2, intents.size());
        assertEquals("https://links.example/lottery-video", intents.get(0).getStringExtra("WEB_LOTTO"));
        // The info screen's start is read with its request code from the activity's record of
        // starts for a result.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InfoActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(565, forResult.requestCode);

        // Builds the info screen from the intent MainActivity sent, then presses Back to produce
        // its result.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, forResult.intent).setup().get();
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertNotNull(shadowOf(info).getResultIntent().getStringExtra("result"));

        // Delivers that result to MainActivity as the system would; handling it opens one offer.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        List<String> pages = pages();
        assertEquals(1, pages.size());
        assertTrue(OFFERS.contains(pages.get(0)));
    }

    @Test
    public void backOpensTheJumpingAndAnOfferPageAndFinishes() {
        MainActivity activity = launch();
        started();
        // Back opens two pages in order, the jumping page and then an offer, and finishes the
        // activity.
        activity.onBackPressed();

        List<String> pages = pages();
        assertEquals(2, pages.size());
        assertEquals("https://links.example/jumping", pages.get(0));
        assertTrue(OFFERS.contains(pages.get(1)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleStoresTheForegroundFlagAndMenuKeyIsConsumed() {
        // The controller is kept so that pause, resume, stop, start and destroy can be driven one
        // at a time.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("1", prefs.getString("ISFOREGROUND", null));
        // onKeyDown returning true means the MENU key is consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        // ISFOREGROUND follows visibility: "0" after pause or stop, "1" after resume or start.
        controller.pause();
        assertEquals("0", prefs.getString("ISFOREGROUND", null));
        controller.resume();
        assertEquals("1", prefs.getString("ISFOREGROUND", null));
        controller.pause().stop();
        assertEquals("0", prefs.getString("ISFOREGROUND", null));
        controller.start();
        assertEquals("1", prefs.getString("ISFOREGROUND", null));

        // Drains the earlier starts, so only the pages opened on destroy are counted.
        started();
        // Destroy writes "0" and opens exactly one landing page.
        controller.stop().destroy();
        assertEquals("0", prefs.getString("ISFOREGROUND", null));
        List<String> pages = pages();
        assertEquals(1, pages.size());
        assertTrue(LANDINGS.contains(pages.get(0)));
    }

    @Test
    public void webViewActivityLoadsItsPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        i.putExtra("WEB_LOTTO", "https://links.example/yacht-play");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();

        // getLastLoadedUrl shows that the extra reached loadUrl unchanged.
        assertEquals("https://links.example/yacht-play", shadowOf(page.webView).getLastLoadedUrl());
    }
}
