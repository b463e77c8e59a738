/*
 * Adds no methods; it lets injection tell the alternative client apart from the main one.
 */
package cc.inet.vpn.data.restAPI;

public interface IiNetAPIAlternative extends IiNetAPI {
}
