/*
 * Shows the selected media paths as a list of thumbnails, each with a close button. Pressing close
 * removes that entry from the shared selection, refreshes the list and then calls back through
 * OnRemoved. Each row comes from one layout, ButterKnife fills the row's views, and Glide loads
 * each path into the row's image view.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torberex.storyvideosplitter.R;

/**
 * Adapter over the shared static list COM_TORBEREX_Constant.allselectedImage with no copy of its
 * own, so the row count and contents always follow that list.
 */
public class COM_TORBEREX_Ad_selectedImage extends RecyclerView.Adapter<COM_TORBEREX_Ad_selectedImage.Holder>  {
    Context cn;
    OnRemoved onRemoved;
    public COM_TORBEREX_Ad_selectedImage(Context context,OnRemoved onR){
        cn=context;
        onRemoved=onR;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the layout's root are not applied from the
        // RecyclerView.
        View view= LayoutInflater.from(cn).inflate(R.layout.com_torberex_ad_selectedimages, null, false);


        return  new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The position indexes straight into the shared list, so any change to that list must be
        // followed by a notify call.
        String path=COM_TORBEREX_Constant.allselectedImage.get(position);


        Glide.with(cn).load(path).into(holder.setImage);
        holder.btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Removes the index that was captured when this row was bound. The full refresh
                // then rebinds every row, so each one gets its shifted position before it is
                // clicked again.
                COM_TORBEREX_Constant.allselectedImage.remove(position);
                notifyDataSetChanged();
                // The listener is told only after the list and the display have both changed, so
                // it sees the new count.
                onRemoved.removed();
            }
        });


    }

    @Override
    public int getItemCount() {

        return COM_TORBEREX_Constant.allselectedImage.size();
    }

    class  Holder extends RecyclerView.ViewHolder{


        @BindView(R.id.laymain)
        RelativeLayout laymain;
        @BindView(R.id.setImage)
        ImageView setImage;
        @BindView(R.id.close)
        ImageView btnclose;
        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnRemoved{
        void removed();
    }
}
