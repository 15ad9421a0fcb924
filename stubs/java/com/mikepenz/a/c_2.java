// Stand-in for FastAdapter's IAdapter (shrunk name com.mikepenz.a.c_2): a list of items inside a FastAdapter.
package com.mikepenz.a;

import java.util.List;

public interface c_2<Item extends l> {
    List<Item> getAdapterItems();

    /** Called by the FastAdapter this adapter is added to; changes are reported to it. */
    void withFastAdapter(b_2<Item> fastAdapter);
}
