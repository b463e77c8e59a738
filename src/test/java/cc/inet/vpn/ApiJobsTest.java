package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;

/** Jobs 18 and 19: the fallback to the alternative domain, and the API's errors on screen. */
public class ApiJobsTest extends AppTestBase {

    @Test
    public void aMainDomainThatTimesOutSendsLaterCallsToTheAlternative() throws Exception {
        grantPhoneState();
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            System.setProperty("inet.api.main", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            LoginActivity screen = logIn("demo", "demo1234");
            waitForToast(app.getString(cc.inet.vpn.domain.R.string.error_api_domain_toast));
            assertEquals(app.getString(R.string.error_no_internet), alertMessage());
            assertNull(nextActivity(screen));
            assertFalse(preference.isMainDomain());

            LoginActivity restarted = logIn("demo", "demo1234");
            waitFor(() -> preference.getActive());
            assertEquals("MainActivity", nextScreen(restarted));
        }
    }

    @Test
    public void theServersRefusalsShowTheirAlerts() throws Exception {
        signIn("nobody", "secret");
        open(SettingsActivity.class);
        waitForAlert(app.getString(R.string.auth_fail));

        PackagesActivity packages = open(PackagesActivity.class);
        ListView list = packages.findViewById(R.id.contentList);
        waitFor(() -> list.getCount() == 2);
        packages.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(
                new Purchase("{\"orderId\":\"GPA.9\",\"productId\":\"vpn.month.1\",\"purchaseToken\":\"t\"}", "")));
        waitForAlert(app.getString(R.string.update_payment_error));
        assertEquals(0, api.payments().size());
    }
}
