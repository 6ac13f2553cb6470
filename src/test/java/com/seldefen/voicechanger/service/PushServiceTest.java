/*
 * Tests push handling by starting PushService under Robolectric with a message's JSON in the
 * "body" extra, then checking what it posted to the notification manager and which services it
 * started. A text in "custom" should post one notification whose sound and vibration follow
 * "rings" and "vibrator" in "extra" and whose tap opens "appUri". "Ads" should start AdsService
 * and post nothing, and a body that is not JSON should do neither.
 */
package com.seldefen.voicechanger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages delivered as the push service does: PushService started with the JSON in "body".
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * Robolectric's create() runs only onCreate, so onStartCommand is called by hand with flags 0
     * and startId 1, as a start from the system would call it.
     */
    private static PushService deliver(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class).putExtra("body", body);
        PushService service = Robolectric.buildService(PushService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /**
     * Every test reads the same application's manager, and its shadow lists what has been posted.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void textMessagePostsNotificationWithItsSettings() throws Exception {
        // With "rings" as "true" and "vibrator" as "false", the DEFAULT_SOUND bit must be set and
        // the DEFAULT_VIBRATE bit clear.
        deliver("{\"custom\":\"Hello\",\"extra\":{\"rings\":\"true\",\"vibrator\":\"false\","
                + "\"appUri\":\"http://localhost/x\"}}");
        assertEquals(1, shadowOf(notifications()).size());
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(n).getContentText().toString());
        assertEquals("Voice Changer", shadowOf(n).getContentTitle().toString());
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
        assertEquals(0, n.defaults & Notification.DEFAULT_VIBRATE);
        // The shadow gives back the Intent wrapped in the PendingIntent, so the tap's action and
        // URI can be checked.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://localhost/x", tap.getDataString());
    }

    @Test
    public void adsMessageStartsAdsServiceWhichShowsInterstitialAndStops() {
        PushService push = deliver("{\"custom\":\"Ads\"}");
        // This is the first Intent PushService passed to startService, which must name AdsService.
        Intent started = shadowOf(push).getNextStartedService();
        assertEquals(AdsService.class.getName(), started.getComponent().getClassName());
        assertEquals(0, shadowOf(notifications()).size());

        // Started with the same Intent PushService sent, AdsService has to keep running until its
        // interstitial reports a load.
        AdsService ads = Robolectric.buildService(AdsService.class, started).create().get();
        ads.onStartCommand(started, 0, 1);
        assertFalse(shadowOf(ads).isStoppedBySelf());
        // Offline the SDK loads nothing, so its loaded callback is called as the SDK would call it.
        ads.interstitial.getAdListener().onAdLoaded();
        assertTrue(shadowOf(ads).isStoppedBySelf());
    }

    @Test
    public void bodyThatIsNotJsonPostsNothing() {
        PushService push = deliver("not json");
        assertEquals(0, shadowOf(notifications()).size());
        // Neither a notification nor a service start may come from a body that cannot be parsed.
        assertNull(shadowOf(push).getNextStartedService());
    }
}
