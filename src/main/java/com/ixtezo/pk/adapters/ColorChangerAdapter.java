/*
 * A FastAdapter list item that shows one color swatch. It keeps a context and a color resource id
 * and names its layout and type id. Its ViewHolder binds the card and the check image with
 * ButterKnife, then paints the card with the item's color and hides the check mark.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtezo.pk.R;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class ColorChangerAdapter extends AbstractItem {

    Context context;
    int colorId;

    public ColorChangerAdapter(Context context, int colorId) {
        this.context = context;
        this.colorId = colorId;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public int getType() {
        // The card's view id serves as the item type, so every color item shares one type.
        return R.id.colorItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.color_grid_item;
    }

    public ViewHolder createViewHolder(View view) {
        return new ColorChangerAdapter.ViewHolder(view);
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<ColorChangerAdapter> {

        @BindView(R.id.colorItem)
        CardView cardView;
        @BindView(R.id.colorCheckImage)
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void unbindView(ColorChangerAdapter item) {
        }

        @Override
        public void bindView(ColorChangerAdapter item, List<Object> payloads) {
            // The check mark is hidden on every bind, and nothing in this class shows it again.
            check.setVisibility(View.GONE);
            // colorId must be a color resource id; it is resolved through the item's own context.
            cardView.setCardBackgroundColor(item.context.getResources().getColor(item.colorId));
        }
    }
}
