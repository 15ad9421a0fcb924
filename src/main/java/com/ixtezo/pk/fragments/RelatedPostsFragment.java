/*
 * Shows a horizontal list of posts fetched by a PostLoader2, and on a tap opens either a pager or
 * a single detail screen. newInstance packs count, category ids and an excluded id into the
 * arguments bundle, and onCreate reads them back. onCreateView then configures the loader with
 * page 1 and those values before it starts the first LoadPostsTask. Each loaded post is appended
 * to both posts and the adapter, so a row position indexes posts directly. The click handler
 * shares state with other screens through the static MainApplication.pagerOpen and pagerPosts
 * fields.
 */
package com.ixtezo.pk.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.PostViewPagerActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.adapters.HorizontalPostItem;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.PostLoader2;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of posts from the given categories, without the post being shown. On an error
 * reloadBtn retries.
 */
public class RelatedPostsFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    Button reloadBtn;

    private int count;
    private String categoryIds, excludeId;
    // Index-aligned with the adapter rows.
    private List<WpPost> posts = new ArrayList<>();
    private FastItemAdapter<HorizontalPostItem> adapter;
    private PostLoader2 postLoader;

    /**
     * The argument keys here must match those read in onCreate. Keeping the values in the
     * arguments bundle rather than in fields lets the system recreate the fragment with the same
     * values.
     */
    public static RelatedPostsFragment newInstance(int count, String categoryIds, String excludeId) {
        RelatedPostsFragment fragment = new RelatedPostsFragment();
        Bundle args = new Bundle();
        args.putInt("arg_count", count);
        args.putString("arg_category", categoryIds);
        args.putString("arg_exclude", excludeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If l() is null, count stays 0 and both ids stay null, and these values go to the loader
        // unchanged.
        if (l() != null) {
            count = l().getInt("arg_count");
            categoryIds = l().getString("arg_category");
            excludeId = l().getString("arg_exclude");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_related_posts, container, false);
        ButterKnife.bind(this, view);
        // The list is horizontal and not reversed, so the first loaded post sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FastItemAdapter<>();
        adapter.withOnClickListener(new OnClickListener<HorizontalPostItem>() {
            @Override
            public boolean onClick(View v, IAdapter<HorizontalPostItem> adapter, HorizontalPostItem item, int position) {
                // Unless a pager is open already, the pager pages through these related posts.
                if (!MainApplication.pagerOpen) {
                    // The pager list is rebuilt from every post in this row, in row order, so the
                    // index extra below points at the tapped post within it.
                    MainApplication.pagerPosts.clear();
                    for (WpPost related : posts)
                        MainApplication.pagerPosts.add(related.getId());
                    // This is set before the activity starts, so a later tap in this row, while
                    // the flag stays set, takes the detail path instead of replacing pagerPosts.
                    MainApplication.pagerOpen = true;
                    RelatedPostsFragment.this.startActivity(new Intent(n(), PostViewPagerActivity.class).putExtra("index", position));
                    return true;
                }
                // With a pager already open, the tapped post opens in DetailActivity. SINGLE_TOP
                // reuses a DetailActivity already at the top of the task instead of stacking
                // another one.
                WpPost post = posts.get(position);
                Intent intent = new Intent(n(), DetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("ARG_POSTID", post.getId());
                // When the post has no featured image, ARG_IMAGE is left out entirely rather than
                // sent as null.
                if (post.getBetterFeaturedImage() != null)
                    intent.putExtra("ARG_IMAGE", post.getBetterFeaturedImage().getSourceUrl());
                intent.putExtra("ARG_TITLE", post.getTitle().getRendered());
                intent.putExtra("ARG_DATESTRING", post.getDate());
                RelatedPostsFragment.this.startActivity(intent);
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden and the spinner shown before the retry starts, so the
                // button cannot start a second load while this one runs.
                reloadBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                new LoadPostsTask().execute();
            }
        });

        // The loader must be fully configured before the first LoadPostsTask at the end of this
        // method, since the task only calls load().
        postLoader = new PostLoader2(ApiClient.getClient().create(ApiService.class), n());
        postLoader.setPage(1);
        postLoader.setCount(count);
        postLoader.setCategory(categoryIds);
        postLoader.setExclude(excludeId);
        postLoader.setListener(new PostLoader2.PostLoadListener() {
            @Override
            public void onError(String msg) {
                // On failure the spinner gives way to the retry button, and rows already added
                // stay in place.
                progressBar.setVisibility(View.GONE);
                reloadBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(List<WpPost> loaded, int currentPage, int totalPages) {
                progressBar.setVisibility(View.GONE);
                // Loaded posts are appended and never replace earlier ones, so posts and adapter
                // grow in step and a tap position stays a valid index into posts.
                for (WpPost post : loaded) {
                    posts.add(post);
                    adapter.add(new HorizontalPostItem(post, n()));
                }
            }
        });
        new LoadPostsTask().execute();
        return view;
    }

    /**
     * Runs load() off the main thread. Results reach the fragment only through the listener set in
     * onCreateView.
     */
    private class LoadPostsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            postLoader.load();
            return null;
        }
    }
}
