/*
 * Lists makeup videos fetched as a JSON array over HTTP, shows them in a RecyclerView, and opens
 * Boy_player for the tapped item. onCreate sets up an interstitial ad and starts a VideoLoader,
 * and the refresh button starts another one, which builds a new list and adapter from scratch.
 * VideoLoader runs the GET on a background thread, then parses the text on the UI thread into
 * VideoItem objects and binds them. The interstitial is shown, if already loaded, on a back press,
 * on the back icon and after launching the player, and its listener requests a new one after each
 * close.
 */
package com.dalrerio.beautyvideo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dalrerio.beautyvideo.adapter.VideoAdapter;
import com.dalrerio.beautyvideo.model.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Boy_makeup extends AppCompatActivity {

    private int loadCount = 0;

    InterstitialAd interstitialAd;

    /**
     * Shows the ad only once it has finished loading and otherwise does nothing, so callers can
     * invoke it at any time without waiting for the load.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Tries the ad first, then lets the default back handling finish the activity.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_makeup);

        // Initialises the ads SDK with the app ID resource before the interstitial below is
        // created.
        MobileAds.initialize(Boy_makeup.this, this.getString(R.string.APP_ID));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            public final void b() {
            }

            @Override
            public final void onAdLoaded() {
            }

            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public final void onAdClosed() {
                // load a fresh interstitial when none is ready
                if (interstitialAd != null && !interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        android.widget.ImageView back = this.findViewById(R.id.img_back);

        back.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View v) {
                showInterstitialAd();
                // Closes the screen the same way a back press does, after the same optional ad.
                Boy_makeup.super.finish();
            }
        });

        android.widget.ImageView refresh = this.findViewById(R.id.img_refresh);

        refresh.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View v) {
                // Each tap starts a new loader, because an AsyncTask instance runs only once; it
                // shows its own dialog and replaces the adapter when done.
                new VideoLoader().execute();
            }
        });

        new VideoLoader().execute();
    }

    /*
     * Async Task to make http call
     */

    private VideoAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Raw AsyncTask: doInBackground returns the response body or an error text as an Object, which
     * onPostExecute casts back to String.
     */
    final class VideoLoader extends android.os.AsyncTask {

        /**
         * Built with the activity as context when the task is constructed, then shown in
         * onPreExecute and dismissed in onPostExecute; it is not cancelable, so the screen stays
         * blocked until the result arrives.
         */
        android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(Boy_makeup.this);
        java.net.URL url = null;
        java.net.HttpURLConnection connection;

        /**
         * Each caught failure returns a string instead of throwing: the exception's text, or
         * "unsuccessful" for a non-200 status.
         */
        private String fetchResponse() {
            try {
                url = new java.net.URL("https://video-feed.example/menmakeupvideo.json");
            } catch (java.net.MalformedURLException e) {
                e.printStackTrace();

                return "" + e;
            }

            try {
                connection = (java.net.HttpURLConnection) url.openConnection();
                // Read timeout is 15 s and connect timeout 10 s; hitting either throws an
                // IOException that is returned as text below.
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(10000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
            } catch (java.io.IOException e) {
                e.printStackTrace();

                return "" + e;
            }

            try {
                // Any status other than 200, including other 2xx codes, yields the literal
                // "unsuccessful".
                if (connection.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
                    java.io.InputStream responseStream = connection.getInputStream();

                    java.io.BufferedReader responseStreamReader = new java.io.BufferedReader(new java.io.InputStreamReader(responseStream));

                    String line = "";

                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine drops line terminators, so lines are joined with nothing between
                    // them, which a JSON parser does not need.
                    while ((line = responseStreamReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    return stringBuilder.toString();

                } else {
                    return "unsuccessful";
                }

            } catch (java.io.IOException e) {
                e.printStackTrace();

                return "" + e;
            } finally {
                // Runs after every return in this block, so the connection is released whether or
                // not the read succeeded.
                connection.disconnect();
            }
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return fetchResponse();
        }

        @Override
        protected final void onPostExecute(Object result) {
            String json = (String) result;
            progressDialog.dismiss();

            List<VideoItem> list = new ArrayList<>();
            progressDialog.dismiss();
            try {
                // Expects a top-level array of objects, each with string fields link, title and
                // time. Non-array text or a missing field throws JSONException, and nothing is
                // bound, so any earlier list stays on screen.
                org.json.JSONArray jsonArray = new org.json.JSONArray(json);

                VideoItem item;
                for (int i = 0; i < jsonArray.length(); i++) {

                    org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
                    item = new VideoItem();

                    item.thumbnailUrl = "http://img.youtube.com/vi/" + jsonObject.getString("link") + "/0.jpg";
                    item.title = jsonObject.getString("title");
                    item.time = jsonObject.getString("time");
                    item.link = jsonObject.getString("link");
                    list.add(item);

                    // Reshuffles the whole list after each add, so the final order is random; the
                    // click handler looks up items by position in this same list that the adapter
                    // was given.
                    Collections.shuffle(list, new Random());
                }
                recyclerView = findViewById(R.id.recycler);
                adapter = new VideoAdapter(Boy_makeup.this, list);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(Boy_makeup.this));

                // Tap handling goes through the adapter's public field, and position indexes into
                // list to pick the link and title sent to Boy_player.
                adapter.onItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
                    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {

                        android.content.Intent p = new android.content.Intent(Boy_makeup.this, Boy_player.class);

                        p.putExtra("vid_id1", list.get(position).link);
                        p.putExtra("vid_name1", list.get(position).title);
                        startActivity(p);
                        showInterstitialAd();
                    }
                };

            } catch (org.json.JSONException e) {
                // Also reached when fetchResponse returned an exception text or "unsuccessful",
                // since neither parses as a JSON array.
                Toast.makeText(Boy_makeup.this, "Check your internet connection", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading Videos...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
