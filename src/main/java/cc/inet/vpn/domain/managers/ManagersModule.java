/*
 * Dagger module that builds the four managers: each @Provides method receives its dependencies
 * from the graph and returns a new concrete instance behind its interface. The user and data
 * managers take the IAPIManager that provideAPIManager yields, so requesting either one resolves
 * that manager first.
 */
package cc.inet.vpn.domain.managers;

import android.app.Activity;
import android.content.Context;

import cc.inet.vpn.data.restAPI.IiNetAPIAlternative;
import cc.inet.vpn.data.restAPI.IiNetAPIMain;
import cc.inet.vpn.domain.managers.api.APIManager;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.managers.data.DataManager;
import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.managers.user.UserManager;
import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.managers.vpn.VPNManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;

import dagger.Provides;

@dagger.Module
public class ManagersModule {

    /**
     * There is no scope annotation, so Dagger calls this method each time IUserManager is
     * injected, and every injection gets a new UserManager.
     */
    @Provides
    protected IUserManager provideUserManager(IAPIManager apiManager, IRxSupport rxSupport){
        return new UserManager(apiManager, rxSupport);
    }

    /**
     * This needs an Activity rather than a Context, so it can only be satisfied in a graph that
     * binds an Activity.
     */
    @Provides
    protected IVPNManager provideVPNManager(Activity activity){
        return new VPNManager(activity);
    }

    @Provides
    protected IDataManager provideDataManager(IAPIManager apiManager, IRxSupport rxSupport){
        return new DataManager(apiManager, rxSupport);
    }

    @Provides
    protected IAPIManager provideAPIManager(Context context, IPreferenceManager preferenceManager, IiNetAPIMain api_main, IiNetAPIAlternative api_alternative){
        return new APIManager(context, preferenceManager, api_main, api_alternative);
    }

}
