/*
 * Shows each entry of the app folder on external storage as a grid tile, named after the entry and
 * with a thumbnail taken from an mp4 inside it. getfiles fills allPaths once in onCreate, and the
 * adapter reads that same list. For every tile bound, getView calls getThumbnailVideo, which lists
 * that entry's files again. Tapping a tile records its name in COM_TORBEREX_Utl.currentFolder and
 * its path in COM_TORBEREX_Utl.videopath, then opens COM_TORBEREX_Creation2Activity to list that
 * subfolder. Back always goes to COM_TORBEREX_MainActivity.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class COM_TORBEREX_CreationActivity extends Activity {

    GridView grid2;
    ArrayList<String> allPaths = new ArrayList<String>();
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_creation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Root folder of the app; its entries are treated as subfolders that hold the clips.
        path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.fold_name);
        getfiles(path);

        grid2 = findViewById(R.id.grid_view2);
        grid2.setAdapter(new CreationAdapter(COM_TORBEREX_CreationActivity.this, allPaths));
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chained assignment puts the tapped path both in COM_TORBEREX_Utl.videopath
                // and in vid, which is also sent as the filepath extra.
                String vid=COM_TORBEREX_Utl.videopath=allPaths.get(position);
                // COM_TORBEREX_Creation2Activity builds its path from currentFolder, so it has to
                // be set before startActivity.
                COM_TORBEREX_Utl.currentFolder=new File(allPaths.get(position)).getName();
                Intent intent=new Intent(COM_TORBEREX_CreationActivity.this,COM_TORBEREX_Creation2Activity.class);
                intent.putExtra("filepath",vid);
                startActivity(intent);
            }
        });
        findViewById(R.id.backy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Returns the text after the last dot of the name part only, so dots in folder names are
     * ignored: /a.b/clip.MP4 gives MP4. A name without a dot gives the whole name, because
     * lastIndexOf returns -1 and substring(0) keeps everything.
     */
    public static String getFileExtension(String file) {
        String ext = "";
        file = new File(file).getName();
        try {
            int i = file.lastIndexOf(".");
            ext = file.substring(i + 1);

        } catch (Exception e) {

        }
        return ext;
    }

    void getfiles(String path) {
        allPaths.clear();
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (int j = 0; j < files.length; j++) {
                allPaths.add(files[j].getPath());
            }
            // Reverse string order of full paths, so the tiles appear in descending name order.
            Collections.sort(allPaths, Collections.reverseOrder());
        }
    }
    // Returns an mp4 from the folder, used as the folder's thumbnail
    String getThumbnailVideo(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Stays null when the folder holds no mp4 file or cannot be listed.
        String filepath=null;
        File[] files = directory.listFiles();
        if (files != null) {
            for (int j = 0; j < files.length; j++) {
                String check = getFileExtension(files[j].getPath());
                // The comparison ignores case, and each later match overwrites an earlier one, so
                // when there are several mp4 files the last one in listFiles order wins.
                if (check.equalsIgnoreCase("mp4")){
                    filepath = files[j].getPath();
                    Log.e("fck",filepath);
                }
            }

        }
        return filepath;
    }
    public class CreationAdapter extends BaseAdapter {

        private Context cn;
        private ArrayList<String> filepath;
        private LayoutInflater inflater = null;
        ViewHolder viewHolder;
        public CreationAdapter(Context cn, ArrayList<String> filepath) {
            this.cn = cn;
            this.filepath = filepath;
            inflater = (LayoutInflater) this.cn
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return filepath.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            viewHolder = null;
            if (convertview == null) {
                viewHolder = new ViewHolder();
                convertview = inflater.inflate(R.layout.com_torberex_adapter_creation, parent, false);
                viewHolder.image = convertview.findViewById(R.id.imageView1);
                viewHolder.image3 = convertview.findViewById(R.id.imageView3);
                viewHolder.box = convertview.findViewById(R.id.rope1);
                viewHolder.vid_name = convertview.findViewById(R.id.vid_name);
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }

            viewHolder.vid_name.setText(new File("file:///" + filepath.get(position)).getName());
            Glide.with(cn).load("file:///"+ getThumbnailVideo(new File(filepath.get(position)).getPath())).into(viewHolder.image);
            COM_TORBEREX_Utl.SetUIRelativeVivo(cn, viewHolder.box, 350);
            return convertview;
        }

        class ViewHolder {
            public ImageView image;
            public RelativeLayout box;
            public COM_TORBEREX_FontTextView vid_name;
            public ImageView image3;
        }
    }
    @Override
    public void onBackPressed() {
        // Goes to the main screen and finishes, so pressing back never returns to the screen that
        // opened this list.
        startActivity(new Intent(COM_TORBEREX_CreationActivity.this,COM_TORBEREX_MainActivity.class));
        finish();
    }
}
