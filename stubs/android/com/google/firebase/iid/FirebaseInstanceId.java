// Stand-in for the Firebase instance id, which is not served here: one random id, made the first
// time it is asked for and kept in this install's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String KEY_ID = "id";
    private static Context context;

    private FirebaseInstanceId() {
    }

    /**
     * Called by the FirebaseAnalytics stand-in, as the Firebase start-up would be.
     */
    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    public static FirebaseInstanceId getInstance() {
        if (context == null)
            throw new IllegalStateException("Firebase is not initialized in this process");
        return new FirebaseInstanceId();
    }

    public String getId() {
        SharedPreferences preferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
