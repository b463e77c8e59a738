/*
 * Holds one server record: ten public final fields set once by either constructor, plus three
 * mutable fields. The ten-argument constructor leaves those three at 0 and empty strings, and the
 * thirteen-argument one sets all of them at once.
 */
package cc.inet.vpn.data.restAPI.entities;

public class Server {
    public final Integer id;
    public final String fqdn;
    public final String type;
    public final String status;
    public final String protocol;
    public final String port;
    public final String server_certificate;
    public final String server_key;
    public final String country_name;
    public final String city_name;

    /**
     * Not final, so code holding a Server may reassign these after construction. The defaults
     * apply whenever the ten-argument constructor is used, so callers see 0 and "" rather than
     * null.
     */
    public int id_internal = 0;
    public String user_name = "", user_password = "";

    public Server(Integer id, String fqdn, String type, String status, String protocol, String port, String server_certificate, String server_key, String country_name, String city_name) {
        this.id = id;
        this.fqdn = fqdn;
        this.type = type;
        this.status = status;
        this.protocol = protocol;
        this.port = port;
        this.server_certificate = server_certificate;
        this.server_key = server_key;
        this.country_name = country_name;
        this.city_name = city_name;
    }

    /**
     * Does the same work as the ten-argument constructor, then overwrites the three defaults with
     * the given values, which may include null.
     */
    public Server(Integer id, String fqdn, String type, String status, String protocol, String port, String server_certificate, String server_key, String country_name, String city_name, int id_internal, String user_name, String user_password) {
        this.id = id;
        this.fqdn = fqdn;
        this.type = type;
        this.status = status;
        this.protocol = protocol;
        this.port = port;
        this.server_certificate = server_certificate;
        this.server_key = server_key;
        this.country_name = country_name;
        this.city_name = city_name;
        this.id_internal = id_internal;
        this.user_name = user_name;
        this.user_password = user_password;
    }
}
