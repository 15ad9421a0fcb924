// Stand-in for FastAdapter's IAdapter: a list of items inside a FastAdapter.
package com.mikepenz.fastadapter;

import java.util.List;

public interface IAdapter<Item extends IItem> {
    List<Item> getAdapterItems();

    /** Called by the FastAdapter this adapter is added to; changes are reported to it. */
    void withFastAdapter(FastAdapter<Item> fastAdapter);
}
