// Stand-in for the OpenVPN service that the app binds to with the action
// de.blinkt.openvpn.api.IOpenVPNAPIService. It opens no tunnel and asks for no grant. It keeps the
// profile it was started with and reports through the registered callbacks: on startVPN, no
// network when the device has none, auth failed when the profile holds no user name and password,
// else starting, then connected (on the main thread, as a tunnel comes up later); paused on pause,
// not connected on disconnect; pause and disconnect cancel a connection still coming up. A
// callback that registers hears the current state at once, and nothing once it unregisters.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class OpenVPNServiceStandIn extends Service {

    private static final Pattern CREDENTIALS = Pattern.compile("<auth-user-pass>\\s*\\S+\\s+\\S+\\s*</auth-user-pass>");

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<IOpenVPNStatusCallback> callbacks = new ArrayList<>();
    private String uuid = "";
    private String state = "NOPROCESS";
    private String level = "LEVEL_NOTCONNECTED";

    /**
     * The profile of the last startVPN, null before one.
     */
    public String profile;

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public Intent prepare(String packageName) {
            return null;
        }

        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException {
            if (!callbacks.contains(callback))
                callbacks.add(callback);
            callback.newStatus(uuid, state, state, level);
        }

        @Override
        public void unregisterStatusCallback(IOpenVPNStatusCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public Intent prepareVPNService() {
            return null;
        }

        @Override
        public void startVPN(String inlineConfig) throws RemoteException {
            profile = inlineConfig;
            uuid = UUID.randomUUID().toString();
            NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                report("NONETWORK", "LEVEL_NONETWORK");
                return;
            }
            if (!CREDENTIALS.matcher(inlineConfig).find()) {
                report("AUTH_FAILED", "LEVEL_AUTH_FAILED");
                return;
            }
            report("CONNECTING", "LEVEL_START");
            mainThread.post(() -> {
                try {
                    report("CONNECTED", "LEVEL_CONNECTED");
                } catch (RemoteException ignored) {
                    // an in-process callback does not fail
                }
            });
        }

        @Override
        public void pause() throws RemoteException {
            mainThread.removeCallbacksAndMessages(null);
            report("USERPAUSE", "LEVEL_VPNPAUSED");
        }

        @Override
        public void disconnect() throws RemoteException {
            mainThread.removeCallbacksAndMessages(null);
            report("NOPROCESS", "LEVEL_NOTCONNECTED");
        }
    };

    private void report(String newState, String newLevel) throws RemoteException {
        state = newState;
        level = newLevel;
        for (IOpenVPNStatusCallback callback : callbacks)
            callback.newStatus(uuid, state, state, level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
