/*
 * Runs a two-level library browser with a search overlay. In default mode it lists fixed top
 * categories, in list mode the entries of one category, and in posts mode a grid of posts loaded
 * in the background; loadMode, sourceType and searchClosed record where the user is, and
 * onBackPressed2 walks back through them in that order. The search overlay is inflated on demand;
 * each change to the text starts a QueryTask or SearchPostsTask that refills the shared
 * AppController.posts list bound to the results adapter. Standalone instances skip the category
 * lists, load posts at once and close themselves on back.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.BindView;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.Adapters.CategoryAdapter;
import com.zenvato.alaWad3k.Adapters.GridPostAdapter;
import com.zenvato.alaWad3k.Adapters.SearchResultAdapter;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Model.Post;
import com.zenvato.alaWad3k.Model.libraryModel;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.anim.ResizeAnimation;
import com.zenvato.alaWad3k.Utitltes.common.AppSetup;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GridLayoutManagerEXT;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.LinearLayoutManagerEXT;
import com.zenvato.alaWad3k.listeners.ItemClickListener;
import com.zenvato.alaWad3k.tasks.LibraryPostsTask;
import com.zenvato.alaWad3k.tasks.QueryTask;
import com.zenvato.alaWad3k.tasks.SearchPostsTask;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.google.android.gms.ads.d;

import java.util.ArrayList;

public class LibraryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.inside_main_parent)
    RelativeLayout inside_main_parent;
    @BindView(R.id.libraryRecycler)
    RecyclerView libraryRecycler;
    @BindView(R.id.adsContainer)
    View mAdsContainer;


    /*###################################################Variables#################################################*/
    public static String currentCategory = "library";
    /**
     * Backing list of the CategoryAdapter built in updateList; each load method clears and refills
     * it, and list-mode clicks index into it by adapter position.
     */
    private final ArrayList<libraryModel> libraryModels = new ArrayList<>();
    /**
     * The three task fields keep the latest task of each kind so it can be cancelled before a new
     * one starts or when search closes.
     */
    private QueryTask queryLoader;
    private LibraryPostsTask libraryLoader;
    private View searchBar;
    private SearchView searchView;
    private RecyclerView resultsRecycler;
    private SearchResultAdapter resultsAdapter;
    private SearchPostsTask searchLoader;
    /**
     * One of the LoadMode constants; decides how item clicks are handled and which step
     * onBackPressed2 takes.
     */
    int loadMode = LoadMode.defaultMode;
    private Button categoriesButton;
    private Button searchEditButton;
    /**
     * One of the SourceType constants naming the sub-list that posts mode was opened from, so back
     * can rebuild that list.
     */
    private int sourceType;
    /**
     * True while no search overlay is shown; showSearchBar clears it and clearSearch sets it
     * again.
     */
    private Boolean searchClosed = true;
    private String title, query;
    /**
     * standalone, needsLayout, fromLibrary and depth are set only through newInstance.
     */
    private Boolean standalone = false;
    private boolean needsLayout = false;
    private Boolean fromLibrary = false;
    private int depth = 0;
    /**
     * Updated by the scroll listener only while in list mode, and handed back to the recycler when
     * returning from posts to the list.
     */
    int scrollOffset;


    public LibraryFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the options straight in fields; setupViews reads standalone, fromLibrary, title and
     * query, and onViewCreated reads needsLayout.
     */
    public static LibraryFragment newInstance(Boolean standalone, Boolean needsLayout, String title, String query, Boolean fromLibrary, int depth) {
        LibraryFragment fragment = new LibraryFragment();
        fragment.standalone = standalone;
        fragment.needsLayout = needsLayout;
        fragment.fromLibrary = fromLibrary;
        fragment.title = title;
        fragment.query = query;
        fragment.depth = depth;
        return fragment;
    }

    @Override
    final protected void setupViews() {
        // Standalone instances go straight to posts mode; others start on the top-level
        // categories.
        if (standalone) {
            showBars();
            if (fromLibrary) {
                // When opened from a library search, the shared result list itself is handed to
                // the task, with query as the namespace.
                loadLibraryPosts(AppController.posts, query);
            } else {
                loadLibraryPosts(title, query);
            }
        } else {
            loadDefaultCategories();
        }
        // The listener reads the position from whichever layout manager is installed: updateList
        // installs the linear one and loadLibraryPosts the grid one.
        libraryRecycler.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMode == LoadMode.listMode) {
                    if (libraryRecycler.getLayoutManager() instanceof LinearLayoutManagerEXT) {
                        scrollOffset = ((LinearLayoutManagerEXT) libraryRecycler.getLayoutManager()).k();
                    } else {
                        scrollOffset = ((GridLayoutManagerEXT) libraryRecycler.getLayoutManager()).k();
                    }
                }
            }
        });
        // Standalone instances have no search entry; in others the container toggles the search
        // overlay through onClick.
        if (standalone) {
            rootView.findViewById(R.id.searhContainer).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.searhContainer).setOnClickListener(this);
        }
        rootView.findViewById(R.id.back_Search).setOnClickListener(this);

        // The ad container height is set from a value computed for this activity, and
        // requestLayout makes the new height take effect.
        mAdsContainer.getLayoutParams().height = d.g.a((MainActivity) getActivity());
        mAdsContainer.requestLayout();

        ((MainActivity) getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-shot flag, cleared first so the search bar opens once even if the view is created
        // again.
        if (needsLayout) {
            needsLayout = false;
            if (libraryRecycler != null) {
                // Waits for the recycler's first layout pass before opening the search bar; the
                // listener removes itself at once so later layouts do not open it again.
                libraryRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (libraryRecycler != null) {
                            libraryRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            showSearchBar();
                        }
                    }
                });
            }
        }
    }

    /*#############################################Categories Clicklisteners##############################################*/
    @Override
    public void onClick(View view) {
        // Handles the back button, the category button inside the search bar, and the search
        // container toggle.
        PopupMenu popupMenu = null;
        switch (view.getId()) {
            case R.id.back_Search:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.categoriesListBtn:
                // Builds a popup from the categories menu anchored to the pressed button.
                popupMenu = new PopupMenu(((MainActivity) getActivity()), view);
                new SupportMenuInflater(popupMenu.a).inflate(R.menu.categories_menu, popupMenu.b);
                // Maps each menu item to a category key; an unmatched id leaves category null and
                // nothing changes, but the click is still consumed by returning true.
                popupMenu.d = new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem res) {
                        String category = null;
                        switch (res.getItemId()) {
                            case R.id.photoComments:
                                category = "PhotoComments";
                                break;

                            case R.id.memes:
                                category = "Memes";
                                break;
                            case R.id.templates:
                                category = "Templates";
                                break;

                            case R.id.comicBackGrounds:
                                category = "ComicBackgrounds";
                                break;
                            case R.id.RealPersons:
                                category = "RealPersons";
                                break;

                            case R.id.Taftes:
                                category = "Taftes";
                                break;
                            case R.id.Dolan:
                                category = "Dolan";
                                break;
                            case R.id.library:
                                category = "library";
                                break;
                            case R.id.trend:
                                category = "Trend";
                                break;
                        }
                        if (category != null) {
                            selectCategory(category);
                        }
                        return true;
                    }
                };
                popupMenu.c.a();
                break;
            case R.id.searhContainer:
                // Toggles: an open overlay is closed, a closed one is opened.
                if (!searchClosed) {
                    clearSearch();
                } else {
                    showSearchBar();
                }
                break;
        }
    }

    /**
     * Each load method for a sub-list follows the same order: clear the models, record sourceType
     * for back navigation, fill the list from libraryModel, switch to list mode, then rebuild the
     * adapter.
     */
    private void loadBackgrounds() {
        libraryModels.clear();
        sourceType = SourceType.backgrounds;
        libraryModel.getBg(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    /**
     * Drops the static AppSetup references; only non-standalone instances clear the shared posts,
     * since a standalone instance opened from a library search was given that same list.
     */
    @Override
    public void onDestroy() {
        AppSetup.firstRef = null;
        AppSetup.secondRef = null;
        AppSetup.thirdRef = null;
        if (!standalone) {
            AppController.posts.clear();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // After a storage permission grant, re-clicks the zoomer download view if one is on
        // screen, then resets the flag so the retry runs once per grant.
        if (MainActivity.storagePermissionGranted) {
            if (((MainActivity) getActivity()).findViewById(R.id.zoomer_download_lay) != null) {
                ((MainActivity) getActivity()).findViewById(R.id.zoomer_download_lay).performClick();
            }
        }
        MainActivity.storagePermissionGranted = false;
    }

    private void clearSearch() {
        showBars();
        // The results list is removed at once, while the bar slides away first and is removed when
        // the slide ends.
        AppController.getInstance().removeView(resultsRecycler);
        if (searchBar != null) {
            // Copies of the current views are captured so the end action removes the bar being
            // closed; if showSearchBar has already inflated a new bar, the identity check keeps
            // the new one in searchBar.
            final View closingBar = searchBar;
            final SearchView closingSearchView = searchView;
            final RecyclerView closingResults = resultsRecycler;
            searchBar.animate().translationY(-ScreenUtils.dpToPx(105.0F, (MainActivity) getActivity())).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (closingSearchView != null) {
                        closingSearchView.clearFocus();
                    }
                    if (closingResults != null) {
                        closingResults.removeAllViews();
                    }
                    AppController.getInstance().removeView(closingBar);
                    if (searchBar == closingBar) {
                        searchBar = null;
                    }
                }
            }).start();
        }
        // Pending searches are cancelled so late results do not refill the shared list after the
        // overlay closes.
        searchClosed = true;
        AppController.getInstance().hideKeyboard((MainActivity) getActivity(), searchEditButton);
        AppController.getInstance().cancelTask(queryLoader);
        AppController.getInstance().cancelTask(searchLoader);
    }

    /**
     * Inflates the search bar above the content and animates it in; the results recycler is
     * created after the animation starts but before its end action runs, so the end action
     * animates that new recycler.
     */
    private void showSearchBar() {
        hideBars();
        final RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(R.id.main_toolbar);
        searchBar = View.inflate(((MainActivity) getActivity()), R.layout.search_bar, null);
        inside_main_parent.addView(searchBar);
        // The bar starts 80 dp above its place at 60 dp high, and the toolbar is brought to the
        // front so the bar is drawn beneath it.
        searchBar.setTranslationY(-ScreenUtils.dpToPx(80.0F, (MainActivity) getActivity()));
        searchBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dpToPx(60.0F, (MainActivity) getActivity())));
        toolbar.bringToFront();
        final RelativeLayout searchLayout = (RelativeLayout) searchBar.findViewById(R.id.mainSearcRelativeLay);
        categoriesButton = (Button) searchBar.findViewById(R.id.categoriesListBtn);
        final Button clickableSearchButton = (Button) searchBar.findViewById(R.id.ClickableSearchBtn);
        searchView = (SearchView) searchBar.findViewById(R.id.mainSearchBar);
        searchEditButton = (Button) searchBar.findViewById(R.id.mainSearchBar_edit);
        categoriesButton.setOnClickListener(this);
        clickableSearchButton.setOnClickListener(this);
        // The edit button only mirrors the typed text and takes no clicks.
        searchEditButton.setClickable(false);
        toolbar.setEnabled(false);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppController.getInstance().hideKeyboard((MainActivity) getActivity(), searchEditButton);
                if (currentCategory.equals("library")) {
                    AppController.getInstance().beginTransaction((MainActivity) getActivity()).add
                            (R.id.frame_content, LibraryFragment.newInstance(true, false, "LIBRARYT_ALLLLLL", null, true, depth + 1)).commitAllowingStateLoss();
                    return false;
                } else {
                    AppController.getInstance().beginTransaction((MainActivity) getActivity()).add
                            (R.id.frame_content, SearchFragment.newInstance(currentCategory, null, depth + 1)).commitAllowingStateLoss();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (currentCategory.equals("library")) {
                    searchLibrary(String.valueOf(searchView.getQuery()));
                } else {
                    searchPosts(currentCategory, String.valueOf(searchView.getQuery()));
                }
                searchEditButton.setText(newText);
                return true;
            }
        });

        // Once the search field has moved down 50 dp, the results grow to full width and to the
        // screen height minus 108 dp over 700 ms; 550 ms later the keyboard and a tooltip on the
        // category button appear.
        searchLayout.animate().translationY(ScreenUtils.dpToPx(50.0F, (MainActivity) getActivity())).withEndAction(new Runnable() {
            @Override
            public void run() {

                ResizeAnimation resizeAnimation = new ResizeAnimation(resultsRecycler, ScreenUtils.getScreenWidth((MainActivity) getActivity()), 0.0F, ScreenUtils.getScreenWidth((MainActivity) getActivity()), ScreenUtils.getScreenHeight((MainActivity) getActivity()) - ScreenUtils.dpToPx(108.0F, (MainActivity) getActivity()));
                resizeAnimation.setDuration(700);
                if (resultsRecycler != null) {
                    resultsRecycler.startAnimation(resizeAnimation);
                }
                new DelayedAction(resultsRecycler, 550) {
                    @Override
                    public void perform() {
                        AppController.getInstance().showKeyboard((MainActivity) getActivity());
                        AppController.getInstance().showTooltip((MainActivity) getActivity(), "listSearchButton", categoriesButton, "غير التصنيف من هنا", com.github.a.a.a_2.e.LEFT, true);
                    }
                };
            }
        }).start();
        searchClosed = false;
        // The adapter is bound to the shared AppController.posts list, which every search callback
        // clears and refills.
        resultsAdapter = new SearchResultAdapter(((MainActivity) getActivity()), AppController.posts, depth);
        resultsRecycler = new RecyclerView((MainActivity) getActivity());
        resultsRecycler.setBackgroundColor(Color.parseColor("#ce000000"));
        resultsRecycler.setAdapter(resultsAdapter);
        // Starts the first search for the current category; it must run after categoriesButton and
        // searchView are assigned above, since selectCategory uses both.
        selectCategory(currentCategory);
        searchBar.findViewById(R.id.make_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.requestFocus();
                AppController.getInstance().showKeyboard((MainActivity) getActivity());
            }
        });
        // The results start with zero width and height, placed 108 dp from the top, the same
        // offset used for their target height.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(0, 0);
        rl.setMargins(0, ScreenUtils.dpToPx(108.0F, (MainActivity) getActivity()), 0, 0);
        resultsRecycler.setLayoutParams(rl);
        resultsRecycler.setLayoutManager(new LinearLayoutManagerEXT((MainActivity) getActivity(), LinearLayoutManagerEXT.VERTICAL, false));
        inside_main_parent.addView(resultsRecycler);
    }

    /**
     * The eight entries must stay in this order, because updateList maps positions 0 to 7 to these
     * entries and does not read the models in default mode.
     */
    private void loadDefaultCategories() {
        loadMode = LoadMode.defaultMode;
        libraryModels.clear();
        libraryModels.add(new libraryModel("library_temp", "عشوائي", R.drawable.library_random));
        libraryModels.add(new libraryModel("false", "أفلام وممثليين", R.drawable.library_movies));
        libraryModels.add(new libraryModel("false", "مسلسلات", R.drawable.mosalsal));
        libraryModels.add(new libraryModel("false", "مسرحيات", R.drawable.library_series));
        libraryModels.add(new libraryModel("false", "ألبومات", R.drawable.library_albums));
        libraryModels.add(new libraryModel("false", "إعلانات", R.drawable.library_ads));
        libraryModels.add(new libraryModel("false", "خلفيات", R.drawable.librart_bg));
        libraryModels.add(new libraryModel("false", "مستلزمات", R.drawable.library_stickers));
        updateList();
    }

    @SuppressWarnings("SpellCheckingInspection")
    final void selectCategory(String category) {
        currentCategory = category;
        switch (category) {
            case "library":
                categoriesButton.setText("المكتبه");
                break;
            case "Trend":
                categoriesButton.setText("التريند");
                break;
            case "Templates":
                categoriesButton.setText("تمبلتس");
                break;
            case "PhotoComments":
                categoriesButton.setText("صور كومنتات");
                break;
            case "Memes":
                categoriesButton.setText("ميمز");
                break;
            case "ComicBackgrounds":
                categoriesButton.setText("خلفيات كوميكس");
                break;
            case "RealPersons":
                categoriesButton.setText("شخصيات");
                break;
            case "Taftes":
                categoriesButton.setText("تفتيس");
                break;
            case "Dolan":
                categoriesButton.setText("دولان");
                break;

        }
        // Re-runs the search with the text already typed, so switching category refreshes the
        // results in place.
        if (category.equals("library")) {
            searchLibrary(String.valueOf(searchView.getQuery()));
        } else {
            searchPosts(currentCategory, String.valueOf(searchView.getQuery()));
        }
    }

    private void loadMovies() {
        libraryModels.clear();
        sourceType = SourceType.movies;
        libraryModel.getMovies(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    private void loadSeries() {
        libraryModels.clear();
        sourceType = SourceType.series;
        libraryModel.getSeries(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    private void loadAds() {
        libraryModels.clear();
        sourceType = SourceType.ads;
        libraryModel.getAds(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    private void loadAlbums() {
        libraryModels.clear();
        sourceType = SourceType.albums;
        libraryModel.getAlbums(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    private void loadStickers() {
        libraryModels.clear();
        sourceType = SourceType.stickers;
        libraryModel.getStickers(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    private void loadMosalsalat() {
        libraryModels.clear();
        sourceType = SourceType.mosalsalat;
        libraryModel.getMosalsalat(libraryModels);
        loadMode = LoadMode.listMode;
        updateList();
    }

    /**
     * Cancels any running library query, then starts one for the new text.
     */
    private void searchLibrary(String query) {
        if (queryLoader != null) {
            AppController.getInstance().cancelTask(queryLoader);
        }
        queryLoader = new QueryTask(query);
        queryLoader.callback = new QueryTask.QueryResultCallback() {
            @Override
            public void onResult(ArrayList<Post> posts) {
                // Results are dropped if the fragment has detached or the task gave null;
                // otherwise they replace the shared list and the results adapter is signalled.
                if (isAttached() && posts != null) {
                    AppController.posts.clear();
                    AppController.posts.addAll(posts);
                    resultsAdapter.d_3.a();
                }
            }
        };
        queryLoader.execute();
    }

    /**
     * Same pattern as searchLibrary, using the category as well as the text.
     */
    private void searchPosts(String category, String query) {
        if (searchLoader != null) {
            AppController.getInstance().cancelTask(searchLoader);
        }
        searchLoader = new SearchPostsTask(((MainActivity) getActivity()), query, category);
        searchLoader.callback = new SearchPostsTask.SearchResultCallback() {
            @Override
            public void onResult(ArrayList<Post> posts) {
                AppController.posts.clear();
                AppController.posts.addAll(posts);
                resultsAdapter.d_3.a();
            }
        };
        searchLoader.execute();
    }

    /**
     * Switches to posts mode before the results arrive, so back pressed while loading already
     * returns to the list that sourceType names.
     */
    private void loadLibraryPosts(Object object, String namespace) {
        loadMode = LoadMode.postsMode;
        if (libraryLoader != null) {
            AppController.getInstance().cancelTask(libraryLoader);
        }
        libraryLoader = new LibraryPostsTask(((MainActivity) getActivity()), object, namespace);
        libraryLoader.callback = new LibraryPostsTask.LibraryResultCallback() {
            @Override
            public void onResult(ArrayList<Post> posts) {
                // The grid is installed only if the activity is still valid and the fragment
                // attached: three columns on tablets, two otherwise.
                if (ImageUtils.isActivityValid((MainActivity) getActivity())) {
                    if (isAttached()) {
                        int num = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;
                        libraryRecycler.setLayoutManager(new GridLayoutManagerEXT((MainActivity) LibraryFragment.this.getActivity(), num));
                        libraryRecycler.setAdapter(new GridPostAdapter(((MainActivity) getActivity()), posts));
                    }
                }
            }
        };
        libraryLoader.execute();
    }

    /**
     * A new layout manager and adapter are built on each call; the click handler reads loadMode at
     * click time, not when the adapter was made.
     */
    private void updateList() {
        libraryRecycler.setLayoutManager(new LinearLayoutManagerEXT((MainActivity) getActivity(), LinearLayoutManagerEXT.VERTICAL, false));
        libraryRecycler.setAdapter(new CategoryAdapter(loadMode, libraryModels, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                switch (loadMode) {
                    case LoadMode.defaultMode:
                        switch (position) {
                            // The random entry goes straight to posts; sourceType is set to random
                            // so back returns to the top-level categories.
                            case 0:
                                loadLibraryPosts("عشوائي", "library_temp");
                                sourceType = SourceType.random;
                                break;
                            case 1:
                                loadMovies();
                                break;
                            case 2:
                                loadMosalsalat();
                                break;
                            case 3:
                                loadSeries();
                                break;
                            case 4:
                                loadAlbums();
                                break;
                            case 5:
                                loadAds();
                                break;
                            case 6:
                                loadBackgrounds();
                                break;
                            case 7:
                                loadStickers();
                                break;
                        }
                        break;

                    // A sub-list entry loads posts by that model's real name and parent.
                    case LoadMode.listMode:
                        loadLibraryPosts(libraryModels.get(position).getRealName(), libraryModels.get(position).getParent());
                        break;
                }
            }
        }));
    }


    /*##################################Back Navigation####################################*/
    @Override
    public final boolean onBackPressed2() {
        // An open zoomer is closed first; nothing else happens on that press.
        if (AppController.zoomerShown) {
            if (((MainActivity) getActivity()).findViewById(R.id.zoomer_image) != null) {
                ((MainActivity) getActivity()).findViewById(R.id.zoomer_image).performClick();
            }
        } else
            /*close Search View*/ {
            // Next, an open search overlay is closed.
            if (!searchClosed) {
                clearSearch();
                /*go back from post display to main category, return to default view or finish activity*/
            } else if (loadMode == LoadMode.postsMode && !standalone) {
                int order = sourceType;
                switch (order) {
                    case SourceType.movies:
                        loadMovies();
                        break;
                    case SourceType.series:
                        loadSeries();
                        break;
                    case SourceType.albums:
                        loadAlbums();
                        break;
                    case SourceType.mosalsalat:
                        loadMosalsalat();
                        break;
                    case SourceType.ads:
                        loadAds();
                        break;
                    case SourceType.random:
                        loadDefaultCategories();
                        break;
                    case SourceType.backgrounds:
                        loadBackgrounds();
                        break;
                    case SourceType.stickers:
                        loadStickers();
                        break;
                }
                if (libraryRecycler != null) {
                    libraryRecycler.a(scrollOffset);
                }
            } else if (loadMode == LoadMode.listMode && !standalone) {
                loadDefaultCategories();
            } else {
                // At the top level, a standalone instance hides the bars and closes itself, while
                // the main instance is replaced by MainFragment.
                if (standalone) {
                    hideBars();
                    closeFragment();
                } else {
                    AppController.getInstance().beginTransaction(getActivity()).replace(R.id.frame_content, MainFragment.newInstance()).commitAllowingStateLoss();
                }
            }
        }
        // Returns true in every case, so the press is always consumed here.
        return true;
    }

    @Override
    public final int getDepth() {
        return depth;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_library;
    }


    /**
     * Constants for the sub-list that posts were opened from, numbered 1 to 8.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final class SourceType {
        public static final int movies = 1;
        public static final int series = 2;
        public static final int albums = 3;
        public static final int mosalsalat = 4;
        public static final int ads = 5;
        public static final int random = 6;
        public static final int backgrounds = 7;
        public static final int stickers = 8;
        private static final int[] allValues = {movies, series, albums, mosalsalat, ads, random, backgrounds, stickers};

        // Returns a copy, so callers cannot change the shared array.
        public static int[] getAllValues() {
            return allValues.clone();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class LoadMode {
        public static final int defaultMode = 1;
        public static final int listMode = 2;
        public static final int postsMode = 3;
        private static final int[] allModes = {defaultMode, listMode, postsMode};

        public static int[] getAllModes() {
            return allModes.clone();
        }
    }
}
