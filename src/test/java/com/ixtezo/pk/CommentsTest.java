/*
 * These tests cover the comments screens of posts 15, 14 and 6 as served by the local server. They
 * read top-level comments and a thread, check that a closed post's reply button starts nothing,
 * send a reply and a new comment, and check the error toasts when the server is down. Every test
 * reaches CommentActivity through the post's comments card (fromCard). It then waits in comments
 * for the expected row count with the spinner gone, and opens a thread or the add-comment form
 * through a row's reply button.
 */
package com.ixtezo.pk;

import static com.ixtezo.pk.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A post's comments, their threads, adding a reply, and a comment on the post. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest extends ServerTest {

    /** The intent the post's comments card starts. */
    private static Intent fromCard(int postId) {
        // Opens the post screen through PostDetailTest's helper, and reads the card's result off
        // that activity's shadow.
        DetailActivity post = PostDetailTest.open(postId);
        post.findViewById(R.id.commentCard).performClick();
        return shadowOf(post).getNextStartedActivity();
    }

    private static ActivityController<CommentActivity> comments(Intent intent, int rows) {
        ActivityController<CommentActivity> c = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.commentsRecyclerView);
        // Both conditions are needed because the row count alone can match before loading ends:
        // for 0 rows it already matches while the spinner still shows.
        idleUntil(rows + " comments", () -> list.getChildCount() == rows
                && c.get().findViewById(R.id.commentsProgress).getVisibility() == View.GONE);
        return c;
    }

    private static View row(Activity a, int i) {
        // getChildAt counts only attached views, so i is an on-screen position, not an adapter
        // position.
        return ((RecyclerView) a.findViewById(R.id.commentsRecyclerView)).getChildAt(i);
    }

    /** Taps a row's reply button and returns what it started (null: nothing). */
    private static Intent reply(Activity a, int i) {
        row(a, i).findViewById(R.id.replyBtn).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void readComments() {
        // Post 15 has two top-level comments, and the second of them has two replies.
        Intent intent = fromCard(15);
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        CommentActivity top = comments(intent, 2).get();
        assertEquals(List.of("Usman", "2026-11-15T12:30:00", "You missed the tea stall at the corner.", "Reply"),
                Screens.visibleTexts(row(top, 0)));
        assertEquals(List.of("Ayesha", "2026-11-15T11:00:00", "The second stall is my favourite, try the kebab rolls.",
                "2 Replies"), Screens.visibleTexts(row(top, 1)));
        ImageView avatar = row(top, 0).findViewById(R.id.avatar_image);
        idleUntil("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);
        // Reading a real pixel needs the class's NATIVE graphics mode; the expected value is an
        // opaque grey.
        assertEquals(0xff757575, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(1, 1));

        // The reply button of a comment with replies opens a second CommentActivity for that
        // thread, here with two rows.
        CommentActivity thread = comments(reply(top, 1), 2).get();
        assertEquals("Hina", Screens.visibleTexts(row(thread, 0)).get(0));
        assertEquals(List.of("Bilal", "2026-11-15T11:30:00", "Agreed, but go early, the queue gets long.", "1 Replies"),
                Screens.visibleTexts(row(thread, 1)));
    }

    @Test
    public void closedComments() {
        // A closed post's comments still open their threads, but "Reply" does nothing.
        CommentActivity a = comments(fromCard(14), 1).get();
        assertEquals("Bilal", Screens.visibleTexts(row(a, 0)).get(0));
        // On post 14 the reply tap starts nothing, yet the empty-state view stays hidden because
        // one comment exists.
        assertNull(reply(a, 0));
        assertEquals(View.GONE, a.findViewById(R.id.noCommentsView).getVisibility());

        // Post 6 has no comments, so the wait is for zero rows, and the empty-state view shows.
        CommentActivity none = comments(fromCard(6), 0).get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noCommentsView).getVisibility());
    }

    private static void send(Activity a, String name, String email, String content) {
        ((EditText) a.findViewById(R.id.commentAuthorName)).setText(name);
        ((EditText) a.findViewById(R.id.commentAuthorEmail)).setText(email);
        ((EditText) a.findViewById(R.id.commentContent)).setText(content);
        a.findViewById(R.id.sendCommentBtn).performClick();
    }

    @Test
    public void addReply() {
        ActivityController<CommentActivity> top = comments(fromCard(15), 2);
        // The form is built from the intent the reply button started, so it carries the comment
        // being answered, whose author, date and text head the form.
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, reply(top.get(), 0)).setup().get();
        // Pausing the list now and resuming it after the send mirrors leaving for the form and
        // coming back; the reply count is checked only after that resume.
        top.pause();
        assertEquals(List.of("Usman", "2026-11-15T12:30:00", "You missed the tea stall at the corner."),
                Screens.visibleTexts(add.findViewById(R.id.replyAuthorName).getRootView()).subList(0, 3));

        // A reply of only spaces gets its own message, while an empty name gets the general one,
        // and neither closes the form.
        send(add, "Nadia", "nadia@example.org", " ");
        assertEquals("Please write a reply", ShadowToast.getTextOfLatestToast());
        send(add, "", "nadia@example.org", "Try it.");
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        send(add, "Nadia", "nadia@example.org", "It closes at nine, go early.");
        // The form finishes only after the post succeeds, so finishing is the signal that the send
        // went through.
        idleUntil("the reply posted", add::isFinishing);
        assertEquals("Reply posted", ShadowToast.getTextOfLatestToast());
        top.resume();
        // Row 0 reads "1 Replies" after resume instead of "Reply", so the list fetched its counts
        // again.
        idleUntil("the new reply counted", () -> "1 Replies".equals(Screens.visibleTexts(row(top.get(), 0)).get(3)));
        CommentActivity thread = comments(reply(top.get(), 0), 1).get();
        List<String> texts = Screens.visibleTexts(row(thread, 0));
        assertEquals("Nadia", texts.get(0));
        assertEquals("It closes at nine, go early.", texts.get(2));
    }

    @Test
    public void commentOnAnOpenPost() {
        ActivityController<CommentActivity> list = comments(fromCard(6), 0);
        // On an open post, tapping the list's title starts the add-comment form for the post
        // itself.
        list.get().findViewById(R.id.commentsTitle).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        list.pause();
        send(add, "Nadia", "nadia@example.org", "Good news for the city.");
        idleUntil("the comment posted", add::isFinishing);
        list.resume();
        idleUntil("the new comment", () -> list.get().findViewById(R.id.noCommentsView).getVisibility() == View.GONE);
        List<String> texts = Screens.visibleTexts(row(list.get(), 0));
        assertEquals(List.of("Nadia", "Good news for the city."), List.of(texts.get(0), texts.get(2)));
        // On closed post 14 the title is hidden, so no new comment can be started there.
        assertEquals(View.GONE, comments(fromCard(14), 1).get().findViewById(R.id.commentsTitle).getVisibility());
    }

    @Test
    public void noNetwork() {
        // Both intents are captured while the server is up, so they can be replayed after it
        // stops.
        Intent card = fromCard(15);
        Intent reply = reply(comments(card, 2).get(), 0);
        server.stop();
        Robolectric.buildActivity(CommentActivity.class, card).setup();
        idleUntil("the error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
        // Resetting the toasts keeps the next wait from matching the list's earlier error toast.
        ShadowToast.reset();
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, reply).setup().get();
        send(add, "Nadia", "nadia@example.org", "It closes at nine.");
        idleUntil("the error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
        // A failed send leaves the form open.
        assertFalse(add.isFinishing());
    }
}
