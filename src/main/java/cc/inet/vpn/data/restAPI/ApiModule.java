/*
 * Supplies the main and alternative API clients to Dagger by delegating each to the static API
 * factory.
 */
package cc.inet.vpn.data.restAPI;

import dagger.Module;
import dagger.Provides;

@Module
public class ApiModule {

    @Provides
    protected IiNetAPIMain provideINETApi() {
        return iNetApiFactory.createApi();
    }

    @Provides
    protected IiNetAPIAlternative provideINETApiAlternative(){
        return iNetApiFactory.createApiAlternative();
    }
}
