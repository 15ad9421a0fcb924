// Stand-in for FastAdapter's FastItemAdapter (shrunk name com.mikepenz.a.b.a.a_2): a FastAdapter with its own ItemAdapter at index 0.
package com.mikepenz.a.b.a;

import com.mikepenz.a.b_2;
import com.mikepenz.a.l;

public class a_2<Item extends l> extends b_2<Item> {
    private final com.mikepenz.a.a.a_2<Item> items = new com.mikepenz.a.a.a_2<>();

    public a_2() {
        a(0, items);
    }

    /** add */
    public a_2<Item> b(Item item) {
        items.a(item);
        return this;
    }

    /** clear */
    public a_2<Item> l() {
        items.h();
        return this;
    }
}
