/*
 * Walks through the settings screen of a signed-in user: account figures, choice of server
 * profile, help and recommend links, language switch and sign-out. Before each test the screen
 * opens and the setup waits until the expiry, the upload figure and the server rows have all
 * loaded, since they arrive separately. The list is a SeparatedListAdapter whose sections are
 * keyed by tags such as acc, pro, hlp, rec, lng and sgt. Tapping a header expands it, and its rows
 * then follow the header in the positions that row reads.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.MainActivity;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity;
import cc.inet.vpn.presentation.ui.adapter.SeparatedListAdapter;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem.Item;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 9 to 13: the settings screen. */
public class SettingsJobsTest extends AppTestBase {

    private SettingsActivity screen;
    private ListView list;

    @Before
    public void openSettings() {
        signIn("demo", "demo1234");
        screen = open(SettingsActivity.class);
        list = screen.findViewById(R.id.contentList);
        // The three values come from separate loads, so waiting for only one could start a test
        // with the others unset.
        waitFor(() -> "2027-06-30".equals(preference.getExpiry()) && preference.getUpload() > 0 && serversLoaded());
    }

    /**
     * Becomes true once the pro section holds a third item; until then getItem throws
     * IndexOutOfBoundsException, which here means not loaded yet.
     */
    private boolean serversLoaded() {
        try {
            return ((SeparatedListAdapter) list.getAdapter()).sections.get("pro").getItem(2) != null;
        } catch (IndexOutOfBoundsException notYet) {
            return false;
        }
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean link(Object item, Item type) {
        return item instanceof SettingsLinkItem && ((SettingsLinkItem) item).type == type;
    }

    /**
     * Mail links open a chooser; this unwraps the SENDTO intent inside it and fails if either
     * action differs.
     */
    private Intent chosenMail() {
        Intent chooser = nextActivity(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail;
    }

    @Test
    public void accountShowsTheStoredAccountAndItsFigures() {
        tapRow(list, "acc"::equals);
        View account = row(1);
        // The expanded account row shows user, password and expiry, then upload, download and
        // total in MB; 120.5 + 830.25 = 950.75, so the total is their sum.
        assertEquals("demo demo1234 2027-06-30", text(account, R.id.userText) + " " + text(account, R.id.passText)
                + " " + text(account, R.id.expiryText));
        assertEquals("120.5 MB 830.25 MB 950.75 MB", text(account, R.id.uploadText) + " "
                + text(account, R.id.downloadText) + " " + text(account, R.id.totalText));

        // Zeroing the stored upload and tapping the logo must reload the figures, bringing 120.5
        // back.
        preference.setUpload(0);
        tap(screen.findViewById(R.id.logoImage));
        waitFor(() -> preference.getUpload() == 120.5f);
    }

    @Test
    public void aServerProfileIsChosenAndMarked() {
        tapRow(list, "pro"::equals);
        // Three profiles follow the pro header at positions 2 to 4, titled country (city) -
        // protocol, and the rec header comes at 5.
        assertEquals("Germany (Frankfurt) - udp", text(row(2), R.id.titleText));
        assertEquals("Germany (Frankfurt) - tcp", text(row(3), R.id.titleText));
        assertEquals("Netherlands (Amsterdam) - tcp", text(row(4), R.id.titleText));
        assertEquals("rec", list.getAdapter().getItem(5));

        // Choosing the entry with id_internal 1 stores that server with the signed-in credentials.
        // Its row gets the accent border while the udp row keeps the plain background.
        tapRow(list, item -> item instanceof Server && ((Server) item).id_internal == 1);
        Server chosen = preference.getServer();
        assertEquals("tcp 443 de1.vpn.provider.example demo demo1234", chosen.protocol + " " + chosen.port + " "
                + chosen.fqdn + " " + chosen.user_name + " " + chosen.user_password);
        assertEquals(R.drawable.border_accent, shadowOf(row(3).findViewById(R.id.item).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.listview_item, shadowOf(row(2).findViewById(R.id.item).getBackground()).getCreatedFromResId());

        // A second screen taken only through create must also load the server rows once account is
        // expanded.
        list = Robolectric.buildActivity(SettingsActivity.class).create().get().findViewById(R.id.contentList);
        tapRow(list, "acc"::equals);
        waitFor(this::serversLoaded);
    }

    @Test
    public void helpAndRecommendOpenTheFaqsAndMail() {
        tapRow(list, "hlp"::equals);
        tapRow(list, item -> link(item, Item.faqs));
        assertEquals("FaqActivity", nextScreen(screen));
        tapRow(list, item -> link(item, Item.send_us));
        // Address, subject and body are percent-encoded in the mailto URI, for example @ as %40, a
        // space as %20 and a comma as %2C.
        assertEquals("mailto:support%40provider.example?subject=Support%20request&body=Hello%2C%20I%20need%20help%20with%3A",
                chosenMail().getDataString());

        tapRow(list, "rec"::equals);
        tapRow(list, item -> link(item, Item.recommend_to));
        // Only the end is checked: the recommend mail's subject and body, the body ending in the
        // encoded store link with this package's id.
        assertTrue(chosenMail().getDataString().endsWith("?subject=A%20VPN%20app%20for%20you&body=Try%20this%20VPN%20app%3A%20"
                + "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcc.inet.vpn"));
    }

    @Test
    public void switchingTheLanguageRecreatesEveryOpenScreen() {
        // A main screen opened before the switch must be recreated: after idle the controller
        // holds a new instance whose status text is in Arabic.
        ActivityController<MainActivity> main = controller(MainActivity.class);
        MainActivity before = main.get();
        tapRow(list, "lng"::equals);
        tapRow(list, item -> link(item, Item.languages_ar));
        idle();
        assertEquals("ar", preference.getLanguage(""));
        assertNotSame(before, main.get());
        assertEquals("غير متصل", ((TextView) main.get().findViewById(R.id.statusText)).getText().toString());
    }

    @Test
    public void signOutAfterConfirmingRestartsAtTheLauncher() {
        tapRow(list, "sgt"::equals);
        assertEquals(app.getString(R.string.signout_message), alertMessage());
        confirmAlert();
        // Confirming sign-out clears the active flag, starts the splash screen and kills the
        // process.
        assertFalse(preference.getActive());
        assertEquals("SplashScreenActivity", nextScreen(screen));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
