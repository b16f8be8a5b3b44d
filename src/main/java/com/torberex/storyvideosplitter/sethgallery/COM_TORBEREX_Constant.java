/*
 * Holds app-wide mutable static state; allselectedImage is the shared selection list that the
 * thumbnail adapter reads and edits directly.
 */
package com.torberex.storyvideosplitter.sethgallery;

import java.util.ArrayList;

public class COM_TORBEREX_Constant {
    public  static ArrayList<String> allselectedImage=new ArrayList<>();
    public  static int fps_save=0;
    public  static int fpsnew=2;
    public static int from=0;
    public static final float DEFAULT_FONT_SCALE = 1.0f;

    public static  float HUE_ORANGE = 30F;
    public static  float HUE_CYAN = 180F;
}
