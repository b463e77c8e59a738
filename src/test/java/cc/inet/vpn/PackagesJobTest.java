/*
 * Checks the store screen. It lists two packages for a signed-in user and expands one to show
 * price, bandwidth and validity. It also sends a finished purchase to the API fake as a payment.
 * loaded waits until the list adapter holds exactly two rows, so every test reads rows only after
 * the fetch. The base class's api fake collects the payments, which the test reads back as JSON.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity;
import cc.inet.vpn.presentation.utils.Utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the packages of the store, and buying one. */
public class PackagesJobTest extends AppTestBase {

    private static ListView loaded(PackagesActivity screen) {
        ListView list = screen.findViewById(R.id.contentList);
        // Right after opening, the adapter may still be null or empty, so the wait checks both.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void packagesOfTheStoreAreShownAndBuyingIsRefusedUnpaid() {
        signIn("demo", "demo1234");
        PackagesActivity screen = open(PackagesActivity.class);
        ListView list = loaded(screen);
        assertEquals("One month", text(list.getAdapter().getView(0, null, list), R.id.titleText));
        assertEquals("Six months", text(list.getAdapter().getView(1, null, list), R.id.titleText));

        // Tapping the row whose item equals "1" expands it, so position 1 then holds the plan view
        // with price, bandwidth and validity.
        tapRow(list, "1"::equals);
        View plan = list.getAdapter().getView(1, null, list);
        assertEquals("$4.99 Unlimited 30 days", text(plan, R.id.priceText) + " " + text(plan, R.id.bandwidthText)
                + " " + text(plan, R.id.validityText));
        tap(plan.findViewById(R.id.buyButton));
        // Buying without payment is refused with update_payment_error, and no payment reaches the
        // API.
        waitForAlert(app.getString(R.string.update_payment_error));
        assertEquals(0, api.payments().size());

        preference.setLanguage("ar");
        ListView arabic = loaded(open(PackagesActivity.class));
        assertEquals("ستة أشهر", text(arabic.getAdapter().getView(1, null, arabic), R.id.titleText));
    }

    @Test
    public void aBoughtPurchaseIsConsumedAndReported() throws Exception {
        signIn("demo", "demo1234");
        PackagesActivity screen = open(PackagesActivity.class);
        loaded(screen);
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1234\",\"productId\":\"vpn.month.6\","
                + "\"purchaseTime\":1767225600000,\"purchaseToken\":\"token-6\"}", "signature");
        // The purchase goes straight to the billing callback with an OK response, as the billing
        // client delivers a completed sale.
        screen.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(bought));
        waitForToast(app.getString(R.string.plan_updated));
        assertTrue(ShadowToast.showedToast(app.getString(android.R.string.ok)));

        JsonObject payment = api.payments().get(0).getAsJsonObject();
        // The report must carry the user name, the order id as invoice, package id 2 for product
        // vpn.month.6, and type 4.
        assertEquals("demo GPA.1234 2 4", payment.get("username").getAsString() + " " + payment.get("invoice_id").getAsString()
                + " " + payment.get("package_id").getAsString() + " " + payment.get("type").getAsString());
        // The date must equal Utils.getDateTimeFormat applied to the purchase time in
        // milliseconds.
        assertEquals(Utils.getDateTimeFormat(1767225600000L), payment.get("date").getAsString());
    }
}
