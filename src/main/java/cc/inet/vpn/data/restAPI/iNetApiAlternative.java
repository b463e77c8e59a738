/*
 * Behaves like iNetApi, typed so injection can bind it as the alternative client.
 */
package cc.inet.vpn.data.restAPI;

public class iNetApiAlternative extends iNetApi implements IiNetAPIAlternative {

    iNetApiAlternative(IiNetRestAPI iNETRestAPI) {

        super(iNETRestAPI);
    }
}
