// Stand-in for Firebase Analytics, which cannot run here: it sends nothing and keeps what it is given on
// this machine, one line per event or user property in the app's files/stand-in-analytics.log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final File log;
    private boolean enabled = true;

    private FirebaseAnalytics(Context context) {
        this.log = new File(context.getFilesDir(), "stand-in-analytics.log");
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        write(line.toString());
    }

    public void setUserProperty(String name, String value) {
        write("property " + name + "=" + value);
    }

    private synchronized void write(String line) {
        if (!enabled) {
            return;
        }
        try (Writer writer = new FileWriter(log, true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
            // Analytics never disturbs the app.
        }
    }
}
