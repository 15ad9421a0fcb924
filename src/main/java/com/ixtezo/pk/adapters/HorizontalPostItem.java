/*
 * Wraps one WpPost as a FastAdapter item. The item supplies a type id and a layout, and its view
 * holder reads the post back from the item to show the HTML-stripped title and the featured image.
 * The Context given to the constructor is kept for Glide loads at bind time.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtezo.pk.R;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import org.jsoup.Jsoup;

import java.util.List;

public class HorizontalPostItem extends AbstractItem {
    private WpPost post;
    private Context context;

    public HorizontalPostItem(WpPost p, Context c){
        this.post = p;
        this.context = c;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public HorizontalPostViewHolder createViewHolder(View v) {
        return new HorizontalPostViewHolder(v);
    }

    // item type id
    @Override
    public int getType() {
        // Uses a view id resource as the item type, which is distinct from every other R.id value.
        return R.id.postListHorizontal;
    }

    // item layout
    @Override
    public int getLayoutRes() {
        return R.layout.post_list_horizontal;
    }

    protected static class HorizontalPostViewHolder extends FastAdapter.ViewHolder<HorizontalPostItem> {
        TextView title;
        ImageView image;

        public HorizontalPostViewHolder(View itemView){
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.horizontal_textview);
            this.image = (ImageView) itemView.findViewById(R.id.horizontal_img_view);
        }

        @Override
        public void bindView(HorizontalPostItem item, List<Object> payloads) {
            // Jsoup drops tags and decodes entities, so "News &amp; <b>Views</b>" becomes "News &
            // Views".
            String text = Jsoup.parse(item.post.getTitle().getRendered()).text();
            title.setText(text);

            // Sets a colour to show while loading and another for a failed load. They are applied
            // as default options for this context's Glide requests.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.md_purple_50);
            options.error(R.color.md_red_50);

            // Without a featured image or without its source URL, nothing is loaded into the
            // image view and it is cleared.
            if(item.post.getBetterFeaturedImage()!= null && item.post.getBetterFeaturedImage().getSourceUrl() != null) {
                Glide.with(item.context).applyDefaultRequestOptions(options).load(item.post.getBetterFeaturedImage().getSourceUrl()).into(image);
            } else {
                image.setImageDrawable(null);
            }
        }

        /**
         * Nothing is released on unbind, and the next bind overwrites the title and image.
         */
        @Override
        public void unbindView(HorizontalPostItem item) {

        }
    }
}
