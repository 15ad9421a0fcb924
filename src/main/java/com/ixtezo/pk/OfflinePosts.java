/*
 * Shows the posts kept in the local posts database as a list that can be reordered by dragging and
 * shortened by swiping. onCreate sets up the toolbar, the list and the touch helper, then starts
 * LoadPostsTask. That task reads all stored posts on a worker thread and, back on the main thread,
 * appends each one both to posts and, wrapped as a PostItem, to the adapter's items. The two lists
 * are kept index-aligned: moves and swipes edit both at the same position, and a tap uses the
 * adapter position to pick the post that DetailActivity opens. A swipe also starts DeletePostTask,
 * which removes that post from the database.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtezo.pk.database.PostsDatabase;
import com.ixtezo.pk.models.PostItem;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeDragCallback;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OfflinePosts extends AppCompatActivity implements ItemTouchCallback, SimpleSwipeCallback.ItemSwipeCallback {

    @BindView
    public RecyclerView recyclerView;
    @BindView
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView
    Toolbar toolbar;
    FastAdapter adapter;
    LinearLayoutManager layoutManager;
    ItemAdapter items = new ItemAdapter<>();
    private ItemTouchHelper touchHelper;
    /**
     * Post models in the same order as the rows in items, so index i here describes row i there;
     * the click, move and swipe handlers all depend on this.
     */
    private List<WpPost> posts = new ArrayList<>();
    private SimpleDragCallback swipeCallback;


    @Override
    public boolean itemTouchOnMove(int oldpos, int newpos) {
        // The post moves the same way as the row, keeping both lists aligned. For example,
        // dragging row 0 to 2 on [A,B,C] turns posts into [B,C] after the remove and [B,C,A] after
        // the add.
        DragDropUtil.onMove(items, oldpos, newpos);
        posts.add(newpos, posts.remove(oldpos));
        return true;
    }

    // Swiped item: drop it from the list and delete the stored post
    @Override
    public void itemSwiped(int i, int i1) {
        // The direction argument i1 is not read, so every swipe that reaches here deletes. Rows
        // and posts are removed at the same index, and the removed WpPost is the one handed to the
        // database delete.
        items.remove(i);
        new DeletePostTask().execute(posts.remove(i));

    }

    @Override
    public void itemTouchDropped(int i, int i1) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConfig.load(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_posts);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_green_500),
                getResources().getColor(R.color.md_deep_purple_500),
                getResources().getColor(R.color.md_deep_orange_500),
                getResources().getColor(R.color.md_yellow_500));

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_from_bottom);
        // Icons drawn from text. favIcon is the red leave-behind for a left swipe and archiveIcon
        // the green one for a right swipe, as passed to the callback below.
        final IconicsDrawable favIcon = new IconicsDrawable(this).
                iconText("Delete").color(Color.RED).sizeDp(24);
        final IconicsDrawable archiveIcon = new IconicsDrawable(this).
                iconText("Save").color(Color.GREEN).sizeDp(24);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutAnimation(layoutAnimationController);

        adapter = FastAdapter.with(items);
        adapter.withSelectable(true);
        adapter.withOnClickListener(new OnClickListener() {
            @Override
            public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                // position is the adapter position, which is a valid index into posts because both
                // lists are filled and changed in step.
                intent.putExtra("ARG_POSTID", posts.get(position).getId());
                // ARG_IMAGE is only put when the post has a featured image; otherwise the extra is
                // absent.
                if (posts.get(position).getBetterFeaturedImage() != null)
                    intent.putExtra("ARG_IMAGE", posts.get(position).getBetterFeaturedImage().getSourceUrl());
                intent.putExtra("ARG_TITLE", posts.get(position).getTitle().getRendered());
                intent.putExtra("ARG_DATESTRING", posts.get(position).getDate());
                intent.putExtra("ARG_OFFLINE", true);

                // Animates the clicked row's featImg view into the started activity under the
                // shared element name "featImg".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(OfflinePosts.this, v.findViewById(R.id.featImg), "featImg");
                startActivity(intent, options.toBundle());


                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        // LEFT is the swipe direction given here, and both swipe backgrounds use the same red.
        // This activity is passed as both the ItemTouchCallback and the swipe callback, so drags
        // reach itemTouchOnMove and swipes reach itemSwiped.
        swipeCallback = new SimpleSwipeDragCallback(this, this, favIcon, ItemTouchHelper.LEFT, ContextCompat.getColor(this, R.color.md_red_600))
                .withBackgroundSwipeRight(ContextCompat.getColor(this, R.color.md_red_600))
                .withLeaveBehindSwipeRight(archiveIcon);
        touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Loads asynchronously, so the list stays empty until onPostExecute has run.
        new LoadPostsTask().execute();
    }

    /**
     * Reads every stored post off the main thread, then shows them on the main thread through
     * onPostExecute.
     */
    public class LoadPostsTask extends AsyncTask<Void, Void, List<WpPost>> {

        protected List<WpPost> fetchPosts(Void... params) {
            PostsDatabase postsDatabase = PostsDatabase.getInstance(getApplicationContext());
            Log.e("PostsDao", "Fetching posts");
            return postsDatabase.getPostDao().getAll();
        }

        protected void showPosts(List<WpPost> posts) {
            super.onPostExecute(posts);
            // Stops the pull-to-refresh spinner if it is showing.
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            // addAll appends, so posts keeps any earlier entries. items is appended in the same
            // order just after, which keeps the two lists aligned.
            OfflinePosts.this.posts.addAll(posts);

            for (WpPost post : posts) {
                items.add(new PostItem(post, getApplicationContext(), 2));
            }
            Log.e("PostsDao", "Fetched posts " + posts.size());
        }

        @Override
        protected List<WpPost> doInBackground(Void... voids) {
            return fetchPosts(voids);
        }

        @Override
        protected void onPostExecute(List<WpPost> posts) {
            showPosts(posts);
        }
    }

    /**
     * Deletes one post from the database on a worker thread and does nothing further on
     * completion.
     */
    public class DeletePostTask extends AsyncTask<WpPost, Void, Void> {

        protected Void deletePost(WpPost... posts) {
            PostsDatabase postsDatabase = PostsDatabase.getInstance(getApplicationContext());
            // Only posts[0] is used; calling execute with no post makes this index throw
            // ArrayIndexOutOfBoundsException.
            postsDatabase.getPostDao().delete(posts[0]);
            return null;
        }

        protected void onDeleted(Void v) {
            super.onPostExecute(v);
        }

        @Override
        protected Void doInBackground(WpPost... posts) {
            return deletePost(posts);
        }

        @Override
        protected void onPostExecute(Void v) {
            onDeleted(v);
        }
    }


}
