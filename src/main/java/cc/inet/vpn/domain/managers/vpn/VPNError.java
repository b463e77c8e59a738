/*
 * A Throwable that carries a TypeError category beside its message, so callback receivers can
 * branch on the kind of VPN failure. Its constructors are package-private, so only this package
 * creates it.
 */
package cc.inet.vpn.domain.managers.vpn;

public class VPNError extends Throwable {

    private final TypeError typeError;

    VPNError(TypeError typeError, String message, Throwable throwable) {
        super(message, throwable);
        this.typeError = typeError;
    }

    VPNError(TypeError typeError, String message) {
        super(message);
        this.typeError = typeError;
    }

    public enum TypeError {
        NETWORK_ERROR,
        USER_VPN_PASSWORD_CANCELLED_ERROR,
        AUTH_FILED,
        PERMISSION_ERROR,
        INTERNAL_ERROR,
        NOPROCESS_ERROR,
        CONFIGURATION_WRONG
    }

    public TypeError getTypeError() {
        return typeError;
    }
}
