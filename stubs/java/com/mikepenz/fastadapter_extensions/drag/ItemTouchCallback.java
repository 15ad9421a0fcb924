// Stand-in for FastAdapter extensions' ItemTouchCallback: told when a row moves.
package com.mikepenz.fastadapter_extensions.drag;

public interface ItemTouchCallback {
    boolean itemTouchOnMove(int oldPosition, int newPosition);

    void itemTouchDropped(int oldPosition, int newPosition);
}
