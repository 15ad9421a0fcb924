// Stand-in for OneSignal: keeps the subscription flag and hands delivered pushes to the handler.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

public class OneSignal {
    private static Context context;
    private static NotificationReceivedHandler handler;

    public static Builder startInit(Context ctx) {
        context = ctx.getApplicationContext();
        return new Builder();
    }

    /** Kept in the "onesignal" preferences (subscribed by default). */
    public static void setSubscription(boolean subscribed) { prefs().edit().putBoolean("subscribed", subscribed).apply(); }

    /** Stand-in delivery of a push: reaches the handler only while subscribed. */
    public static void deliver(OSNotification notification) {
        if (handler != null && prefs().getBoolean("subscribed", true)) handler.notificationReceived(notification);
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
    }

    public static class Builder {
        private NotificationReceivedHandler receivedHandler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler receivedHandler) {
            this.receivedHandler = receivedHandler;
            return this;
        }

        public void init() { handler = receivedHandler; }
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }
}
