/*
 * Lists video tutorials read from the Firebase path Global/Tutorials. onDataChange rebuilds the
 * videos list from the snapshot's children, appends one blank YouTube as a spacer row, and sets a
 * new RecyclerView adapter over that list. Each row loads a thumbnail from img.youtube.com by
 * video id with Glide and resizes the image to the thumbnail's aspect ratio. Tapping a row's play,
 * image or text opens VideoPlayerDialog, and the share view opens ShareLinkDialog with a watch
 * link. Back from the toolbar or from the system closes the fragment.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Dialogs.ShareLinkDialog;
import com.zenvato.alaWad3k.Dialogs.VideoPlayerDialog;
import com.zenvato.alaWad3k.Model.YouTube;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.action.ActionBase;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class TutorialsFragment extends BaseFragment {
    @BindView(R.id.tutorials_recyler)
    RecyclerView tutorials_recyler;
    @BindView(R.id.root_banner)
    View mAdsContainer;
    /**
     * Shared by the listener, which refills it, and the adapter, which reads it by index; after
     * each refill its last entry is the blank spacer.
     */
    private final ArrayList<YouTube> videos = new ArrayList<>();

    public static TutorialsFragment newInstance() {
        return new TutorialsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void setUpViews() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            rootView.findViewById(R.id.statusbar).setVisibility(View.GONE);
        }

        tutorials_recyler.setLayoutManager(new LinearLayoutManagerEXT(((MainActivity) getActivity()), LinearLayoutManager.VERTICAL, false));

        AppController.getInstance().getDatabaseReference().child("Global").child("Tutorials").c();
        AppController.getInstance().getDatabaseReference().child("Global").child("Tutorials").a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Snapshots that arrive after isAlive() turns false are ignored, so a gone
                // fragment's views are not touched.
                if (!isAlive()) return;

                if (snapshot.a()) {
                    // Clearing first makes each update replace the rows instead of adding to them;
                    // children that map to null are skipped, and each kept item records its child
                    // key through setPostKey.
                    videos.clear();
                    for (DataSnapshot appleSnapshot : snapshot.getChildren()) {
                        YouTube post = appleSnapshot.getValue(YouTube.class);
                        if (post != null) {
                            post.setPostKey(appleSnapshot.getKey());
                            videos.add(post);
                        }
                    }
                    // Empty trailing item, shown as an invisible spacer below the list
                    videos.add(new YouTube());
                    // A new adapter is created on every update instead of notifying the old one.
                    tutorials_recyler.setAdapter(new RecyclerView.Adapter<shareHolder>() {
                        @Override
                        public void a(shareHolder holder) {
                            // The Glide request on the holder's image is cleared only while the
                            // fragment is alive, then the call goes on to the superclass.
                            if (holder.imageView != null && isAlive())
                                ((GlideRequests) Glide.with(((MainActivity) getActivity()))).clear(holder.imageView);
                            super.a(holder);
                        }

                        @Override
                        public void onBindViewHolder(shareHolder holder, final int position) {
                            // The index videos.size() - 1 is the spacer, shown transparent and 90
                            // dp tall. Other rows get alpha 1 and the height saved at creation
                            // back, because a reused holder may have been the spacer before.
                            if (holder.d() == videos.size() - 1) {
                                holder.itemView.setAlpha(0);
                                holder.itemView.getLayoutParams().height = ScreenUtils.dpToPx(90, ((MainActivity) getActivity()));

                            } else {
                                holder.itemView.setAlpha(1);
                                holder.itemView.getLayoutParams().height = holder.defaultHeight;
                            }
                            // The spacer is bound like any other row, so its blank YouTube also
                            // supplies getDes() and getId().
                            holder.video = videos.get(holder.d());
                            holder.text.setText(holder.video.getDes());
                            if (isAlive())
                                ((GlideRequests) Glide.with(((MainActivity) getActivity())))
                                        .load("http://img.youtube.com/vi/" + holder.video.getId() + "/mqdefault.jpg")
                                        .listener(new RequestListener() {
                                            @Override
                                            public boolean a(Object resource) {
                                                // Keep the thumbnail's aspect ratio at the view's width
                                                final Drawable drawable = ((Drawable) resource);
                                                // The height is scaled to the view's width, with the
                                                // multiplication done before the integer division.
                                                // For example, a 320x180 thumbnail in a 640 px wide
                                                // view gives 640 * 180 / 320 = 360 px.
                                                holder.imageView.getLayoutParams().height = (holder.imageView.getWidth() * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                                                holder.imageView.requestLayout();
                                                // Returning false lets Glide go on and put the image
                                                // into the view itself.
                                                return false;
                                            }

                                            @Override
                                            public boolean a(GlideException e) {
                                                // Load failures also return false, so Glide handles
                                                // them in its usual way.
                                                return false;
                                            }
                                        })
                                        .c()
                                        .diskCacheStrategy(DiskCacheStrategy.d).into(holder.imageView);
                        }

                        @Override
                        public int getItemCount() {
                            return videos.size();
                        }

                        @Override
                        public shareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorials, parent, false);
                            return new shareHolder(layoutView);
                        }
                    });
                }

            }


            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // requestLayout applies the new LayoutParams height to the banner container.
        mAdsContainer.getLayoutParams().height = AdSize.g.a(((MainActivity) getActivity()));
        mAdsContainer.requestLayout();
    }

    @OnClick
    void OnBack() {
        closeFragment();
    }

    @Override
    public boolean onBackPressed() {
        // consumeBackPress gets the first chance; otherwise the fragment closes, and either way
        // the press is reported as handled.
        if (consumeBackPress()) return true;
        closeFragment();
        return true;
    }


    @Override
    public int getFragmentId() {
        return 1000;
    }

    /**
     * Row holder that keeps the YouTube item it is bound to and routes touches on its views
     * through one TouchClickListener.
     */
    class shareHolder extends RecyclerView.ViewHolder {
        YouTube video;

        @BindView(R.id.tut_play)
        LinearLayout tut_share, tut_play;
        @BindView(R.id.tut_image)
        ImageView imageView;
        @BindView(R.id.tut_text)
        TextView text;
        /**
         * Row height as inflated, used to restore a row that was earlier shown as the spacer.
         */
        final int defaultHeight;
        final TouchClickListener touchListener = new TouchClickListener() {
            @Override
            public void onTap(View v) {
                // Play, image and text all open the video player through an ActionBase callback,
                // while share opens the share dialog at once without ActionBase.
                switch (v.getId()) {
                    case R.id.tut_play:
                    case R.id.tut_image:
                    case R.id.tut_text:
                        new ActionBase().execute(new ActionBase.ActionCallback() {
                            @Override
                            public void onActionDone() {
                                ImageUtils.showDialog(((MainActivity) getActivity()), VideoPlayerDialog.newInstance(shareHolder.this.video.getId()));
                                // When d() returns 0, the "isfaceOpened" preference is set to true
                                // after the dialog is shown.
                                if (shareHolder.this.d() == 0) {
                                    PreferenceStore.put("isfaceOpened", true);
                                }

                            }
                        }, ((MainActivity) getActivity()), false);

                        break;
                    case R.id.tut_share:
                        ImageUtils.showDialog(((MainActivity) getActivity()), ShareLinkDialog.newInstance("https://www.youtube.com/watch?v=" + shareHolder.this.video.getId()));
                        break;
                }

            }
        };

        shareHolder(View itemView) {
            super(itemView);
            // Read from the inflated row's LayoutParams before any bind resizes the row.
            defaultHeight = itemView.getLayoutParams().height;
            ButterKnife.bind(this, itemView);
            // The same listener is attached to four views, and onTap tells them apart by id.
            tut_share.setOnTouchListener(touchListener);
            text.setOnTouchListener(touchListener);
            imageView.setOnTouchListener(touchListener);
            tut_play.setOnTouchListener(touchListener);
        }
    }
}
