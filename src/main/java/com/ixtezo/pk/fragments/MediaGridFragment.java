/*
 * Shows a three-column grid of media fetched page by page through MediaLoader, and opens
 * ImageViewerActivity on a tap. LoadMediaTask sends the page number to the loader off the main
 * thread. The loader's listener appends the new items to the grid and their source URLs to
 * imageUrls, so the two keep the same order. Loading starts at view creation when the forceLoad
 * argument is set, or else the first time the fragment becomes visible; the loaded flag makes
 * these a single first load. Scrolling near the end asks for the next page.
 */
package com.ixtezo.pk.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtezo.pk.ImageViewerActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.MediaLoader;
import com.ixtezo.pk.models.MediaItem;
import com.ixtezo.pk.media.Media;
import com.ixtezo.pk.others.GridSpacingItemDecoration;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MediaGridFragment extends Fragment {

    @BindView(R.id.noPostsFound)
    public LinearLayout noPostsLayout;

    @BindView(R.id.mediaSwipeToRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.loadingView)
    public LinearLayout loadingView;

    @BindView(R.id.mediaGrid)
    RecyclerView recyclerView;

    /**
     * Copied from the "param1" argument in onCreate; when true, onCreateView starts loading at
     * once instead of waiting for visibility.
     */
    private boolean forceLoad;
    /**
     * Set once the first load has started by either path, so setUserVisibleHint does not start
     * another.
     */
    boolean loaded;
    /**
     * Last page number the loader reported; the page field, not this one, decides what is
     * requested.
     */
    private int currentPage;
    private FastItemAdapter<MediaItem> adapter;
    private ItemAdapter itemAdapter;
    private MediaLoader postLoader;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Page count from the last successful load. It is 0 until then, so an onLoadMore before the
     * first reply only clears the footer.
     */
    private int totalPages;
    /**
     * 1-based number of the page LoadMediaTask asks for next; refresh resets it to 1 and
     * onLoadMore advances it.
     */
    private int page = 1;
    /**
     * Source URLs in the same order as the grid's media items, so a tapped position also serves as
     * an index into this list.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Stores forceLoad under "param1", the key onCreate reads back; if the two keys differ,
     * getBoolean returns false and forceLoad is always off.
     */
    public static MediaGridFragment newInstance(boolean forceLoad) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the page field when doInBackground runs, not when the task is created, so page must be
     * set before execute is called.
     */
    private class LoadMediaTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            postLoader.setPage(page);
            postLoader.load();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_grid, container, false);
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // A pull-to-refresh always restarts from the first
                                                        // page, in place of the images shown.
                                                        page = 1;
                                                        // The grid and imageUrls are emptied together so
                                                        // positions and indices still match after the
                                                        // reload.
                                                        adapter.clear();
                                                        imageUrls.clear();
                                                        new LoadMediaTask().execute();
                                                    }
                                                }
        );

        swipeRefreshLayout.setColorSchemeColors(
                q().getColor(R.color.colorAccent),
                q().getColor(R.color.md_green_500),
                q().getColor(R.color.md_deep_purple_500),
                q().getColor(R.color.md_deep_orange_500),
                q().getColor(R.color.md_yellow_500)
        );

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, 1);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // Three spans, the same column count given to GridSpacingItemDecoration below.
        GridLayoutManager mLayoutManager = new GridLayoutManager(n(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // A second item section placed after the media items, used only for the progress footer
        // while a page loads.
        itemAdapter = ItemAdapter.items();
        adapter = new FastItemAdapter<>();
        adapter.withSelectable(true);
        adapter.addAdapter(1,itemAdapter);
        adapter.withOnClickListener(new OnClickListener<MediaItem>() {
            @Override
            public boolean onClick(View v, IAdapter<MediaItem> adapter, MediaItem item, int position) {
                Intent intent =new Intent(n(), ImageViewerActivity.class);
                // Sends the whole list as extras: with three URLs and a tap on the second item,
                // size=3, index=1 and keys image_0 to image_2.
                intent.putExtra("size",imageUrls.size());
                intent.putExtra("index",position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for(int i = 0;i<imageUrls.size();i++){
                    // Concatenating with "" stores each URL as a String, and a null URL becomes
                    // the text "null".
                    intent.putExtra("image_"+i,""+imageUrls.get(i));
                }
                startActivity(intent);
                return true;
            }
        });
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // The footer section is emptied before the progress item is added, so at most one
                // footer shows.
                itemAdapter.clear();
                itemAdapter.add(new ProgressItem().withEnabled(false));
                // Shows a progress footer and loads the next page
                page++;
                // Compares the listener's page count with totalPages from the last reply: with
                // totalPages 3, a currentPage of 4 removes the footer and sends no request.
                if(currentPage<=totalPages){
                    new LoadMediaTask().execute();
                }else {
                    itemAdapter.clear();
                }

            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

        int spacing = 5;
        boolean includeEdge = true;
        int space = q().getDimensionPixelSize(R.dimen.grid_magin);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, includeEdge));
        recyclerView.setAdapter(adapter);

        ApiService service = ApiClient.getClient().create(ApiService.class);

        postLoader = new MediaLoader(service,p());
        postLoader.setListener(new MediaLoader.MediaLoadListener() {
            @Override
            public void onError(String s) {
                // The empty-state view appears only when nothing has loaded yet; pages already
                // shown stay on screen after a later page fails.
                Toast.makeText(p(), "Some error occured",Toast.LENGTH_SHORT).show();
                if (imageUrls.isEmpty())
                    noPostsLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // Removes the progress footer and stops the refresh spinner, so no loading
                // indicator is left running after a failure.
                itemAdapter.clear();
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onLoaded(List<Media> posts, int currentPage, int totalPages) {
                Toast.makeText(p(),"Loaded",Toast.LENGTH_SHORT).show();
                // Kept for the endless-scroll check; totalPages bounds how far onLoadMore will
                // request.
                MediaGridFragment.this.totalPages=totalPages;
                MediaGridFragment.this.currentPage=currentPage;
                // Removes the progress footer before the new items are appended, so it never sits
                // between pages.
                itemAdapter.clear();
                for (Media media : posts) {
                    adapter.add(new MediaItem(media,p()));
                    imageUrls.add(media.getSourceUrl());
                }
                loadingView.setVisibility(View.GONE);
                // After a first-page load the scroll listener's own page count is reset, so its
                // next onLoadMore counts from the start as the page field does.
                if (page == 1) {
                    endlessRecyclerOnScrollListener.resetPageCount();
                }
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Loads as soon as the view exists and marks it loaded, so the visibility hint does not
        // load again.
        if(forceLoad) {
            new LoadMediaTask().execute();
            loaded = true;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance
        if (l() != null) {
            forceLoad = l().getBoolean("param1");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load once the page becomes visible
        if (isAdded() && isVisibleToUser && !loaded) {
            Toast.makeText(n(), "Loading", Toast.LENGTH_SHORT).show();
            new LoadMediaTask().execute();
            // Set right after execute, so a later visible hint never starts a second first load.
            loaded = true;
        }
    }
}
