// Stand-in for FastAdapter extensions' DragDropUtil (shrunk name com.mikepenz.b.e.a_2): moves an item inside its ItemAdapter.
package com.mikepenz.b.e;

import com.mikepenz.a.l;

public class a_2 {
    /** onMove */
    public static <Item extends l> void a(com.mikepenz.a.a.a_2<Item> itemAdapter, int oldPosition, int newPosition) {
        itemAdapter.move(oldPosition, newPosition);
    }
}
