package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity;
import cc.inet.vpn.presentation.ui.activities.LanguageActivity;
import cc.inet.vpn.presentation.ui.activities.SplashScreenActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: the start, the choice of language, the choice of log-in or sign-up. */
public class StartJobsTest extends AppTestBase {

    /**
     * The next screen must not have started by 1900 ms and must have started by 2100 ms, so the
     * splash delay lies between the two.
     */
    private String splashThenNext() {
        SplashScreenActivity splash = open(SplashScreenActivity.class);
        assertEquals("Version 15.1", ((TextView) splash.findViewById(R.id.version_app)).getText().toString());
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved",
                ((TextView) splash.findViewById(R.id.copyright)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextActivity(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return nextScreen(splash);
    }

    @Test
    public void startShowsTheSplashThenTheScreenOfTheStoredState() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("openvpn_bg"));
        assertNotNull(notifications.getNotificationChannel("openvpn_newstat"));
        assertNotNull(Application.appFont);

        // With nothing stored the splash goes to authentication, and with the active flag set it
        // goes to login; once the language is stored as fr, it goes to language choice even though
        // active is still set.
        assertEquals("AuthenticationActivity", splashThenNext());
        preference.setActive(true);
        assertEquals("LoginActivity", splashThenNext());
        preference.setLanguage("fr");
        assertEquals("LanguageActivity", splashThenNext());
    }

    @Test
    public void startAppliesTheStoredLocale() {
        preference.setLanguage("ar");
        // onCreate runs again so the Application reapplies the stored locale: ar turns strings
        // Arabic, and en_US makes Locale.US the first configured locale.
        app.onCreate();
        assertEquals("متصل", app.getString(R.string.connected));
        preference.setLanguage("en_US");
        app.onCreate();
        assertEquals(Locale.US, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void languageIsChosenFromTwoRowsThenSaved() {
        LanguageActivity screen = open(LanguageActivity.class);
        ListView rows = screen.findViewById(R.id.langList);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("English", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.titleText)).getText().toString());

        // Pressing the button before any row is chosen only shows a toast and starts nothing.
        tap(screen.findViewById(R.id.langButton));
        assertEquals("Please select your language!", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity(screen));

        // Choosing row 1 marks it with the white dot. The button then stores ar, switches the
        // screen's strings to Arabic and moves on to authentication.
        rows.performItemClick(null, 1, 1);
        ImageView dot = rows.getAdapter().getView(1, null, rows).findViewById(R.id.dotImage);
        assertEquals(R.drawable.dot_white, shadowOf(dot.getDrawable()).getCreatedFromResId());
        tap(screen.findViewById(R.id.langButton));
        assertEquals("ar", preference.getLanguage(""));
        assertEquals("متصل", screen.getString(R.string.connected));
        assertEquals("AuthenticationActivity", nextScreen(screen));
    }

    @Test
    public void authenticationOpensLogInOrSignUp() {
        AuthenticationActivity screen = open(AuthenticationActivity.class);
        tap((Button) screen.findViewById(R.id.loginButton));
        assertEquals("LoginActivity", nextScreen(screen));
        tap((Button) screen.findViewById(R.id.signupButton));
        assertEquals("SignUpActivity", nextScreen(screen));
    }
}
