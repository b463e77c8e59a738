package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.core.ApiBuilderHelper;

class iNetApiFactory {

    private static final String mainDomain= "https://www.provider.example/";
    private static final String alternativeDomain="https://app.fallback.example/";
    private static final String serviceUrlDebugLocal = "http://10.0.2.2/vpn45/api/";
    private static final String serviceUrlDebugTest = "applications/vpnme/webservices/backend/api/";
    private static final String serviceUrlRelease = "applications/vpnme/webservices/android/15/api/";

    /**
     * The base URL is the domain plus the release path. Both pieces end in a slash, so relative
     * paths like signup.php resolve under api/. A domain set in the system property
     * inet.api.main (for example http://127.0.0.1:8080/) replaces the default one.
     */
    static IiNetAPIMain createApi(){

        IiNetRestAPI retrofitApi = new ApiBuilderHelper()
                .createRetrofitApi(System.getProperty("inet.api.main", mainDomain) + serviceUrlRelease, IiNetRestAPI.class);

        return new iNetApiMain(retrofitApi);
    }

    /**
     * Differs from createApi only in domain, which the system property inet.api.alternative can
     * set. Each call builds a new Retrofit client.
     */
    static IiNetAPIAlternative createApiAlternative(){

        IiNetRestAPI retrofitApi = new ApiBuilderHelper()
                .createRetrofitApi(System.getProperty("inet.api.alternative", alternativeDomain) + serviceUrlRelease, IiNetRestAPI.class);

        return new iNetApiAlternative(retrofitApi);

    }
}
