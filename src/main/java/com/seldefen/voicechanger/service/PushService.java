/*
 * Receives push messages through the overridden a method, after the superclass has handled the
 * intent. The body extra is parsed as JSON into a message object. When its l field equals "Ads",
 * an AdsService is started; otherwise a notification is shown, with options read from its s map.
 */
package com.seldefen.voicechanger.service;

import android.content.Context;
import android.content.Intent;

import com.seldefen.notification.NotificationHelper;
import com.umeng.message.p;

import java.util.Map;

import org.json.JSONObject;

public class PushService extends p {

    @Override
    protected void a(Context context, Intent intent) {
        super.a(context, intent);
        try {
            String message = intent.getStringExtra("body");
            com.umeng.message.a.a_2 uMessage = new com.umeng.message.a.a_2(new JSONObject(message));
            if (uMessage.l.equals("Ads")) {
                startService(new Intent(this, AdsService.class));
            } else {
                Map<String, String> extra = uMessage.s;
                NotificationHelper notice = new NotificationHelper(this);
                // Boolean.valueOf returns true only for "true" in any letter case, so a missing
                // key or a value such as "yes" gives false.
                notice.showNotification(uMessage.l, Boolean.valueOf(extra.get("rings")),
                        Boolean.valueOf(extra.get("vibrator")), Boolean.valueOf(extra.get("flashlight")),
                        extra.get("appUri"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
