/*
 * Wraps Android SharedPreferences with typed getters and setters keyed by string. Every call
 * fetches the default preferences of the stored context afresh, and each setter opens its own
 * editor and finishes with apply(). A deprecated path reads the separately named file
 * "vpnme_prefs", so values kept there can still be found.
 */
package cc.inet.vpn.domain.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused"})
class BasePreference {

    // Name of the older preferences file, read only by the deprecated getString overload.
    @Deprecated
    private static final String STREAM_SHARPREFS = "vpnme_prefs";

    final Context context;

    BasePreference(Context context) {
        this.context = context;
    }

    @NonNull
    private SharedPreferences provideSharedPreferences() {
        // Reads the app's default preferences file, which is a different file from
        // STREAM_SHARPREFS.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    @NonNull
    private SharedPreferences.Editor provideSharedPreferencesEditor() {
        return provideSharedPreferences().edit();
    }

    @Deprecated
    @NonNull
    private static SharedPreferences provideSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(STREAM_SHARPREFS, Context.MODE_PRIVATE);
    }

    void setBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter sees the new value but a write failure is not reported.
        SharedPreferences.Editor edit = provideSharedPreferencesEditor();
        edit.putBoolean(key, value);
        edit.apply();
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return provideSharedPreferences().getBoolean(key, defaultValue);
    }

    void setInt(String key, int value) {
        SharedPreferences.Editor edit = provideSharedPreferencesEditor();
        edit.putInt(key, value);
        edit.apply();
    }

    int getInt(String key, int defaultValue) {
        return provideSharedPreferences().getInt(key, defaultValue);
    }

    void setFloat(String key, float value) {
        SharedPreferences.Editor edit = provideSharedPreferencesEditor();
        edit.putFloat(key, value);
        edit.apply();
    }

    float getFloat(String key, float defaultValue) {
        return provideSharedPreferences().getFloat(key, defaultValue);
    }

    void setLong(String key, long value) {
        SharedPreferences.Editor edit = provideSharedPreferencesEditor();
        edit.putLong(key, value);
        edit.apply();
    }

    long getLong(String key, long defaultValue) {
        return provideSharedPreferences().getLong(key, defaultValue);
    }

    void setString(String key, String value) {
        SharedPreferences.Editor edit = provideSharedPreferencesEditor();
        edit.putString(key, value);
        edit.apply();
    }

    @NonNull String getString(String key, String defaultValue) {
        // The default is returned only when the key is absent; a key holding a value of another
        // type throws ClassCastException.
        return provideSharedPreferences().getString(key, defaultValue);
    }


    @Deprecated
    @NonNull String getString(Context ctx, String key, String defaultValue) {
        // Reads from the older file through the passed context rather than the stored one.
        return provideSharedPreferences(ctx).getString(key, defaultValue);
    }
}
