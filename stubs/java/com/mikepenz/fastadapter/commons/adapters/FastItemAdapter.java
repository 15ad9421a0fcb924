// Stand-in for FastAdapter's FastItemAdapter: a FastAdapter with its own ItemAdapter at index 0.
package com.mikepenz.fastadapter.commons.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class FastItemAdapter<Item extends IItem> extends FastAdapter<Item> {
    private final ItemAdapter<Item> items = new ItemAdapter<>();

    public FastItemAdapter() {
        addAdapter(0, items);
    }

    public FastItemAdapter<Item> add(Item item) {
        items.add(item);
        return this;
    }

    public FastItemAdapter<Item> clear() {
        items.clear();
        return this;
    }
}
