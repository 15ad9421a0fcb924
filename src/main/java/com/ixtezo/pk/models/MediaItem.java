/*
 * Holds only an image URL, taken from either a Media item or a post's featured image, and shows it
 * in the single ImageView of media_item. Both constructors end in the same imageUrl field, so the
 * view holder works the same whichever source was used.
 */
package com.ixtezo.pk.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.R;
import com.ixtezo.pk.media.Media;
import com.ixtezo.pk.wordpress.WpPost;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * One grid image: a media file, or a post's featured image.
 */
public class MediaItem extends AbstractItem {
    private String imageUrl;
    private Context context;

    /**
     * The URL is copied out at construction, so later changes to the Media object do not reach
     * this item.
     */
    public MediaItem(Media media, Context context) {
        this.imageUrl = media.getSourceUrl();
        this.context = context;
    }

    public MediaItem(WpPost post, Context context) {
        // A post without a featured image leaves imageUrl null, and bindView then loads nothing.
        if (post.getBetterFeaturedImage() != null)
            this.imageUrl = post.getBetterFeaturedImage().getSourceUrl();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new MediaViewHolder(v);
    }

    // item type id
    @Override
    public int getType() {
        return R.id.mediaItem;
    }

    // item layout
    @Override
    public int getLayoutRes() {
        return R.layout.media_item;
    }

    protected static class MediaViewHolder extends FastAdapter.ViewHolder<MediaItem> {
        ImageView image;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.gridImage);
        }

        @Override
        public void bindView(MediaItem item, List<Object> payloads) {
            if (item.imageUrl != null)
                Glide.with(item.context).load(item.imageUrl).into(image);
        }

        @Override
        public void unbindView(MediaItem item) {

        }
    }
}
