/*
 * Dagger uses this factory to supply IDataManager. Each get() takes one value from the API-manager
 * provider and one from the Rx-support provider and hands them to
 * ManagersModule.provideDataManager. The create method wraps construction, and the proxy method
 * runs the same call with resolved instances instead of providers.
 */
package cc.inet.vpn.domain.managers;

import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvideDataManagerFactory implements Factory<IDataManager> {
  private final Provider<IAPIManager> apiManagerProvider;
  private final ManagersModule module;
  private final Provider<IRxSupport> rxSupportProvider;

  public ManagersModule_ProvideDataManagerFactory(ManagersModule managersModule, Provider<IAPIManager> apiManagerProvider, Provider<IRxSupport> rxSupportProvider) {
    this.module = managersModule;
    this.apiManagerProvider = apiManagerProvider;
    this.rxSupportProvider = rxSupportProvider;
  }

  @Override
  public IDataManager get() {
    // A new DataManager is built on each get(). If the module method returns null, checkNotNull
    // throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(this.module.provideDataManager(this.apiManagerProvider.get(), this.rxSupportProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagersModule_ProvideDataManagerFactory create(ManagersModule managersModule, Provider<IAPIManager> provider, Provider<IRxSupport> provider2) {
    return new ManagersModule_ProvideDataManagerFactory(managersModule, provider, provider2);
  }

  /**
   * This applies the same null check as get(), but to arguments the caller supplies.
   */
  public static IDataManager proxyProvideDataManager(ManagersModule managersModule, IAPIManager iAPIManager, IRxSupport iRxSupport) {
    return Preconditions.checkNotNull(managersModule.provideDataManager(iAPIManager, iRxSupport), "Cannot return null from a non-@Nullable @Provides method");
  }
}
