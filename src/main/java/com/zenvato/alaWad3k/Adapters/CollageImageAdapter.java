/*
 * Shows a list of image files as a grid of square cells for Collage. Each cell's side is the
 * screen width divided by Collage.gridSpan. Binding checks the holder's d() value against
 * Collage.cellImageIds. On a match, the file picked by c() goes to Collage.loadBlurredImage;
 * otherwise Collage.loadThumbnail gets d() and the full list. Clicks go to a static listener that
 * each construction replaces.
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
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.common.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public final class CollageImageAdapter extends RecyclerView.Adapter {
    /**
     * One field is shared by every instance and holder, and onClick reads it at click time. Clicks
     * therefore reach the listener passed to the adapter built last.
     */
    static ItemClickListener listener;
    private final List<File> images;
    private final WeakReference<Activity> activityRef;

    // Releases the Glide request held by the row's image.
    @Override
    public final void a(RecyclerView.ViewHolder viewHolder) {
        SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) viewHolder;
        super.a((RecyclerView.ViewHolder)singleItemRowHolder);
        ((GlideRequests) Glide.with(this.activityRef.get())).clear(singleItemRowHolder.imgThumb);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) viewHolder;
        // The loop does not stop at the first match, so every equal entry is cleared. With
        // cellImageIds [3, 7, 3] and d() 3, the list becomes [-1, 7, -1] and the loadBlurredImage
        // branch runs.
        Boolean bl = false;
        // Cell entries matching this position are consumed (set to -1).
        for (int i = 0; i < Collage.cellImageIds.size(); ++i) {
            if (Collage.cellImageIds.get(i) != singleItemRowHolder.d()) continue;
            Collage.cellImageIds.set(i, -1);
            bl = true;
        }
        if (bl.booleanValue()) {
            Collage.loadBlurredImage(singleItemRowHolder.imgThumb, this.images.get(singleItemRowHolder.c()),this.activityRef.get());
            return;
        }
        // Also reached when cellImageIds is empty.
        Collage.loadThumbnail(singleItemRowHolder.imgThumb, singleItemRowHolder.d(), this.images,this.activityRef.get());
    }

    public CollageImageAdapter(List<File> images, Activity activity, ItemClickListener itemClickListener) {
        this.images = images;
        this.activityRef = new WeakReference<Activity>(activity);
        CollageImageAdapter.listener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        return new SingleItemRowHolder(view);
    }

    public static class SingleItemRowHolder
            extends BaseViewHolder {
        @BindView(R.id.sticker_image)
        public ImageView imgThumb;

        SingleItemRowHolder(View view) {
            super(view);
            // Integer division drops the remainder: a 1080 px screen with gridSpan 3 gives 360 px
            // cells, and with gridSpan 7 gives 154 px. imgThumb must already be bound during
            // super(view), or these lines fail.
            int n = ScreenUtils.getScreenWidth(view.getContext()) / Collage.gridSpan;
            this.imgThumb.getLayoutParams().width = n;
            this.imgThumb.getLayoutParams().height = n;
            this.imgThumb.setPadding(ScreenUtils.dpToPx(1.0f, view.getContext()), ScreenUtils.dpToPx(1.0f, view.getContext()), ScreenUtils.dpToPx(1.0f, view.getContext()), ScreenUtils.dpToPx(1.0f, view.getContext()));
            // Needed because the width and height were changed in place on the existing layout
            // params.
            this.imgThumb.requestLayout();
        }

        @OnClick(R.id.sticker_image)
        public void onClick(View view) {
            int n = this.c();
            CollageImageAdapter.listener.onItemClick(n, view);
        }
    }

}
