/*
 * Runs an OpenVPN connection through the IOpenVPNAPIService bound from the given activity.
 * bindService starts things off. Once the service connects, the manager either asks for permission
 * or registers a status callback, and that callback's level strings are mapped onto the VPN_STATE
 * values. connect fills a raw-resource config template with the server's fields and hands it to
 * the service. vpnStatus and serviceStatus are cached here, and changes go to the single
 * VPNManagerCallback, as do errors wrapped in VPNError.
 */
package cc.inet.vpn.domain.managers.vpn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import cc.inet.vpn.data.restAPI.entities.Server;

import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class VPNManager implements IVPNManager {

    /**
     * State changes check this for null, but the error paths call it directly, so it has to be set
     * before binding, connecting or reading config.
     */
    private VPNManagerCallback callback = null;
    /**
     * Changed only through vpnStateChanged and serviceStateChanged, so repeated values never
     * re-notify the callback.
     */
    private int vpnStatus = VPN_STATE_DISCONNECTED;
    private int serviceStatus = SERVICE_STATE_UNBINDING;

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected or unBindService. Methods
     * that need it return early or skip the remote call while it is null.
     */
    private IOpenVPNAPIService vpnService = null;
    private final Activity activity;

    private final ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = IOpenVPNAPIService.Stub.asInterface(service);
            try {
                // prepare returns an Intent when the user must grant this package access to the
                // service. Only the null branch registers the status callback here, so after the
                // permission activity returns, registerStatusCallback has to be called separately.
                Intent i = vpnService.prepare(activity.getPackageName());
                if (i != null) {
                    activity.startActivityForResult(i, INTENT_REQUEST_CODE_ICS_OPENVPN_PERMISSION);
                } else {
                    registerStatusCallback();
                }
            } catch (SecurityException e) {
                permissionError(e);
            } catch (RemoteException e) {
                internalError(e);
            }
        }

        // When the service connection is lost, the cached states fall back to disconnected and
        // unbound. Later calls then skip the service until bindService runs again.
        public void onServiceDisconnected(ComponentName className) {
            vpnStateChanged(VPN_STATE_DISCONNECTED);
            serviceStateChanged(SERVICE_STATE_UNBINDING);
            vpnService = null;
        }
    };

    public VPNManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setCallback(VPNManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bindService() {
        // Guards against binding twice. The state becomes BINDING right after the request and
        // before onServiceConnected, so a connect that arrives meanwhile passes the bound check
        // but does nothing while vpnService is still null.
        if(getServiceStatus() != SERVICE_STATE_BINDING) {
            // Targets the service by its AIDL interface name, limited to this app's own package.
            Intent intent = new Intent(IOpenVPNAPIService.class.getName());
            intent.setPackage(activity.getPackageName());
            activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            serviceStateChanged(SERVICE_STATE_BINDING);
        }
    }

    @Override
    public void unBindService() {
        try {
            // Unbinds only if a bind was requested, but resets the service state either way. An
            // exception from unregisterStatusCallback or unbindService is reported as an internal
            // error.
            if(getServiceStatus() != SERVICE_STATE_UNBINDING) {
                if (vpnService != null) {
                    vpnService.unregisterStatusCallback(openVPNStatusCallback);
                }
                activity.unbindService(mConnection);
            }
            // As after a disconnect, later start, pause and disconnect calls skip the service.
            vpnService = null;
            serviceStateChanged(SERVICE_STATE_UNBINDING);
        } catch (Exception e) {
            internalError(e);
        }
    }

    @Override
    public void registerStatusCallback() {
        if (vpnService != null) {
            try {
                vpnService.registerStatusCallback(openVPNStatusCallback);
            } catch (SecurityException e) {
                permissionError(e);
            } catch (RemoteException e) {
                internalError(e);
            }
        }
    }

    @Override
    public void start(@Nullable Server server) {
        // Does nothing until the service has connected.
        if (vpnService == null) {
            return;
        }
        try {
            // A null Intent means VPN permission is already held, so the connection proceeds at
            // once. Otherwise the system prompt is launched and the server is not used in this
            // call.
            Intent intent = vpnService.prepareVPNService();
            if(intent == null) {
                connect(server);
            } else {
                activity.startActivityForResult(intent, INTENT_REQUEST_CODE_START_PROFILE_EMBEDDED);
            }
        } catch (SecurityException e) {
            permissionError(e);
        } catch (RemoteException e) {
            internalError(e);
        }
    }

    @Override
    public void pause() {
        // The state is reported as disconnected before the service is asked, even when vpnService
        // is null or the remote call fails.
        vpnStateChanged(VPN_STATE_DISCONNECTED);
        if (vpnService == null) {
            return;
        }
        try {
            vpnService.pause();
        } catch (SecurityException e) {
            permissionError(e);
        } catch (RemoteException e) {
            internalError(e);
        }
    }

    @Override
    public void connect(@Nullable Server server) {
        // When the service is not bound, this only starts binding and the server is not used.
        // connect has to be called again once the service is available.
        if (getServiceStatus() == SERVICE_STATE_BINDING) {
            if(vpnService != null && server != null) {
                try {
                    // Pausing first stops any running tunnel before the new configuration is
                    // started.
                    vpnService.pause();
                    String config = createVPNConfig(server);
                    vpnService.startVPN(config);
                } catch (SecurityException e) {
                    permissionError(e);
                } catch (RemoteException e) {
                    // Only a remote failure resets the VPN state here; a SecurityException leaves
                    // the state as it was.
                    vpnStateChanged(VPN_STATE_DISCONNECTED);
                    internalError(e);
                }
            }
        } else {
            bindService();
        }
    }

    /**
     * Looks up the raw resource named vpn_server_config by name and replaces each placeholder with
     * the matching server field, using an empty string for null fields. {cert} and {key} are
     * always blanked. Any exception goes to the callback, and an empty string is returned instead.
     */
    private String createVPNConfig(Server server) {
        try {
            Resources resources = activity.getResources();
            final InputStream inputStream = resources.openRawResource(
                    resources.getIdentifier("vpn_server_config",
                            "raw", activity.getPackageName()));
            String config = readTextFile(inputStream);
            config = config
                    .replace("{protocol}", server.protocol == null ? "" : server.protocol)
                    .replace("{server_address}", server.fqdn == null ? "" : server.fqdn)
                    .replace("{server_port}", server.port == null ? "" : server.port)
                    .replace("{user_name}", server.user_name == null ? "" : server.user_name)
                    .replace("{user_password}", server.user_password == null ? "" : server.user_password)
                    .replace("{ca}", server.server_certificate == null ? "" : server.server_certificate)
                    .replace("{tls-auth}", server.server_key == null ? "" : server.server_key)
                    .replace("{cert}", "")
                    .replace("{key}", "");
            return config;
        } catch (Exception e) {
            callback.onError(e);
        }
        return "";
    }

    private void writeToFile(String config) {
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/VPN45/");
        if(!dir.exists() &&  !dir.mkdirs()) {
            return;
        }
        final File file = new File(dir, "vpn_config.ovpn");
        try {
            if(!file.createNewFile()) {
                return;
            }
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.append(config);
            outputStreamWriter.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks and decodes it with the platform default
     * charset. On an IOException, whatever was read before the error is returned.
     */
    private String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            callback.onError(e);
        }
        return outputStream.toString();
    }

    @Override
    public void disconnect() {
        // As in pause, the state is reported as disconnected first, whatever the service does.
        vpnStateChanged(VPN_STATE_DISCONNECTED);
        if (vpnService != null) {
            try {
                vpnService.disconnect();
            } catch (SecurityException e) {
                permissionError(e);
            } catch (RemoteException e) {
                internalError(e);
            }
        }
    }

    @Override
    public int getVPNStatus() {
        return vpnStatus;
    }

    @Override
    public int getServiceStatus() {
        return serviceStatus;
    }

    private final IOpenVPNStatusCallback openVPNStatusCallback = new IOpenVPNStatusCallback.Stub() {
        @Override
        public void newStatus(String uuid, String state, String message, String level) {
            // Maps the service's level string onto the three VPN states. NONETWORK, AUTH_FAILED
            // and a password-cancelled state on the not-connected levels also raise a VPNError.
            // Levels not listed here change nothing and are only logged.
            switch (level) {
                case LEVEL_CONNECTED:
                    vpnStateChanged(VPN_STATE_CONNECTED);
                    break;
                case LEVEL_VPNPAUSED:
                case LEVEL_NOTCONNECTED:
                case UNKNOWN_LEVEL:
                    vpnStateChanged(VPN_STATE_DISCONNECTED);
                    if (callback != null) {
                        switch (state) {
                            // On these levels, a NOPROCESS state counts as an ordinary disconnect
                            // and raises no error.
                            case STATE_NOPROCESS:
                                break;
                            case STATE_USER_VPN_PASSWORD_CANCELLED:
                                callback.onError(new VPNError(VPNError.TypeError.USER_VPN_PASSWORD_CANCELLED_ERROR, message));
                                break;
                        }
                    }
                    break;
                case LEVEL_NONETWORK:
                    vpnStateChanged(VPN_STATE_DISCONNECTED);
                    callback.onError(new VPNError(VPNError.TypeError.NETWORK_ERROR, message));
                    break;
                case LEVEL_AUTH_FAILED:
                    vpnStateChanged(VPN_STATE_DISCONNECTED);
                    callback.onError(new VPNError(VPNError.TypeError.AUTH_FILED, message));
                    break;
                case LEVEL_START:
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                case LEVEL_CONNECTING_SERVER_REPLIED:
                case LEVEL_WAITING_FOR_USER_INPUT:
                    vpnStateChanged(VPN_STATE_CONNECTING);
                    break;
                default:
                    Log.e("VPN STATUS", level+" | "+message);
            }
        }
    };

    /**
     * Notifies only on a real change. For example, two LEVEL_CONNECTED updates in a row produce a
     * single onVPNStateChanged(1).
     */
    private void vpnStateChanged(int state) {
        if(getVPNStatus() != state) {
            vpnStatus = state;
            if(callback != null) {
                callback.onVPNStateChanged(state);
            }
        }
    }

    private void serviceStateChanged(int state) {
        if(serviceStatus != state) {
            serviceStatus = state;
            if(callback != null) {
                callback.onServiceStateChanged(state);
            }
        }
    }

    /**
     * Wraps the cause so the receiver gets both the INTERNAL_ERROR category and the original
     * exception with its message.
     */
    private void internalError(Throwable throwable) {
        callback.onError(new VPNError(VPNError.TypeError.INTERNAL_ERROR, throwable.getLocalizedMessage(), throwable));
    }

    private void permissionError(Throwable throwable) {
        callback.onError(new VPNError(VPNError.TypeError.PERMISSION_ERROR, throwable.getLocalizedMessage(), throwable));
    }
}
