package com.torberex.storyvideosplitter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import phone.MediaIndexProvider;

/**
 * The phone the app runs on: the media index stand-in registered, the gallery's tasks run in
 * order, an empty selection, and videos made with ffmpeg on external storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class COM_TORBEREX_TestBase {

    @Before
    public void phone() {
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        COM_TORBEREX_Constant.allselectedImage.clear();
    }

    /** A video of the given length, with a key frame every second, in a folder on external storage. */
    static File video(String folder, int seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/clip" + seconds + ".mp4");
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=64x48:rate=10", "-g", "10", file.getPath())
                .redirectErrorStream(true).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed");
        return file;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while other threads work. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /** Clicks the view and lets the main looper run what the click posted, a new layout among it. */
    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Picks the first video the gallery shows and taps Next: the intent that opens the demo screen. */
    static Intent pickFirstVideo() {
        COM_TORBEREX_GalleryActivity gallery = Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        idle(0);
        tap(row(gallery.recycleImage, 0));
        tap(gallery.btnnext);
        idle(500);
        return shadowOf(gallery).getNextStartedActivity();
    }
}
