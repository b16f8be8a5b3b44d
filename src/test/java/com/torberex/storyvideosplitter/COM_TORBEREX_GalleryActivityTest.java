/*
 * Drives the gallery screen against clips made with ffmpeg on external storage. The tests cover
 * folder rows and their counts, selecting and deselecting a video, the one-video limit, the toasts
 * for no selection and for no videos, the fallback duration of an unreadable file, and the screens
 * that back, Next and the demo's continue button open. Each test builds a fresh activity and idles
 * the main looper, so posted work and layout have run before it asserts.
 */
package com.torberex.storyvideosplitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class COM_TORBEREX_GalleryActivityTest extends COM_TORBEREX_TestBase {

    @Test
    public void picksOneVideoAndOpensDemo() throws Exception {
        File five = video("Camera", 5);
        File nine = video("Movies", 9);
        COM_TORBEREX_GalleryActivity gallery = Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        idle(0);
        assertEquals(2, gallery.recycleFolder.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) row(gallery.recycleFolder, 0).findViewById(R.id.fold_name)).getText());
        assertEquals("1", ((TextView) row(gallery.recycleFolder, 1).findViewById(R.id.fold_total)).getText());
        // Before any folder is tapped, the video list holds only the first folder's single clip.
        assertEquals(List.of(five.getPath()), gallery.allImages);

        tap(gallery.btnnext);
        // idle(500) moves the main looper's clock on half a second before the toast is read.
        idle(500);
        assertEquals("Please Select atleast 1 Video", ShadowToast.getTextOfLatestToast());

        // Tapping the same video twice toggles it: the selection strip, selina, shows and then
        // hides again.
        tap(row(gallery.recycleImage, 0));
        assertEquals(View.VISIBLE, gallery.selina.getVisibility());
        tap(row(gallery.recycleImage, 0));
        assertEquals(View.GONE, gallery.selina.getVisibility());

        // Movies' clip is picked first. Trying Camera's clip after it is refused with a toast, and
        // the selection keeps its one entry.
        tap(row(gallery.recycleFolder, 1));
        tap(row(gallery.recycleImage, 0));
        assertEquals(nine.getPath(), COM_TORBEREX_Constant.allselectedImage.get(0));
        tap(row(gallery.recycleFolder, 0));
        tap(row(gallery.recycleImage, 0));
        assertEquals("select only 1 Video", ShadowToast.getTextOfLatestToast());
        assertEquals(1, COM_TORBEREX_Constant.allselectedImage.size());

        tap(gallery.btnnext);
        idle(500);
        // With one video selected, Next starts the demo screen and stores the video's path, its
        // duration as mm:ss and its whole seconds in COM_TORBEREX_Utl's static fields: 9 s gives
        // "00:09" and 9.
        Intent demo = shadowOf(gallery).getNextStartedActivity();
        assertEquals(COM_TORBEREX_DemoActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(nine.getPath(), COM_TORBEREX_Utl.Video_Path);
        assertEquals("00:09", COM_TORBEREX_Utl.Video_Duration);
        assertEquals(9, COM_TORBEREX_Utl.Video_Sec);
    }

    @Test
    public void folderThatCanNoLongerBeListedCountsNone() throws Exception {
        video("Camera", 5);
        File gone = video("Movies", 9).getParentFile();
        COM_TORBEREX_GalleryActivity gallery = Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        idle(0);
        // The Movies folder is removed after listing. Tapping a folder refreshes the rows, and a
        // folder that can no longer be listed shows a count of 0 instead of failing.
        for (File f : gone.listFiles()) f.delete();
        gone.delete();
        tap(row(gallery.recycleFolder, 0));
        assertEquals("0", ((TextView) row(gallery.recycleFolder, 1).findViewById(R.id.fold_total)).getText());
    }

    @Test
    public void closeInTheStripDeselects() throws Exception {
        video("Camera", 5);
        COM_TORBEREX_GalleryActivity gallery = Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        idle(0);
        tap(row(gallery.recycleImage, 0));
        // The close button on a strip row removes that video from the shared selection.
        tap(row(gallery.recycleSelected, 0).findViewById(R.id.close));
        assertEquals(0, COM_TORBEREX_Constant.allselectedImage.size());
    }

    @Test
    public void unreadableVideoGetsTheFallbackDuration() throws Exception {
        File bad = new File(Environment.getExternalStorageDirectory(), "Camera/bad.mp4");
        bad.getParentFile().mkdirs();
        // ffprobe can't read this file, so the media index records no duration for it, and the
        // gallery falls back to "02:23".
        Files.write(bad.toPath(), "not a video".getBytes());
        pickFirstVideo();
        assertEquals("02:23", COM_TORBEREX_Utl.Video_Duration);
    }

    @Test
    public void noVideoOnThePhone() {
        // With no video on external storage, the gallery says so as soon as it has loaded.
        Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        idle(0);
        assertEquals("No Video Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensHome() {
        COM_TORBEREX_GalleryActivity gallery = Robolectric.setupActivity(COM_TORBEREX_GalleryActivity.class);
        tap(gallery.btnback);
        COM_TORBEREX_MainActivityTest.assertOpens(gallery, COM_TORBEREX_MainActivity.class);
    }

    @Test
    public void demoContinuesToSplit() throws Exception {
        video("Camera", 5);
        // The demo is built from the intent the gallery started, so it sees the video that was
        // picked.
        COM_TORBEREX_DemoActivity demo = Robolectric.buildActivity(COM_TORBEREX_DemoActivity.class, pickFirstVideo()).setup().get();
        tap(demo.continue_btn);
        COM_TORBEREX_MainActivityTest.assertOpens(demo, COM_TORBEREX_SplitActivity.class);
    }
}
