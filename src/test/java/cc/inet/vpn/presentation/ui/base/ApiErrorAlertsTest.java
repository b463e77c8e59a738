/*
 * Drives BaseActivity.onAPIError through AuthenticationActivity and compares the alert text with
 * the app's string resources for each kind of error, including the case that shows none.
 */
package cc.inet.vpn.presentation.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cc.inet.vpn.AppTestBase;
import cc.inet.vpn.data.restAPI.core.ApiException;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 19: the alert that BaseActivity.onAPIError shows for each kind of API error. */
public class ApiErrorAlertsTest extends AppTestBase {

    /**
     * Resetting ShadowAlertDialog first keeps an earlier call's alert from being read; each call
     * opens a new AuthenticationActivity.
     */
    private String alertFor(Throwable error) {
        ShadowAlertDialog.reset();
        open(AuthenticationActivity.class).onAPIError(error);
        return alertMessage();
    }

    /**
     * An ApiException with one Details entry carrying the given id and no cause; only the id
     * varies between cases.
     */
    private static ApiException api(int id) {
        return new ApiException("message", null, Collections.singletonList(new ApiException.Details(id, "message")));
    }

    @Test
    public void eachErrorGetsItsAlert() {
        // Ids 100, 101 and 102 each have their own text; 404 stands for any other id and gets the
        // general error text.
        assertEquals(app.getString(R.string.error_invalid_login), alertFor(api(100)));
        assertEquals(app.getString(R.string.auth_fail), alertFor(api(101)));
        assertEquals(app.getString(R.string.update_payment_error), alertFor(api(102)));
        assertEquals(app.getString(R.string.error_occurred), alertFor(api(404)));
        // Timeouts and unknown hosts both count as having no internet.
        assertEquals(app.getString(R.string.error_no_internet), alertFor(new SocketTimeoutException()));
        assertEquals(app.getString(R.string.error_no_internet), alertFor(new UnknownHostException()));
        // An ApiException built from a message alone shows no alert at all.
        assertNull(alertFor(new ApiException("no details")));
    }
}
