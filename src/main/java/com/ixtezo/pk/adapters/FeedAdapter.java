/*
 * A plain RecyclerView adapter that lists playlist items. Each row inflates post_list_2, shows the
 * snippet title with HTML removed, loads the thumbnail with Glide and hides the category label. A
 * null list yields zero rows.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.R;
import com.ixtezo.pk.playlist2.Snippet;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The initial empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount allows for that.
     */
    List<com.ixtezo.pk.playlist2.PlaylistItem> items = new ArrayList<>();
    Context context;

    public FeedAdapter(List<com.ixtezo.pk.playlist2.PlaylistItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.post_list_2, viewGroup, false);
        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        FeedViewHolder holder = (FeedViewHolder) viewHolder;
        // Title and thumbnail both come from the item's snippet; the thumbnail url is read through
        // getThumbnails().getThumbnail().
        Snippet snippet = items.get(i).getSnippet();
        holder.title.setText(Jsoup.parse(snippet.getTitle()).text());
        // post_list_2 has a category view that this feed never fills, so it is hidden on every
        // bind.
        holder.category.setVisibility(View.GONE);
        Glide.with(context).load(snippet.getThumbnails().getThumbnail().getUrl()).into(holder.image);

    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView category;
        ImageView image;

        public FeedViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.vl_title);
            category = (TextView) itemView.findViewById(R.id.vl_category);
            image = (ImageView) itemView.findViewById(R.id.featImg);
        }
    }

}
