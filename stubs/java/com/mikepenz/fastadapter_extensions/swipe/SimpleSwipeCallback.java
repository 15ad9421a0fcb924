// Stand-in for FastAdapter extensions' SimpleSwipeCallback; only its ItemSwipeCallback is used.
package com.mikepenz.fastadapter_extensions.swipe;

public class SimpleSwipeCallback {

    public interface ItemSwipeCallback {
        void itemSwiped(int position, int direction);
    }
}
