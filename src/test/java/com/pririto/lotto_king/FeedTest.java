package com.pririto.lotto_king;

import static com.pririto.lotto_king.MainActivityTest.choose;
import static com.pririto.lotto_king.MainActivityTest.idle;
import static com.pririto.lotto_king.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed jobs: the feed is served from 127.0.0.1 and FEED_URL points the app at it before the
 * launch; then a country and a lottery are chosen in the spinners.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * The app's LottoKing preferences, shared with MainActivity; tests write FEED_URL and
     * LAST_LOTTERY here and read LAST_LOTTERY back.
     */
    SharedPreferences prefs;
    /**
     * Stays null until serve runs, so tearDown stops a server only in tests that started one.
     */
    HttpServer server;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LottoKing", Context.MODE_PRIVATE);
        // A default URL whose download fails quickly; serve overwrites it with the port it
        // actually bound.
        prefs.edit().putString("FEED_URL", "http://127.0.0.1:1/rss.xml").commit();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for exchanges still in progress.
            server.stop(0);
        }
    }

    void serve(String feed) throws Exception {
        // A latch whose count is zero is already open, so the handler serves the feed at once.
        serve(feed, new CountDownLatch(0));
    }

    /** Serves the feed once the latch is open. */
    void serve(String feed, final CountDownLatch open) throws Exception {
        // Encoded once, so the length sent in the headers matches the bytes written, even for
        // non-ASCII text.
        final byte[] body = feed.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so the /rss.xml in FEED_URL is answered.
        server.createContext("/", exchange -> {
            try {
                // Blocks the server's handler thread, not the test, until the test counts the
                // latch down; this holds the download open while the test acts.
                open.await();
            } catch (InterruptedException e) {
                // An interrupt is rethrown as IOException, the only checked exception the handler
                // may throw.
                throw new IOException(e);
            }
            // Sending the exact length tells the client where the body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // commit stores the new URL synchronously, before the test goes on to launch the activity.
        prefs.edit().putString("FEED_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/rss.xml").commit();
    }

    void serveStub() throws Exception {
        // The path is relative to the working directory, which must hold stubs/rss.xml.
        serve(new String(Files.readAllBytes(Paths.get("stubs/rss.xml")), StandardCharsets.UTF_8));
    }

    static MainActivity launchLoaded() throws Exception {
        MainActivity activity = launch();
        // Waits up to ten seconds for the download's future and throws TimeoutException past that;
        // the idle call then runs the UI work it posted before any spinner is set.
        activity.description.get(10, TimeUnit.SECONDS);
        idle();
        return activity;
    }

    static void assertShown(MainActivity activity, String jackpot, String drawDate, String numbers, String lastDate) {
        assertEquals(jackpot, activity.nextJackpot.getText().toString());
        assertEquals(drawDate, activity.nextDrawDate.getText().toString());
        // The header line is expected only when the last draw has numbers or a date; for example,
        // numbers "" with lastDate "today" still expects "Last draw results".
        assertEquals(numbers.isEmpty() && lastDate.isEmpty() ? "" : "Last draw results", activity.lastDrawResultstext.getText().toString());
        assertEquals(numbers, activity.lastDrawNumberstext.getText().toString());
        assertEquals(lastDate, activity.lastDrawDatetext.getText().toString());
    }

    /**
     * Builds one feed item whose description holds escaped XML tags; every item has the same
     * jackpot and no last-draw numbers. For example, nextDate "07/01/2030" gives next_draw_date
     * "07/01/2030 20:00:00".
     */
    static String item(String key, String nextDate, String lastDate) {
        return "<item><title>" + key + "</title><description>"
                + "&lt;next_draw_jackpot xmlns=\"\"&gt;$ 1,000,000&lt;/next_draw_jackpot&gt;"
                + "&lt;next_draw_date xmlns=\"\"&gt;" + nextDate + " 20:00:00&lt;/next_draw_date&gt;"
                + "&lt;last_draw_date xmlns=\"\"&gt;" + lastDate + "&lt;/last_draw_date&gt;"
                + "&lt;next_draw_close_date xmlns=\"\"&gt;" + nextDate + "&lt;/next_draw_close_date&gt;"
                + "</description></item>";
    }

    @Test
    public void feedShowsEachChosenLotterysValues() throws Exception {
        serveStub();
        MainActivity activity = launchLoaded();

        choose(activity, 30, 1);
        // Positions 30 and 1 are the United States and Powerball; the expected values are those in
        // stubs/rss.xml.
        assertShown(activity, "Jackpot $ 120,000,000", "Draw date 07/01/2030", "8, 15, 22, 47, 61\n+12", "04/01/2025");
        assertEquals("U.S. - Powerball", prefs.getString("LAST_LOTTERY", null));
        // getCreatedFromResId tells which mipmap the lottery image was loaded from.
        assertEquals(R.mipmap.usa__powerball, shadowOf(activity.lottoimage.getDrawable()).getCreatedFromResId());

        choose(activity, 30, 0);
        assertShown(activity, "Jackpot $ 85,000,000", "Draw date 08/01/2030", "3, 9, 27, 52, 66\n+19", "03/01/2025");
        assertEquals("U.S. - Mega Millions", prefs.getString("LAST_LOTTERY", null));
    }

    @Test
    public void drawDatesOfTodayAndTomorrowShowWords() throws Exception {
        // Robolectric's clock, which DateUtils.isToday reads, starts in 1970; set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Both dates use the dd/MM/yyyy form of the feed; adding a day rolls over the month or
        // year, so 31/12 becomes 01/01 of the next year.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        String today = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String tomorrow = format.format(calendar.getTime());
        serve("<rss><channel>" + item("U.S. - Powerball", today, today)
                + item("U.S. - Mega Millions", tomorrow, "01/02/2025") + "</channel></rss>");
        MainActivity activity = launchLoaded();

        choose(activity, 30, 1);
        // Both the next and the last draw fall today, so each reads as a word; the numbers stay
        // empty because item carries none.
        assertShown(activity, "Jackpot $ 1,000,000", "Draw date today", "", "today");

        choose(activity, 30, 0);
        // A last draw date that is neither today nor tomorrow is shown as given.
        assertShown(activity, "Jackpot $ 1,000,000", "Draw date tomorrow", "", "01/02/2025");
    }

    @Test
    public void lotteryMissingFromTheFeedLeavesTheFieldsEmpty() throws Exception {
        serveStub();
        MainActivity activity = launchLoaded();

        // Sweden has no item in the stub feed, so every field stays blank, yet the choice is still
        // saved.
        choose(activity, 25, 0);
        assertShown(activity, "", "", "", "");
        assertEquals("Sweden - Lotto", prefs.getString("LAST_LOTTERY", null));
    }

    @Test
    public void shortFeedOrFailedDownloadLeavesTheFieldsEmpty() throws Exception {
        // The closing assert expects this value to be untouched after both loads below.
        prefs.edit().putString("LAST_LOTTERY", "U.K. - Lotto").commit();
        // Nothing is served yet, so this launch downloads from port 1 and fails.
        MainActivity failed = launchLoaded();
        choose(failed, 30, 1);
        assertShown(failed, "", "", "", "");

        // An item with a title but no description: the lottery is found but has no values.
        serve("<rss><channel><item><title>U.S. - Powerball</title></item></channel></rss>");
        MainActivity activity = launchLoaded();
        choose(activity, 30, 1);
        assertShown(activity, "", "", "", "");
        assertEquals("U.K. - Lotto", prefs.getString("LAST_LOTTERY", null));
    }

    @Test
    public void downloadClosesItsConnection() throws Exception {
        byte[] body = Files.readAllBytes(Paths.get("stubs/rss.xml"));
        // A raw socket with a backlog of 1 lets the test read the request itself and see whether
        // the client closes the connection afterwards.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            prefs.edit().putString("FEED_URL", "http://127.0.0.1:" + listener.getLocalPort() + "/rss.xml").commit();
            MainActivity activity = launch();
            try (Socket socket = listener.accept()) {
                socket.setSoTimeout(5000);
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                // Skips request lines up to the blank line that ends the headers; if the client
                // hangs up early, readLine returns null and the test fails.
                while (!request.readLine().isEmpty()) {
                }
                // HTTP/1.1 without "Connection: close": the client may keep the connection open.
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
                // Waiting on description first makes sure the app has read the whole body before
                // the close check.
                activity.description.get(10, TimeUnit.SECONDS);

                // read returns -1 only once the client has closed its side; the five-second
                // timeout turns a connection left open into a failure instead of a hang.
                assertEquals(-1, request.read());
            }
            idle();
            choose(activity, 30, 1);
            assertEquals("Jackpot $ 120,000,000", activity.nextJackpot.getText().toString());
        }
    }

    @Test
    public void choosingALotteryWhileTheFeedArrivesShowsOnlyWholeValues() throws Exception {
        StringBuilder feed = new StringBuilder("<rss><channel>");
        // 40000 filler items make the body large, so storing it takes long enough for the
        // UI-thread parses below to overlap it.
        for (int i = 0; i < 40000; i++) {
            feed.append(item("Other - Lotto", "07/01/2030", "04/01/2025"));
        }
        final CountDownLatch chosen = new CountDownLatch(1);
        // The wanted item comes last, so a parse that saw only part of the feed finds no Powerball
        // values.
        serve(feed.append(item("U.S. - Powerball", "07/01/2030", "04/01/2025")).append("</channel></rss>").toString(), chosen);
        MainActivity activity = launch();
        // The lottery is chosen before the latch opens, so the server has not yet sent anything.
        choose(activity, 30, 1);
        chosen.countDown();

        // The user's choice runs check_selected_lottery on the UI thread while the worker thread
        // stores the feed; each parse must see either no feed or the whole unescaped one.
        long end = System.currentTimeMillis() + 10000;
        // Parses again and again until a jackpot appears or ten seconds pass; a missed deadline
        // leaves the fields empty and fails the assert.
        while (activity.nextJackpot.getText().length() == 0 && System.currentTimeMillis() < end) {
            activity.check_selected_lottery();
        }
        assertShown(activity, "Jackpot $ 1,000,000", "Draw date 07/01/2030", "", "04/01/2025");
    }

    @Test
    public void shareSendsTheJackpotAndLottery() throws Exception {
        serveStub();
        MainActivity activity = launchLoaded();
        choose(activity, 30, 1);
        // Drains the earlier starts, so the next call returns only the share chooser.
        MainActivityTest.started();

        activity.shareButton.performClick();
        Intent chooser = MainActivityTest.started().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The subject is the jackpot, then the lottery name, ending in a newline; the text only
        // has to begin with the same line.
        assertEquals("$ 120,000,000 in U.S. - Powerball\n", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("$ 120,000,000 in U.S. - Powerball\n"));
    }
}
