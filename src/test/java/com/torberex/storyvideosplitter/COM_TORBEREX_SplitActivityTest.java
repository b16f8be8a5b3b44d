/*
 * Splits real ffmpeg clips through the split screen by choosing a part count in its dialog and
 * waiting for the progress dialog to close. It then checks the output with ffprobe and what
 * follows: success opens the creations list with a toast, and failure stays on the screen. The
 * last test goes from the creations list to one split's parts, plays one part, and then checks
 * both back buttons.
 */
package com.torberex.storyvideosplitter;

import static com.torberex.storyvideosplitter.COM_TORBEREX_MainActivityTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class COM_TORBEREX_SplitActivityTest extends COM_TORBEREX_TestBase {

    /** Opens the dialog of part counts. */
    static ListView parts(COM_TORBEREX_SplitActivity split) {
        tap(split.pop_sec);
        // Takes the latest dialog shown, so it must run right after the tap that opens the dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.list);
    }

    /** Chooses the part count at this row of the dialog, splits, and waits for the end. */
    static void split(COM_TORBEREX_SplitActivity split, ListView parts, int row) throws Exception {
        parts.performItemClick(null, row, row);
        tap(split.splitter);
        // ffmpeg runs on another thread. waitFor sleeps and idles the main looper so its callbacks
        // can run, and it gives up after about 30 s (600 × 50 ms) even if the dialog still shows.
        waitFor(() -> !split.pd.isShowing());
    }

    static void split(int row) throws Exception {
        // Built with no intent, so the screen depends on what an earlier pickFirstVideo left in
        // the shared fields.
        COM_TORBEREX_SplitActivity split = Robolectric.setupActivity(COM_TORBEREX_SplitActivity.class);
        split(split, parts(split), row);
    }

    static File[] listed(File folder) {
        File[] files = folder.listFiles();
        // listFiles returns files in no set order; sorting puts folders and parts in name order.
        Arrays.sort(files);
        return files;
    }

    static double seconds(File video) throws Exception {
        // Reads the video stream's own duration, so the check measures the frames that were cut.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=duration",
                "-of", "default=nw=1:nk=1", video.getPath()).start();
        return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
    }

    static File appFolder() {
        return new File(COM_TORBEREX_GalleryActivity.getBaseFolderPath(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splitsIntoTheChosenNumberOfParts() throws Exception {
        video("Movies", 9);
        pickFirstVideo();
        COM_TORBEREX_SplitActivity split = Robolectric.setupActivity(COM_TORBEREX_SplitActivity.class);
        assertEquals("00:09", split.dura.getText().toString());
        ListView list = parts(split);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        split(split, list, 2);
        assertEquals("3", split.pop_sec.getText().toString());

        assertOpens(split, COM_TORBEREX_CreationActivity.class);
        assertEquals("Video Split Successfully", ShadowToast.getTextOfLatestToast());
        File[] folders = listed(appFolder());
        assertEquals(1, folders.length);
        // Each split makes one folder named Fold_<millis>, and its parts are named
        // VID_<millis>part<i>.mp4 with the same number.
        String millis = folders[0].getName().substring("Fold_".length());
        File[] parts = listed(folders[0]);
        assertEquals(3, parts.length);
        for (int i = 0; i < 3; i++) {
            assertEquals("VID_" + millis + "part" + i + ".mp4", parts[i].getName());
            // 9 s in 3 parts gives about 3 s each, within 0.1 s. The clips have a key frame every
            // second, so the cuts can land on whole seconds.
            assertEquals(3.0, seconds(parts[i]), 0.1);
        }
    }

    @Test
    public void failedSplitStaysOnTheScreenAndSaysSo() throws Exception {
        File clip = video("Movies", 9);
        pickFirstVideo();
        // The clip is deleted after it was picked, so the split screen still holds its path and
        // ffmpeg fails.
        clip.delete();
        COM_TORBEREX_SplitActivity split = Robolectric.setupActivity(COM_TORBEREX_SplitActivity.class);
        split(split, parts(split), 0);
        // peek leaves the queue as it is; null means no screen was started.
        assertNull(shadowOf(split).peekNextStartedActivity());
        assertEquals("Video Split Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationListsSplitsAndPlaysAPart() throws Exception {
        video("Movies", 10);
        pickFirstVideo();
        // Row 2 gives three parts and row 0 a second split, so there are two folders. The Fold_
        // names sort by millis, so folders[0] is the first, three-part split.
        split(2);
        split(0);
        File[] folders = listed(appFolder());

        COM_TORBEREX_CreationActivity creation = Robolectric.setupActivity(COM_TORBEREX_CreationActivity.class);
        GridView grid = creation.findViewById(R.id.grid_view2);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid item 1 turns out to be folders[0], as the parts checked below show, so the grid
        // puts the newer split first.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(creation).getNextStartedActivity();
        assertEquals(COM_TORBEREX_Creation2Activity.class.getName(), opened.getComponent().getClassName());

        COM_TORBEREX_Creation2Activity creation2 = Robolectric.buildActivity(COM_TORBEREX_Creation2Activity.class, opened).setup().get();
        File[] parts = listed(folders[0]);
        // 10 s in 3 parts: the parts' length rounds up to 4 s, so there are 3 parts, not 4.
        assertEquals(3, parts.length);
        // The parts screen lists them in reverse name order, last part first; of 3 parts, item 1
        // is the middle one.
        assertEquals(Arrays.asList(parts[2].getPath(), parts[1].getPath(), parts[0].getPath()), creation2.allPaths);
        creation2.grid2.performItemClick(null, 1, 1);
        opened = shadowOf(creation2).getNextStartedActivity();
        assertEquals(parts[1].getPath(), opened.getStringExtra("filepath"));

        COM_TORBEREX_PreviewActivity preview = Robolectric.buildActivity(COM_TORBEREX_PreviewActivity.class, opened).setup().get();
        // The preview gives the path to the video view unchanged as its URI.
        assertEquals(parts[1].getPath(), shadowOf(preview.videoView).getVideoURIString());

        tap(creation2.findViewById(R.id.backy));
        assertOpens(creation2, COM_TORBEREX_CreationActivity.class);
        tap(creation.findViewById(R.id.backy));
        assertOpens(creation, COM_TORBEREX_MainActivity.class);
    }
}
