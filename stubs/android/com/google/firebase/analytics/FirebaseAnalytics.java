// Stand-in for Firebase Analytics, which is not served here. It sends nothing: it starts this
// install's instance id (as the Firebase start-up does) and logs the user id it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        FirebaseInstanceId.initialize(context.getApplicationContext());
        return new FirebaseAnalytics();
    }

    public void setUserId(String userId) {
        Log.i("FirebaseAnalytics", "user id: " + userId);
    }
}
