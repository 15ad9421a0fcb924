/*
 * A RecyclerView adapter over one of two lists, chosen by the constructor. Without compact it
 * shows playlist items with their video count; with compact it shows search playlist items and
 * hides the count label. The compact flag alone decides which list onBindViewHolder and
 * getItemCount read. Both modes inflate post_list_2, strip HTML from the title and load the
 * thumbnail with Glide.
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

import org.jsoup.Jsoup;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<com.ixtezo.pk.api.playlist.PlaylistItem> videos;
    List<com.ixtezo.pk.api.search.PlaylistItem> playlists;
    /**
     * Defaults to false, so the two-argument constructor selects the videos list.
     */
    boolean compact;
    Context context;

    public VideoAdapter(List<com.ixtezo.pk.api.playlist.PlaylistItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    public VideoAdapter(List<com.ixtezo.pk.api.search.PlaylistItem> playlists, Context context, boolean compact) {
        this.playlists = playlists;
        this.context = context;
        this.compact = compact;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so layout parameters on the XML root are not applied to the
        // row.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.post_list_2, null, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        if (!compact) {
            holder.title.setText(Jsoup.parse(videos.get(i).getSnippet().getTitle()).text());
            // The count comes from contentDetails, so an item count of 12 reads "12 Videos".
            holder.category.setText(videos.get(i).getContentDetails().getItemCount() + " Videos");
            Glide.with(context).load(videos.get(i).getSnippet().getThumbnails()
                    .getThumbnail().getUrl()).into(holder.image);
        } else {
            holder.title.setText(Jsoup.parse(playlists.get(i).getSnippet().getTitle()).text());
            // compact is fixed per adapter, so a holder hidden here is never reused by the
            // non-compact branch.
            holder.category.setVisibility(View.GONE);
            Glide.with(context).load(playlists.get(i).getSnippet().getThumbnails()
                    .getThumbnail().getUrl()).into(holder.image);
        }

    }

    @Override
    public int getItemCount() {
        if (!compact) {
            if (videos == null) {
                return 0;
            }

            return videos.size();
        } else {
            if (playlists == null) {
                return 0;
            }

            return playlists.size();
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView category;
        ImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.vl_title);
            category = (TextView) itemView.findViewById(R.id.vl_category);
            image = (ImageView) itemView.findViewById(R.id.featImg);
        }
    }
}
