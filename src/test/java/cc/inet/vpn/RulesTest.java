/*
 * Tests the rules beneath the screens without a network: how servers and packages are filtered,
 * when the API manager switches to the alternative domain, how languages map to ids, and how
 * preferences treat old and zero values. It also covers how the sectioned list flattens, and that
 * Rx results stop at a destroyed screen. API clients are dynamic proxies that answer every call
 * with one fixed Single. Rx support is a proxy that returns its first argument unchanged, so
 * DataManager chains get no thread switching and blockingGet sees the result at once.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.IiNetAPIAlternative;
import cc.inet.vpn.data.restAPI.IiNetAPIMain;
import cc.inet.vpn.data.restAPI.core.ApiException;
import cc.inet.vpn.data.restAPI.entities.Package;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.domain.managers.api.APIManager;
import cc.inet.vpn.domain.managers.data.DataManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager.Language;
import cc.inet.vpn.domain.utils.locales.LocalesManager;
import cc.inet.vpn.domain.utils.preference.PreferenceManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;
import cc.inet.vpn.domain.utils.rx.RxSupport;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity;
import cc.inet.vpn.presentation.ui.adapter.SeparatedListAdapter;
import cc.inet.vpn.presentation.ui.adapter.SettingsLinkAdapter;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.ui.entities.SectionItem;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The rules that the jobs rest on: lists, domain switch, languages, preferences, sections. */
public class RulesTest extends AppTestBase {

    /** An API client of the given type whose calls answer the given value. */
    private static <T> T api(Class<T> type, Object answer) {
        // Every interface method returns Single.just(answer) whatever its arguments; a method
        // declared with another return type would throw ClassCastException when called.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> Single.just(answer)));
    }

    /** Rx support that leaves the work where it is. */
    private static final IRxSupport SAME_THREAD = (IRxSupport) Proxy.newProxyInstance(IRxSupport.class.getClassLoader(),
            new Class<?>[]{IRxSupport.class}, (proxy, method, args) -> args[0]);

    /**
     * Both the main and the alternative client answer with the same value, so the result does not
     * depend on which domain is active.
     */
    private DataManager data(Object answer) {
        return new DataManager(new APIManager(app, preference, api(IiNetAPIMain.class, answer),
                api(IiNetAPIAlternative.class, answer)), SAME_THREAD);
    }

    private static Server server(String protocol, String port) {
        return new Server(7, "vpn.example", "vpn", "online", protocol, port, "ca", "key", "Egypt", "Cairo");
    }

    @Test
    public void serversSplitIntoOneEntryPerProtocolAndPort() {
        // From four inputs the expected output holds three entries, udp 1194, tcp 443 and tcp
        // 8443, numbered 0 to 2 in id_internal. The server with an empty protocol, port 80 and the
        // second input's pairs add nothing.
        List<Server> servers = data(Arrays.asList(server("udp,tcp", "1194,443"), server("udp,tcp", "1194,443,80"),
                server("", "443"), server("tcp", "8443"))).getServers("demo", "pw").blockingGet();
        assertEquals("0 udp 1194, 1 tcp 443, 2 tcp 8443", servers.stream()
                .map(s -> s.id_internal + " " + s.protocol + " " + s.port).collect(Collectors.joining(", ")));
        // Each resulting entry carries the credentials passed to getServers and keeps the server's
        // own fields, such as the city.
        assertEquals("demo pw Cairo", servers.get(2).user_name + " " + servers.get(2).user_password + " " + servers.get(2).city_name);
    }

    @Test
    public void onlyEnabledPackagesOfTheGoogleStoreAreKept() {
        // The three packages differ in store or status; only the enabled one from the google store
        // is kept.
        List<Package> packages = data(Arrays.asList(
                new Package(1, "a", "", "", "", "", "", "", 1, 1f, "google", "enabled", "p1"),
                new Package(2, "b", "", "", "", "", "", "", 1, 1f, "google", "disabled", "p2"),
                new Package(3, "c", "", "", "", "", "", "", 1, 1f, "apple", "enabled", "p3"))).getPackages().blockingGet();
        assertEquals(1, packages.size());
        assertEquals("a", packages.get(0).name);
    }

    @Test
    public void onlyTimeoutsAndUnknownHostsSwitchTheDomainAndTheChoiceIsKept() {
        IiNetAPIMain main = api(IiNetAPIMain.class, "");
        IiNetAPIAlternative alternative = api(IiNetAPIAlternative.class, "");
        APIManager manager = new APIManager(app, preference, main, alternative);
        // A refused connection and an ApiException both leave the main client in use.
        for (Throwable kept : new Throwable[]{new ConnectException(), new ApiException("refused")})
            manager.setupSwitchApi(Single.error(kept)).test();
        assertSame(main, manager.getApi());

        // A socket timeout switches to the alternative client and stores that choice, so an
        // APIManager built afterwards starts on the alternative.
        manager.setupSwitchApi(Single.error(new SocketTimeoutException())).test();
        assertSame(alternative, manager.getApi());
        assertFalse(preference.isMainDomain());
        assertSame(alternative, new APIManager(app, preference, main, alternative).getApi());

        // Later unknown-host and timeout errors do not switch back; a fresh PreferenceManager
        // reading the stored value shows the alternative is still chosen.
        manager.setupSwitchApi(Single.error(new UnknownHostException())).test();
        manager.setupSwitchApi(Single.error(new TimeoutException())).test();
        assertSame(alternative, manager.getApi());
        assertFalse(new PreferenceManager(app).isMainDomain());
    }

