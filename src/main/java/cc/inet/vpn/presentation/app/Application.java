/*
 * Sets up process-wide state when the app starts. It injects a locale manager through
 * ApplicationComponent, starts Firebase Analytics and loads a font into a static field. On API 26
 * and above it then registers two notification channels, and it applies the locale last. The
 * static fields appVpnState and appFont belong to the whole process, not to any one screen.
 */
package cc.inet.vpn.presentation.app;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;

import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

/**
 * Base Application
 */
public class Application extends android.app.Application {
    /**
     * This starts as disconnected. Being static, one value is shared by the whole process.
     */
    public static int appVpnState = IVPNManager.VPN_STATE_DISCONNECTED;

    @Inject
    ILocaleManager locale;
    public static Typeface appFont;

    @Override
    public void onCreate() {
        // Injection must fill locale before updateLocale() runs at the end of this method, or that
        // call would throw NullPointerException.
        ApplicationComponent.create(this).inject(this);
        super.onCreate();

        // initialise Firebase Analytics
        FirebaseAnalytics.getInstance(this);

        appFont = ResourcesCompat.getFont(getApplicationContext(), R.font.pts75f);

        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannels();
        locale.updateLocale();
    }

    /**
     * Creates separate notification channels for VPN background status and for network messages.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannels() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Background message
        CharSequence name = getString(R.string.app_name);
        // IMPORTANCE_MIN keeps the background-status channel as quiet as possible. The id string
        // is the key that notifications must use to post into this channel.
        NotificationChannel mChannel = new NotificationChannel("openvpn_bg", name, NotificationManager.IMPORTANCE_MIN);

        mChannel.setDescription(getString(R.string.app_name));
        mChannel.enableLights(false);
        mChannel.setLightColor(Color.DKGRAY);
        // getSystemService may return null, in which case neither channel is created and no error
        // is raised.
        if (mNotificationManager != null)
            mNotificationManager.createNotificationChannel(mChannel);

        //Network messages
        name = getString(R.string.app_name);
        // The second channel uses IMPORTANCE_LOW with lights on, so network messages are a little
        // more visible than the background channel.
        mChannel = new NotificationChannel("openvpn_newstat", name, NotificationManager.IMPORTANCE_LOW);

        mChannel.setDescription(getString(R.string.app_name));
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null)
            mNotificationManager.createNotificationChannel(mChannel);

    }
}
