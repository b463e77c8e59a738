/*
 * Drives the location, FAQ, About and manual screens under Robolectric and checks what each one
 * shows. The location test sets the static Application.appVpnState before opening the screen and
 * sets it back to -1 at the end, because a static value outlives the test. That test reaches the
 * map by asking the map fragment for its GoogleMap, then reads the markers and camera the screen
 * placed on it. The other tests open a screen and read its views; the FAQ check runs again after
 * the stored language changes.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.activities.AboutActivity;
import cc.inet.vpn.presentation.ui.activities.FaqActivity;
import cc.inet.vpn.presentation.ui.activities.LocationActivity;
import cc.inet.vpn.presentation.ui.activities.ManualActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 14 to 17: location, FAQ, About and the manual. */
public class InfoScreensTest extends AppTestBase {

    /**
     * Reads the current text of a TextView found by id; the cast throws ClassCastException if the
     * id names another kind of view.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void locationShowsTheAddressAndMarksItOnTheMap() {
        // The test expects -1 to show as disconnected; the field is static and shared, so the test
        // resets it at the end.
        Application.appVpnState = -1;
        ActivityController<LocationActivity> location = controller(LocationActivity.class);
        LocationActivity screen = location.get();
        // The country arrives asynchronously, so the test waits for it before reading the address
        // and status fields.
        waitFor(() -> text(screen, R.id.countryText).equals("Netherlands"));
        assertEquals("127.0.0.1", text(screen, R.id.ipText));
        assertEquals(app.getString(R.string.disconnected), text(screen, R.id.statusText));

        // A one-element array lets the getMapAsync callback hand the map back; the slot stays null
        // until the main looper runs, which is why idle() comes before the read.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        MarkerOptions marker = map[0].markers.get(0);
        // The marker must use the red pin and sit near the expected coordinates; the 1e-4
        // tolerance absorbs floating-point error.
        assertEquals(R.drawable.pin_red, marker.icon.resourceId);
        assertEquals(52.37, marker.position.latitude, 1e-4);
        assertEquals(4.89, map[0].camera.target.longitude, 1e-4);
        assertEquals(4.0f, map[0].camera.zoom, 0);
        // Sending the screen through stop and restart must not add a second marker, so exactly one
        // remains.
        location.pause().stop().restart().start().resume();
        assertEquals(1, map[0].markers.size());

        // Setting the state to 1 and blanking the country lets the test see a fresh load started
        // by tapping the logo, now shown as connected and still with one marker.
        Application.appVpnState = 1;
        ((TextView) screen.findViewById(R.id.countryText)).setText("");
        tap(screen.findViewById(R.id.logoImage));
        waitFor(() -> text(screen, R.id.countryText).equals("Netherlands"));
        assertEquals(app.getString(R.string.connected), text(screen, R.id.statusText));
        assertEquals(1, map[0].markers.size());
        // Restores the shared static so later tests see the disconnected value.
        Application.appVpnState = -1;
    }

    @Test
    public void faqShowsTheTextOfTheLanguage() {
        assertTrue(text(open(FaqActivity.class), R.id.contentText).startsWith("What does the app do?"));
        // The second open reads the FAQ in the newly stored language, so the text follows whatever
        // language is stored when the screen opens.
        preference.setLanguage("ar");
        assertTrue(text(open(FaqActivity.class), R.id.contentText).startsWith("ماذا يفعل التطبيق؟"));
    }

    @Test
    public void aboutShowsItsTextsInTheAppFont() {
        AboutActivity screen = open(AboutActivity.class);
        // assertSame requires each of the four texts to hold the very Typeface object kept in
        // Application.appFont, not just an equal one.
        for (int id : new int[]{R.id.langText, R.id.titleText, R.id.accessText, R.id.carelessText})
            assertSame(Application.appFont, ((TextView) screen.findViewById(id)).getTypeface());
        assertEquals(app.getString(R.string.about_policy), text(screen, R.id.policyText));
    }

    @Test
    public void manualHasSevenPagesOfImageAndText() {
        ViewPager pager = open(ManualActivity.class).findViewById(R.id.viewPager);
        PagerAdapter pages = pager.getAdapter();
        // Seven pages are expected. Page i must show images[i] and texts[i]; the text resources
        // are numbered from 0, while the images start at 1.
        assertEquals(7, pages.getCount());
        int[] images = {R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4,
                R.drawable.step5, R.drawable.step6, R.drawable.step7};
        int[] texts = {R.string.manual_step_0, R.string.manual_step_1, R.string.manual_step_2, R.string.manual_step_3,
                R.string.manual_step_4, R.string.manual_step_5, R.string.manual_step_6};
        for (int i = 0; i < 7; i++) {
            // instantiateItem builds page i inside the pager; child 0 must be the image and child
            // 1 the text.
            ViewGroup page = (ViewGroup) pages.instantiateItem(pager, i);
            BitmapDrawable image = (BitmapDrawable) ((ImageView) page.getChildAt(0)).getDrawable();
            // Robolectric's bitmap shadow records which resource the bitmap was decoded from, so
            // the image is matched by resource id, not by pixels.
            assertEquals(images[i], shadowOf(image.getBitmap()).getCreatedFromResId());
            assertEquals(app.getString(texts[i]), ((TextView) page.getChildAt(1)).getText().toString());
        }
    }
}
