/*
 * A RecyclerView adapter that shows posts or category names in one of three layouts. The viewType
 * given to the constructor, not the type RecyclerView passes in, picks the layout for every row: 3
 * gives vertical post cards, 7 gives category titles, and anything else gives horizontal post
 * cards. Post rows open DetailActivity with the post's id, title and image on click, and hand long
 * clicks to the optional OnItemClickListener. The constructor used decides which list is set.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.R;

import org.jsoup.Jsoup;

import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<com.ixtezo.pk.api.model.PostSummary> posts;
    private List<String> categories;
    /**
     * Fixed for the adapter's lifetime and read by both onCreateViewHolder and onBindViewHolder.
     * getItemViewType is not overridden here, so every row shares one RecyclerView type.
     */
    private int viewType;
    private Context context;
    private OnItemClickListener listener;
    private String categoryName;

    /**
     * viewType stays 0 here, so rows use the horizontal layout.
     */
    public PostListAdapter(List<com.ixtezo.pk.api.model.PostSummary> posts, Context context) {
        this.posts = posts;
        this.context = context;
    }

    /**
     * Only categories is set. Binding reads that list only under viewType 7; the other layouts
     * read posts, which stays null with this constructor.
     */
    public PostListAdapter(List<String> categories, Context context, int viewType) {
        this.categories = categories;
        this.viewType = viewType;
        this.context = context;

    }

    public PostListAdapter(List<com.ixtezo.pk.api.model.PostSummary> posts, String category, int viewType, Context context) {
        this.posts = posts;
        this.viewType = viewType;
        this.categoryName = category;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // posts is counted first whenever it is set. With neither list set, there are no rows.
        if (posts != null)
            return posts.size();
        else if (categories != null)
            return categories.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // 3: vertical post item, 7: category item, anything else: horizontal post item
        switch (viewType) {
            case 3: {
                VerticalPostViewHolder holder = (VerticalPostViewHolder) viewHolder;
                holder.title.setText(Jsoup.parse(posts.get(i).getTitle()).text());

                if (posts.get(i).getImg() != null) {
                    Glide.with(context).load(posts.get(i).getImg()).into(((VerticalPostViewHolder) viewHolder).image);
                } else {
                    holder.image.setImageDrawable(null);
                }
                // Without a category name the category text is left as it is and the method
                // returns early.
                if (categoryName == null) {
                    return;
                }
                holder.category.setText(categoryName);
                break;
            }
            default: {

                HorizontalPostViewHolder holder = (HorizontalPostViewHolder) viewHolder;
                holder.titleText.setText(Jsoup.parse(posts.get(i).getTitle()).text());
                // Image handling runs only with a non-null context; the else belongs to the inner
                // if.
                if (context != null)
                    if (posts.get(i).getImg() != null) {
                        Glide.with(context).load(posts.get(i).getImg()).into(holder.image);
                    } else {
                        holder.image.setImageDrawable(null);
                    }
                if (holder.subtitle != null) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Placing case 7 after default does not change matching: 7 still selects this branch,
            // and default catches only the other values.
            case 7: {
                CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
                holder.title.setText(categories.get(i));
                break;
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Starts null, but every branch of the switch assigns it.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 3: {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.dummy_item, viewGroup, false);
                holder = new VerticalPostViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.post_list_horizontal, viewGroup, false);
                holder = new HorizontalPostViewHolder(view, 1);
                break;
            }
            case 7: {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.horizontal_category_layout, viewGroup, false);
                holder = new CategoryViewHolder(view);
                break;
            }
        }
        return holder;
    }

    private class HorizontalPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private FrameLayout container;
        private TextView titleText, subtitle;
        private ImageView image;

        public HorizontalPostViewHolder(View itemView, int layoutType) {
            super(itemView);

            container = (FrameLayout) itemView.findViewById(R.id.postListHorizontal);
            titleText = (TextView) itemView.findViewById(R.id.horizontal_textview);
            image = (ImageView) itemView.findViewById(R.id.horizontal_img_view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The layout position is used directly as an index into posts.
            int p = getLayoutPosition();

            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("ARG_POSTID", posts.get(p).getId());
            // ARG_IMAGE is added only for posts that have an image, so the receiver may find it
            // absent.
            if (posts.get(p).getImg() != null)
                intent.putExtra("ARG_IMAGE", posts.get(p).getImg());
            intent.putExtra("ARG_TITLE", posts.get(p).getTitle());
            context.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            // The toast appears on every long click, whether or not a listener is set.
            Toast.makeText(context, "Long click", Toast.LENGTH_SHORT).show();

            // Returning true consumes the long press; without a listener it is reported as
            // unhandled.
            if (listener != null) {
                listener.onItemClick(v, getLayoutPosition());
                return true;
            } else
                return false;

        }
    }

    private class VerticalPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView title, category;
        ImageView image;


        public VerticalPostViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.vl_title);
            category = (TextView) itemView.findViewById(R.id.vl_category);
            image = (ImageView) itemView.findViewById(R.id.featImg);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int p = getLayoutPosition();
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("ARG_POSTID", posts.get(p).getId());
            if (posts.get(p).getImg() != null)
                intent.putExtra("ARG_IMAGE", posts.get(p).getImg());
            intent.putExtra("ARG_TITLE", posts.get(p).getTitle());
            context.startActivity(intent);

        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getLayoutPosition());
                return true;
            } else
                return false;
        }
    }

    /**
     * Category rows get no click or long-click handling.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image_view);
            title = (TextView) itemView.findViewById(R.id.item_title);
        }
    }

    /**
     * Called on long clicks of post rows with the clicked view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
