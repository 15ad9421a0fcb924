// Stand-in for OneSignal's OSNotificationPayload: title, body, picture and extra data of one push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title, body, bigPicture;
    public JSONObject additionalData;
}
