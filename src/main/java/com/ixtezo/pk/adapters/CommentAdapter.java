/*
 * A FastAdapter item for one comment row. The constructor copies the avatar url, date, author,
 * body and reply count out of the comment. bindViewHolder writes these into a CommentViewHolder
 * and starts a Glide avatar load. CommentClickHook attaches to the reply button and opens either
 * the reply thread or a reply form. The stored context is used for string lookups, for Glide and
 * for starting activities.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.AddCommentActivity;
import com.ixtezo.pk.CommentActivity;
import com.ixtezo.pk.R;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jsoup.Jsoup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends AbstractItem {

    private Context context;
    private com.ixtezo.pk.comment.Comment comment;

    private String authorImage;
    private String date;
    private String author;
    private String body;
    private int replyCount;

    /**
     * Every value is read eagerly. If getAuthorAvatarUrls() or getContent() returns null, this
     * throws NullPointerException at construction rather than at bind time.
     */
    public CommentAdapter(Context context, com.ixtezo.pk.comment.Comment comment) {
        this.context = context;
        this.comment = comment;
        this.authorImage = comment.getAuthorAvatarUrls().getUrl();
        this.date = comment.getDate();
        this.author = comment.getAuthorName();
        this.body = comment.getContent().getText();
        this.replyCount = comment.getChildCommentCount();

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }


    /**
     * FastAdapter passes a generic holder here. The cast relies on the holder having come from
     * this item's createViewHolder.
     */
    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        unbindViewHolder((CommentAdapter.CommentViewHolder) holder);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindViewHolder((CommentAdapter.CommentViewHolder) holder, payloads);
    }

    public void unbindViewHolder(CommentAdapter.CommentViewHolder holder) {
        super.unbindView(holder);
    }

    public void bindViewHolder(CommentAdapter.CommentViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        // The date is parsed with the English pattern "EEE, d MMM yyyy". On success the Date's
        // default toString is shown; on a ParseException the raw string is shown instead. A null
        // date leaves the date text untouched.
        if (date != null) {

            DateFormat dateTime = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
            try {
                Date d = dateTime.parse(date);
                viewHolder.dateText.setText(d.toString());
            } catch (ParseException e) {
                e.printStackTrace();
                viewHolder.dateText.setText(date);
            }
        }
        viewHolder.authorName.setText(author);
        // The body is HTML, and Jsoup reduces it to its plain text.
        viewHolder.bodyText.setText(Jsoup.parse(body).text());
        // With replies, the button reads the count followed by replies_text, so 3 replies gives
        // "3" plus that string. With 0 it shows the reply_to_comment text.
        if (this.replyCount > 0)
            viewHolder.replyButton.setText(replyCount + context.getString(R.string.replies_text));
        else
            viewHolder.replyButton.setText(R.string.reply_to_comment);

        Glide.with(context).load(authorImage).into(viewHolder.avatar);
    }

    public CommentViewHolder createViewHolder(View view) {
        return new CommentViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.commentItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comment_item;
    }

    /**
     * Handles clicks on the reply button only. onBind returns that button for comment holders and
     * null for any other holder.
     */
    public static class CommentClickHook extends ClickEventHook<CommentAdapter> {

        boolean allowComments;

        public CommentClickHook(boolean allowComments) {
            this.allowComments = allowComments;
        }

        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof CommentAdapter.CommentViewHolder) {
                return ((CommentViewHolder) viewHolder).replyButton;
            }
            return null;
        }

        @Override
        public void onClick(View v, int position, final FastAdapter<CommentAdapter> fastAdapter, CommentAdapter item) {

            Intent intent;

            // A comment with replies always opens its thread, passing allowComments along. Only a
            // comment without replies depends on allowComments, and when that is false the click
            // does nothing.
            if (item.replyCount > 0) {

                intent = new Intent(item.context, CommentActivity.class);
                intent.putExtra("comment_post", item.comment.getPost());
                intent.putExtra("comment_parent", item.comment.getId());
                intent.putExtra("allow_comments", allowComments);

            } else {
                if (allowComments) {
                    // The reply form gets the parent id, the post and the parent's author, avatar,
                    // body and date, so it can show what is being answered.
                    intent = new Intent(item.context, AddCommentActivity.class);
                    intent.putExtra("arg_parent", item.comment.getId());
                    intent.putExtra("comment_post", item.comment.getPost());
                    intent.putExtra("arg_author", item.author);
                    intent.putExtra("arg_author_img", item.authorImage);
                    intent.putExtra("arg_comment", item.body);
                    intent.putExtra("arg_time", item.comment.getDate());
                } else {
                    return;
                }

            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when item.context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            item.context.startActivity(intent);

        }
    }


    /**
     * Finds its five views once by id; bindViewHolder only writes to them.
     */
    protected static class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView authorName, bodyText, dateText;
        CircleImageView avatar;
        Button replyButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            authorName = (TextView) itemView.findViewById(R.id.author_title);
            bodyText = (TextView) itemView.findViewById(R.id.commentsBodyTextView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar_image);
            replyButton = (Button) itemView.findViewById(R.id.replyBtn);
            dateText = (TextView) itemView.findViewById(R.id.comment_timestamp);

        }
    }

}
