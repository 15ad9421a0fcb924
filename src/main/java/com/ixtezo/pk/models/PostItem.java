package com.ixtezo.pk.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.R;
import com.ixtezo.pk.wordpress.WpPost;

import org.jsoup.Jsoup;

import java.util.List;

/**
 * One post row: title, first category and featured image. layoutType 2 uses dummy_item, any
 * other post_list_2.
 */
public class PostItem extends com.mikepenz.a.c.a_2 {
    private WpPost post;
    private Context context;
    private int layoutType;

    public PostItem(WpPost post, Context context, int layoutType) {
        this.post = post;
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public RecyclerView.ViewHolder a(View v) {
        return new PostViewHolder(v);
    }

    // item type id
    @Override
    public int g() {
        return R.id.postItem;
    }

    // item layout
    @Override
    public int h() {
        return layoutType == 2 ? R.layout.dummy_item : R.layout.post_list_2;
    }

    protected static class PostViewHolder extends com.mikepenz.a.b_2.b_3<PostItem> {
        TextView title, category;
        ImageView image;

        public PostViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.vl_title);
            category = (TextView) itemView.findViewById(R.id.vl_category);
            image = (ImageView) itemView.findViewById(R.id.featImg);
        }

        @Override
        public void a(PostItem item, List<Object> payloads) {
            title.setText(Jsoup.parse(item.post.getTitle().getRendered()).text());
            if (item.post.getCategoriesDetail() != null && !item.post.getCategoriesDetail().isEmpty())
                category.setText(Jsoup.parse(item.post.getCategoriesDetail().get(0).getName()).text());
            else
                category.setText("");
            if (item.post.getBetterFeaturedImage() != null)
                Glide.with(item.context).load(item.post.getBetterFeaturedImage().getSourceUrl()).into(image);
        }

        @Override
        public void a(PostItem item) {

        }
    }
}