    @Test
    public void languagesHaveTheirIds() {
        LocalesManager locales = new LocalesManager(app, preference);
        assertEquals(Language.LANGUAGE_ENGLISH, locales.getLanguage());
        // Ids 0 and 1 give English and Arabic, -1 gives NOTHING, and the unknown 5 falls back to
        // English; substring(9) drops the nine-character LANGUAGE_ prefix from each enum name.
        assertEquals("ENGLISH ARRABIC NOTHING ENGLISH", Arrays.stream(new int[]{0, 1, -1, 5})
                .mapToObj(id -> locales.getLanguageById(id).name().substring(9)).collect(Collectors.joining(" ")));
        preference.setLanguage("ar");
        assertEquals(1, locales.getLanguageId());
        // An unsupported stored code gives LANGUAGE_NOTHING, yet its id reads as 0, the same as
        // English.
        preference.setLanguage("de");
        assertEquals(Language.LANGUAGE_NOTHING, locales.getLanguage());
        assertEquals(0, locales.getLanguageId());
    }

    @Test
    public void credentialsCarryOverFromTheOlderFileAndAStartTimeOfZeroIsNone() {
        // Values written to vpnme_prefs are read through the preference manager and still read
        // back after that file is cleared, so the first read kept them elsewhere.
        app.getSharedPreferences("vpnme_prefs", Context.MODE_PRIVATE).edit()
                .putString("username", "old").putString("password", "pass").commit();
        assertEquals("old pass", preference.getUsername() + " " + preference.getPassword());
        app.getSharedPreferences("vpnme_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("old pass", preference.getUsername() + " " + preference.getPassword());

        assertNull(preference.getStartTime());
        preference.setStartTime(1234L);
        assertEquals(Long.valueOf(1234L), preference.getStartTime());
        // Zero counts as no start time: storing 0 reads back as null, like never setting it.
        preference.setStartTime(0L);
        assertNull(preference.getStartTime());
    }

    @Test
    public void sectionsFlattenIntoHeadersAndTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SectionBaseAdapter help = new SettingsLinkAdapter(activity, R.string.help, preference, null);
        SectionBaseAdapter recommend = new SettingsLinkAdapter(activity, R.string.recommend_us, preference, null);
        SeparatedListAdapter list = new SeparatedListAdapter(activity);
        list.addSection(new SectionItem("hlp", "Help", R.drawable.bar_help, help));
        list.addSection(new SectionItem("rec", "Recommend", R.drawable.bar_recommend, recommend));
        // Collapsed sections contribute only their header, so two sections give a count of 2.
        assertEquals(2, list.getCount());
        // Expanding help adds two rows: header hlp at 0, links at 1 and 2 (send_us at 2), header
        // rec at 3, and null at 4, past the end.
        help.toggle();

        assertEquals(4, list.getCount());
        assertEquals("hlp", list.getItem(0));
        assertEquals(SettingsLinkItem.Item.send_us, ((SettingsLinkItem) list.getItem(2)).type);
        assertEquals("rec", list.getItem(3));
        assertNull(list.getItem(4));
        // Headers have view type 0, help rows type 1, and an out-of-range position -1;
        // getViewTypeCount reports 3.
        assertEquals("0 1 1 0 -1", Arrays.stream(new int[]{0, 1, 2, 3, 4})
                .mapToObj(i -> String.valueOf(list.getItemViewType(i))).collect(Collectors.joining(" ")));
        assertEquals(3, list.getViewTypeCount());
        assertEquals("Recommend", ((TextView) list.getView(3, null, null).findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void nothingReachesADestroyedScreen() throws Exception {
        ActivityController<AuthenticationActivity> screen = controller(AuthenticationActivity.class);
        // The RxSupport is bound to the activity's lifecycle. The first value arrives while the
        // screen lives; the second is subscribed before destroy but must never reach the list.
        RxSupport rx = new RxSupport(screen.get().getLifecycle());
        List<Integer> received = new ArrayList<>();
        rx.setup(Single.just(1)).subscribe(value -> received.add(value));
        waitFor(() -> received.contains(1));
        rx.setup(Single.just(2)).subscribe(value -> received.add(value));
        // Gives any background work on the second Single time to finish before destroy, so only
        // the lifecycle binding can hold its value back.
        Thread.sleep(100);
        screen.pause().stop().destroy();
        idle();
        assertEquals(Collections.singletonList(1), received);
    }
}
