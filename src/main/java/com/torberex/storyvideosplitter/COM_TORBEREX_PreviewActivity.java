/*
 * Sets the preview layout in full screen, hands the path from the intent to a video view with
 * playback controls, and starts playing once the player is prepared.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one split part, whose path comes in the "filepath" extra.
 */
public class COM_TORBEREX_PreviewActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.videoView);
        // Callers must put the filepath extra. Its value is parsed as a URI, so a plain file path
        // passes as a URI with no scheme.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("filepath")));
        MediaController mediaController = new MediaController(COM_TORBEREX_PreviewActivity.this);
        // Anchoring to the video view places the controller's bar over the video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only here, after preparation, because the player has nothing to
                // play before that.
                mp.start();
            }
        });
        findViewById(R.id.backy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as the system back key: this screen finishes and the one below shows again.
                onBackPressed();
            }
        });
    }
}
