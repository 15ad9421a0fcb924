/*
 * Shows a paged, pull-to-refresh list of posts and opens a post's detail screen when one is
 * tapped. Loading runs through PostsLoadTask, which sets up a PostLoader2 from the arguments read
 * in onCreate and from currentPage. Its listener replaces the items on page 1 or appends them on
 * later pages, then places native ads between the posts. Scrolling, swipe refresh, the first view
 * and setUserVisibleHint can each start a task, and they share currentPage, totalPages and
 * canLoadMore to keep page requests from overlapping. isResumed gates every view change a reply
 * makes, so a reply that arrives after onDestroyView only unblocks paging.
 */
package com.ixtezo.pk.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAd;
import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.R;
import com.ixtezo.pk.adapters.FeedAdapter2;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.PostLoader2;
import com.ixtezo.pk.wordpress.WpPost;
import com.ixtezo.pk.others.EndlessScrollListener;
import com.ixtezo.pk.others.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends Fragment {

    public static int requestCode = 410;

    private boolean isResumed; // Set from resume until the view is destroyed


    private String categorySlug;
    private String categoryName;
    private String sortOrder;
    private int sourceId;


    /**
     * Stored under "param5". Its only use is as the loader's count, which is sent only when the
     * value is above zero.
     */
    private int categoryId;
    /**
     * When true, a new view loads at once even after the first home load. When false, loading
     * waits for setUserVisibleHint.
     */
    private boolean autoLoad;

    private int currentPage = 1;
    /**
     * Starts at 0, so onLoadMore requests nothing until the first onLoaded stores the reply's page
     * count.
     */
    private int totalPages;
    /**
     * Cleared when a page load is requested and set again by either listener callback, so only one
     * scroll-triggered load runs at a time.
     */
    private boolean canLoadMore = true;


    private List<WpPost> loadedPosts = new ArrayList<>();


    private List<Object> items = new ArrayList<>(); // Holds both ads and news feed items

    private List<NativeAd> nativeAds = new ArrayList<>();
    private List<com.facebook.ads.NativeAd> facebookAds = new ArrayList<>();

    int nextAdPosition = 5; // Position for the next ad, an ad is inserted after every 5 posts


    /**
     * Set once a load has been started by the first-load branch in onCreateView or by
     * setUserVisibleHint. While it is false, becoming visible starts a load.
     */
    private boolean adsLoaded = false;

    LinearLayoutManager layoutManager;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Wraps the same items list, so every change to items must be followed by a notify call on
     * this adapter.
     */
    public FeedAdapter2 adapter;
    private View rootView;

    @BindView(R.id.noPostsFound)
    public LinearLayout errorView;


    public LinearLayout loadingView;


    public PostListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new Instance of fragment PostListFragment.
     */
    public static PostListFragment newInstance(int categoryId, String categorySlug, String categoryName, String sortOrder, int sourceId, boolean autoLoad) {
        // Keys here must match those read in onCreate; param5 carries the category id.
        PostListFragment fragment = new PostListFragment();
        // The keys are read back in onCreate: param1 is the slug, param2 the name, param3 the sort
        // order, param4 autoload and param6 the source id.
        Bundle args = new Bundle();
        args.putInt("param5", categoryId);
        args.putString("param1", categorySlug);
        args.putString("param3", sortOrder);
        args.putString("param2", categoryName);
        args.putBoolean("param4", autoLoad);
        args.putInt("param6", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves param5 unset, so onCreate reads categoryId as 0 and no count is sent.
     */
    public static PostListFragment newInstance(String categorySlug, String categoryName, String sortOrder, int sourceId, boolean autoLoad) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putString("param1", categorySlug);
        args.putString("param3", sortOrder);
        args.putString("param2", categoryName);
        args.putBoolean("param4", autoLoad);
        args.putInt("param6", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    private void checkAdsConfig() {
        // Check if ads are enabled or disabled
        boolean adsEnabled = AppConfig.adsEnabled;
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo returns null
     * then, and also when the network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) p().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Puts ad i at index nextAdPosition + i, where the + i counts the ads already placed in this
     * call, then moves nextAdPosition 5 further. An ad whose index would not be below the current
     * size is skipped. Example with 20 items, two ads and nextAdPosition 5: the first ad goes to
     * index 5 and the second to 10 + 1 = 11, leaving five posts before each ad. nextAdPosition
     * ends at 15 and carries into the next call.
     */
    private void insertAds() {
        // If the native ads list is empty then don't insert any ad
        if (nativeAds.size() <= 0) {
            return;
        }

        // Avoid ads in too small lists
        if (items.size() > 5) {
            // Below loop will add native ads in RecyclerView list at the position defined by nextAdPosition variable.
            for (int i = 0; i < nativeAds.size(); i++) {

                if (items.size() > nextAdPosition + (i)) {
                    NativeAd currentAd = nativeAds.get(i);
                    items.add(nextAdPosition + (i), currentAd);
                    adapter.notifyItemInserted(nextAdPosition + i);
                    nextAdPosition += 5;
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setRetainInstance(true);

        View rootView = inflater.inflate(R.layout.fragment_post_list, container, false);

        this.rootView = rootView;

        ButterKnife.bind(this, rootView);

        RecyclerView recyclerView = rootView.findViewById(R.id.postListRecyclerView);

        this.loadingView = rootView.findViewById(R.id.loadingView);

        refreshLayout = rootView.findViewById(R.id.listSwipeToRefresh);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {


                if (isNetworkAvailable()) {


                    // Load posts from rest API

                    if (isResumed) {
                        // In case of refreshing make currentPage as 1
                        currentPage = 1;
                        // Resetting to page 1 makes onLoaded clear items before adding, so a
                        // refresh replaces the list instead of appending.
                        new PostsLoadTask().execute();
                    }
                } else {
                    Toast.makeText(n(), "No network available", Toast.LENGTH_SHORT).show();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        refreshLayout.setColorSchemeColors(q().getColor(R.color.colorAccent),
                q().getColor(R.color.md_green_500),
                q().getColor(R.color.md_deep_purple_500),
                q().getColor(R.color.md_deep_orange_500),
                q().getColor(R.color.md_yellow_500));


        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(n(), R.anim.layout_animation_from_bottom);

        layoutManager = new LinearLayoutManager(n(), 1, false);


        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLayoutAnimation(controller);


        adapter = new FeedAdapter2(items);

        recyclerView.setAdapter(adapter);

        recyclerView.scheduleLayoutAnimation();


        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public int getItemLayout(int totalItemsCount) {
                return R.layout.add_items;
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // canLoadMore is set false whenever pages remain, even while a load is pending, so
                // repeated scroll callbacks start nothing until a listener callback sets it back.
                // Example: with totalPages 3 and currentPage 2 there is one request for page 3,
                // after which 3 < 3 fails and paging stops.
                if (currentPage < totalPages) {
                    if (canLoadMore) {
                        currentPage += 1;
                        Toast.makeText(n(), "Loading more posts...", Toast.LENGTH_SHORT).show();
                        new PostsLoadTask().execute();
                    }
                    canLoadMore = false;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(p(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only post entries open the detail screen; ad entries in the same list are
                // ignored.
                if (items.get(position) instanceof WpPost) {
                    // Card Clicked

                    WpPost post = (WpPost) items.get(position);
                    Intent intent = new Intent(n(), DetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("ARG_POSTID", post.getId());
                    // The image extra is sent only when both the featured image and its media
                    // details exist, although the value sent is the source URL.
                    if (post.getBetterFeaturedImage() != null && post.getBetterFeaturedImage().getMediaDetails() != null) {
                        intent.putExtra("ARG_IMAGE", post.getBetterFeaturedImage().getSourceUrl());
                    }
                    intent.putExtra("ARG_TITLE", post.getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", post.getDate());
                    // Starts a shared-element transition from the tapped card's featImg view under
                    // the name "featImg", which the detail screen has to use for the animation to
                    // connect.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(p(), view.findViewById(R.id.featImg), "featImg");
                    startActivity(intent, options.toBundle());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Card Long pressed
            }
        }));


        // The first list view created while MainApplication.homePageLoaded is false loads at once,
        // and SettingsFragment.restartApp resets that flag. Later views load here only when
        // autoLoad is set; in that case adsLoaded stays false, so the first visible hint starts
        // another load.
        if (!MainApplication.homePageLoaded) {
            MainApplication.homePageLoaded = true; // We'll use this value to allow autoloading only one time
            adsLoaded = true; // Set flag to true so that the visibility hint doesn't load posts again
            new PostsLoadTask().execute();
        } else if (autoLoad) {
            new PostsLoadTask().execute();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (l() != null) {
            categorySlug = l().getString("param1");
            sortOrder = l().getString("param3");
            categoryName = l().getString("param2");
            autoLoad = l().getBoolean("param4");
            categoryId = l().getInt("param5");
            sourceId = l().getInt("param6");
        }
    }


    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so late loader callbacks leave refreshLayout,
        // errorView and loadingView alone.
        isResumed = false;
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded stops a hint that arrives before attachment from starting a task. Such a hint is
        // not retried here, so loading then depends on onCreateView.
        if (isAdded()) {
            if (isVisibleToUser) {
                if (!adsLoaded) {
                    new PostsLoadTask().execute();
                    adsLoaded = true;
                }
            }
        }
    }

    // Runs on background and loads the news feed
    private class PostsLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("Making Request", "Making Post List Request");
            ApiService service = ApiClient.getClient().create(ApiService.class);
            // categoryName is passed as the loader's search value and sortOrder as its exclude
            // value.
            PostLoader2 postLoader = new PostLoader2(service, n());
            postLoader.setPage(currentPage);
            postLoader.setCategory(categorySlug);
            postLoader.setSearch(categoryName);
            postLoader.setExclude(sortOrder);
            // Only a positive count is sent; 0 means none was given.
            if (categoryId > 0) {
                postLoader.setCount(categoryId);
            }

            // sourceId is sent as its decimal text, so an unset id becomes "0".
            postLoader.setSourceId(sourceId + "");
            postLoader.setListener(new PostLoader2.PostLoadListener() {
                @Override
                public void onError(String error) {
                    // Failed Project Request
                    canLoadMore = true;
                    // Only the view changes are gated here. canLoadMore has already been restored
                    // above, so scrolling can start another request.
                    if (isResumed) {
                        // Stop Refreshing
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(n(), "Failed " + error, Toast.LENGTH_SHORT).show();
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoaded(List<WpPost> posts, int totalCount, int totalPages) {
                    // Successful Project Request
                    canLoadMore = true;

                    // Results touch views, so they are applied only while the view is up; paging
                    // is unblocked above either way.
                    if (isResumed) {

                        // On the first page drop the old items
                        if (currentPage == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }

                        PostListFragment.this.totalPages = totalPages;
                        loadedPosts.addAll(posts);
                        items.addAll(posts);
                        adapter.notifyDataSetChanged();
                        if (posts.size() <= 0) {
                            // No posts returned
                            errorView.setVisibility(View.VISIBLE);
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        // Runs after the posts are in items and the adapter has been notified,
                        // because insertAds needs the final list size and notifies each index it
                        // inserts.
                        insertAds();
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
            postLoader.load();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            checkAdsConfig();
        }
    }


}
