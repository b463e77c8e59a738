/*
 * Exercises the main screen: its grid and buttons opening other screens, the sliding menu, closing
 * the app with Back, and connecting or disconnecting through the VPN service fake held by the base
 * class. Storing FRANKFURT in preferences before the screen opens lets connect build a profile;
 * the fake service keeps the profile text, and the tests check its lines. Each state shows in the
 * connect-button icon, the status text and the stored start time. Alerts are read and answered
 * through base-class helpers.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 6 and 7: the main screen, and connecting through the OpenVPN service. */
public class MainJobsTest extends AppTestBase {

    /**
     * This thirteen-argument form carries a user name and password; the ten-argument form later in
     * this file has none and is the one refused with auth_fail.
     */
    private static final Server FRANKFURT = new Server(1, "de1.vpn.provider.example", "vpn", "online", "udp", "1194",
            "CA-CERT", "TLS-KEY", "Germany", "Frankfurt", 0, "demo", "demo1234");

    private static String text(MainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource the connect button's image was made from, which shows the
     * state as gray, orange or green.
     */
    private static int connectIcon(MainActivity screen) {
        return shadowOf(((ImageButton) screen.findViewById(R.id.connectButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainScreenOpensItsScreensAndSlidesTheMenu() {
        MainActivity screen = open(MainActivity.class);
        GridView grid = screen.findViewById(R.id.gridView);
        String[] opened = new String[3];
        for (int cell = 0; cell < 3; cell++) {
            // Grid cells 0 to 2 are clicked in order and each opened screen's class name is
            // stored, so the joined string follows cell order.
            grid.performItemClick(null, cell, cell);
            opened[cell] = nextScreen(screen);
        }
        assertEquals("PackagesActivity SettingsActivity LocationActivity", String.join(" ", opened));
        tap(screen.findViewById(R.id.infoButton));
        assertEquals("AboutActivity", nextScreen(screen));
        tap(screen.findViewById(R.id.manualButton));
        assertEquals("ManualActivity", nextScreen(screen));

        TextView menu = screen.findViewById(R.id.menuText);
        tap(screen.findViewById(R.id.menuLayout));
        // Moves the main looper 600 ms ahead so the menu slide has finished before the colour is
        // read. The first tap gives the main colour; the second gives opaque white, 0xFFFFFFFF.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(screen.getResources().getColor(R.color.main), menu.getCurrentTextColor());
        tap(screen.findViewById(R.id.menuLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0xFFFFFFFF, menu.getCurrentTextColor());
    }

    @Test
    public void backAsksToCloseTheApp() {
        MainActivity screen = open(MainActivity.class);
        screen.onBackPressed();
        assertEquals(app.getString(R.string.close_app_question), alertMessage());
        // Confirming must both finish the activity and kill the process; the Robolectric shadow
        // only records the kill.
        confirmAlert();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void connectFillsTheProfileThenDisconnectsAfterAsking() {
        preference.setServer(FRANKFURT);
        MainActivity screen = open(MainActivity.class);
        assertEquals(R.drawable.state_gray, connectIcon(screen));

        // The button is clicked directly, and the orange icon and connecting text are checked at
        // once, before the screen reaches connected.
        screen.findViewById(R.id.connectButton).performClick();
        assertEquals(R.drawable.state_orange, connectIcon(screen));
        assertEquals(app.getString(R.string.connecting), text(screen, R.id.statusText));
        // The profile must hold the server's protocol, host and port, its user and password, and
        // the CA and TLS key inside their tags, and it must contain no '{'.
        assertTrue(vpnService.profile.contains("proto udp\nremote de1.vpn.provider.example 1194\n"));
        assertTrue(vpnService.profile.contains("<auth-user-pass>\ndemo\ndemo1234\n</auth-user-pass>"));
        assertTrue(vpnService.profile.contains("<ca>\nCA-CERT\n</ca>") && vpnService.profile.contains("<tls-auth>\nTLS-KEY\n</tls-auth>"));
        assertTrue(!vpnService.profile.contains("{"));

        waitFor(() -> text(screen, R.id.statusText).equals(app.getString(R.string.connected)));
        assertEquals(R.drawable.state_green, connectIcon(screen));
        // The timer becomes visible once connected; the pattern 00:00:0\d accepts only 00:00:00 to
        // 00:00:09, the first ten seconds.
        waitFor(() -> screen.findViewById(R.id.timeText).getVisibility() == View.VISIBLE
                && text(screen, R.id.timeText).matches("00:00:0\\d"));

        // Back while connected asks whether to cancel; the negative button must leave the
        // connection up.
        screen.onBackPressed();
        assertEquals(app.getString(R.string.cancel_connection_query), alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(app.getString(R.string.connected), text(screen, R.id.statusText));
        tap(screen.findViewById(R.id.connectButton));
        assertEquals(app.getString(R.string.cancel_connection_query), alertMessage());
        // Confirming disconnects: the status and icon return to disconnected and gray, and the
        // stored start time reads null.
        confirmAlert();
        assertEquals(app.getString(R.string.disconnected), text(screen, R.id.statusText));
        assertEquals(R.drawable.state_gray, connectIcon(screen));
        assertNull(preference.getStartTime());
    }

    @Test
    public void connectWithoutAServerShowsAnAlert() {
        MainActivity screen = open(MainActivity.class);
        tap(screen.findViewById(R.id.connectButton));
        // With no server stored, connecting stops at an alert and the service never receives a
        // profile.
        assertEquals(app.getString(R.string.server_is_null), alertMessage());
        assertNull(vpnService.profile);
    }

    @Test
    public void refusedCredentialsAndNoNetworkShowTheirAlerts() {
        // The same server without user and password is refused with auth_fail, and the icon stays
        // gray.
        preference.setServer(new Server(1, "de1.vpn.provider.example", "vpn", "online", "udp", "1194",
                "CA-CERT", "TLS-KEY", "Germany", "Frankfurt"));
        MainActivity screen = open(MainActivity.class);
        tap(screen.findViewById(R.id.connectButton));
        assertEquals(app.getString(R.string.auth_fail), alertMessage());
        assertEquals(R.drawable.state_gray, connectIcon(screen));

        preference.setServer(FRANKFURT);
        // A null active network makes the device look offline, so the next connect shows
        // error_no_connect and stays disconnected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(screen.findViewById(R.id.connectButton));
        assertEquals(app.getString(R.string.error_no_connect), alertMessage());
        assertEquals(app.getString(R.string.disconnected), text(screen, R.id.statusText));
    }
}
