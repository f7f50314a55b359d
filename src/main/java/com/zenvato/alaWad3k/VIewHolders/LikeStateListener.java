/*
 * Firebase value listener that shows whether the current user has liked a post in a
 * LibraryImageSearchViewHolder. When dataSnapshot.a() is true it draws the filled heart and sets
 * the favNumbers tag to true; otherwise it draws the outline heart and sets the tag to false. That
 * tag is what the holder's like tap reads to choose between adding and removing a like.
 */
package com.zenvato.alaWad3k.VIewHolders;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class LikeStateListener implements ValueEventListener {
    final LibraryImageSearchViewHolder holder;

    public LikeStateListener(LibraryImageSearchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // When the activity is gone nothing changes, not even the tag, so if the tag was still
        // null the holder's like taps stay ignored.
        if (!ImageUtils.isActivityAlive(holder.activityRef.get()))
            return;
        // Both branches load the heart with the same disk cache setting and differ only in the
        // drawable and the tag value.
        if (dataSnapshot.a()) {
            if (ImageUtils.isActivityAlive(holder.activityRef.get()))
                ((GlideRequests) Glide.with(holder.activityRef.get()))
                        .load(R.drawable.like).diskCacheStrategy(DiskCacheStrategy.d).into(holder.favHeart);
            holder.favNumbers.setTag(true);
        } else {
            if (ImageUtils.isActivityAlive(holder.activityRef.get()))
                ((GlideRequests) Glide.with(holder.activityRef.get()))
                        .load(R.drawable.see_more_like).diskCacheStrategy(DiskCacheStrategy.d).into(holder.favHeart);
            holder.favNumbers.setTag(false);
        }

    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }
}
