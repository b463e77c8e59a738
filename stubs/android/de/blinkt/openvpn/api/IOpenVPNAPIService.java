// Stand-in for the remote API of the OpenVPN service, which is not here. Written by hand in the
// shape of an AIDL interface, in-process only: Stub.asInterface hands back the local service.
package de.blinkt.openvpn.api;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNAPIService extends IInterface {

    /**
     * Null when this app may use the API; else the intent that asks the user.
     */
    Intent prepare(String packageName) throws RemoteException;

    void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void unregisterStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    /**
     * Null when the system grants the VPN; else the intent that asks the user.
     */
    Intent prepareVPNService() throws RemoteException;

    void startVPN(String inlineConfig) throws RemoteException;

    void pause() throws RemoteException;

    void disconnect() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        private static final String DESCRIPTOR = IOpenVPNAPIService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNAPIService asInterface(IBinder binder) {
            return binder == null ? null : (IOpenVPNAPIService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
