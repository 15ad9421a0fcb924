/*
 * Shows one WpPost as a FastAdapter row, with the layout chosen per item by layoutType.
 * PostViewHolder looks up the title, category and image views once. bindView writes them from the
 * post each time the row appears, stripping HTML from the title and category name with Jsoup.
 */
package com.ixtezo.pk.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.R;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import org.jsoup.Jsoup;

import java.util.List;

/**
 * One post row: title, first category and featured image. layoutType 2 uses dummy_item, any
 * other post_list_2.
 */
public class PostItem extends AbstractItem {
    private WpPost post;
    private Context context;
    private int layoutType;

    public PostItem(WpPost post, Context context, int layoutType) {
        this.post = post;
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new PostViewHolder(v);
    }

    // item type id
    @Override
    public int getType() {
        return R.id.postItem;
    }

    // item layout
    @Override
    public int getLayoutRes() {
        // Both layouts must contain vl_title, vl_category and featImg, because the one view holder
        // looks up all three whichever layout is used.
        return layoutType == 2 ? R.layout.dummy_item : R.layout.post_list_2;
    }

    protected static class PostViewHolder extends FastAdapter.ViewHolder<PostItem> {
        TextView title, category;
        ImageView image;

        public PostViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vl_title);
            category = (TextView) itemView.findViewById(R.id.vl_category);
            image = (ImageView) itemView.findViewById(R.id.featImg);
        }

        @Override
        public void bindView(PostItem item, List<Object> payloads) {
            // getTitle() is read without a check, so each post must have a title object.
            title.setText(Jsoup.parse(item.post.getTitle().getRendered()).text());
            // The category text is cleared when there is none, because a recycled row would
            // otherwise keep the previous post's category.
            if (item.post.getCategoriesDetail() != null && !item.post.getCategoriesDetail().isEmpty())
                category.setText(Jsoup.parse(item.post.getCategoriesDetail().get(0).getName()).text());
            else
                category.setText("");
            if (item.post.getBetterFeaturedImage() != null)
                Glide.with(item.context).load(item.post.getBetterFeaturedImage().getSourceUrl()).into(image);
        }

        @Override
        public void unbindView(PostItem item) {

        }
    }
}
