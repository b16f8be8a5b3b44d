/*
 * Shows the home layout and gives each of its two buttons a listener that starts another screen,
 * with no extras in the intent. This screen is not finished, so back returns to it.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: "Start" opens the gallery to pick a video, "My Creation" lists the split videos.
 */
public class COM_TORBEREX_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_main);
        // The listeners are set after setContentView, because findViewById finds nothing before
        // the layout exists.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(COM_TORBEREX_MainActivity.this, COM_TORBEREX_GalleryActivity.class));
            }
        });
        findViewById(R.id.creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(COM_TORBEREX_MainActivity.this, COM_TORBEREX_CreationActivity.class));
            }
        });
    }
}
