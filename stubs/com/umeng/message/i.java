package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's agent (not the real SDK): no push server is contacted. It
 * keeps the service that messages go to; a message is delivered by starting that service with
 * the message JSON in the extra "body" (see README).
 */
public class i {
    private static i instance;
    Class messageService;

    public static synchronized i a(Context context) {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public void a() {
    }

    public void h() {
    }

    public void a(Class service) {
        messageService = service;
    }
}
