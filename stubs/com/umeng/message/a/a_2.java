package com.umeng.message.a;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's message (not the real SDK): l is the "custom" text and s the
 * string entries of the "extra" object.
 */
public class a_2 {
    public String l;
    public Map<String, String> s = new HashMap<String, String>();

    public a_2(JSONObject json) {
        l = json.optString("custom");
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext();) {
                String key = keys.next();
                s.put(key, extra.optString(key));
            }
        }
    }
}
