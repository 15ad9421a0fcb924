/*
 * Shows a home feed of posts with a carousel on top and a vertical list below, into which native
 * ads can be interleaved. PostFetchTask loads a given page through PostLoader2, using the
 * category, search and exclude values from the fragment arguments. Results come back through the
 * listener set in onCreateView: when a page holds more than five posts, the carousel takes posts
 * until it has five and the rest go to the list. The first load starts in onCreateView for the
 * first home fragment in the app or when forceLoad is set, and otherwise in setUserVisibleHint
 * when the page becomes visible; isLoading limits this to one start. Scrolling to the end requests
 * more pages until totalPages is reached, and isStarted gates UI work in the callbacks.
 */
package com.ixtezo.pk.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.R;
import com.ixtezo.pk.adapters.FeedAdapter2;
import com.ixtezo.pk.wordpress.WpPost;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.PostLoader2;
import com.ixtezo.pk.others.EndlessScrollListener2;
import com.ixtezo.pk.others.RecyclerItemClickListener;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;

public class SimpleHomeWithSliderFragment extends Fragment {
    @BindView(R.id.carouselView)
    CarouselView carouselView;
    LinearLayoutManager layoutManager;
    private FeedAdapter2 adapter;
    /**
     * A mixed list of WpPost and NativeAd objects shared with FeedAdapter2; the click handler
     * checks the type before casting.
     */
    private List<Object> items = new ArrayList<>();
    private List<NativeAd> ads = new ArrayList<>();
    /**
     * Holds only the list-bound posts of the latest page; it is cleared at the start of each load
     * callback and then appended to items.
     */
    private List<WpPost> featuredPosts = new ArrayList<>();
    /**
     * Grows to five posts and is never cleared, so only the first page with more than five posts
     * feeds the carousel.
     */
    private List<WpPost> sliderPosts = new ArrayList<>();
    private int totalPages;
    /**
     * The 1-based page for the next fetch; onLoadMore increments it before each fetch.
     */
    private int page = 1;
    PostLoader2 loader;
    boolean isLoading;
    private LinearLayout loadingView;
    private boolean isStarted;
    private String category;
    private String search;
    private String exclude;
    private boolean forceLoad;
    RelativeLayout loadingMoreView;
    /**
     * Builds each carousel page from sliderPosts at the given position and opens that post in
     * DetailActivity when tapped.
     */
    ViewListener sliderViewListener = new ViewListener() {
        @Override
        public View setViewForPosition(int position) {
            View customView = getLayoutInflater().inflate(R.layout.slider_item_layout, null);
            ImageView sliderImageView = (ImageView) customView.findViewById(R.id.sliderImageView);
            TextView sliderTitle = (TextView) customView.findViewById(R.id.sliderTitleView);
            TextView sliderCategoryTitle = (TextView) customView.findViewById(R.id.sliderCategoryTitle);

            // Posts without a featured image show a solid colour resource instead.
            if (sliderPosts.get(position).getBetterFeaturedImage() != null) {
                Glide.with(p())
                        .load(sliderPosts.get(position).getBetterFeaturedImage().getSourceUrl())
                        .into(sliderImageView);
            } else {
                Glide.with(p())
                        .load(Integer.valueOf(R.color.md_red_200)).into(sliderImageView);
            }

            // Jsoup strips HTML tags and entities from the rendered title before it is displayed.
            sliderTitle.setText(Jsoup.parse(sliderPosts.get(position).getTitle().getRendered()).text());
            // Only the first category's name is shown; posts without category details keep the
            // label as inflated.
            if (sliderPosts.get(position).getCategoriesDetail() != null) {
                if (sliderPosts.get(position).getCategoriesDetail().size() > 0) {
                    sliderCategoryTitle.setText(Jsoup.parse(sliderPosts.get(position).getCategoriesDetail().get(0).getName()).text());

                }
            }
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(n(), DetailActivity.class);
                    // Uses the same extra keys as the list click handler below.
                    intent.putExtra("ARG_POSTID", sliderPosts.get(position).getId());

                    if (sliderPosts.get(position).getBetterFeaturedImage() != null)
                        intent.putExtra("ARG_IMAGE", sliderPosts.get(position).getBetterFeaturedImage().getSourceUrl());

                    intent.putExtra("ARG_TITLE", sliderPosts.get(position).getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", sliderPosts.get(position).getDate());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(p(),
                            customView.findViewById(R.id.sliderImageView),
                            "featImg"
                    );
                    startActivity(intent, options.toBundle());
                }
            });

            return customView;
        }
    };
    /**
     * The index where the next ad goes; it starts at 5, grows by 5 after each insertion and is
     * never reset.
     */
    int adOffset = 5;

    /**
     * Any of the three strings may be null; onCreate reads them back and PostFetchTask passes them
     * to the loader unchanged.
     */
    public static SimpleHomeWithSliderFragment newInstance(String category, String search, String exclude, boolean forceLoad) {
        SimpleHomeWithSliderFragment fragment = new SimpleHomeWithSliderFragment();
        Bundle args = new Bundle();

        args.putString("arg_category", category);
        args.putString("arg_exclude", exclude);
        args.putString("arg_search", search);
        args.putBoolean("arg_force", forceLoad);
        // These keys must match the ones read back in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    private void readAppFlag() {
        boolean isActive = AppConfig.active;
    }


    /**
     * Called only after sliderPosts has been filled to five, which matches the fixed page count.
     */
    private void showCarousel() {
        carouselView.setVisibility(View.VISIBLE);
        carouselView.setViewListener(sliderViewListener);
        carouselView.setPageCount(5);
    }

    //Use this method if you have ads in between your Items
    private void insertAds() {
        // Runs only with at least one ad and more than five items. Example with two ads and 12
        // posts: ad 0 goes in at index 5 (13 items) and adOffset becomes 10; ad 1 needs more than
        // 11 items, so it goes in at index 10.
        if (ads.size() > 0) {
            if (items.size() > 5) {
                for (int i = 0; i < ads.size(); i++) {
                    if (items.size() > adOffset + i) {

                        NativeAd may = ads.get(i);
                        //add ad at an offset
                        items.add(adOffset, may);
                        adapter.notifyItemInserted(adOffset + i);
                        adOffset += 5;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isStarted = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_simple_home_with_slider, container, false);
        // Fills carouselView through SimpleHomeWithSliderFragment_ViewBinding; the other views are
        // looked up by hand below.
        ButterKnife.bind(this, rootView);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(n(), R.anim.layout_animation_from_bottom);

        layoutManager = new LinearLayoutManager(n());

        loadingView = (LinearLayout) rootView.findViewById(R.id.loadingView);
        loadingMoreView = (RelativeLayout) rootView.findViewById(R.id.loadingMoreView);


        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.simpleHomeRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutAnimation(animation);
        adapter = new FeedAdapter2(items);
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
        readAppFlag();


        recyclerView.addOnScrollListener(new EndlessScrollListener2(layoutManager) {
            @Override
            public void onLoadMore(int pageNumber, int totalItemsCount, RecyclerView view) {

                // Triggered only when new data needs to be appended to the list
                SimpleHomeWithSliderFragment.this.page++;
                // Shows the bottom loading row while the next page is fetched; the listener hides
                // it again on success or error.
                if (SimpleHomeWithSliderFragment.this.page <= SimpleHomeWithSliderFragment.this.totalPages) {

                    loadingMoreView.setVisibility(View.VISIBLE);
                    new PostFetchTask().execute(SimpleHomeWithSliderFragment.this.page);
                }
            }
        });

        // Only WpPost rows open DetailActivity; taps on ad rows do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(p(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (items.get(position) instanceof WpPost) {

                    WpPost mWpPost = (WpPost) items.get(position);
                    Intent intent = new Intent(n(), DetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("ARG_POSTID", mWpPost.getId());

                    if (mWpPost.getBetterFeaturedImage() != null)
                        intent.putExtra("ARG_IMAGE", mWpPost.getBetterFeaturedImage().getSourceUrl());

                    intent.putExtra("ARG_TITLE", mWpPost.getTitle().getRendered());
                    intent.putExtra("ARG_DATESTRING", mWpPost.getDate());


                    // The featured image is shared under the transition name featImg, the same
                    // name the carousel uses.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(p(),
                            view.findViewById(R.id.featImg),
                            "featImg"
                    );
                    startActivity(intent, options.toBundle());

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        loader = new PostLoader2(apiService, n());

        loader.setListener(new PostLoader2.PostLoadListener() {

            @Override
            public void onLoaded(List<WpPost> postArrayList, int postId, int totalPages) {

                if (isStarted) {
                    loadingMoreView.setVisibility(View.GONE);
                    int count = postArrayList.size();
                    SimpleHomeWithSliderFragment.this.totalPages = totalPages;
                    featuredPosts.clear();

                    // The first five posts fill the slider, the rest go to the list
                    if (count > 5) {
                        // Example: a first page of 10 posts puts posts 0 to 4 in the carousel and
                        // 5 to 9 in the list. Later pages of more than five go entirely to the
                        // list because the carousel is full, and pages of five or fewer always do.
                        for (int i = 0; i < postArrayList.size(); i++) {

                            if (sliderPosts.size() < 5) {
                                sliderPosts.add(postArrayList.get(i));
                            } else {
                                featuredPosts.add(postArrayList.get(i));
                            }
                        }
                    } else {
                        featuredPosts.addAll(postArrayList);
                    }

                    items.addAll(featuredPosts);
                    adapter.notifyItemChanged(items.size());

                    // Once the carousel is full, this runs again on every later load and sets the
                    // same listener and page count.
                    if (sliderPosts.size() > 0) {

                        showCarousel();

                    }

                    loadingView.setVisibility(View.GONE);
                    // Ads are inserted after the new posts have been added to items.
                    insertAds();

                }
            }

            @Override
            public void onError(String error) {

                if (isStarted) {
                    loadingMoreView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(n(), "Failed " + error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only the first home fragment loads right away; others load when forced or when shown
        if (!MainApplication.homeLoadStarted) {
            // The static flag is set before the fetch, so home fragments created later take the
            // forceLoad or visibility paths instead.
            MainApplication.homeLoadStarted = true;
            isLoading = true;

            Toast.makeText(n(), "Loading", Toast.LENGTH_SHORT).show();
            new PostFetchTask().execute(page);

            return rootView;

        }

        // isLoading is set on this path too, so setUserVisibleHint(true) does not fetch the current page again.
        if (forceLoad) {
            isLoading = true;
            new PostFetchTask().execute(page);
            return rootView;
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; the filters then stay
        // null and forceLoad stays false.
        if (l() != null) {
            category = l().getString("arg_category");
            search = l().getString("arg_search");
            exclude = l().getString("arg_exclude");
            forceLoad = l().getBoolean("arg_force");
        }
    }

    @Override
    public void onDestroyView() {
        isStarted = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            if (isVisibleToUser && !isLoading) {

                Toast.makeText(n(), "Loading", Toast.LENGTH_SHORT).show();
                // Set before the fetch so repeated visibility hints do not start more loads.
                isLoading = true;
                new PostFetchTask().execute(page);
            }
        }
    }

    /**
     * Configures the shared loader with the page passed to execute, which is fixed at call time,
     * and with the argument filters, then starts the load on a background thread; results arrive
     * through the listener.
     */
    private class PostFetchTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... integers) {
            Log.e("Site URL", ApiClient.SITE_URL);
            loader.setPage(integers[0]);

            loader.setCategory(category);
            loader.setSearch(search);
            loader.setExclude(exclude);
            loader.load();

            return null;
        }
    }
}
