/*
 * Contract for running a VPN connection through a bound service: binding, status registration, and
 * start, pause, connect and disconnect. It also defines the integer states and level strings that
 * the implementation maps incoming status updates onto. Results and failures arrive through
 * VPNManagerCallback rather than as return values.
 */
package cc.inet.vpn.domain.managers.vpn;

import android.support.annotation.Nullable;

import cc.inet.vpn.data.restAPI.entities.Server;

public interface IVPNManager {

    /**
     * Request codes VPNManager passes to startActivityForResult. The first is used when binding
     * needs user permission, the second when starting needs VPN preparation. The activity's result
     * handling has to match these same values.
     */
    int INTENT_REQUEST_CODE_ICS_OPENVPN_PERMISSION = 157;
    int INTENT_REQUEST_CODE_START_PROFILE_EMBEDDED = 329;

    int SERVICE_STATE_UNBINDING = 0;
    int SERVICE_STATE_BINDING = 1;

    int VPN_STATE_CONNECTED = 1;
    int VPN_STATE_CONNECTING = 0;
    int VPN_STATE_DISCONNECTED = -1;

    String LEVEL_CONNECTED = "LEVEL_CONNECTED";
    String LEVEL_START = "LEVEL_START";
    String LEVEL_CONNECTING_NO_SERVER_REPLY_YET = "LEVEL_CONNECTING_NO_SERVER_REPLY_YET";
    String LEVEL_CONNECTING_SERVER_REPLIED = "LEVEL_CONNECTING_SERVER_REPLIED";
    String LEVEL_AUTH_FAILED = "LEVEL_AUTH_FAILED";
    String LEVEL_NONETWORK = "LEVEL_NONETWORK";
    String LEVEL_WAITING_FOR_USER_INPUT = "LEVEL_WAITING_FOR_USER_INPUT";
    String LEVEL_VPNPAUSED = "LEVEL_VPNPAUSED";
    String LEVEL_NOTCONNECTED = "LEVEL_NOTCONNECTED";
    String STATE_USER_VPN_PASSWORD_CANCELLED = "USER_VPN_PASSWORD_CANCELLED";
    String STATE_NOPROCESS = "NOPROCESS";
    String UNKNOWN_LEVEL = "UNKNOWN_LEVEL";

    interface VPNManagerCallback {
        void onVPNStateChanged(int vpnStatus);
        void onServiceStateChanged(int serviceStatus);
        void onError(Throwable error);
    }

    void setCallback(VPNManagerCallback callback);
    void bindService();
    void unBindService();
    void registerStatusCallback();
    int getServiceStatus();
    int getVPNStatus();
    void start(@Nullable Server server);
    void pause();
    void connect(@Nullable Server server);
    void disconnect();
}
