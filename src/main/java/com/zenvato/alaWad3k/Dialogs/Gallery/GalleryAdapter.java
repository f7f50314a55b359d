/*
 * Feeds a RecyclerView grid of media items. Each row holder is sized to a quarter of the screen
 * width, shows video_thumb only for videos, and loads its image from the item's path. A tap
 * animates the cell and hands the item's file to the OnFileSelectedListener. The item list, weak
 * context and listener are shared by every holder through the enclosing adapter.
 */
package com.zenvato.alaWad3k.Dialogs.Gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Model.MediaItem;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.animation.ViewAnimator;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.display.ScreenUtils;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.i;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

final class GalleryAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SingleItemRowHolder singleItemHolder = (SingleItemRowHolder) viewHolder;
        // The item index comes from the holder's d(), not from the position argument.
        MediaItem singleItem = items.get(singleItemHolder.d());
        // GONE rather than INVISIBLE, so non-video cells reserve no space for the icon.
        singleItemHolder.video_thumb.setVisibility(singleItem.isVideo ? View.VISIBLE : View.GONE);
        ((GlideRequests) e_2.b(contextRef.get()))
                .a(singleItem.path)
                .b()
                .a(i.b)
                .a(singleItemHolder.gallery_sample_image);
    }

    final List<MediaItem> items;
    /**
     * Held weakly so the adapter alone does not keep the context reachable.
     */
    final WeakReference<Context> contextRef;
    final GalleryDialog.OnFileSelectedListener listener;


    GalleryAdapter(GalleryDialog.OnFileSelectedListener listener,
                   Context context,
                   List<MediaItem> items) {
        this.contextRef = new WeakReference<>(context);
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return (items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false);
        return new SingleItemRowHolder(view);
    }

    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_sample_image)
        ImageView gallery_sample_image;

        @BindView(R.id.RelativeLayout)
        RelativeLayout container;
        @BindView(R.id.video_thumb)
        ImageView video_thumb;

        SingleItemRowHolder(View view) {
            super(view);
            // Binding must come first, because container stays null until ButterKnife fills it.
            ButterKnife.bind(this, view);
            // This makes square cells that match the four-column grid: a 1080-pixel-wide screen
            // gives 1080 / 4 = 270 pixels per side.
            int newSize = ScreenUtils.getScreenWidth(contextRef.get()) / 4;
            container.getLayoutParams().width = newSize;
            container.getLayoutParams().height = newSize;
            container.requestLayout();
        }

        @OnClick(R.id.RelativeLayout)
        void onClick(View view) {
            // Without a listener a click does nothing. Otherwise the cell is animated before the
            // file is handed on.
            if (listener != null && items != null) {
                MediaItem item = items.get(d());
                ViewAnimator.animateClick(view);
                listener.onFileSelected(new File(item.path));
            }
        }
    }
}
