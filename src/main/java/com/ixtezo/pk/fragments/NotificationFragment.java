/*
 * Shows the notifications stored in NotificationsDatabase in a vertical RecyclerView. The user can
 * pull down to reload them or swipe a row away to delete it. The notifications list is handed to
 * the adapter once, then changed in place, with a notify call on the adapter after each change.
 * Database reads and deletes run in AsyncTask subclasses off the UI thread. The load task appends
 * its result and stops the refresh spinner in onPostExecute, which runs back on the UI thread.
 */
package com.ixtezo.pk.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.ixtezo.pk.R;
import com.ixtezo.pk.adapters.NotificationAdapter;
import com.ixtezo.pk.database.NotificationsDatabase;
import com.ixtezo.pk.models.Category;
import com.ixtezo.pk.others.SwipeItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements SwipeItemTouchCallback.SwipeListener {

    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    /**
     * Rows on screen, in display order. LoadNotificationsTask appends to it, a refresh empties it,
     * and onSwiped reads it to find the row to delete.
     */
    private List<Category> notifications = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    public NotificationFragment() {
        // Required empty public constructor
    }

    public static NotificationFragment newInstance() {

        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_fragments, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.notificationRecycler);
        swipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.notificationSwipeToRefresh);
        // The pull-to-refresh spinner cycles through these five colours while a reload is running.
        swipeRefreshLayout.setColorSchemeColors(q().getColor(R.color.colorAccent),
                q().getColor(R.color.md_green_500),
                q().getColor(R.color.md_deep_purple_500),
                q().getColor(R.color.md_deep_orange_500),
                q().getColor(R.color.md_yellow_500));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied first because showNotifications appends the loaded rows to
                // whatever is already there. Without this, each refresh would show every
                // notification twice.
                notifications.clear();
                adapter.notifyDataSetChanged();
                new LoadNotificationsTask().execute();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(p());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(
                p(), R.anim.layout_animation_from_bottom
        );
        recyclerView.setLayoutAnimation(layoutAnimationController);
        // The adapter takes the same list field that the load, refresh and swipe code later
        // change.
        adapter = new NotificationAdapter(notifications, p());
        recyclerView.setAdapter(adapter);

        // no drag directions; swiping left removes an item
        SwipeItemTouchCallback touchCallback = new SwipeItemTouchCallback(0, 4, this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // load stored notifications
        new LoadNotificationsTask().execute();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the swipe callback. Only notification rows are handled, and any other holder type
     * is ignored.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof NotificationAdapter.NotificationViewHolder){
            // The Category is taken before removeItem so the object can still be passed to the
            // delete task after its row is gone.
            final  Category notification = notifications.get(position);

            //remove notification from list and db
            adapter.removeItem(viewHolder.getAdapterPosition());
            // The database delete runs in the background, so the row disappears at once even
            // before the stored copy is removed.
            new DeleteNotificationTask().execute(notification);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reads every stored notification on a worker thread, then appends them on the UI thread,
     * where touching the list and adapter is allowed.
     */
    private class LoadNotificationsTask extends AsyncTask<Void, Void, List<Category>>{

        @Override
        protected List<Category> doInBackground(Void... voids) {
            return loadNotifications(voids);
        }

        /**
         * Ignores its arguments and returns whatever the DAO's getAll yields.
         */
        protected List<Category> loadNotifications(Void... voids){
            return NotificationsDatabase
                    .getInstance(n())
                    .getNotificationDao().getAll();
        }

        protected void showNotifications(List<Category> notificationList){
            super.onPostExecute(notificationList);
            // New rows are appended at the end. With 3 rows already shown and 5 loaded,
            // notifyItemRangeInserted gets start 3 and count 5.
            notifications.addAll(notificationList);
            // Logs the id of every row in the list, not just the ones loaded by this run.
            for(Category notification : notifications)
                Log.e("Notification", "ID: " + notification.getId());
            adapter.notifyItemRangeInserted(notifications.size() - notificationList.size(), notificationList.size());

            // Ends the spinner when the load came from a pull-to-refresh gesture. The initial load
            // from onCreateView does not start it.
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onPostExecute(List<Category> notifications) {
            showNotifications(notifications);
        }
    }

    /**
     * Deletes one stored notification in the background. Only the first argument is used.
     */
    private class DeleteNotificationTask extends AsyncTask<Category, Void, Void>{

        @Override
        protected Void doInBackground(Category... notifications) {
            return deleteNotification(notifications);

        }

        protected Void deleteNotification(Category... notifications){
            NotificationsDatabase
                    .getInstance(n())
                    .getNotificationDao()
                    .delete(notifications[0]);


            return null;
        }



    }
}
