// Stand-in for FastAdapter extensions' SimpleSwipeDragCallback: a drag callback whose swipes go to an ItemSwipeCallback.
package com.mikepenz.fastadapter_extensions.swipe;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;

public class SimpleSwipeDragCallback extends SimpleDragCallback {
    private final SimpleSwipeCallback.ItemSwipeCallback swipeCallback;

    public SimpleSwipeDragCallback(ItemTouchCallback touchCallback, SimpleSwipeCallback.ItemSwipeCallback swipeCallback, Drawable leaveBehind, int swipeDirs, int bgColor) {
        super(touchCallback);
        setDefaultSwipeDirs(swipeDirs);
        this.swipeCallback = swipeCallback;
    }

    /** The stand-in draws no background or leave-behind while swiping. */
    public SimpleSwipeDragCallback withBackgroundSwipeRight(int bgColor) {
        return this;
    }

    /** Also allows swiping right. */
    public SimpleSwipeDragCallback withLeaveBehindSwipeRight(Drawable d) {
        setDefaultSwipeDirs(getSwipeDirs(null, null) | ItemTouchHelper.RIGHT);
        return this;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setTranslationX(0);
        int position = viewHolder.getAdapterPosition();
        if (position != -1) swipeCallback.itemSwiped(position, direction);
    }
}
