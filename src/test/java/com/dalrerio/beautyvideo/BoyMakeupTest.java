/*
 * Drives the launcher screen end to end against a local HTTPS FeedServer that serves
 * menmakeupvideo.json from a temporary folder. Each test writes a feed with serve and starts the
 * launcher with launch, which waits for the load's progress dialog to close. It then checks the
 * rows, the toast, the started player intent or the "Ads" log lines. The static helpers launch,
 * awaitLoad, rows and assertBackShowsAdAndFinishes are shared with BoyAdapterTest, BoyPlayerTest
 * and StartApp.
 */
package com.dalrerio.beautyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import feed.FeedServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoyMakeupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null until the first serve call. JUnit makes a new test instance per test, so a server never
     * carries over between tests.
     */
    private FeedServer server;

    @After
    public void stopServer() {
        // Tests that never call serve leave this null, like the back-button tests and the first
        // pass of badFeedEndsInToastAndNoList.
        if (server != null) {
            server.close();
        }
    }

    /** Writes the feed file, or deletes it when json is null, and serves the folder. */
    private void serve(String json) throws Exception {
        Path file = folder.getRoot().toPath().resolve("menmakeupvideo.json");
        // Files.delete throws when the file is absent, so null only works after an earlier serve
        // wrote it, as in the third pass of badFeedEndsInToastAndNoList.
        if (json == null) {
            Files.delete(file);
        } else {
            Files.writeString(file, json);
        }
        // There is one server per test because the port is fixed at 443 and a second server could
        // not bind; later calls only change the file it serves.
        if (server == null) {
            server = new FeedServer(folder.getRoot().toPath());
        }
    }

    /**
     * Builds one feed entry. For example, item("aaa", "Brows") gives
     * {"link":"aaa","title":"Brows","time":"3:00"}, and the tests expect that link as the video id
     * in thumbnail URLs and player extras.
     */
    static String item(String link, String title) {
        return "{\"link\":\"" + link + "\",\"title\":\"" + title + "\",\"time\":\"3:00\"}";
    }

    /** Starts the manifest's launcher activity as the host does and waits for its first load. */
    static Activity launch() throws Exception {
        // Finds the launcher through the package manager instead of naming a class, so the tests
        // follow whichever activity the manifest marks as launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        // setup() runs create, start and resume, and awaitLoad then relies on a progress dialog
        // having been shown, since getLatestDialog() is dereferenced there.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
                .setup().get();
        awaitLoad();
        return activity;
    }

    /** Runs the main looper until the latest load's progress dialog is gone. */
    static void awaitLoad() throws InterruptedException {
        // Runs at most 400 rounds of 50 ms, about 20 seconds, while the dialog shows. The real
        // sleep lets work off the main thread go on, and idling delivers its result. A timeout
        // raises nothing here, so later assertions fail instead.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One more idle, so that main-thread work queued after the dialog closed also runs before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Each shown row's title, in order, with the URL its thumbnail was asked for from Glide. */
    static Map<String, Object> rows(RecyclerView recycler) throws Exception {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // The test expects the thumbnail view's tag to hold Glide's request, whose private
            // field named model is the URL it was asked to load. A missing tag or field makes this
            // throw.
            Object request = recycler.getChildAt(i).findViewById(R.id.custom_imageView).getTag();
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            TextView title = recycler.getChildAt(i).findViewById(R.id.video_name);
            // A duplicate title would overwrite the earlier entry, so the feeds in these tests use
            // distinct titles.
            rows.put(title.getText().toString(), model.get(request));
        }
        return rows;
    }

    /** Back shows the ready interstitial and finishes the screen; a fresh interstitial is then loaded. */
    static void assertBackShowsAdAndFinishes(Activity activity, InterstitialAd ad, Runnable back) {
        // Precondition: launch has already idled the looper long enough for the activity's
        // interstitial load to arrive.
        assertTrue(ad.isLoaded());
        back.run();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(activity.isFinishing());
        // show() used up the ad, and a new load is only posted, so it is not ready yet.
        assertFalse(ad.isLoaded());
        // Runs the posted load, which the activity is expected to request again once the ad
        // reports closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void opensListOfFeedItems() throws Exception {
        serve("[" + item("aaa", "Brows") + "," + item("bbb", "Skin") + "," + item("ccc", "Hair") + "]");
        Activity activity = launch();

        assertEquals(Map.of("Brows", "http://img.youtube.com/vi/aaa/0.jpg",
                        "Skin", "http://img.youtube.com/vi/bbb/0.jpg",
                        "Hair", "http://img.youtube.com/vi/ccc/0.jpg"),
                rows(activity.findViewById(R.id.recycler)));
    }

    @Test
    public void badFeedEndsInToastAndNoList() throws Exception {
        // No server, an item without "time", then no feed file (404).
        String[] feeds = {"", "[{\"link\":\"aaa\",\"title\":\"Brows\"}]", null};
        // Pass 0 calls no serve, so no server is listening; only the later passes start or change
        // the feed.
        for (int i = 0; i < feeds.length; i++) {
            if (i > 0) {
                serve(feeds[i]);
            }
            RecyclerView recycler = launch().findViewById(R.id.recycler);

            // Toasts accumulate across the passes of this one test, so after pass i there are i +
            // 1.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(recycler.getAdapter());
        }
    }

    @Test
    public void refreshLoadsChangedFeed() throws Exception {
        serve("[" + item("aaa", "Brows") + "]");
        Activity activity = launch();
        // Rewrites the file under the already running server; launch has finished, so only the
        // refresh click can see the new feed.
        serve("[" + item("bbb", "Skin") + "," + item("ccc", "Hair") + "]");

        activity.findViewById(R.id.img_refresh).performClick();
        awaitLoad();

        // The old Brows row must be gone, which shows the list is replaced rather than appended
        // to.
        assertEquals(Map.of("Skin", "http://img.youtube.com/vi/bbb/0.jpg", "Hair", "http://img.youtube.com/vi/ccc/0.jpg"),
                rows(activity.findViewById(R.id.recycler)));
    }

    @Test
    public void pickingRowStartsPlayerAndShowsAd() throws Exception {
        serve("[" + item("aaa", "Brows") + "," + item("bbb", "Skin") + "]");
        Activity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TextView title = recycler.getChildAt(1).findViewById(R.id.video_name);

        recycler.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Boy_player.class.getName(), started.getComponent().getClassName());
        assertEquals(title.getText(), started.getStringExtra("vid_name1"));
        // The expected id follows whichever title the second row shows, since rows are not assumed
        // to keep feed order.
        assertEquals(title.getText().equals("Brows") ? "aaa" : "bbb", started.getStringExtra("vid_id1"));
        // One "Ads" log line means the interstitial was shown once as the row was picked.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void backKeyShowsAdAndFinishes() throws Exception {
        // No serve here, so the load fails and the back behaviour is checked with no list shown.
        Boy_makeup activity = (Boy_makeup) launch();
        assertBackShowsAdAndFinishes(activity, activity.interstitialAd, activity::onBackPressed);
    }

    @Test
    public void backImageShowsAdAndFinishes() throws Exception {
        Boy_makeup activity = (Boy_makeup) launch();
        assertBackShowsAdAndFinishes(activity, activity.interstitialAd,
                () -> activity.findViewById(R.id.img_back).performClick());
    }
}
