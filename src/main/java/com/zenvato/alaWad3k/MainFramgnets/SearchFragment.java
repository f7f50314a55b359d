/*
 * Shows a grid of ad-bearing posts on top of BaseFragment, which supplies the layout, rootView and
 * back-press hooks. newInstance stores a category, a post key and a tab index. setupViews then
 * sets an AdsPostAdapter in one of two ways: around the single post found under that category and
 * key in the JSON root from AppSetup, or, when there is no key, with no post and a true flag. Back
 * presses close the zoomer view when it is shown and otherwise leave the screen.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.Adapters.AdsPostAdapter;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Model.Post;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.helpers.AppSetup;
import com.zenvato.alaWad3k.Utitltes.other.GridLayoutManagerEXT;
import com.google.android.gms.ads.AdSize;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment {

    private String category;
    private String postKey;
    private int tabIndex;

    @BindView(R.id.root_banner)
    View mAdsContainer;

    private RecyclerView resultsRecycler;

    /**
     * The description argument is kept as postKey, which setupViews uses as the JSON key of the
     * post to show.
     */
    public static SearchFragment newInstance(String category, String description, int tabIndex) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.category = category;
        searchFragment.postKey = description;
        searchFragment.tabIndex = tabIndex;
        return searchFragment;
    }




    @Override
    public boolean onBackPressed() {
        // The press is always reported as handled. While AppController.zoomerShown is set, a click
        // on the zoomer image is simulated instead of calling goBack.
        if (consumeBackPress()) return true;
        if (!AppController.zoomerShown){
            goBack();
        }else {
            if (((MainActivity)getActivity()).findViewById(R.id.zoomer_image)!=null) {
                ((MainActivity) getActivity()).findViewById(R.id.zoomer_image).performClick();
            }

        }
        return true;
    }

    @Override
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupViews() {

        resultsRecycler = (RecyclerView) rootView.findViewById(R.id.SearchRecyclerViewActivity);

        ImageView backicon = (ImageView) rootView.findViewById(R.id.Searchoreback);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        assert resultsRecycler != null;
        resultsRecycler.setLayoutManager(new GridLayoutManagerEXT((MainActivity)getActivity(), 2));

        // A key selects single-post mode. Both key and category must be non-null, so a null
        // category shows nothing.
        if (postKey!=null) {
            String key = postKey;
            String category = this.category;

            if (key != null && category != null) {

                try {
                    JSONObject fileRoot = AppSetup.loadRoot((MainActivity) getActivity());
                    JSONObject categoryObject = fileRoot.getJSONObject(category);
                    JSONObject mPostObjDes = categoryObject.getJSONObject(key);

                    if (mPostObjDes != null) {
                        resultsRecycler.setAdapter(new AdsPostAdapter(
                                new Post(mPostObjDes.getString("des"), category, key),
                                false, (MainActivity) getActivity(), AppController.likesLoaded,category));
                    }

                } catch (Exception e) {
                    // Any failure while reading the JSON, such as a missing category or key, is
                    // only printed and leaves the recycler without an adapter.
                    e.printStackTrace();
                }

            }

        }else {
            resultsRecycler.setAdapter(new AdsPostAdapter(null, true, (MainActivity) getActivity(), AppController.likesLoaded,category));
        }

        final RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        // The ad container's height is taken from AdSize.g for this activity, and requestLayout
        // then applies the new height.
        mAdsContainer.getLayoutParams().height = AdSize.g.a((MainActivity)getActivity());
        mAdsContainer.requestLayout();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before the click is replayed, so the zoomer download action
        // runs once per grant.
        if (MainActivity.storagePermissionGranted){
            MainActivity.storagePermissionGranted = false;
            if (((MainActivity)getActivity()).findViewById(R.id.zoomer_download_lay)!=null){
                ((MainActivity)getActivity()).findViewById(R.id.zoomer_download_lay).performClick();
            }
        }

    }
}
