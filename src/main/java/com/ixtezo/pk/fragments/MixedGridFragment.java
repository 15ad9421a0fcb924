/*
 * Shows posts from PostLoader2 in a two-column grid where every fifth cell spans the full width,
 * and opens DetailActivity with a shared-element transition on a tap. LoadPostsTask copies the
 * page and the filter values onto the loader and loads off the main thread. The listener appends
 * posts to the posts list and to the adapter in the same order, so a tapped position indexes
 * posts. A nonzero post count in the arguments fixes how many posts are loaded and turns off
 * endless scrolling. After each load the view's measured height is stored in the static
 * gridHeight.
 */
package com.ixtezo.pk.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.SpaceItemDecoration;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.PostLoader2;
import com.ixtezo.pk.models.MediaItem;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MixedGridFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance; each successful load overwrites it with
     * the fragment view's measured height.
     */
    public static int gridHeight=515;
    private boolean forceLoad;
    /**
     * Sent to the loader as text, so 0 goes out as "0".
     */
    private int sortMode;

    private String category;
    /**
     * From "arg_count", which Bundle.getInt returns as 0 when absent. 0 means paged loading with
     * endless scroll; any other value becomes the loader's count and endless scroll is not
     * attached.
     */
    private int postCount;
    private String searchQuery;
    private String excludeIds;
    private LinearLayout loadingView;

    boolean loaded;
    private FastItemAdapter<MediaItem> adapter;

    /**
     * 1-based page that LoadPostsTask requests next; onLoadMore advances it.
     */
    private int currentPage = 1;
    private int totalPages;
    private ItemAdapter itemAdapter;
    private PostLoader2 postLoader;
    /**
     * All posts loaded so far, in grid order.
     */
    private List<WpPost> posts = new ArrayList<>();
    private RecyclerView recyclerView;

    @BindView(R.id.noPostsFound)
    public LinearLayout noPostsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view=inflater.inflate(R.layout.fragment_mixed_grid, container, false);
        ButterKnife.bind(this,view);
        recyclerView =(RecyclerView) view.findViewById(R.id.mixedGridRecyclerView);
        loadingView =(LinearLayout) view.findViewById(R.id.loadingView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(n(),2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 5, 10 and so on take both columns, and the four cells between them
                // sit two per row, such as 1–2 and 3–4.
                if(position%5==0){
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        itemAdapter = ItemAdapter.items();
        adapter = new FastItemAdapter<>();
        adapter.withSelectable(true);
        adapter.addAdapter(1,itemAdapter);
        adapter.withOnClickListener(new OnClickListener<MediaItem>() {
            @Override
            public boolean onClick(View v, IAdapter<MediaItem> adapter, MediaItem item, int position) {
                Intent intent = new Intent(n(), DetailActivity.class);
                // position indexes posts directly because onLoaded appends to posts and to the
                // adapter in the same order.
                intent.putExtra("ARG_POSTID", posts.get(position).getId());
                if (posts.get(position).getBetterFeaturedImage() != null)
                    intent.putExtra("ARG_IMAGE", posts.get(position).getBetterFeaturedImage().getSourceUrl());
                intent.putExtra("ARG_TITLE", posts.get(position).getTitle().getRendered());
                intent.putExtra("ARG_DATESTRING", posts.get(position).getDate());
                // Animates the tapped cell's gridImage view into the next screen under the
                // transition name "featImg".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(p(),
                        v.findViewById(R.id.gridImage), "featImg");

                startActivity(intent,options.toBundle());
                return true;
            }
        });
        EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                itemAdapter.clear();
                itemAdapter.add(new ProgressItem().withEnabled(false));
                // Shows a progress footer and loads the next page
                MixedGridFragment.this.currentPage++;
                // Here currentPage is the listener's parameter, so the field above is reached
                // through MixedGridFragment.this. With totalPages 2, a parameter of 3 removes the
                // footer and sends no request.
                if(currentPage<=totalPages){
                    new LoadPostsTask().execute();
                }else {
                    itemAdapter.clear();
                }

            }
        };
        // Endless scrolling is attached only when no fixed count was given.
        if(postCount==0){
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        }
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(n(), R.dimen.grid_magin);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        ApiService service = ApiClient.getClient().create(ApiService.class);

       postLoader = new PostLoader2(service,n());
       // Without a count, the loader's own count setting is left untouched.
       if(postCount!=0) {
           postLoader.setCount(postCount);
       }
       postLoader.setListener(new PostLoader2.PostLoadListener() {
            @Override
            public void onError(String msg) {
                // A failure shows the message, hides the loading view and removes the progress
                // footer; the empty-state view is not shown on this path.
                Toast.makeText(n(),"Failed "+msg,Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.GONE);
                itemAdapter.clear();
            }

            @Override
            public void onLoaded(List<WpPost> posts, int currentPage, int totalPages) {
                MixedGridFragment.this.totalPages=totalPages;
                itemAdapter.clear();
                // The field collects every page, while the loop below adds only this page's posts
                // (the parameter) to the grid.
                MixedGridFragment.this.posts.addAll(posts);
                // The empty-state view appears only when no post has arrived across all pages,
                // such as an empty first page.
                if(MixedGridFragment.this.posts.size()<=0){
                    noPostsLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0;i<posts.size();i++) {
                    adapter.add(new MediaItem(posts.get(i),n()));
                }

                loadingView.setVisibility(View.GONE);
                // The height is read in a posted Runnable, which runs on the UI thread after this
                // callback returns, not inside it.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        gridHeight=view.getMeasuredHeight();
                    }
                });

            }
        });
        // Loads as soon as the view exists and marks it loaded, so the visibility hint does not
        // load again.
        if(forceLoad) {
            new LoadPostsTask().execute();
            loaded = true;
        }
        return view;
    }
    /**
     * Every filter is copied from the fields on each run, so a change to those fields applies to
     * the next request.
     */
    private class LoadPostsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            postLoader.setPage(currentPage);
            postLoader.setCategory(category);
            postLoader.setSearch(searchQuery);
            postLoader.setExclude(excludeIds);
            postLoader.setSortMode(""+sortMode);
            postLoader.load();
            return null;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the fragment arguments
        if (l() != null) {
            // These keys must match those the caller puts in the arguments; a missing string key
            // leaves the filter null.
            category = l().getString("arg_category");
            excludeIds = l().getString("arg_exclude");
            searchQuery = l().getString("arg_search");
            forceLoad = l().getBoolean("arg_force");
            postCount = l().getInt("arg_count");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load once the page becomes visible
        if (isAdded() && isVisibleToUser && !loaded) {
            Toast.makeText(n(), "Loading", Toast.LENGTH_SHORT).show();
            new LoadPostsTask().execute();
            loaded = true;
        }
    }
}
