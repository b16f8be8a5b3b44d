// Stand-in for the phone's media index (MediaStore's "media" provider), which Robolectric lacks:
// at each query it lists the video files (.mp4, .avi, .mkv) found on external storage, and tells
// the phone's decoder (ShadowMediaMetadataRetriever) each one's real duration, read with ffprobe.
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaIndexProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        videos.sort(Comparator.comparing(File::getPath));
        // Only a sort order of date_added DESC is honoured; any other leaves path order, where the
        // real media provider sorts by the SQL order given.
        if ((MediaStore.Video.Media.DATE_ADDED + " DESC").equals(sortOrder)) {
            videos.sort(Comparator.comparingLong(File::lastModified).reversed());
        }
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (File video : videos) {
            Object[] values = {video.getPath(), bucketId(video), video.getParentFile().getName(), video.lastModified() / 1000};
            // Only a selection of exactly bucket_id =? filters rows, and the uri is ignored; the
            // real provider applies any SQL selection.
            if ((MediaStore.Video.Media.BUCKET_ID + " =?").equals(selection) && !selectionArgs[0].equals(values[1])) {
                continue;
            }
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMillis(video));
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (int i = 0; i < COLUMNS.length; i++) {
                row.add(COLUMNS[i], values[i]);
            }
        }
        return cursor;
    }

    private static void collect(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".mkv")) {
                videos.add(file);
            }
        }
    }

    // As Android makes it: the hash of the folder's path, lower-cased.
    private static String bucketId(File video) {
        return String.valueOf(video.getParentFile().getPath().toLowerCase(Locale.ROOT).hashCode());
    }

    private static String durationMillis(File video) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", video.getPath()).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor();
            return String.valueOf(Math.round(Double.parseDouble(out) * 1000));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert, delete and update change nothing here, unlike the real media provider, whose index
     * they modify.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
