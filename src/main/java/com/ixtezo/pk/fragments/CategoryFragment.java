/*
 * Shows a two-column grid of categories that is loaded page by page from the API through a
 * CategoryLoader, or from the local CategoryDatabase when no network is connected. The first load
 * starts in setUserVisibleHint once the fragment is attached and shown, and the isLoading flag
 * stops it from starting again. CategoryFetchTask passes the current page to the loader on a
 * background thread. Results come back through the listener registered in onCreateView, which
 * appends each category that is not hidden to both the categories list and the adapter, so their
 * positions line up for click handling. The isStarted flag, set in onResume and cleared in
 * onDestroyView, gates the UI work done in those callbacks.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixtezo.pk.PostListActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.SpaceItemDecoration;
import com.ixtezo.pk.database.CategoryDatabase;
import com.ixtezo.pk.models.CategoryItem;
import com.ixtezo.pk.models.category.Category;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.network.CategoryLoader;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {
    SwipeRefreshLayout swipeRefresh;
    /**
     * True from onResume until onDestroyView; the loader callbacks and showCategories skip all
     * view updates while it is false.
     */
    private boolean isStarted;
    /**
     * Set once the first fetch starts from setUserVisibleHint and never cleared in this class, so
     * becoming visible triggers at most one initial load.
     */
    boolean isLoading;
    /**
     * Mirrors the adapter's category items in the same order; the click listener indexes this list
     * by adapter position, so both must be added to and cleared together.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * The 1-based page that the next CategoryFetchTask requests; pull-to-refresh resets it to 1
     * and onLoadMore increments it before fetching.
     */
    private int page = 1;
    /**
     * Page count from the last network load, or 1 after a database load; onLoadMore stops fetching
     * once page goes past it.
     */
    private int totalPages;
    EndlessRecyclerOnScrollListener scrollListener;
    private CategoryLoader categoryLoader;
    private ApiService apiService;
    private LinearLayout loadingView;
    /**
     * Running total of categories received, counted before hidden ones are filtered out.
     */
    private int loadedCount;
    private RecyclerView recyclerView;
    /**
     * Holds at most one progress item, shown while the next page loads; it is added at order 1 so
     * it sits after the category items.
     */
    private ItemAdapter footerAdapter;
    private FastItemAdapter<CategoryItem> adapter;


    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * Returns true only when there is an active network and it is connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) p().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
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
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.categorySwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh restarts paging from page 1 and empties the list and the
                        // adapter before fetching.
                        page = 1;
                        categories.clear();
                        adapter.clear();
                        new CategoryFetchTask().execute();
                    }
                }
        );

        // The refresh spinner cycles through these five colours.
        swipeRefresh.setColorSchemeColors(q().getColor(R.color.colorAccent),
                q().getColor(R.color.md_green_500), q().getColor(R.color.md_yellow_500),
                q().getColor(R.color.md_orange_500),
                q().getColor(R.color.md_deep_purple_500));


        recyclerView = (RecyclerView) rootView.findViewById(R.id.categoryRecyclerView);
        loadingView = (LinearLayout) rootView.findViewById(R.id.loadingView);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(n(), 2);

        recyclerView.setLayoutManager(layoutManager);

        footerAdapter = ItemAdapter.items();

        adapter = new FastItemAdapter<>();
        adapter.withSelectable(true);
        // Attaches the footer adapter after the main items so the progress indicator shows at the
        // end of the grid.
        adapter.addAdapter(1, footerAdapter);


        adapter.withOnClickListener(new OnClickListener<CategoryItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CategoryItem> adapter, CategoryItem item, int position) {


                Intent intent = new Intent(n(), PostListActivity.class);
                // position indexes categories, which stays aligned with the adapter because hidden
                // categories are left out of both; the id, count and name are sent as strings.
                intent.putExtra("category", "" + categories.get(position).getId());
                intent.putExtra("posts_count", "" + categories.get(position).getCount());
                intent.putExtra("category_name", "" + categories.get(position).getName());
                intent.putExtra("img_url", categories.get(position).getFields().getMeta().getImageUrl());

                // The tapped card's title view is shared with the new activity under the
                // transition name category_name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(p(),
                        v.findViewById(R.id.categoryTitle),
                        "category_name"
                );
                startActivity(intent, options.toBundle());
                return true;
            }
        });


        scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int page) {

                // Clearing first keeps a single progress item, even if onLoadMore fires again
                // before the previous page arrives; the library's page argument is ignored in
                // favour of the fragment's own page field.
                footerAdapter.clear();
                footerAdapter.add(new ProgressItem().withEnabled(false));

                // Triggered only when new data needs to be appended to the list
                CategoryFragment.this.page++;
                // Example: with totalPages 3, the scroll-end after page 3 makes page 4, so the
                // footer is removed and nothing is fetched.
                if (CategoryFragment.this.page <= totalPages) {
                    Toast.makeText(CategoryFragment.this.n(), "Loading more...", Toast.LENGTH_SHORT).show();

                    new CategoryFetchTask().execute();

                } else {
                    footerAdapter.clear();
                }
            }
        };


        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addItemDecoration(new SpaceItemDecoration(n(), R.dimen.category_margin));
        recyclerView.setAdapter(adapter);


        apiService = ApiClient.getClient().create(ApiService.class);
        // The loader is created once per view and reused by every CategoryFetchTask; its listener
        // must be set before any task runs.
        categoryLoader = new CategoryLoader(apiService, n());

        categoryLoader.setListener(new CategoryLoader.CategoryLoadListener() {
            @Override
            public void onCategoriesLoaded(List<Category> postArrayList, int totalPages) {
                if (isStarted) {

                    // Counts the whole batch, including categories that are filtered out below.
                    loadedCount = loadedCount + postArrayList.size();

                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    loadingView.setVisibility(View.GONE);
                    CategoryFragment.this.totalPages = totalPages;

                    Toast.makeText(n(), "Size: " + postArrayList.size(), Toast.LENGTH_SHORT).show();

                    // Categories whose flag is "on" are left out of the list
                    for (int i = 0; i < postArrayList.size(); i++) {
                        // A null hidden flag is treated like any value other than "on", so that
                        // category is shown.
                        if (postArrayList.get(i).getFields().getMeta().getHidden() != null) {
                            if (!postArrayList.get(i).getFields().getMeta().getHidden().equals("on")) {
                                categories.add(postArrayList.get(i));
                                adapter.add(new CategoryItem(postArrayList.get(i), n()));
                            }
                        } else {
                            categories.add(postArrayList.get(i));
                            adapter.add(new CategoryItem(postArrayList.get(i), n()));
                        }
                    }

                    // After a first-page load, whether the initial one or a pull-to-refresh, the
                    // endless-scroll listener's own counter is reset so it starts paging again
                    // from the top.
                    if (page == 1) {
                        scrollListener.resetPageCount();
                    }

                }
            }

            @Override
            public void onError(String error) {
                // On error the refresh spinner, loadingView and the progress footer stop.
                if (isStarted && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (isStarted) {
                    loadingView.setVisibility(View.GONE);
                    // Removes the progress footer so a failed page does not leave a spinner at the
                    // end of the grid.
                    footerAdapter.clear();
                }

            }
        });


        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        // Cleared before the views go away so late loader results do not touch destroyed views.
        isStarted = false;
        super.onDestroyView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, and the network check and database
        // both need the host context.
        if (isAdded()) {
            if (isVisibleToUser && !isLoading) {

                if (isNetworkAvailable()) {
                    new CategoryFetchTask().execute();
                } else {
                    // When offline, the cached categories are shown instead.
                    new CategoryDbLoadTask().execute();
                }

                // Set on both paths, so a later visibility change does not start another initial
                // load.
                isLoading = true;

            }
        }
    }

    /**
     * Reads all cached categories off the main thread and hands them to showCategories on the main
     * thread.
     */
    public class CategoryDbLoadTask extends AsyncTask<Void, Void, List<Category>> {

        @Override
        protected List<Category> doInBackground(Void... voids) {

            CategoryDatabase mDb = CategoryDatabase.getInstance(p());

            Log.e("Category Database", "Fetched " + mDb.getCategoryDao().getAll().size() + " categories");


            return mDb.getCategoryDao().getAll();
        }

        @Override
        protected void onPostExecute(List<Category> categories) {
            super.onPostExecute(categories);

            showCategories(categories);
        }

    }

    /**
     * Replaces the list and adapter contents with cached categories and sets totalPages to 1 so
     * scrolling never asks for more pages. An empty list changes nothing and leaves loadingView
     * visible. Unlike the network path, no hidden-flag filtering is applied.
     */
    private void showCategories(List<Category> categories) {

        if (categories.size() > 0) {
            if (isStarted) {
                this.categories.clear();
                adapter.clear();

                loadedCount = loadedCount + categories.size();

                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadingView.setVisibility(View.GONE);
                totalPages = 1;

                this.categories.addAll(categories);

                for (int i = 0; i < categories.size(); i++) {

                    adapter.add(new CategoryItem(categories.get(i), n()));

                }

                Toast.makeText(p(), "Size: " + categories.size(), Toast.LENGTH_SHORT).show();

                Log.e("Category Database", "Setup complete");

            }
        }
    }

    /**
     * Reads page when doInBackground runs, not when execute is called, then starts the loader;
     * results are delivered through the listener, so the task returns nothing.
     */
    private class CategoryFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            categoryLoader.setPage(page);
            categoryLoader.load();

            return null;

        }
    }
}
