/*
 * Sets up process-wide state when the app starts and records incoming push notifications. onCreate
 * resets the shared static lists and flags that screens read, loads AppConfig, starts Firebase and
 * registers a OneSignal handler. Each notification received is turned into a Category row by
 * storeNotification and inserted into NotificationsDatabase.
 */
package com.ixtezo.pk;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.ixtezo.pk.api.model.Section;
import com.ixtezo.pk.database.NotificationsDatabase;
import com.ixtezo.pk.models.Category;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the app's shared state, loads AppConfig and stores every received push in
 * NotificationsDatabase.
 */
public class MainApplication extends Application {

    public static List<Integer> pagerPosts;
    public static boolean pagerOpen;
    public static List<Section> sections;
    /**
     * Static flags shared by the screens; DetailActivity clears postsLoaded before it shows a
     * post.
     */
    public static boolean postsLoaded, homePageLoaded, homeLoadStarted, categoriesLoaded, menuLoaded, interstitialShown;

    @Override
    public void onCreate() {
        super.onCreate();
        pagerPosts = new ArrayList<>();
        pagerOpen = false;
        sections = new ArrayList<>();
        postsLoaded = homePageLoaded = homeLoadStarted = false;
        categoriesLoaded = menuLoaded = interstitialShown = false;

        AppConfig.load(this);
        FirebaseApp.initializeApp(this);
        OneSignal.startInit(this).setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
            @Override
            public void notificationReceived(OSNotification notification) {
                storeNotification(notification.payload);
            }
        }).init();
    }

    /**
     * A notification is kept as a models.Category: the message title goes into url (NotificationAdapter
     * shows it from there), the image into postCount and the receive time into categoryName.
     */
    private void storeNotification(OSNotificationPayload payload) {
        JSONObject data = payload.additionalData != null ? payload.additionalData : new JSONObject();
        // A payload without "type", or without any additional data, counts as a plain message.
        String type = data.optString("type", "message");

        Category notification = new Category();
        notification.setTitle(payload.title);
        notification.setDescription(payload.body);
        notification.setUrl(payload.title);
        notification.setPostCount(payload.bigPicture);
        notification.setCategoryName(new SimpleDateFormat("MMM dd, yyyy hh:mm aaa", Locale.ENGLISH).format(new Date()));
        // The kind is encoded in viewCount: "post" becomes 1, "link" becomes 2 and anything else
        // 3, so a type of "video" is stored as 3.
        notification.setViewCount(type.equals("post") ? 1 : type.equals("link") ? 2 : 3);
        // optInt gives 0 when post_id is absent, and the thumbnail stays null without a "url" key.
        notification.setPosition(data.optInt("post_id"));
        notification.setThumbnail(data.optString("url", null));
        NotificationsDatabase.getInstance(this).getNotificationDao().insert(notification);
    }
}
