/*
 * Holds the recordings directory, a VoiceChanger folder under external storage, computed once when
 * the class loads.
 */
package com.seldefen.voicechanger.config;

import android.os.Environment;

public class StorageConfig {
    public static String voiceDir = Environment.getExternalStorageDirectory().toString() + "/VoiceChanger";
}
