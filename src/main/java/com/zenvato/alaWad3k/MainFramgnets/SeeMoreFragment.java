/*
 * Lists the posts of one category, or a signed-in user's liked posts for Favourites, in a vertical
 * list with banner ads mixed in. setupViews reads posts either from the JSON category data through
 * loadPosts or from the user's likes in the database, then picks a header image by category. The
 * shared posts list holds both Post and AdView items. addAds inserts ads near the front, loadAd
 * loads them one at a time, and an empty Post is appended at the end. onDestroy nulls AppSetup's
 * cached JSON.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.Adapters.PostListAdapter;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Model.Post;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.helpers.AppSetup;
import com.zenvato.alaWad3k.Utitltes.helpers.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeMoreFragment extends BaseFragment {

    @BindView(R.id.seerec)
    RecyclerView mainRecyclerView;
    @BindView(R.id.topImageSeemore)
    ImageView topScrollableImage;

    /**
     * Set only through newInstance. setupViews and loadPosts call equals on it, so it must not be
     * null.
     */
    String category;

    /**
     * Shared by loadPosts, addAds, loadAd and the adapters. Nothing here clears it, so every load
     * appends to what is already there.
     */
    final ArrayList<Object> posts = new ArrayList<>();

    @BindView(R.id.root_banner)
    View mAdsContainer;

    public static SeeMoreFragment newInstance(String category) {
        SeeMoreFragment seeMoreFragment = new SeeMoreFragment();
        seeMoreFragment.category = category;
        return seeMoreFragment;
    }

    /**
     * With key "none" it appends every post of the category and sets the adapter. With any other
     * key it appends only that one post and leaves the adapter to the caller.
     */
    final void loadPosts(String key, String category) {

        try {
            JSONObject postsContainer;

            // The category argument picks the JSON data, while this.category sets the adapter's
            // category and decides whether ads are added. A Favourites call can therefore load a
            // post from another category.
            postsContainer = AppSetup.loadCategory((MainActivity) getActivity(), category);

            Iterator<String> iterator = postsContainer.keys();
            if (key.equals("none")) {
                while (iterator.hasNext()) {

                    String _key = String.valueOf(iterator.next());

                    JSONObject mPostObjDes = postsContainer.getJSONObject(_key);
                    Post mPost = new Post(mPostObjDes.getString("des"), category, _key);
                    posts.add(mPost);
                }
                // The adapter gets the list before the end marker and the ads are added below, so
                // those later changes land in the same list object.
                if (mainRecyclerView!=null) {
                    mainRecyclerView.setAdapter(new PostListAdapter((MainActivity) getActivity(), posts, this.category));
                }
            } else {

                JSONObject mPostObjDes = postsContainer.getJSONObject(key);
                Post mPost = new Post(mPostObjDes.getString("des"), category, key);
                posts.add(mPost);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSON error, so an empty Post ends every full-category load.
        // addAds only inserts at indices below the list size, so the marker stays the final item.
        if (key.equals("none")) {
            posts.add(new Post());
        }

        // Favourites skips ads here because its likes load one post per call; ads are added once
        // after all of them.
        if (!this.category.equals("Favourites")) {
            addAds();
            loadAd(0);
        }
    }

    @Override
    public void onDestroy() {
        // Nulls the three static AppSetup caches when this fragment is destroyed.
        DialogUtils.dismiss((MainActivity) getActivity());
        AppSetup.cachedRoot = null;
        AppSetup.cachedCategory = null;
        AppSetup.cachedPosts = null;


        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same one-shot permission flag as in SearchFragment: it is reset first, then
        // the zoomer's download view is clicked if it is on screen.
        if (MainActivity.storagePermissionGranted){
            MainActivity.storagePermissionGranted = false;
            if (((MainActivity)getActivity()).findViewById(R.id.zoomer_download_lay)!=null){
                ((MainActivity)getActivity()).findViewById(R.id.zoomer_download_lay).performClick();
            }
        }

        AppController.getInstance();
        // The message shows on every resume until the image_qua preference reads true.
        if (!AppController.getBooleanPreference((MainActivity) getActivity(), "image_qua")) {
            DialogUtils.showMessage((MainActivity) getActivity(),
                    "الصور بتظهر بجوده اقل هنا للسرعه عشان تشوف الجوده الاعلي دوس علي الصوره",
                    "sadsad");
        }

    }

    // Inserts an ad view at every fifth position among the first items.
    final void addAds() {
        // Each insert grows the list and shifts later items, so ads land at 0, 5, 10 and so on,
        // with four real items between them, and at most five are added. For example, with 12
        // posts, ads at 0, 5 and 10 bring the size to 15, and i = 15 stops the loop.
        for (int i = 0; i <= 20 && i < posts.size(); i = i + 5) {
            AdView adView = AdManager.createAdView((MainActivity) getActivity());
            adView.setAdSize(AdSize.e);
            adView.setAdUnitId(AdManager.getAdUnitId());
            posts.add(i, adView);
        }
    }

    // Loads the ads one after another, moving on to the next ad slot once the current one finishes.
    private void loadAd(final int index) {
        // Ads load one at a time. Each step waits for the previous ad to load or fail, then moves
        // 5 slots on to match the addAds spacing. The chain ends after index 20, past the end of
        // the list, or at a slot that isn't an AdView.
        if (index > 20) {
            return;
        }

        if (index >= posts.size()) {
            return;
        }

        Object item = posts.get(index);
        if (!(item instanceof AdView)) {
            return;
        }

        final AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Once the fragment is no longer attached, the chain stops and the listener is
                // removed from this ad instead.
                if (isAttached()) {
                    loadAd(index + 5);
                    return;
                }
                adView.setAdListener(null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (isAttached()) {
                    loadAd(index + 5);
                    return;
                }
                adView.setAdListener(null);
            }
        });

        AdManager.loadAd(adView);
    }


    @Override
    public boolean onBackPressed() {
        // The press is always reported as handled. The zoomer is closed if it is shown; otherwise
        // MainFragment replaces this one in frame_content.
        if (consumeBackPress()) return true;
        if (AppController.zoomerShown) {

            if (((MainActivity) getActivity()).findViewById(R.id.zoomer_image) != null) {
                ((MainActivity) getActivity()).findViewById(R.id.zoomer_image).performClick();
            }

        } else {
            AppController.getInstance();
            // commitAllowingStateLoss lets the replacement go through even if the activity state
            // was already saved.
            AppController.beginTransaction((MainActivity) getActivity())
                    .replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seemore;
    }

    @Override
    protected void setupViews() {

        ImageView back = (ImageView) rootView.findViewById(R.id.Seemoreback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance();
                AppController.beginTransaction((MainActivity) getActivity())
                        .replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();

            }
        });


        // SRC_IN tints the back icon solid black while keeping its shape.
        back.setColorFilter(Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN);

        mainRecyclerView.setNestedScrollingEnabled(true);
        mainRecyclerView.setLayoutManager(new LinearLayoutManagerEXT((MainActivity) getActivity(), LinearLayoutManager.VERTICAL, false));

        try {
            // Nothing below runs while the fragment is detached, because getActivity is used
            // throughout.
            if (isAttached()) {

                if (category.equals("Favourites")) {


                    // Anonymous users get no likes query, so the list stays empty and no adapter
                    // is set.
                    if (!AppController.getInstance().isAnonymous()) {



                        String userID = AppController.getInstance().getUserId();

                        AppController.getInstance();
                        // The listener is attached to the reference built from "Users", the user
                        // id and "likes".
                        AppController.getDatabase().a("Users").a(userID).a("likes").a(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The snapshot's children are copied and reversed, so the likes
                                // load in the opposite order to how the snapshot yields them.
                                ArrayList<DataSnapshot> post = new ArrayList<>();
                                for (DataSnapshot child : dataSnapshot.d()) {
                                    post.add(child);
                                }
                                Collections.reverse(post);
                                for (DataSnapshot child : post) {

                                    // Each like is stored as "<post key> <category>".
                                    String[] ids = child.a.b().split(" ");

                                    // Only entries with exactly one space pass. For "abc Memes"
                                    // the key is "abc" and the category "Memes"; other shapes are
                                    // skipped.
                                    if (ids.length == 2) {

                                        String likedKey = ids[ids.length - 2];
                                        String likedCategory = ids[ids.length - 1];
                                        loadPosts(likedKey, likedCategory);

                                    }
                                }

                                // Ads, their loading and the end marker are added once after every
                                // like is read, and the adapter is then set on the full list.
                                addAds();
                                loadAd(0);

                                posts.add(new Post());

                                if (mainRecyclerView != null) {
                                    mainRecyclerView.setAdapter(new PostListAdapter((MainActivity) getActivity(), posts, category));
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                            }
                        });


                    }

                } else {
                    // Every other category loads all of its posts from the JSON data, with ads and
                    // the end marker added inside loadPosts.
                    loadPosts("none", category);
                }

                int id;


                // Maps the category name to an index. Unknown names give -1, which matches no case
                // below and leaves drawableid at 0.
                switch (category) {

                    case "Trend":
                        id = 0;
                        break;
                    case "Favourites":
                        id = 1;
                        break;
                    case "Dolan":
                        id = 2;
                        break;
                    case "Memes":
                        id = 3;
                        break;
                    case "ThugLife":
                        id = 4;
                        break;
                    case "PhotoComments":
                        id = 5;
                        break;
                    case "RealPersons":
                        id = 6;
                        break;
                    case "Templates":
                        id = 7;
                        break;
                    case "StickMan":
                        id = 8;
                        break;
                    case "ComicBackgrounds":
                        id = 9;
                        break;
                    case "Taftes":
                        id = 10;
                        break;
                    default:
                        id = -1;
                }
                int drawableid = 0;

                // scaleType only acts as a flag: categories that set it load the header without
                // centerCrop. Dolan, PhotoComments, Templates, ComicBackgrounds, Taftes and
                // unknown categories get centerCrop. The value itself is never applied to the
                // view.
                ImageView.ScaleType scaleType = null;
                switch (id) {
                    case 0:
                        drawableid = R.drawable.star;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 1:
                        drawableid = R.drawable.like;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 2:
                        drawableid = R.drawable.see_more_dolan;
                        break;
                    case 3:
                        drawableid = R.drawable.seemorememes;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 4:
                        drawableid = R.drawable.see_more_thug_life;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 5:
                        drawableid = R.drawable.seemorecomments;
                        break;
                    case 6:
                        drawableid = R.drawable.ablasticker;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 7:
                        drawableid = R.drawable.seemoretemplates;
                        break;
                    case 8:
                        drawableid = R.drawable.see_more_stick;
                        scaleType = ImageView.ScaleType.FIT_CENTER;
                        break;
                    case 9:
                        drawableid = R.drawable.seemoreplaces;
                        break;
                    case 10:
                        drawableid = R.drawable.see_more_taftes;

                }
                if (isAttached()) {
                    if (scaleType != null) {
                        ((GlideRequests) Glide.with((MainActivity) getActivity()))
                                .load(Integer.valueOf(drawableid)).diskCacheStrategy(DiskCacheStrategy.d).into(topScrollableImage);
                    } else {
                        ((GlideRequests) Glide.with((MainActivity) getActivity()))
                                .load(Integer.valueOf(drawableid)).diskCacheStrategy(DiskCacheStrategy.d).centerCrop().into(topScrollableImage);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // As in SearchFragment, the banner container's height is set from AdSize.g for this
        // activity.
        mAdsContainer.getLayoutParams().height = AdSize.g.a((MainActivity)getActivity());
        mAdsContainer.requestLayout();
    }

    @Override
    public int getTabIndex() {
        // Reports tab 0 whatever the category.
        return 0;
    }
}
