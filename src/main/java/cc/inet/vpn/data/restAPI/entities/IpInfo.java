package cc.inet.vpn.data.restAPI.entities;

/**
 * Immutable. The coordinates are boxed, so a missing one is null.
 */
public class IpInfo {
    public final String ip;
    public final String country_name;
    public final Double latitude;
    public final Double longitude;

    public IpInfo(String ip, String country_name, Double latitude, Double longitude) {
        this.ip = ip;
        this.country_name = country_name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
