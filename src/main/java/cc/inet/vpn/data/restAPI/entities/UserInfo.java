/*
 * Immutable user record: the constructor stores all four values unchanged, and exp_date stays a
 * string rather than a parsed date.
 */
package cc.inet.vpn.data.restAPI.entities;

public class UserInfo {
    public final Integer id;
    public final String name;
    public final String password;
    public final String exp_date;

    public UserInfo(Integer id, String name, String password, String exp_date) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.exp_date = exp_date;
    }
}
