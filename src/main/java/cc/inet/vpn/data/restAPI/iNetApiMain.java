/*
 * Behaves like iNetApi, typed so injection can bind it as the main client.
 */
package cc.inet.vpn.data.restAPI;

public class iNetApiMain extends iNetApi implements IiNetAPIMain {

    iNetApiMain(IiNetRestAPI iNETRestAPI) {

        super(iNETRestAPI);
    }
}
