/*
 * Lists the images picked for the collage. Each item is an entry of selectedPositions, handed to
 * Collage.loadThumbnail together with the full file list, and the item count is the number of
 * entries. Clicks go through a listener the adapter gives each holder as it is created, which
 * reports the holder's d() value and the clicked view.
 */
package com.zenvato.alaWad3k.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.Collage;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.listeners.ItemClickListener;
import com.zenvato.alaWad3k.VIewHolders.BaseViewHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SelectedImageAdapter
        extends RecyclerView.Adapter {
    /**
     * Static and shared; not assigned here, as each adapter passes its own listener to the view
     * holders it creates.
     */
    static ItemClickListener listener;
    private final ItemClickListener itemClickListener;
    private final List<File> images;
    /**
     * The caller's list itself is stored, not a copy. Its changes show up on the next count and
     * bind once the adapter is notified.
     */
    private final ArrayList<Integer> selectedPositions;
    private final WeakReference<Activity> activityRef;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int v) {
        selectedImageHolder singleItemRowHolder = (selectedImageHolder) viewHolder;
        // For example, with selectedPositions [4, 0, 9], a holder whose d() is 1 loads with 0.
        Collage.loadThumbnail(singleItemRowHolder.selected_image_item, this.selectedPositions.get(singleItemRowHolder.d()), this.images,this.activityRef.get());
    }

    public SelectedImageAdapter(Activity activity, ArrayList<Integer> arrayList, List<File> images, ItemClickListener itemClickListener) {
        this.images = images;
        this.selectedPositions = arrayList;
        this.activityRef = new WeakReference<Activity>(activity);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.selectedPositions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selected_gallery_image, viewGroup, false);
        selectedImageHolder holder = new selectedImageHolder(view);
        // Set before the holder is returned, so it is in place before any click reaches onClick.
        // onClick uses this field, not the static one.
        holder.clickListener = this.itemClickListener;
        return holder;
    }

    static class selectedImageHolder
            extends BaseViewHolder {
        @BindView(R.id.selected_image_item)
        ImageView selected_image_item;
        ItemClickListener clickListener;

        selectedImageHolder(View view) {
            super(view);
        }

        @OnClick(R.id.selected_image_item)
        public void onClick(View view) {
            this.clickListener.onItemClick(this.d(), view);
        }
    }

}
