/*
 * Robolectric tests of sign-up and log-in against the API replacement that AppTestBase starts.
 * Each test drives a screen by taps and typed text, runs the main looper until the stored account
 * changes, and checks the preferences, the server's accounts, alerts, toasts and the next started
 * activity.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;
import cc.inet.vpn.presentation.ui.activities.SignUpActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: sign up and log in. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void signUpAsksForThePhoneStateThenStoresTheNewAccount() {
        SignUpActivity screen = open(SignUpActivity.class);
        // Set before the tap so that the device id sign-up later sends is known to the account
        // check below.
        shadowOf(screen.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        tap(screen.findViewById(R.id.signupButton));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // 34234 is UserIdentificationUtils.REQUEST_READ_PHONE_STATE: the permission is not granted
        // yet, so the tap only asks for it.
        assertEquals(34234, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // Consumes the permission-request intent, so the next started activity read later is the
        // following screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextActivity(screen).getAction());

        grantPhoneState();
        // The result is handed to the activity directly, with the same code and a granted state.
        screen.onRequestPermissionsResult(34234, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> preference.getActive());
        assertTrue(preference.getUsername().startsWith("user"));
        assertEquals(8, preference.getPassword().length());
        assertEquals(LocalDate.now().plusDays(3).toString(), preference.getExpiry());
        // The third account the server holds must carry the stored name, the device id and the
        // Firebase instance id.
        JsonObject account = api.accounts().get(2).getAsJsonObject();
        assertEquals(preference.getUsername(), account.get("name").getAsString());
        assertEquals("356938035643809", account.get("device_id").getAsString());
        assertEquals(FirebaseInstanceId.getInstance().getId(), account.get("firebase_instance_id").getAsString());
        assertEquals("MainActivity", nextScreen(screen));
    }

    @Test
    public void signUpOfflineShowsNoInternet() {
        grantPhoneState();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isOnline returns false, so the tap ends in the no-internet
        // alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SignUpActivity screen = open(SignUpActivity.class);
        tap(screen.findViewById(R.id.signupButton));
        assertEquals(app.getString(R.string.error_no_internet), alertMessage());
        assertNull(nextActivity(screen));
    }

    @Test
    public void logInStoresTheAccountOfTheTypedPair() {
        grantPhoneState();
        LoginActivity screen = logIn("demo", "demo1234");
        waitFor(() -> preference.getActive());
        assertEquals("demo", preference.getUsername());
        assertEquals("2027-06-30", preference.getExpiry());
        assertEquals("MainActivity", nextScreen(screen));
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPair() {
        grantPhoneState();
        // A password of a single space is refused as empty, with a toast.
        logIn("demo", " ");
        assertEquals(app.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast());

        LoginActivity screen = logIn("demo", "wrong");
        waitForAlert(app.getString(R.string.error_invalid_login));
        assertNull(nextActivity(screen));
    }

    @Test
    public void logInWithAnActiveAccountGoesOnByItself() {
        grantPhoneState();
        // The account is only stored as active, so opening the log-in screen must refresh it from
        // the server by itself; the expiry changing to the server's value shows that the answer
        // arrived.
        signIn("amira", "sahara77");
        LoginActivity screen = open(LoginActivity.class);
        waitFor(() -> "2026-12-31".equals(preference.getExpiry()));
        assertEquals("MainActivity", nextScreen(screen));
    }
}
