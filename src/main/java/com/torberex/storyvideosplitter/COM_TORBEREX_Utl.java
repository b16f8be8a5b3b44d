/*
 * Holds app-wide static state and layout sizing helpers. The helpers convert sizes given for a
 * 1080x1920 reference screen into this display's pixels and apply them as layout params. The
 * static fields carry the chosen video's path, whole-second length and display duration text
 * between screens, for the split screen to read.
 */
package com.torberex.storyvideosplitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class COM_TORBEREX_Utl {

    public static String videopath;

    /**
     * Width scales with screen width and height with screen height. On a 720x1280 display, 600x180
     * becomes 600*720/1080 = 400 by 180*1280/1920 = 120. Multiplying before dividing keeps the
     * integer truncation to a single step.
     */
    public static void SetUIRelative(Context context, View view, int width, int height) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width * context.getResources().getDisplayMetrics().widthPixels / 1080,
                height * context.getResources().getDisplayMetrics().heightPixels / 1920
        );

        view.setLayoutParams(layoutParams);
    }

    /**
     * Same scaling as SetUIRelative, but the params are for a view whose parent is a LinearLayout.
     */
    public static void SetUILinear(Context context, View view, int width, int height) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width * context.getResources().getDisplayMetrics().widthPixels / 1080,
                height * context.getResources().getDisplayMetrics().heightPixels / 1920
        );

        view.setLayoutParams(layoutParams);
    }

    /**
     * Makes the view square, with both sides scaled by screen width only.
     */
    public static void SetUIRelativeVivo(Context context, View view, int width) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width * context.getResources().getDisplayMetrics().widthPixels / 1080,
                width * context.getResources().getDisplayMetrics().widthPixels / 1080
        );

        view.setLayoutParams(layoutParams);
    }

    /**
     * Both sides scale by screen width alone, so the given width-to-height ratio holds on any
     * screen shape.
     */
    public static void SetUIRelativeVivo(Context context, View view, int width, int height) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width * context.getResources().getDisplayMetrics().widthPixels / 1080,
                height * context.getResources().getDisplayMetrics().widthPixels / 1080
        );

        view.setLayoutParams(layoutParams);
    }

    public static String currentFolder;

    /**
     * Video_Sec feeds the part count and FFmpeg's -t. Video_Path may be URL-encoded until the
     * split click decodes it in place.
     */
    public static long Video_Sec;
    public static String Video_Path;
    public static String Video_Duration;
    public static int LL;

    /**
     * Returns a square bitmap whose side is the source height scaled by screen width over 1080.
     * The source width plays no part, so a non-square source is stretched to a square.
     */
    public static Bitmap createThumb(Context context, Bitmap bitmap) {
        bitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getHeight() * context.getResources().getDisplayMetrics().widthPixels / 1080,
                bitmap.getHeight() * context.getResources().getDisplayMetrics().widthPixels / 1080, true);
        return bitmap;
    }

}
