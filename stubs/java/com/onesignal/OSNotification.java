// Stand-in for OneSignal's OSNotification: the payload of one push.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
