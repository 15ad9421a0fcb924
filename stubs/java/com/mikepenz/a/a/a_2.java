// Stand-in for FastAdapter's ItemAdapter (shrunk name com.mikepenz.a.a.a_2): a list of items; each change is reported to its FastAdapter.
package com.mikepenz.a.a;

import com.mikepenz.a.b_2;
import com.mikepenz.a.c_2;
import com.mikepenz.a.l;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_2<Item extends l> implements c_2<Item> {
    private final List<Item> items = new ArrayList<>();
    private b_2<Item> fastAdapter;

    /** items() */
    public static <Item extends l> a_2<Item> d() {
        return new a_2<>();
    }

    @Override
    public List<Item> getAdapterItems() {
        return items;
    }

    @Override
    public void withFastAdapter(b_2<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
    }

    /** add */
    @SafeVarargs
    public final a_2<Item> a(Item... add) {
        items.addAll(Arrays.asList(add));
        return changed();
    }

    /** clear */
    public a_2<Item> h() {
        items.clear();
        return changed();
    }

    /** remove(position) */
    public a_2<Item> c(int position) {
        items.remove(position);
        return changed();
    }

    public a_2<Item> move(int fromPosition, int toPosition) {
        items.add(toPosition, items.remove(fromPosition));
        return changed();
    }

    private a_2<Item> changed() {
        if (fastAdapter != null) fastAdapter.f();
        return this;
    }
}
