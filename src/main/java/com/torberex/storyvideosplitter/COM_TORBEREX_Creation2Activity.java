/*
 * Shows the contents of one subfolder of the app folder on external storage as a grid, and opens a
 * tapped file in COM_TORBEREX_PreviewActivity. onCreate builds the folder path from the shared
 * COM_TORBEREX_Utl.currentFolder and fills allPaths through getfiles. Only then does it hand that
 * same list to CreationAdapter, which reads it by position. The click handler also reads allPaths
 * by position, so the tiles and the paths stay aligned as long as the list is not changed after
 * the adapter is set. Back always leads to COM_TORBEREX_CreationActivity.
 */
package com.torberex.storyvideosplitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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

/**
 * Lists the files of one subfolder of the app folder on external storage; the subfolder comes from
 * COM_TORBEREX_Utl.currentFolder.
 */
public class COM_TORBEREX_Creation2Activity extends Activity {
    GridView grid2;
    /**
     * Full paths of the folder's entries, in reverse path order; the adapter holds this same list
     * by reference.
     */
    ArrayList<String> allPaths = new ArrayList<String>();
    String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_torberex_creation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // COM_TORBEREX_Utl.currentFolder must be set before this activity starts.
        // COM_TORBEREX_CreationActivity sets it just before launching here.
        path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.fold_name)
                + "/" + COM_TORBEREX_Utl.currentFolder;
        // Must run before setAdapter so the grid already has its entries when it is first laid
        // out.
        getfiles(path);
        grid2 = findViewById(R.id.grid_view2);
        grid2.setAdapter(new CreationAdapter(COM_TORBEREX_Creation2Activity.this, allPaths));
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chained assignment stores the tapped path both in the shared
                // COM_TORBEREX_Utl.videopath and in vid, which also travels as the filepath extra.
                String vid=COM_TORBEREX_Utl.videopath=allPaths.get(position);
                Intent intent=new Intent(COM_TORBEREX_Creation2Activity.this,COM_TORBEREX_PreviewActivity.class);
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
     * Refills allPaths in place, so the adapter, which holds the same list, sees the new entries.
     * Every entry is added whatever its extension. If listFiles returns null, the list stays
     * empty.
     */
    void getfiles(String path) {
        allPaths.clear();
        File directory = new File(path);
        if (!directory.exists()) {
            // A missing folder is created, so listFiles then returns an empty array and the grid
            // shows no tiles.
            directory.mkdirs();
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (int j = 0; j < files.length; j++) {
                allPaths.add(files[j].getPath());
            }
            // Descending string order of full paths, e.g. .../b.mp4 comes before .../a.mp4; since
            // all entries share the folder prefix, this is reverse order by file name.
            Collections.sort(allPaths, Collections.reverseOrder());
        }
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
            // Returns the position, not the path. The click handler reads allPaths directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            // The holder field is shared across calls and reset on each one; it only carries the
            // views of the row being bound.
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
            Glide.with(cn).load(new File(filepath.get(position)).getPath())
                    .into(viewHolder.image);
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
        // Starts a new folder list and finishes this screen, so the folder list reads the storage
        // again instead of the user returning to an earlier copy.
        startActivity(new Intent(COM_TORBEREX_Creation2Activity.this,COM_TORBEREX_CreationActivity.class));
        finish();
    }
}
