/*
 * Full-screen picker dialog that shows device images either as one grid or as albums in a tabbed
 * pager, with a banner ad that follows its lifecycle. showAllPictures picks the mode and filterPng
 * narrows the grid. Each click changes these flags and then calls refreshGallery, which reloads
 * the content and swaps the visible panel. Chosen files reach the caller through listener.
 */
package com.zenvato.alaWad3k.Dialogs.Gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.f;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.FilterActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.PagerSlidingTabStrip;
import com.zenvato.alaWad3k.Model.Album;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.media.BitmapScaler;
import com.zenvato.alaWad3k.tasks.LoadImagesTask;
import com.google.android.gms.ads.e;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GalleryDialog extends f {


    public OnFileSelectedListener listener;
    /**
     * The same list instance is passed to both BitmapScaler.loadAlbums and AlbumPagerAdapter on
     * each album refresh.
     */
    private final List<String> selectedPaths = new ArrayList<>();
    /**
     * true means the flat grid, false the album pager.
     */
    private Boolean showAllPictures = true;
    private Boolean filterPng = false;


    @BindView(R.id.rv_select_image)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_images)
    public LinearLayout mNoImages;
    @BindView(R.id.option_text)
    TextView option_text;

    @BindView(R.id.png)
    TextView png;

    @BindView(R.id.all_pics)
    FrameLayout all_pics;

    @BindView(R.id.album)
    RelativeLayout album;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip tab;

    @BindView(R.id.option_imgaes)
    ImageView option_imgaes;

    @BindView(R.id.root_banner)
    LinearLayout mAdsContainer;

    private e adView;


    public static GalleryDialog newInstance() {
        GalleryDialog galleryFragment = new GalleryDialog();
        return galleryFragment;
    }

    /**
     * mode is stored as showAllPictures, while newInstance keeps the default of true.
     */
    public static GalleryDialog newInstanceWithMode(Boolean mode) {
        GalleryDialog galleryFragment = new GalleryDialog();
        galleryFragment.showAllPictures = mode;
        return galleryFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_album, container);
        ButterKnife.bind(this, view);

        // The grid, banner and first load are set up only when f_3 and its window exist. Otherwise
        // the bound view is returned as it is.
        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().setWindowAnimations(R.style.anim);
            option_imgaes.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            adView = AdManager.createBanner((Context) getActivity());
            AdManager.attachBanner(adView, mAdsContainer);


            mRecyclerView.setHasFixedSize(true);
            // Four columns, matching GalleryAdapter's quarter-screen cells.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
            refreshGallery();
        }
        return view;
    }

    @OnClick({R.id.folder_lay, R.id.png})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.png:
                // Toggles the PNG filter and reloads. The label turns black while the filter
                // is on and real_gray while it is off.
                filterPng = !filterPng;
                refreshGallery();
                png.setTextColor(AppController.getColor((Context) getActivity(), filterPng ? R.color.black : R.color.real_gray));
                break;
            // Switching mode always clears the PNG filter and greys its label before the reload,
            // so returning to the grid starts unfiltered.
            case R.id.folder_lay:
                png.setTextColor(AppController.getColor((Context) getActivity(), R.color.real_gray));
                filterPng = false;
                showAllPictures = !showAllPictures;
                refreshGallery();
                break;
        }
    }


    private void refreshGallery() {
        if (showAllPictures) {
            // The task receives this dialog and the current PNG flag. No adapter is set here in
            // grid mode.
            new LoadImagesTask(getActivity(), this, filterPng).execute();
        } else {
            Map<String, Album> param = BitmapScaler.loadAlbums(getActivity(), selectedPaths);
            // A fresh AlbumPagerAdapter is built on every album refresh, and then the tab strip is
            // relinked to the pager.
            pager.setAdapter(new AlbumPagerAdapter
                    (getChildFragmentManager(),
                            getActivity(),
                            param,
                            selectedPaths,
                            listener));
            tab.setViewPager(pager);
        }
        // Only one panel shows at a time, and the option text reads Folders while the grid shows
        // and images while albums show.
        all_pics.setVisibility(showAllPictures ? View.VISIBLE : View.GONE);
        album.setVisibility(showAllPictures ? View.GONE : View.VISIBLE);
        option_text.setText(showAllPictures ? R.string.Folders : R.string.images);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onDestroy() {
        // The banner is torn down first, and then a FilterActivity host gets rebindCameraPreview
        // before the fragment itself is destroyed.
        AdManager.destroyBanner(adView, mAdsContainer);
        if (getActivity() != null && getActivity() instanceof FilterActivity)
            ((FilterActivity) getActivity()).rebindCameraPreview();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super here and resumed after super in onResume, so it runs
        // only while the dialog is resumed.
        AdManager.pauseBanner(adView);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.resumeBanner(adView);
    }


    /**
     * Receives a File built from the chosen item's path. GalleryAdapter calls it when a cell is
     * tapped.
     */
    public interface OnFileSelectedListener {
        void onFileSelected(File file);
    }

}
