/*
 * Base for the app's activities, giving them fade transitions, locale handling, navigation helpers
 * and API error dialogs. attachBaseContext runs before onCreate and picks a locale, either from a
 * manager given through setLocale or from one built over stored preferences. Above API 25 it wraps
 * the base context with that locale. Each activity registers, in onCreate, a local broadcast
 * receiver for the language_updated action and drops it in onDestroy. So one activity's
 * sendLanguageUpdated makes every live base activity reapply the locale and recreate itself.
 * onAPIError turns failures into alert dialogs by error type and detail code.
 */
package cc.inet.vpn.presentation.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import cc.inet.vpn.data.restAPI.core.ApiException;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.locales.LocalesManager;
import cc.inet.vpn.domain.utils.preference.PreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.utils.Utils;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Implements some common methods.
 */

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * The action name is shared by sendLanguageUpdated and the receiver filter, and it stays
     * inside the process because LocalBroadcastManager delivers it.
     */
    private static final String LANGUAGE_UPDATE_BROADCAST = "language_updated";
    private ILocaleManager locale;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * On a language change this reapplies the locale, a no-op while no manager is set, then
     * recreates the activity so its resources reload in the new language.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLocale(locale);
            recreate();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        effectNavigation();
        // Does nothing unless setLocale has already supplied a manager.
        updateLocale(locale);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(LANGUAGE_UPDATE_BROADCAST));

    }

    /**
     * attachBaseContext reads this field only if it is set before the base context is attached;
     * otherwise it serves the updateLocale calls in onCreate and in the receiver.
     */
    public void setLocale(ILocaleManager locale) {
        this.locale = locale;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // When no manager was given, it falls back to a new LocalesManager backed by a new
        // PreferenceManager, so the saved language still decides the locale.
        ILocaleManager localeManager = locale;
        if (locale == null) {
            PreferenceManager preference = new PreferenceManager(this);
            localeManager = new LocalesManager(this, preference);
        }
        Locale newLocale = localeManager.getLocale(newBase.getResources());
        // Only above API 25 (N_MR1) is the base context wrapped with the chosen locale; on older
        // versions the context is passed on unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            super.attachBaseContext(BaseContextWrapper.wrap(newBase, newLocale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Reaches every registered base activity, this one included, and each of them recreates
     * itself.
     */
    protected void sendLanguageUpdated() {
        Intent intent = new Intent(LANGUAGE_UPDATE_BROADCAST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    protected void updateLocale(ILocaleManager locale) {
        if (locale != null)
            locale.updateLocale();
    }

    /**
     * Empty hook that subclasses can override; it takes a boolean, so it is an overload separate
     * from Object's wait methods.
     */
    public void wait(boolean flag) {}

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * The fade transition is set after super.finish so it applies to the closing animation; any
     * exception is swallowed.
     */
    @Override
    public void finish() {
        try {
            super.finish();
            effectNavigation();
        } catch (Exception ignore) { }
    }

    /**
     * Ending the process after finish also ends every other activity still running in it.
     */
    protected void finishApp() {
        try {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ignore) { }
    }

    /**
     * Relaunches the app through its launcher intent with CLEAR_TOP and then kills the process; if
     * the package has no launch intent, nothing happens.
     */
    protected void restartApp ()
    {
        try {
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finishApp( );
            }
        } catch (Exception ignore){}
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Back-press hook that subclasses can override; by default it finishes the activity.
     */
    protected void back() {
        finish();
    }

    /**
     * With clearTask, NEW_TASK together with CLEAR_TASK starts the target as the only activity in
     * a fresh task.
     */
    private Intent getIntent(Class activityClass, boolean clearTask) {
        Intent intent = new Intent(this, activityClass);
        if (clearTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    protected void navigateForResult(Class activityClass, boolean clearTask, int request) {
        Intent intent = getIntent(activityClass, clearTask);
        startActivityForResult(intent, request);
        effectNavigation();
    }

    /**
     * Only Boolean extras are copied and other types are dropped silently: {"a": true, "b": "x"}
     * passes only "a".
     */
    protected <V> void navigate(Class activityClass, boolean clearTask, @Nullable HashMap<String, V> extras) {
        Intent intent = getIntent(activityClass, clearTask);
        if (extras != null) {
            for (Map.Entry<String, V> entry : extras.entrySet()) {
                if (entry.getValue() instanceof Boolean)
                    intent.putExtra(entry.getKey(), (boolean)entry.getValue());
            }
        }
        startActivity(intent);
        effectNavigation();
    }

    private void effectNavigation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * An ApiException with null details shows nothing, and each detail gets its own alert: 100
     * invalid login, 101 auth failure, 102 payment update error, anything else a generic error.
     * Timeouts and an unknown host show the no-internet message; any other error shows its
     * localized message.
     */
    protected void onAPIError(Throwable error) {
        error.printStackTrace();
        if (error instanceof ApiException) {
            final ApiException apiException = (ApiException) error;
            if (apiException.getDetails() == null) return;
            Stream.of(apiException.getDetails()).forEach(detail -> {
                switch (detail.code) {
                    case 100: Utils.alert(this, getResources().getString(R.string.error), getString(R.string.error_invalid_login));
                        break;
                    case 101: Utils.alert(this, getResources().getString(R.string.error), getString(R.string.auth_fail));
                        break;
                    case 102: Utils.alert(this, getResources().getString(R.string.error), getString(R.string.update_payment_error));
                        break;
                    default: Utils.alert(this, getResources().getString(R.string.error), getString(R.string.error_occurred));
                }
            });
        } else if (error instanceof SocketTimeoutException || error instanceof TimeoutException || error instanceof UnknownHostException) {
            Utils.alert(this, getResources().getString(R.string.error), getString(R.string.error_no_internet));
        } else {
            Utils.alert(this, getResources().getString(R.string.error), error.getLocalizedMessage());
        }
    }

}
