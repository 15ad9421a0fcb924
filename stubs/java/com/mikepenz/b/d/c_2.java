// Stand-in for FastAdapter extensions' SimpleSwipeDragCallback (shrunk name com.mikepenz.b.d.c_2): a drag callback whose swipes go to an ItemSwipeCallback.
package com.mikepenz.b.d;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class c_2 extends com.mikepenz.b.a.c_2 {
    private final b_2.a_2 swipeCallback;

    public c_2(com.mikepenz.b.a.b_2 touchCallback, b_2.a_2 swipeCallback, Drawable leaveBehind, int swipeDirs, int bgColor) {
        super(touchCallback);
        setDefaultSwipeDirs(swipeDirs);
        this.swipeCallback = swipeCallback;
    }

    /** withBackgroundSwipeRight (the stand-in draws no background or leave-behind while swiping) */
    public c_2 b(int bgColor) {
        return this;
    }

    /** withLeaveBehindSwipeRight: also allows swiping right. */
    public c_2 a(Drawable d) {
        setDefaultSwipeDirs(getSwipeDirs(null, null) | ItemTouchHelper.RIGHT);
        return this;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.a.setTranslationX(0);
        int position = viewHolder.e();
        if (position != -1) swipeCallback.c(position, direction);
    }
}
