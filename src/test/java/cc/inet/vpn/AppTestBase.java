/*
 * Base for the Robolectric tests: before each test it starts the API replacement on a free port,
 * points both of the app's API domains at it through system properties, creates the preference
 * store and registers the OpenVPNServiceStandIn binder for the app's bind; after each test it
 * stops the server and clears the properties. The helpers open screens, type and tap, run the main
 * looper until a condition holds, and read alerts, toasts and the next started activity.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cc.inet.vpn.domain.utils.preference.PreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;

import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.OpenVPNServiceStandIn;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;

/**
 * Runs the app as its host would: the API replacement on this machine, the app pointed at it,
 * and the stand-in OpenVPN service's binder registered for the app's bind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer api;
    protected Application app;
    protected PreferenceManager preference;
    protected OpenVPNServiceStandIn vpnService;

    @Before
    public void startHost() throws Exception {
        // Port 0 lets the system choose a free port.
        api = ApiServer.start(0, ApiServer.DATA);
        System.setProperty("inet.api.main", api.url());
        // Both domains point at the same server, so a switch to the alternative still reaches it.
        System.setProperty("inet.api.alternative", api.url());
        app = RuntimeEnvironment.getApplication();
        preference = new PreferenceManager(app);
        vpnService = registerVpnService(app);
    }

    @After
    public void stopHost() {
        api.stop();
        // Cleared so that a domain set by one test does not carry into the next.
        System.clearProperty("inet.api.main");
        System.clearProperty("inet.api.alternative");
    }

    static OpenVPNServiceStandIn registerVpnService(Application app) {
        OpenVPNServiceStandIn service = Robolectric.setupService(OpenVPNServiceStandIn.class);
        Intent bind = new Intent(IOpenVPNAPIService.class.getName()).setPackage(app.getPackageName());
        // A bind intent with the AIDL interface's name as its action and the app's package is
        // answered with the service's binder, so the app's bindService connects.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, OpenVPNServiceStandIn.class), service.onBind(bind));
        return service;
    }

    protected void grantPhoneState() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** An account of the data file, stored as a signed-up one. */
    protected void signIn(String name, String password) {
        // Only the stored fields are set, with no server call; the pair is checked when a screen
        // next talks to the server.
        preference.setActive(true);
        preference.setUsername(name);
        preference.setPassword(password);
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return controller(type).get();
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }

    /** Types the pair into a new log-in screen and taps its button. */
    protected static LoginActivity logIn(String user, String password) {
        LoginActivity screen = open(LoginActivity.class);
        ((EditText) screen.findViewById(R.id.userEdit)).setText(user);
        ((EditText) screen.findViewById(R.id.passEdit)).setText(password);
        tap(screen.findViewById(R.id.loginButton));
        return screen;
    }

    /** Runs the main looper until the condition holds, while the API answers from its thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // Twenty seconds is longer than the ten-second API timeout, so a call that times out still
        // ends inside the wait.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs queued main-thread work, such as results observed on the main thread, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives the server's thread time to answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown or the latest one is closed.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Waits until an alert with the message has shown, whichever came last. */
    protected static void waitForAlert(String message) {
        // Scans every shown dialog, so an alert that a later one covered still counts.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))));
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses the alert's OK button. */
    protected static void confirmAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static Intent nextActivity(Activity activity) {
        // Removes the intent from the recorded queue, so a second call returns the following
        // activity or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextScreen(Activity activity) {
        Intent next = nextActivity(activity);
        // Keeps the part after the last dot, e.g. ".ui.activities.MainActivity" gives
        // "MainActivity".
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    protected static void tap(View view) {
        // Fails if the view has no click listener, because performClick then returns false.
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the list's row whose item passes the test (a section's key, a server, a link). */
    protected static void tapRow(ListView list, Predicate<Object> item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.test(list.getAdapter().getItem(i))) {
                // No row view is passed; the list's item click listener gets position i and its
                // id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no such row");
    }
}
