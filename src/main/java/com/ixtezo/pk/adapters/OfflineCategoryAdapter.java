/*
 * A FastAdapter item that shows one category name next to a switch. On bind the holder writes the
 * HTML-stripped key into the text view and sets the switch from the item's required flag. Toggling
 * the switch writes the new state straight back into the FieldOptions object, so the list edits
 * those objects in place.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtezo.pk.R;
import com.ixtezo.pk.category.FieldOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import org.jsoup.Jsoup;

import java.util.List;

public class OfflineCategoryAdapter extends AbstractItem {

    private FieldOptions category;
    private Context context;

    public OfflineCategoryAdapter(FieldOptions category, Context context) {
        this.category = category;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.offline_category_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.offline_category_item;
    }


    public OfflineCategoryViewHolder createViewHolder(View view) {
        return new OfflineCategoryViewHolder(view);
    }

    protected static class OfflineCategoryViewHolder extends FastAdapter.ViewHolder<OfflineCategoryAdapter> {

        TextView categoryText;
        SwitchCompat categorySwitch;

        public OfflineCategoryViewHolder(View itemView) {
            super(itemView);

            categoryText = (TextView) itemView.findViewById(R.id.category_text);
            categorySwitch = (SwitchCompat) itemView.findViewById(R.id.category_switch);

        }

        /**
         * Nothing to release, since bindView resets both the text and the switch listener.
         */
        @Override
        public void unbindView(OfflineCategoryAdapter item) {

        }

        @Override
        public void bindView(final OfflineCategoryAdapter item, List<Object> payloads) {

            categoryText.setText(Jsoup.parse(item.category.getKey()).text());
            // a recycled holder still carries the listener of the item bound before
            categorySwitch.setOnCheckedChangeListener(null);
            // The state is loaded while no listener is attached, so setting it does not write back
            // into any item.
            categorySwitch.setChecked(item.category.isRequired());
            // The new listener captures the item bound now, so later toggles change only that
            // item's required flag.
            categorySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    item.category.setRequired(isChecked);

                }
            });

        }
    }
}
