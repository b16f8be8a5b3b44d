/*
 * Previews the clip at COM_TORBEREX_Utl.Video_Path with playback controls, and lets the user
 * either go on to COM_TORBEREX_SplitActivity or leave. onCreate only wires the buttons. The video
 * is loaded in onResume, so it is loaded again each time the screen comes back to the front, for
 * example after returning from the split screen.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at COM_TORBEREX_Utl.Video_Path, then offers to continue to the split screen.
 */
public class COM_TORBEREX_DemoActivity extends Activity {

    VideoView videoView;
    ImageView continue_btn,back_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_demo);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.videoView);
        continue_btn = findViewById(R.id.continue_btn);
        back_btn = findViewById(R.id.back_btn);

        // Both buttons go through the same sizing helper with the same values, so they match.
        COM_TORBEREX_Utl.SetUILinear(this, continue_btn, 600, 180);
        COM_TORBEREX_Utl.SetUILinear(this, back_btn, 600, 180);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so pressing back on the split screen returns
                // to this preview.
                startActivity(new Intent(COM_TORBEREX_DemoActivity.this, COM_TORBEREX_SplitActivity.class));
            }
        });
        findViewById(R.id.backy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video_Path must be set before this screen resumes; it is parsed as a URI string.
        videoView.setVideoURI(Uri.parse(COM_TORBEREX_Utl.Video_Path));

        MediaController mediaController = new MediaController(COM_TORBEREX_DemoActivity.this);
        mediaController.setAnchorView(videoView);

        videoView.setMediaController(mediaController);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts by itself once the player is prepared, without a tap.
                mp.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
