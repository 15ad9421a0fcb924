// Stand-in for FastAdapter's ItemAdapter: a list of items; each change is reported to its FastAdapter.
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemAdapter<Item extends IItem> implements IAdapter<Item> {
    private final List<Item> items = new ArrayList<>();
    private FastAdapter<Item> fastAdapter;

    public static <Item extends IItem> ItemAdapter<Item> items() {
        return new ItemAdapter<>();
    }

    @Override
    public List<Item> getAdapterItems() {
        return items;
    }

    @Override
    public void withFastAdapter(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
    }

    @SafeVarargs
    public final ItemAdapter<Item> add(Item... add) {
        items.addAll(Arrays.asList(add));
        return changed();
    }

    public ItemAdapter<Item> clear() {
        items.clear();
        return changed();
    }

    public ItemAdapter<Item> remove(int position) {
        items.remove(position);
        return changed();
    }

    public ItemAdapter<Item> move(int fromPosition, int toPosition) {
        items.add(toPosition, items.remove(fromPosition));
        return changed();
    }

    private ItemAdapter<Item> changed() {
        // Every change redraws the whole list; ItemAdapter reports the exact inserted, removed or
        // moved ranges, so RecyclerView can animate them.
        if (fastAdapter != null) fastAdapter.notifyDataSetChanged();
        return this;
    }
}
