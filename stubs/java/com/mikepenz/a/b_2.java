// Stand-in for FastAdapter's FastAdapter (shrunk name com.mikepenz.a.b_2): a RecyclerView adapter over its item adapters.
package com.mikepenz.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.a.d.a_2;
import com.mikepenz.a.d.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the items of its adapters in index order (global positions). Each item gives its view
 * type, view and holder; a row click goes to the click listener, and event hooks get clicks on the
 * views they pick.
 */
public class b_2<Item extends l> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<c_2<Item>> adapters = new ArrayList<>();
    private final List<a_2<Item>> eventHooks = new ArrayList<>();
    private final Map<Integer, Item> typeItems = new HashMap<>();
    private final Map<RecyclerView.ViewHolder, Item> boundItems = new HashMap<>();
    private h<Item> clickListener;

    /** with(adapter) */
    public static <Item extends l> b_2<Item> a(c_2<Item> adapter) {
        return new b_2<Item>().a(0, adapter);
    }

    /** withSelectable (rows are not marked selected here) */
    public b_2<Item> a(boolean selectable) {
        return this;
    }

    /** withOnClickListener */
    public b_2<Item> a(h<Item> listener) {
        clickListener = listener;
        return this;
    }

    /** addAdapter */
    public b_2<Item> a(int index, c_2<Item> adapter) {
        adapters.add(index, adapter);
        adapter.withFastAdapter(this);
        f();
        return this;
    }

    public b_2<Item> withEventHook(a_2<Item> eventHook) {
        eventHooks.add(eventHook);
        return this;
    }

    public Item getItem(int position) {
        for (c_2<Item> adapter : adapters) {
            List<Item> items = adapter.getAdapterItems();
            if (position < items.size()) return items.get(position);
            position -= items.size();
        }
        return null;
    }

    private c_2<Item> adapterAt(int position) {
        for (c_2<Item> adapter : adapters) {
            position -= adapter.getAdapterItems().size();
            if (position < 0) return adapter;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (c_2<Item> adapter : adapters) count += adapter.getAdapterItems().size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        typeItems.put(item.g(), item);
        return item.g();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = typeItems.get(viewType);
        final RecyclerView.ViewHolder holder = item.a(item.createView(parent.getContext(), parent));
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.e();
                Item clicked = getItem(position);
                if (clickListener != null && clicked != null && clicked.isEnabled())
                    clickListener.a(v, adapterAt(position), clicked, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        List<Object> payloads = new ArrayList<>();
        boundItems.put(holder, item);
        item.a(holder, payloads);
        if (holder instanceof b_3) ((b_3<Item>) holder).a(item, payloads);
        for (final a_2<Item> hook : eventHooks) {
            View view = hook.a(holder);
            if (view == null) continue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.e();
                    hook.a(v, p, b_2.this, getItem(p));
                }
            });
        }
    }

    /** onViewRecycled: unbinds the item the holder showed. */
    @Override
    @SuppressWarnings("unchecked")
    public void a(RecyclerView.ViewHolder holder) {
        Item item = boundItems.remove(holder);
        if (item == null) return;
        item.a(holder);
        if (holder instanceof b_3) ((b_3<Item>) holder).a(item);
    }

    /** FastAdapter.ViewHolder: a holder that binds its item itself. */
    public static abstract class b_3<Item extends l> extends RecyclerView.ViewHolder {
        public b_3(View itemView) {
            super(itemView);
        }

        /** bindView */
        public abstract void a(Item item, List<Object> payloads);

        /** unbindView */
        public abstract void a(Item item);
    }
}
