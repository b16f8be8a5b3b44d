/*
 * RecyclerView adapter with one row per media bucket. Each row shows the bucket's name, a Glide
 * thumbnail of its path and how many video files sit in that path's directory. The adapter keeps
 * one selected position, starting at 0. A tap stores it, passes the bucket to the
 * GetSelectedBucket callback and rebinds every row, so only the tapped row is marked selected.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torberex.storyvideosplitter.R;

import java.io.File;
import java.util.ArrayList;

public class COM_TORBEREX_Ad_Folder extends RecyclerView.Adapter<COM_TORBEREX_Ad_Folder.Holder> {

    Context cn;
    ArrayList<COM_TORBEREX_BucketMod> allbucket;
    GetSelectedBucket getSelectedBucket;
    int selectedPosition;

    public COM_TORBEREX_Ad_Folder(Context cn, ArrayList<COM_TORBEREX_BucketMod> allbucket, GetSelectedBucket getSelectedBucket) {
        this.cn = cn;
        this.allbucket = allbucket;
        this.getSelectedBucket = getSelectedBucket;
        selectedPosition = 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params declared on the layout's root are not applied.
        View v = LayoutInflater.from(cn).inflate(R.layout.com_torberex_ad_folder, null, false);
        return new Holder(v);
    }

    /**
     * Static scratch counter shared by every instance; each bind adds to it, shows the total and
     * resets it to 0.
     */
    public static int count = 0;

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        final COM_TORBEREX_BucketMod bucket = allbucket.get(position);
        holder.fold_name.setText(bucket.getName());

        // Counts files in the folder that holds the bucket's sample file. The listing is redone on
        // every bind; a folder that can't be listed counts none.
        File[] allfls = new File(bucket.getPath()).getParentFile().listFiles();
        if (allfls == null) {
            allfls = new File[0];
        }
        Log.e("XXX", "Gal_Folder_>Size: "+allfls.length );
        for (int i = 0; i < allfls.length; i++) {
            // Name matching is by substring and case-sensitive, so "a.mp4.txt" counts but
            // "clip.MP4" does not.
            if (allfls[i].getName().contains(".mp4")
                    || allfls[i].getName().contains(".avi") || allfls[i].getName().contains(".mkv")) {
                count = count + 1;
            }
            Log.e("XXX", "Gal_Folder_>FileName:" + allfls[i].getName());
        }
        holder.fold_total.setText("" + count);
        count = 0;

        // Every bind sets the selected state explicitly, so a recycled row never keeps the
        // highlight of the item it showed before.
        if (selectedPosition == position) {
            holder.laymain.setSelected(true);
        } else {
            holder.laymain.setSelected(false);
        }

        Glide.with(cn).load(bucket.getPath()).into(holder.setImage);

        // A 170-pixel square on a 1080-wide screen becomes 170*720/1080 = 113 on a 720-wide
        // screen, with the fraction truncated.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                170 * cn.getResources().getDisplayMetrics().widthPixels / 1080,
                170 * cn.getResources().getDisplayMetrics().widthPixels / 1080
        );
        holder.mbox.setLayoutParams(layoutParams);

        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at this bind; notifyDataSetChanged rebinds all
                // rows, which refreshes both the highlight and these captures.
                selectedPosition = position;
                getSelectedBucket.selectedBucket(allbucket.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return allbucket.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.laymain)
        RelativeLayout laymain;
        @BindView(R.id.mbox)
        RelativeLayout mbox;
        @BindView(R.id.setImage)
        ImageView setImage;
        @BindView(R.id.fold_name)
        TextView fold_name;
        @BindView(R.id.fold_total)
        TextView fold_total;
        @BindView(R.id.setImage2)
        ImageView setImage2;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the bucket of a tapped row after the adapter records it as selected.
     */
    public interface GetSelectedBucket {
        void selectedBucket(COM_TORBEREX_BucketMod bucket);
    }
}
