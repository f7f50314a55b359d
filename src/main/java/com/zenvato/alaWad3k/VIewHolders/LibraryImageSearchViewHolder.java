/*
 * Shows one post in the library search results: its image, a heart icon and a like count, with
 * taps to like or unlike, open the image full screen, or edit it. A single touch listener handles
 * all four views and picks an action by view id. The like tap reads the liked flag stored as the
 * tag of favNumbers and calls updateLike. updateLike does a one-time read of the count under
 * "Global", parent, key and "fa". It then writes the new count, updates the user's "likes" entry
 * and redraws the heart. LikeStateListener, in this package, sets the same tag and heart from the
 * database.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.content.Intent;
import android.support.v4.app.g;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.ZoomerImageView;
import com.zenvato.alaWad3k.Model.Post;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialogs.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LibraryImageSearchViewHolder extends BaseViewHolder {
    @BindView(R.id.PostImage)
    public ZoomerImageView PostImage;
    /**
     * Not set by the constructor; the caller must assign it before any tap, since every branch of
     * the touch handler reads it.
     */
    public Post post;
    @BindView(R.id.SeeMorefavICon)
    ImageView favHeart;
    @BindView(R.id.SeeMoreFavNumbers)
    TextView favNumbers;
    @BindView(R.id.likeLay)
    LinearLayout likeLay;
    @BindView(R.id.editLay)
    LinearLayout editLay;
    /**
     * Stays null for guests, and then the add and remove branches in updateLike do nothing.
     */
    public DatabaseReference userRef;
    private Map<String, Object> likesMap;
    final TouchClickListener touchListener = new TouchClickListener() {
        @Override
        public final void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.likeLay:
                    // The tag on favNumbers is the liked flag. It is null until the like state has
                    // been loaded (LikeStateListener sets it), so taps before then are ignored.
                    // False leads to adding a like and true to removing one.
                    if (DialogUtils.requiresLogin(activityRef.get()) || favNumbers.getTag() == null)
                        return;
                    if (favNumbers.getTag().equals(false)) {
                        updateLike(post.getPostParent(), post.getPostKey(), "addLike");
                    } else {
                        updateLike(post.getPostParent(), post.getPostKey(), "removeLike");
                    }
                    break;

                case R.id.PostImage:
                    if (ImageUtils.isActivityAlive(activityRef.get()))
                        PostImage.openFullScreen(view, post.getPostParent(), post.getPostKey(), activityRef.get(), true);
                    break;
                case R.id.editLay:
                    // Editing needs the image to be loaded; with no drawable the user gets a toast
                    // and no EditActivity is started.
                    if (PostImage.getDrawable() == null) {
                        Toast.makeText(activityRef.get(), activityRef.get()
                                .getString(R.string.image_not_loaded), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (ImageUtils.isActivityAlive(activityRef.get())) {
                        Intent intent = new Intent(activityRef.get(), EditActivity.class);

                        intent.putExtra("parent", post.getPostParent());
                        intent.putExtra("key", post.getPostKey());
                        activityRef.get().startActivity(intent);
                    }
                    break;
            }


        }
    };
    /**
     * Held weakly so the holder does not keep the activity alive; every use goes through get() and
     * most are guarded by isActivityAlive.
     */
    public final WeakReference<g> activityRef;

    public LibraryImageSearchViewHolder(View itemView, WeakReference<g> activityRef) {
        super(itemView);
        this.activityRef = activityRef;

        // touchListener is a field initializer, so it already exists here; the bound views must
        // already be set by super(itemView) for these calls to work.
        likeLay.setOnTouchListener(touchListener);
        editLay.setOnTouchListener(touchListener);
        favHeart.setOnTouchListener(touchListener);
        PostImage.setOnTouchListener(touchListener);

        if (!AppController.getInstance().isGuest())
            this.userRef = AppController.getInstance().getDatabaseReference().a("Users")
                    .a(AppController.getInstance().getUserId());
    }

    /**
     * Applies a like action to the post identified by parent and key. The listener reads the
     * current stored count first, then writes the adjusted value back. The action is one of
     * "addLike" or "removeLike"; any other string only refreshes the displayed count.
     */
    public final void updateLike(final String parent, final String key, final String action) {

        // the "fa" child holds the post's like count
        AppController.getInstance().getDatabaseReference().a("Global")
                .a(parent).a(key).a("fa").c();

        AppController.getInstance().getDatabaseReference().a("Global").a(parent).a(key).a("fa").a(new ValueEventListener() {
            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {

                // A missing snapshot or missing value leaves the view and the database unchanged.
                if (dataSnapshot == null || dataSnapshot.b() == null) return;
                // The stored number is unboxed as a long and narrowed to int. For example, a
                // stored 7 becomes likes 7, and "addLike" then shows and writes 8.
                int likes = (int) (long) dataSnapshot.b();
                switch (action) {
                    case "addLike":
                        if (userRef != null) {

                            // The map is reused and cleared each time, so only this post's entry
                            // is written to the user's likes.
                            if (likesMap == null)
                                likesMap = new HashMap<>();
                            else
                                likesMap.clear();
                            likes++;
                            String likeCount = String.valueOf(likes);

                            favNumbers.setText(likeCount);
                            // The entry name is key, a space, then parent. With key "k1" and
                            // parent "p" it is "k1 p". removeLike builds the same string, so both
                            // must stay in the same format.
                            likesMap.put(key + " " + parent, 0);
                            userRef.a("likes").a(likesMap);
                            // The new count is written and the heart redrawn only while the
                            // activity is alive, but the text and the tag below are updated either
                            // way.
                            if (ImageUtils.isActivityAlive(activityRef.get())) {
                                AppController.getInstance().getDatabaseReference().a("Global")
                                        .a(parent).a(key).a("fa").a(likes);
                                ((GlideRequests) Glide.with(activityRef.get()))
                                        .load(R.drawable.like).into(favHeart);
                            }
                            favNumbers.setTag(true);
                        }
                        break;
                    case "removeLike":
                        if (userRef != null) {
                            userRef.a("likes")
                                    .a(key + " " + parent).a();
                            AppController.getInstance().getDatabaseReference().a("Global")
                                    .a(parent).a(key).a("fa").a(--likes);
                            favNumbers.setText(String.valueOf(likes));
                            if (ImageUtils.isActivityAlive(activityRef.get()))
                                ((GlideRequests) Glide.with(activityRef.get()))
                                        .load(R.drawable.see_more_like)
                                        .diskCacheStrategy(DiskCacheStrategy.d).into(favHeart);
                            favNumbers.setTag(false);
                        }
                        break;
                    default:
                        // Reached for any action other than add or remove; it only shows the
                        // current count.
                        favNumbers.setText(String.valueOf(likes));
                        break;
                }

            }

            @Override
            public final void onCancelled(DatabaseError databaseError) {
            }
        });
    }

}
