package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Umeng push SDK's message service (not the real SDK): each start hands its
 * Intent, which carries the message JSON in the extra "body", to a(Context, Intent).
 */
public abstract class p extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(this, intent);
        return START_NOT_STICKY;
    }

    protected void a(Context context, Intent intent) {
    }
}
