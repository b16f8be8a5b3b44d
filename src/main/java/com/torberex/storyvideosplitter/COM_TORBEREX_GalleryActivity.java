/*
 * Lists the device's video buckets in the background and shows the first bucket's items in a
 * three-column grid. Taps toggle a path in the shared static list
 * COM_TORBEREX_Constant.allselectedImage, which holds at most one entry. The next button copies
 * the chosen path, its mm:ss duration and its length in seconds into static fields of
 * COM_TORBEREX_Utl before it opens the demo screen. onCreate must run ButterKnife.bind before
 * initRecycle and before any adapter is set, because the view fields stay null until then. A
 * separate async load refills the grid when a folder is picked.
 */
package com.torberex.storyvideosplitter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Ad_Folder;
import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Ad_Image;
import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Ad_selectedImage;
import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_AsyncGetImageBucket;
import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_BucketMod;
import com.torberex.storyvideosplitter.sethgallery.COM_TORBEREX_Constant;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

/**
 * Screen for picking exactly one video from the device gallery, grouped by bucket, before moving
 * on to COM_TORBEREX_DemoActivity.
 */
public class COM_TORBEREX_GalleryActivity extends Activity {
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.btnnext)
    ImageView btnnext;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.recyclefolder)
    RecyclerView recycleFolder;
    @BindView(R.id.recycleImage)
    RecyclerView recycleImage;
    @BindView(R.id.recycleselected)
    RecyclerView recycleSelected;
    /**
     * Set to the activity itself when the instance is built, and passed to every adapter and task
     * below.
     */
    Context context = COM_TORBEREX_GalleryActivity.this;
    COM_TORBEREX_Ad_Folder COMTECHFORIAAd_folder;
    /**
     * The first load replaces this reference before the image adapter is built. updateImage then
     * refills it in place and notifies that adapter.
     */
    ArrayList<String> allImages = new ArrayList<>();
    COM_TORBEREX_Ad_Image COMTECHFORIAAd_image;
    COM_TORBEREX_Ad_selectedImage COMTECHFORIAAd_selectedImage;
    int cow = 0;
    InputStream in = null;
    OutputStream out = null;
    AssetManager assetFiles;
    private MediaMetadataRetriever metaRetriever;
    RelativeLayout selina;
    ArrayList<String> altrue;
    private FFmpeg ffmpeg;

    /**
     * Runs ffmpeg with "-version" and logs its output. Only success and progress callbacks are
     * overridden.
     */
    private void versionFFmpeg() {
        FFmpeg.getInstance(this).execute(new String[]{"-version"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                Log.e("XXX", message);
            }

            @Override
            public void onProgress(String message) {
                Log.e("XXX", message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_gallery);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before initRecycle, which calls methods on the bound RecyclerViews.
        ButterKnife.bind(this);
        if (FFmpeg.getInstance(this).isSupported()) {
            // ffmpeg is supported
            versionFFmpeg();
        }
        initRecycle();
        assetFiles = getAssets();
        // The returned path is ignored. The call is made only so the app folder gets created.
        getBaseFolderPath(context);

        selina = findViewById(R.id.selina);
        // When an entry is removed from the selected strip, the grid is redrawn so its selection
        // marks match the shared list.
        COMTECHFORIAAd_selectedImage = new COM_TORBEREX_Ad_selectedImage(context, new COM_TORBEREX_Ad_selectedImage.OnRemoved() {
            @Override
            public void removed() {
                COMTECHFORIAAd_image.notifyDataSetChanged();
            }
        });
        recycleSelected.setAdapter(COMTECHFORIAAd_selectedImage);

        // The spinner stays visible until the bucket list callback hides it, whether or not any
        // buckets were found.
        progressBar.setVisibility(View.VISIBLE);
        new COM_TORBEREX_AsyncGetImageBucket(context, true, new COM_TORBEREX_AsyncGetImageBucket.onGetAllBucket() {
            @Override
            public void bucketList(ArrayList<COM_TORBEREX_BucketMod> arrayList) {
                progressBar.setVisibility(View.GONE);
                Log.e("XXX", "Bucket Size : " + arrayList.size());
                if (arrayList.size() > 0) {
                    // The first bucket is loaded by default. Its callback creates the image
                    // adapter, so the grid stays empty until it returns.
                    new COM_TORBEREX_AsyncGetImageBucket(context, arrayList.get(0).getId(), new COM_TORBEREX_AsyncGetImageBucket.OngetAllImage() {
                        @Override
                        public void getimageFromBucket(ArrayList<String> arrayList) {
                            allImages = arrayList;
                            COMTECHFORIAAd_image = new COM_TORBEREX_Ad_Image(context, allImages, new COM_TORBEREX_Ad_Image.OnItemClick() {
                                @Override
                                public void onClick(int i, String path) {
                                    // Tapping a selected path removes it. A new path is added only
                                    // while the list is empty. Example: on an empty list, tapping
                                    // A adds it; tapping B then shows the toast and adds nothing;
                                    // tapping A again empties the list.
                                    if (COM_TORBEREX_Constant.allselectedImage.indexOf(path) >= 0) {
                                        COM_TORBEREX_Constant.allselectedImage.remove(path);
                                    } else {
                                        if (COM_TORBEREX_Constant.allselectedImage.size() == 1) {
                                            Toast.makeText(context, "select only 1 Video", Toast.LENGTH_SHORT).show();
                                        } else {
                                            COM_TORBEREX_Constant.allselectedImage.add(path);
                                        }
                                    }
                                    COMTECHFORIAAd_selectedImage.notifyDataSetChanged();
                                    COMTECHFORIAAd_image.notifyDataSetChanged();
                                    // The selina layout is visible only while something is
                                    // selected.
                                    if (COM_TORBEREX_Constant.allselectedImage.size() == 0) {
                                        selina.setVisibility(View.GONE);
                                    } else {
                                        selina.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            recycleImage.setAdapter(COMTECHFORIAAd_image);
                        }
                    }).execute();
                    // The folder adapter is set right after the first-bucket load starts. It does
                    // not wait for that load to finish.
                    COMTECHFORIAAd_folder = new COM_TORBEREX_Ad_Folder(context, arrayList, new COM_TORBEREX_Ad_Folder.GetSelectedBucket() {
                        @Override
                        public void selectedBucket(COM_TORBEREX_BucketMod b) {
                            Log.e("XXX", "Selected : " + b.getName());
                            updateImage(b);
                        }
                    });
                    recycleFolder.setAdapter(COMTECHFORIAAd_folder);
                } else {
                    // With zero buckets, neither adapter is created, so both lists stay empty.
                    Toast.makeText(context, "No Video Found", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }

    /**
     * Joins the external storage root with the fold_name string resource. The result of mkdirs is
     * not checked, so the path is returned even if the folder could not be made.
     */
    public static String getBaseFolderPath(Context context) {
        String dir_fold = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.fold_name);
        new File(dir_fold).mkdirs();
        return dir_fold;
    }


    // this function use to update image when user cLick on given folder
    void updateImage(COM_TORBEREX_BucketMod b) {
        // Only the grid's data changes here. The folder adapter and the selection are left as they
        // are.
        new COM_TORBEREX_AsyncGetImageBucket(context, b.getId(), new COM_TORBEREX_AsyncGetImageBucket.OngetAllImage() {
            @Override
            public void getimageFromBucket(ArrayList<String> arrayList) {
                allImages.clear();
                allImages.addAll(arrayList);
                COMTECHFORIAAd_image.notifyDataSetChanged();
            }
        }).execute();
    }


    void initRecycle() {

        // The folders scroll vertically, the grid has three columns, and the selected strip
        // scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleFolder.setLayoutManager(layoutManager);

        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        recycleImage.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleSelected.setLayoutManager(layoutManager2);

    }


    @OnClick(R.id.btnback)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btnnext)
    void next() {
        // The selection is read when the runnable runs 500 ms after the tap, not at the moment of
        // the tap.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (COM_TORBEREX_Constant.allselectedImage.size() > 0) {
                    // Only the first entry sets the path and duration, but the whole list goes to
                    // the next screen as the "xyz" extra.
                    COM_TORBEREX_Utl.Video_Path = COM_TORBEREX_Constant.allselectedImage.get(0);
                    // Get_Video_Time also sets COM_TORBEREX_Utl.Video_Sec as a side effect.
                    COM_TORBEREX_Utl.Video_Duration = Get_Video_Time(COM_TORBEREX_Utl.Video_Path);
                    Intent intent = new Intent(COM_TORBEREX_GalleryActivity.this, COM_TORBEREX_DemoActivity.class);
                    intent.putExtra("xyz", COM_TORBEREX_Constant.allselectedImage);
                    startActivity(intent);
                } else {
                    Toast.makeText(COM_TORBEREX_GalleryActivity.this, "Please Select atleast 1 Video", Toast.LENGTH_SHORT).show();
                }
            }}, 500);
    }

    /**
     * Reads the duration metadata in milliseconds and formats it as whole minutes and leftover
     * seconds, with fractions dropped. Example: 83500 ms gives 1 minute and 83 - 60 = 23 seconds,
     * so "01:23", and Video_Sec becomes 83. Minutes are not wrapped into hours, so 3725000 ms
     * gives "62:05".
     */
    public String Get_Video_Time(String filePath) {
        try {
            metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(filePath);
            String outText = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long millis = Long.parseLong(outText);
            @SuppressLint("DefaultLocale") String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            COM_TORBEREX_Utl.Video_Sec = TimeUnit.MILLISECONDS.toSeconds(millis);
            metaRetriever.release();
            return hms;
        } catch (RuntimeException | java.io.IOException ex) {
            try {
                metaRetriever.release();
            } catch (RuntimeException | java.io.IOException e) {
            }
        }
        return "02:23";
    }

    @Override
    public void onBackPressed() {
        // Back always returns to COM_TORBEREX_MainActivity by starting it again and finishing
        // this screen.
        super.onBackPressed();
        startActivity(new Intent(COM_TORBEREX_GalleryActivity.this, COM_TORBEREX_MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
