// Stand-in for FastAdapter's FastAdapter: a RecyclerView adapter over its item adapters.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the items of its adapters in index order (global positions). Each item gives its view
 * type, view and holder; a row click goes to the click listener, and event hooks get clicks on the
 * views they pick.
 */
public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<IAdapter<Item>> adapters = new ArrayList<>();
    private final List<ClickEventHook<Item>> eventHooks = new ArrayList<>();
    private final Map<Integer, Item> typeItems = new HashMap<>();
    private final Map<RecyclerView.ViewHolder, Item> boundItems = new HashMap<>();
    private OnClickListener<Item> clickListener;

    public static <Item extends IItem> FastAdapter<Item> with(IAdapter<Item> adapter) {
        return new FastAdapter<Item>().addAdapter(0, adapter);
    }

    /** Rows are not marked selected here. */
    public FastAdapter<Item> withSelectable(boolean selectable) {
        return this;
    }

    public FastAdapter<Item> withOnClickListener(OnClickListener<Item> listener) {
        clickListener = listener;
        return this;
    }

    public FastAdapter<Item> addAdapter(int index, IAdapter<Item> adapter) {
        adapters.add(index, adapter);
        adapter.withFastAdapter(this);
        notifyDataSetChanged();
        return this;
    }

    public FastAdapter<Item> withEventHook(ClickEventHook<Item> eventHook) {
        eventHooks.add(eventHook);
        return this;
    }

    public Item getItem(int position) {
        for (IAdapter<Item> adapter : adapters) {
            List<Item> items = adapter.getAdapterItems();
            if (position < items.size()) return items.get(position);
            position -= items.size();
        }
        return null;
    }

    private IAdapter<Item> adapterAt(int position) {
        for (IAdapter<Item> adapter : adapters) {
            position -= adapter.getAdapterItems().size();
            if (position < 0) return adapter;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (IAdapter<Item> adapter : adapters) count += adapter.getAdapterItems().size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        typeItems.put(item.getType(), item);
        return item.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = typeItems.get(viewType);
        final RecyclerView.ViewHolder holder = item.getViewHolder(item.createView(parent.getContext(), parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                Item clicked = getItem(position);
                if (clickListener != null && clicked != null && clicked.isEnabled())
                    clickListener.onClick(v, adapterAt(position), clicked, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        // Payloads are always empty here, because RecyclerView's payload-carrying onBindViewHolder
        // is not overridden; FastAdapter passes partial-update payloads on to the item.
        List<Object> payloads = new ArrayList<>();
        boundItems.put(holder, item);
        item.bindView(holder, payloads);
        if (holder instanceof ViewHolder) ((ViewHolder<Item>) holder).bindView(item, payloads);
        for (final ClickEventHook<Item> hook : eventHooks) {
            // Hook views get a fresh listener on every bind; FastAdapter attaches them once, when
            // the holder is created.
            View view = hook.onBind(holder);
            if (view == null) continue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hook is called with whatever position the holder reports; FastAdapter
                    // skips the click when there is no position or no item.
                    int p = holder.getAdapterPosition();
                    hook.onClick(v, p, FastAdapter.this, getItem(p));
                }
            });
        }
    }

    /** Unbinds the item the holder showed. */
    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Item item = boundItems.remove(holder);
        if (item == null) return;
        item.unbindView(holder);
        if (holder instanceof ViewHolder) ((ViewHolder<Item>) holder).unbindView(item);
    }

    /** A holder that binds its item itself. */
    public static abstract class ViewHolder<Item extends IItem> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindView(Item item, List<Object> payloads);

        public abstract void unbindView(Item item);
    }
}
