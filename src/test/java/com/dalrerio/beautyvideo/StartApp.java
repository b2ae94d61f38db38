/*
 * Copies the chosen feed into a new temporary folder under the fixed name that gets requested,
 * runs one launch, and prints each shown title. If a toast appeared, as when the load fails, it
 * prints that too.
 */
package com.dalrerio.beautyvideo;

import android.support.v7.widget.RecyclerView;

import feed.FeedServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test: the feed stand-in serves the file named by -Dfeed (the sample by
 * default), Robolectric launches the manifest's launcher, and what the screen then shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Path folder = Files.createTempDirectory("feed");
        // A relative -Dfeed path resolves against the working directory, and Files.copy throws if
        // that file is missing.
        Files.copy(Path.of(System.getProperty("feed", "stubs/menmakeupvideo.json")), folder.resolve("menmakeupvideo.json"));
        // try-with-resources stops the server even when launch or rows throws.
        try (FeedServer server = new FeedServer(folder)) {
            RecyclerView recycler = BoyMakeupTest.launch().findViewById(R.id.recycler);
            BoyMakeupTest.rows(recycler).keySet().forEach(System.out::println);
            // Null when no toast was shown during this run.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
