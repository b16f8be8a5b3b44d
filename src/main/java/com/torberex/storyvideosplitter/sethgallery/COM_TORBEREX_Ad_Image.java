/*
 * RecyclerView adapter over a list of image paths. Each cell loads its image with Glide, sizes its
 * border from a 1080x1920 reference, and shows a checked or unchecked box depending on whether its
 * path is in COM_TORBEREX_Constant.allselectedImage. A tap reports the position and path to
 * OnItemClick. The adapter keeps no selection state of its own.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torberex.storyvideosplitter.COM_TORBEREX_Utl;
import com.torberex.storyvideosplitter.R;

import java.util.ArrayList;

public class COM_TORBEREX_Ad_Image extends RecyclerView.Adapter<COM_TORBEREX_Ad_Image.Holder> {

    Context cn;
    ArrayList<String> allImage;
    OnItemClick onItemClick;

    public COM_TORBEREX_Ad_Image(Context cn, ArrayList<String> allImage, OnItemClick onItemClick) {
        this.cn = cn;
        this.allImage = allImage;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params declared on the layout's root are not applied.
        View v = LayoutInflater.from(cn).inflate(R.layout.com_torberex_ad_image, null, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int pos) {
        final String str_img = allImage.get(pos);
        // The checkbox reflects COM_TORBEREX_Constant.allselectedImage. The adapter never changes
        // that list, so the click handler's owner must update it and rebind.
        if (COM_TORBEREX_Constant.allselectedImage.indexOf(str_img) >= 0) {
            holder.checkbox.setImageResource(R.drawable.checkbox_selected);
        } else {
            holder.checkbox.setImageResource(R.drawable.checkbox_up);
        }
        // On a 720x1280 screen this gives 260*720/1080 = 173 by 230*1280/1920 = 153 pixels.
        COM_TORBEREX_Utl.SetUILinear(cn, holder.borderlay, 260, 230);
        Glide.with(cn).load(allImage.get(pos)).into(holder.setImage);
        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind and looks up the path again at that
                // position.
                onItemClick.onClick(pos, allImage.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return allImage.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.borderlay)
        LinearLayout borderlay;
        @BindView(R.id.laymain)
        LinearLayout laymain;
        @BindView(R.id.setImage)
        ImageView setImage;
        @BindView(R.id.checkbox)
        ImageView checkbox;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the tapped cell's position and path; the receiver decides whether to add it to or
     * remove it from the selection.
     */
    public interface OnItemClick {
        void onClick(int pos, String img);
    }
}
