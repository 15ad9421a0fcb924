/*
 * Lets the user write a comment on a post, or a reply to another comment, and sends it to the
 * site's comment endpoint. onCreate reads the post and parent ids from the launching intent. It
 * fills the quoted comment header only for replies and wires the send button to sendComment.
 * sendComment checks the three fields, then posts them through ApiService.addComment and closes
 * the screen once the server accepts them. On an error code or a network failure the screen stays
 * open with the typed text, so the user can send again.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.comment.Comment;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the comment being replied to and posts a reply under it ("arg_parent"), or with no parent
 * a comment on the post.
 */
public class AddCommentActivity extends AppCompatActivity {

    /**
     * Both default to 0 when the extra is absent, and a parentId of 0 makes the comment top-level.
     */
    int postId, parentId;
    EditText nameInput, emailInput, contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        Intent intent = getIntent();
        postId = intent.getIntExtra("comment_post", 0);
        parentId = intent.getIntExtra("arg_parent", 0);

        // A new comment on the post itself (parent 0) answers no comment.
        if (parentId != 0) {
            ((TextView) findViewById(R.id.replyAuthorName)).setText(intent.getStringExtra("arg_author"));
            ((TextView) findViewById(R.id.replyTime)).setText(intent.getStringExtra("arg_time"));
            ((TextView) findViewById(R.id.replyComment)).setText(Jsoup.parse(intent.getStringExtra("arg_comment")).text());
            // Jsoup above turns the quoted comment's HTML into plain text, while Glide loads the
            // author image asynchronously into the header.
            Glide.with(this).load(intent.getStringExtra("arg_author_img")).into((ImageView) findViewById(R.id.replyAuthorImg));
        }

        nameInput = (EditText) findViewById(R.id.commentAuthorName);
        emailInput = (EditText) findViewById(R.id.commentAuthorEmail);
        contentInput = (EditText) findViewById(R.id.commentContent);
        findViewById(R.id.sendCommentBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    private void sendComment() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        // Nothing is posted while a field is empty.
        if (content.isEmpty()) {
            Toast.makeText(this, R.string.empty_reply, Toast.LENGTH_SHORT).show();
            return;
        }
        // Content is checked first, so an empty reply gets its own message even when name and
        // email are also blank.
        if (name.isEmpty() || email.isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // A service is created per send, and ApiClient rebuilds the underlying client only when
        // the site URL has changed.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.addComment(postId, parentId, name, email, content).enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddCommentActivity.this, R.string.comment_posted, Toast.LENGTH_SHORT).show();
                    // finish returns to the calling screen. CommentActivity reloads its list in
                    // onResume, so the new comment appears there.
                    finish();
                } else {
                    // The HTTP status is shown as a number, for example "Error: 403", and the form
                    // keeps its input.
                    Toast.makeText(AddCommentActivity.this, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                Toast.makeText(AddCommentActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
