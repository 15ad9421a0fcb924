// Stand-in for FastAdapter extensions' SimpleSwipeCallback (shrunk name com.mikepenz.b.d.b_2); only its ItemSwipeCallback is used.
package com.mikepenz.b.d;

public class b_2 {

    /** ItemSwipeCallback */
    public interface a_2 {
        /** itemSwiped */
        void c(int position, int direction);
    }
}
