/*
 * Binds one category to a FastAdapter row. CategoryViewHolder finds the title and image views
 * once, and bindView fills them from the item's category each time a row is shown. The name goes
 * through Jsoup, so HTML entities and tags from the API show as plain text.
 */
package com.ixtezo.pk.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.R;
import com.ixtezo.pk.models.category.Category;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import org.jsoup.Jsoup;

import java.util.List;

/**
 * One category tile: its name and the image from its meta fields.
 */
public class CategoryItem extends AbstractItem {
    private Category category;
    private Context context;

    public CategoryItem(Category category, Context context) {
        this.category = category;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new CategoryViewHolder(v);
    }

    // item type id
    @Override
    public int getType() {
        // FastAdapter uses this id to tell kinds of rows apart, so it must differ from the ids of
        // other item types in the same adapter.
        return R.id.categoryItem;
    }

    // item layout
    @Override
    public int getLayoutRes() {
        return R.layout.category_item;
    }

    protected static class CategoryViewHolder extends FastAdapter.ViewHolder<CategoryItem> {
        TextView title;
        ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.categoryTitle);
            image = (ImageView) itemView.findViewById(R.id.categoryImage);
        }

        @Override
        public void bindView(CategoryItem item, List<Object> payloads) {
            title.setText(Jsoup.parse(item.category.getName()).text());
            // The category must carry fields with meta, since both are read without a check. A
            // null image URL only skips the image load.
            String imageUrl = item.category.getFields().getMeta().getImageUrl();
            if (imageUrl != null)
                Glide.with(item.context).load(imageUrl).into(image);
        }

        @Override
        public void unbindView(CategoryItem item) {

        }
    }
}
