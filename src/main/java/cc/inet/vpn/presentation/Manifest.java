/*
 * Holds string constants for three custom permission names that sit under the app's package.
 */
package cc.inet.vpn.presentation;

public final class Manifest {
  public static final class permission {
    public static final String REMOTE_API = "cc.inet.vpn.REMOTE_API";
    public static final String C2D_MESSAGE = "cc.inet.vpn.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "cc.inet.vpn.permission.MAPS_RECEIVE";
  }
}
