// Stand-in for FastAdapter extensions' ItemTouchCallback (shrunk name com.mikepenz.b.a.b_2): told when a row moves.
package com.mikepenz.b.a;

public interface b_2 {
    /** itemTouchOnMove */
    boolean a(int oldPosition, int newPosition);

    /** itemTouchDropped */
    void b(int oldPosition, int newPosition);
}
