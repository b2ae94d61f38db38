/*
 * Checks the list adapter on its own, outside any screen. It builds three items by hand and binds
 * them to a RecyclerView in a bare Activity. It then reads back each shown row's title and
 * thumbnail request through BoyMakeupTest.rows. Last, it clicks the third row, which must reach
 * the listener held in the adapter's onItemClickListener field with position 2.
 */
package com.dalrerio.beautyvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrerio.beautyvideo.adapter.BoyAdapter;
import com.dalrerio.beautyvideo.model.BoyVideoItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoyAdapterTest {

    @Test
    public void showsRowsAndReportsClickedPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BoyVideoItem> items = new ArrayList<>();
        for (String title : new String[] {"Brows", "Skin", "Hair"}) {
            BoyVideoItem item = new BoyVideoItem();
            item.title = title;
            item.thumbnailUrl = "http://img.youtube.com/vi/" + title + "/0.jpg";
            items.add(item);
        }
        BoyAdapter adapter = new BoyAdapter(activity, items);
        // A one-element array lets the lambda write the position, and -1 means no click has
        // arrived.
        int[] clicked = {-1};
        adapter.onItemClickListener = (parent, view, position, id) -> clicked[0] = position;
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Runs the queued main-looper work, including the layout pass that creates the rows read
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // Map.of ignores order, so this checks each title's URL but not the row order.
        assertEquals(Map.of("Brows", "http://img.youtube.com/vi/Brows/0.jpg",
                        "Skin", "http://img.youtube.com/vi/Skin/0.jpg",
                        "Hair", "http://img.youtube.com/vi/Hair/0.jpg"),
                BoyMakeupTest.rows(recycler));
        recycler.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }
}
