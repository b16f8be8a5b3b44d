/*
 * Lets the user split the video described by COM_TORBEREX_Utl's static fields into a chosen number
 * of parts using FFmpeg. onResume reads those statics each time the screen shows, builds the
 * part-count choices and starts playback. Tapping the part-count label opens a dialog of those
 * choices, and the choice is written back into the label. Tapping the splitter image reads the
 * count from the label, derives a segment length in seconds, and has FFmpeg write numbered mp4
 * parts into a new timestamped folder on external storage. On success it opens
 * COM_TORBEREX_CreationActivity.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.VideoView;

import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Constant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class COM_TORBEREX_SplitActivity extends Activity {
    ImageView splitter;
    COM_TORBEREX_FontTextView pop_sec;
    COM_TORBEREX_FontTextView dura;
    COM_TORBEREX_FontTextView total_time;
    VideoView videoView;

    Spinner spin;
    String[] qualities = {"High", "Medium", "Low"};

    /**
     * Part-count choices "1" to "n", rebuilt in onResume; the dialog's adapter gets this same list
     * each time it opens.
     */
    ArrayList<String> Pop_array = new ArrayList<String>();
    ProgressDialog pd;
    /**
     * Set on each split click: div is the chosen part count and interval is the segment length in
     * seconds handed to FFmpeg.
     */
    int div;
    long interval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_activity_split);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        pop_sec = findViewById(R.id.pop_sec);
        total_time = findViewById(R.id.total_time);
        dura = findViewById(R.id.dura);
        splitter = findViewById(R.id.spliter);
        videoView = findViewById(R.id.videoView);
        spin = findViewById(R.id.spin);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(COM_TORBEREX_SplitActivity.this, R.layout.com_torberex_mytextview, qualities);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(spinnerAdapter);
        // Sizes the button as 600x180 on a 1080x1920 reference screen, scaled to this display.
        COM_TORBEREX_Utl.SetUIRelative(COM_TORBEREX_SplitActivity.this, splitter, 600, 180);
        findViewById(R.id.backy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The label doubles as the stored choice: the split click parses its text, so picking from
        // this dialog is how the count reaches FFmpeg.
        pop_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(COM_TORBEREX_SplitActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.com_torberex_dialog_parts);
                ListView list = dialog.findViewById(R.id.list);
                list.setAdapter(new COM_TORBEREX_ExtraAdapter(COM_TORBEREX_SplitActivity.this, Pop_array));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        pop_sec.setText("" + Pop_array.get(position));
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }

        });


        splitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text must parse as an int; values picked from the dialog always do.
                div = Integer.parseInt(pop_sec.getText().toString());


                // Rounds the segment length up so div segments cover the whole video: 10 s into 3
                // parts gives 10/3 = 3 with remainder 1, so interval is 4 and the cuts fall at 4
                // and 8. An even split such as 9 s into 3 gives 3.
                if (COM_TORBEREX_Utl.Video_Sec % div != 0) {
                    interval = (COM_TORBEREX_Utl.Video_Sec / div) + 1;
                } else {
                    interval = (COM_TORBEREX_Utl.Video_Sec / div);

                }

                pd = new ProgressDialog(COM_TORBEREX_SplitActivity.this);
                pd.setCancelable(false);
                pd.setTitle("Video Creating...");
                pd.show();

                // Each split gets its own folder named from the current millisecond time, and the
                // same stamp prefixes the file names, so splits made at different moments don't
                // overwrite each other.
                String folder_main = getResources().getString(R.string.fold_name);
                String milli = "" + System.currentTimeMillis();
                String newFold = "Fold_" + milli;
                create_subfolder(COM_TORBEREX_SplitActivity.this, newFold);

                // The %d is filled in by FFmpeg's segment muxer with the segment index from 0,
                // giving names ending part0.mp4, part1.mp4 and so on.
                String str = Environment.getExternalStorageDirectory().
                        toString() + "/" + folder_main + "/" + newFold + "/VID_" +
                        milli + "part%d" + ".mp4";


                try {
                    // Overwrites the shared path with its decoded form, so later readers such as
                    // onResume get the decoded path too. A path that doesn't decode stays as it is.
                    COM_TORBEREX_Utl.Video_Path = URLDecoder.decode(COM_TORBEREX_Utl.Video_Path, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }


                // execute runs in the background, so onClick returns at once and the handler below
                // reports the outcome on its callbacks.
                FFmpeg ffmpeg = FFmpeg.getInstance(COM_TORBEREX_SplitActivity.this);
                // -t limits the input to Video_Sec seconds from the start. Streams are copied, not
                // re-encoded, and -map 0 keeps all of them. -segment_time cuts every interval
                // seconds, -reset_timestamps starts each part at zero, and -y overwrites an
                // existing file of the same name.
                ffmpeg.execute(new String[]{"-y", "-ss", "0", "-t", "" + COM_TORBEREX_Utl.Video_Sec,
                        "-i", COM_TORBEREX_Utl.Video_Path, "-acodec", "copy",
                        "-f", "segment", "-segment_time", "" + interval,
                        "-vcodec", "copy", "-reset_timestamps", "1", "-map", "0", "-preset", "ultrafast", str}, new ExecuteBinaryResponseHandler() {
                    // Set by onFailure and read by onFinish, which uses it to choose between the
                    // failure toast and moving on to the next screen.
                    boolean failed;

                    @Override
                    public void onStart() {
                        Log.e("XXX", "onStart: ");
                    }

                    @Override
                    public void onProgress(String message) {
                        Log.e("XXX", "onProgress: ");
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e("XXX", "onFailure: "+message);
                        failed = true;
                    }

                    @Override
                    public void onSuccess(String message) {
                        Log.e("XXX", "onSuccess: ");
                    }

                    // The progress dialog is not cancelable and only this callback dismisses it
                    // and moves on, or stays on this screen when FFmpeg failed.
                    @Override
                    public void onFinish() {
                        Log.e("XXX", "onFinish: ");
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        if (failed) {
                            Toast.makeText(COM_TORBEREX_SplitActivity.this, "Video Split Failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        COM_TORBEREX_Constant.allselectedImage.clear();
                        startActivity(new Intent(COM_TORBEREX_SplitActivity.this, COM_TORBEREX_CreationActivity.class));
                        Toast.makeText(COM_TORBEREX_SplitActivity.this, "Video Split Successfully", Toast.LENGTH_SHORT).show();
                    }


                });

            }
        });


    }

    /**
     * Builds the path for a subfolder of the app folder on external storage and creates it, with
     * any missing parents, when it doesn't exist yet. The mkdirs result is not checked and any
     * exception is swallowed, so the returned File, or null if the path couldn't be built, says
     * nothing about whether the folder exists.
     */
    public static File create_subfolder(Context cn, String subfolder) {
        File dir = null;
        try {
            String folder_main = cn.getResources().getString(R.string.fold_name);
            dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + folder_main + "/" + subfolder);

            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
        }

        return dir;

    }

    /**
     * Re-reads the shared statics every time the screen becomes visible, so a different video
     * chosen elsewhere is picked up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        dura.setText("" + COM_TORBEREX_Utl.Video_Duration);

        Pop_array.clear();
        // Offers one choice per full 3 seconds. A 10-second video gives 10/3 = 3 entries, "1" to
        // "3", so the segment length computed on split is never below 3 seconds. A video shorter
        // than 3 seconds gives an empty list.
        for (int r = 0; r < (COM_TORBEREX_Utl.Video_Sec / 3); r++) {
            Pop_array.add("" + (r + 1));
        }
        //VIDEO PLAYING

        videoView.setVideoURI(Uri.parse(COM_TORBEREX_Utl.Video_Path));
        MediaController mediaController = new MediaController(COM_TORBEREX_SplitActivity.this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Playback starts by itself as soon as the video is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();


            }
        });

    }


}
