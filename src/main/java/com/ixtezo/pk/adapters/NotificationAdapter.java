/*
 * A RecyclerView adapter that lists notifications held in Category objects, whose fields carry
 * notification data. The title fills the title, the category name fills the time text, and
 * postCount is loaded as the image. The view count selects the notification kind: it indexes the
 * notification_type array for the label, and on click 1 opens DetailActivity, 2 opens
 * WebViewActivity with a URL, and 3 shows a dialog. removeItem deletes a row, and the holder
 * exposes its background and foreground layouts publicly.
 */
package com.ixtezo.pk.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.WebViewActivity;
import com.ixtezo.pk.models.Category;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Category> notifications = new ArrayList<>();
    private Context context;

    public NotificationAdapter(List<Category> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    /**
     * Builds and shows an alert dialog on the adapter's context, so that context must be able to
     * host a dialog window.
     */
    private void showDialog(String title, String body) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(body);
        AlertDialog d = builder.create();
        d.show();
    }

    @Override
    public int getItemCount() {
        if (notifications == null) {
            return 0;
        }
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;

        holder.title.setText(notifications.get(i).getTitle());
        holder.time.setText(notifications.get(i).getCategoryName());
        // viewCount is 1-based, so 1 selects the first notification_type entry. A value of 0 or
        // less, or one past the array's end, throws ArrayIndexOutOfBoundsException; the catch then
        // hides the label.
        int index = notifications.get(i).getViewCount() - 1;
        try {
            holder.type.setText(context.getResources().getStringArray(R.array.notification_type)[index]);
            holder.type.setVisibility(View.VISIBLE);
        } catch (ArrayIndexOutOfBoundsException e) {
            holder.type.setVisibility(View.GONE);
        }

        // Without postCount the image view is cleared instead of loaded.
        if (notifications.get(i).getPostCount() != null) {
            // postCount is passed to Glide as the image source, so it holds something Glide can
            // load, such as a url.
            Glide.with(context).load(notifications.get(i).getPostCount()).into(((NotificationViewHolder) viewHolder).image);
        } else {
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_item, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    /**
     * position must be a valid list index. The item is removed before notifyItemRemoved so the
     * adapter's count already matches when RecyclerView asks.
     */
    public void removeItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView time;
        TextView type;
        ImageView image;
        public RelativeLayout background;
        public FrameLayout foreground;


        public NotificationViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.notificationTitle);
            type = (TextView) itemView.findViewById(R.id.notificationType);
            image = (ImageView) itemView.findViewById(R.id.notificationImg);
            time = (TextView) itemView.findViewById(R.id.notificationTime);
            background = (RelativeLayout) itemView.findViewById(R.id.view_background);
            foreground = (FrameLayout) itemView.findViewById(R.id.viewForeground);
            // The whole row is clickable; the click behavior is chosen from the row's current
            // data, not from data fixed at creation.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int p = getAdapterPosition();
            // NO_POSITION: the row is being removed
            if (p == -1) return;
            // viewCount values other than 1, 2 and 3 make the click do nothing.
            int viewCount = notifications.get(p).getViewCount();
            if (viewCount == 1) {
                Intent intent = new Intent(context, DetailActivity.class);
                // getPosition supplies the post id passed to DetailActivity.
                intent.putExtra("ARG_POSTID", notifications.get(p).getPosition());
                context.startActivity(intent);
                Log.e("PostId", "ID: " + notifications.get(p).getPosition());
            } else if (viewCount == 2) {

                String url = notifications.get(p).getThumbnail();

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", url);

                // setPackage limits which installed app may resolve the intent to the named
                // package.
                intent.setPackage("com.android.chrome");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // no Chrome: start again without the package restriction
                    intent.setPackage(null);
                    context.startActivity(intent);
                }
            } else if (viewCount == 3) {
                // The dialog's message comes from getDescription and its title from getUrl.
                String body = notifications.get(p).getDescription();
                String title = notifications.get(p).getUrl();
                showDialog(title, body);
            }


        }
    }
}
