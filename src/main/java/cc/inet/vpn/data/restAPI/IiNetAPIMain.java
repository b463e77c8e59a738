/*
 * Adds no methods; it is a distinct type so injection can request the main client.
 */
package cc.inet.vpn.data.restAPI;

public interface IiNetAPIMain extends IiNetAPI {
}
