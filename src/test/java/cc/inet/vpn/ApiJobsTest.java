/*
 * Tests the switch from the main API domain to the alternative one, and the alerts shown when the
 * server refuses. One test points the main domain at a socket that never answers, one drives the
 * API manager directly with failing sources, and one uses an account the server refuses.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import cc.inet.vpn.data.restAPI.ApiModule;
import cc.inet.vpn.data.restAPI.ApiModule_ProvideINETApiAlternativeFactory;
import cc.inet.vpn.data.restAPI.ApiModule_ProvideINETApiFactory;
import cc.inet.vpn.data.restAPI.IiNetAPIAlternative;
import cc.inet.vpn.domain.managers.ManagersModule;
import cc.inet.vpn.domain.managers.ManagersModule_ProvideAPIManagerFactory;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import io.reactivex.Single;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.Collections;

import org.junit.Test;

/** Jobs 18 and 19: the fallback to the alternative domain, and the API's errors on screen. */
public class ApiJobsTest extends AppTestBase {

    @Test
    public void aMainDomainThatTimesOutSendsLaterCallsToTheAlternative() throws Exception {
        grantPhoneState();
        // The socket queues connections in its backlog but never answers, so each call runs into
        // the client's ten-second read timeout, which waitFor's twenty seconds cover.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Only the main domain moves; the alternative still points at the API replacement from
            // startHost.
            System.setProperty("inet.api.main", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            LoginActivity screen = logIn("demo", "demo1234");
            waitForToast(app.getString(cc.inet.vpn.domain.R.string.error_api_domain_toast));
            assertEquals(app.getString(R.string.error_no_internet), alertMessage());
            assertNull(nextActivity(screen));
            // The timeout switched the stored domain, so a new log-in screen uses the alternative
            // and succeeds.
            assertFalse(preference.isMainDomain());

            LoginActivity restarted = logIn("demo", "demo1234");
            waitFor(() -> preference.getActive());
            assertEquals("MainActivity", nextScreen(restarted));
        }
    }

    @Test
    public void concurrentFailuresOnOneDomainSwitchItOnce() {
        ApiModule apis = new ApiModule();
        IiNetAPIAlternative alternative = ApiModule_ProvideINETApiAlternativeFactory.proxyProvideINETApiAlternative(apis);
        IAPIManager manager = ManagersModule_ProvideAPIManagerFactory.proxyProvideAPIManager(new ManagersModule(), app,
                preference, ApiModule_ProvideINETApiFactory.proxyProvideINETApi(apis), alternative);
        // Both sources fail with UnknownHostException while the main domain is active; test()
        // subscribes each of them at once.
        Single<Object> first = manager.setupSwitchApi(Single.error(new UnknownHostException()));
        Single<Object> second = manager.setupSwitchApi(Single.error(new UnknownHostException()));
        first.test();
        second.test();
        // Ending on the alternative means the second failure did not switch back.
        assertSame(alternative, manager.getApi());
        assertFalse(preference.isMainDomain());
    }

    @Test
    public void theServersRefusalsShowTheirAlerts() throws Exception {
        // The server refuses this pair, so the settings screen's request ends in the auth_fail
        // alert.
        signIn("nobody", "secret");
        open(SettingsActivity.class);
        waitForAlert(app.getString(R.string.auth_fail));

        PackagesActivity packages = open(PackagesActivity.class);
        ListView list = packages.findViewById(R.id.contentList);
        waitFor(() -> list.getCount() == 2);
        // A purchase for the same refused account: the payment update fails, shows its alert, and
        // the server records no payment.
        packages.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(
                new Purchase("{\"orderId\":\"GPA.9\",\"productId\":\"vpn.month.1\",\"purchaseToken\":\"t\"}", "")));
        waitForAlert(app.getString(R.string.update_payment_error));
        assertEquals(0, api.payments().size());
    }
}
