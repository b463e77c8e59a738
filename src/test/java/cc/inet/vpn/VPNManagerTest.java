/*
 * Checks how VPNManager turns the OpenVPN service's status reports into its callbacks and states,
 * without a real VPN service. Before each test, Robolectric is told to answer a bind for the
 * service's interface with the in-test binder. The manager then binds, and the binder keeps the
 * status callback that the manager registers. Each test pushes states and levels into that
 * callback through send and compares, in order, the strings that the manager's callback has
 * collected in events, which in both tests begin with the "service 1" of the binding.
 */
package cc.inet.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.managers.vpn.VPNError;
import cc.inet.vpn.domain.managers.vpn.VPNManager;

import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** VPNManager's mapping of the service's levels and its binding state (job 7). */
public class VPNManagerTest extends AppTestBase {

    /**
     * Every callback the manager makes, as text in call order: "vpn n", "service n" or the name of
     * the VPNError type; the assertions compare its toString.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only when the manager registers its status callback on the fake service; send throws a
     * NullPointerException if the binding never got that far.
     */
    private IOpenVPNStatusCallback status;
    private VPNManager manager;

    /** A service that only hands over the status callback, so that each level can be sent. */
    private final IOpenVPNAPIService.Stub service = new IOpenVPNAPIService.Stub() {
        @Override public Intent prepare(String packageName) { return null; }
        @Override public void registerStatusCallback(IOpenVPNStatusCallback callback) { status = callback; }
        @Override public void unregisterStatusCallback(IOpenVPNStatusCallback callback) { }
        @Override public Intent prepareVPNService() { return null; }
        @Override public void startVPN(String inlineConfig) { }
        @Override public void pause() { }
        @Override public void disconnect() { }
    };

    @Before
    public void bind() {
        // The action and package have to match the intent VPNManager binds with, or Robolectric
        // does not hand it this service and status stays null.
        Intent bind = new Intent(IOpenVPNAPIService.class.getName()).setPackage(app.getPackageName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, "Service"), service);
        manager = new VPNManager(Robolectric.buildActivity(Activity.class).setup().get());
        manager.setCallback(new IVPNManager.VPNManagerCallback() {
            @Override public void onVPNStateChanged(int vpnStatus) { events.add("vpn " + vpnStatus); }
            @Override public void onServiceStateChanged(int serviceStatus) { events.add("service " + serviceStatus); }
            // The cast means every error the manager reports in these tests must be a VPNError;
            // its type name is what gets recorded.
            @Override public void onError(Throwable error) { events.add(((VPNError) error).getTypeError().name()); }
        });
        manager.bindService();
        idle();
    }

    private void send(String state, String level) throws Exception {
        // uuid and message are fixed; only state and level vary between reports.
        status.newStatus("uuid", state, "message", level);
    }

    @Test
    public void levelsMapOntoTheThreeStatesAndTheErrors() throws Exception {
        // Expected trace: connecting gives "vpn 0" and connected gives "vpn 1"; the unlisted level
        // adds no event and leaves the manager connected, as the assertion shows.
        send("WAIT", IVPNManager.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        send("CONNECTED", IVPNManager.LEVEL_CONNECTED);
        send("X", "LEVEL_NOT_LISTED");
        assertEquals(IVPNManager.VPN_STATE_CONNECTED, manager.getVPNStatus());
        // No process with not-connected gives "vpn -1"; each of the next three reports gives only
        // an error name and no vpn event: password cancelled while paused, no network, then auth
        // failed.
        send(IVPNManager.STATE_NOPROCESS, IVPNManager.LEVEL_NOTCONNECTED);
        send(IVPNManager.STATE_USER_VPN_PASSWORD_CANCELLED, IVPNManager.LEVEL_VPNPAUSED);
        send("NONETWORK", IVPNManager.LEVEL_NONETWORK);
        send("AUTH", IVPNManager.LEVEL_AUTH_FAILED);
        assertEquals("[service 1, vpn 0, vpn 1, vpn -1, USER_VPN_PASSWORD_CANCELLED_ERROR, NETWORK_ERROR, AUTH_FILED]",
                events.toString());
    }

    @Test
    public void aDroppedServiceLeavesTheVpnDisconnectedAndBindsAgain() throws Exception {
        send("CONNECTED", IVPNManager.LEVEL_CONNECTED);
        // Robolectric keeps the connections passed to bindService; calling the manager's one as if
        // the service died must reset the VPN state to disconnected ("vpn -1") and the service
        // state to unbinding ("service 0").
        shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0)
                .onServiceDisconnected(new ComponentName(app, "Service"));
        assertEquals(IVPNManager.VPN_STATE_DISCONNECTED, manager.getVPNStatus());
        assertEquals(IVPNManager.SERVICE_STATE_UNBINDING, manager.getServiceStatus());
        // Binding again adds "service 1" with no idle() in between, so that state is reported from
        // within bindService itself.
        manager.bindService();
        assertEquals("[service 1, vpn 1, vpn -1, service 0, service 1]", events.toString());
    }
}
