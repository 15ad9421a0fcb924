/*
 * Shows the comments of a post, or the replies under one comment, fetched from the site's API.
 * onCreate reads the post, parent and allow_comments extras. It builds the list with a click hook
 * that also receives allow_comments, and shows the add-comment header only for a top-level list on
 * a post open to comments. onResume does the fetch and clears the adapter before refilling it, so
 * reloads never duplicate entries.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtezo.pk.adapters.CommentAdapter;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.comment.Comment;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Lists the comments of a post ("comment_post"), or the replies under "comment_parent". The list
 * is reloaded on every resume, so a reply posted meanwhile shows up.
 */
public class CommentActivity extends AppCompatActivity {

    /**
     * Both come from the launching intent, and a parentId of 0 lists the top-level comments.
     */
    int postId, parentId;
    boolean allowComments;
    ProgressBar progressBar;
    TextView noCommentsView;
    FastItemAdapter<CommentAdapter> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        postId = getIntent().getIntExtra("comment_post", 0);
        parentId = getIntent().getIntExtra("comment_parent", 0);
        // Defaults to false when the extra is missing. That hides the add-comment header and is
        // also passed to CommentClickHook.
        allowComments = getIntent().getBooleanExtra("allow_comments", false);

        progressBar = (ProgressBar) findViewById(R.id.commentsProgress);
        noCommentsView = (TextView) findViewById(R.id.noCommentsView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.commentsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FastItemAdapter<>();
        adapter.withEventHook(new CommentAdapter.CommentClickHook(allowComments));
        recyclerView.setAdapter(adapter);

        // A post open to comments offers a new top-level comment (parent 0) above its comments.
        TextView addCommentView = (TextView) findViewById(R.id.commentsTitle);
        if (allowComments && parentId == 0) {
            addCommentView.setText(R.string.add_comment);
            addCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CommentActivity.this, AddCommentActivity.class).putExtra("comment_post", postId));
                }
            });
        } else {
            addCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getComments(postId, parentId, 100).enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                progressBar.setVisibility(View.GONE);
                // Cleared before adding, so each resume replaces the list rather than appending to
                // it.
                adapter.clear();
                // An unsuccessful response has a null body, so it ends with an empty list and the
                // empty-state text rather than a toast.
                if (response.body() != null) {
                    for (Comment comment : response.body())
                        adapter.add(new CommentAdapter(CommentActivity.this, comment));
                }
                // The empty-state text shows only when no comments were added, for example when
                // the body was an empty list.
                noCommentsView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                // On failure the previous list is left as it was.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(CommentActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
