/*
 * Dagger uses this factory to supply IAPIManager. It keeps the module and four providers, and each
 * get() pulls a value from every provider and passes them to ManagersModule.provideAPIManager. The
 * static create method builds the factory, and the static proxy method calls the same module
 * method with arguments that are already resolved.
 */
package cc.inet.vpn.domain.managers;

import android.content.Context;

import cc.inet.vpn.data.restAPI.IiNetAPIAlternative;
import cc.inet.vpn.data.restAPI.IiNetAPIMain;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvideAPIManagerFactory implements Factory<IAPIManager> {
  /**
   * The providers are stored rather than their values, so each dependency is resolved again on
   * every get() call.
   */
  private final Provider<Context> contextProvider;
  private final Provider<IiNetAPIAlternative> iiNetAPIAlternativeProvider;
  private final Provider<IiNetAPIMain> iiNetAPIMainProvider;
  private final ManagersModule module;
  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public ManagersModule_ProvideAPIManagerFactory(ManagersModule managersModule, Provider<Context> contextProvider, Provider<IPreferenceManager> preferenceManagerProvider, Provider<IiNetAPIMain> iiNetAPIMainProvider, Provider<IiNetAPIAlternative> iiNetAPIAlternativeProvider) {
    this.module = managersModule;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.iiNetAPIMainProvider = iiNetAPIMainProvider;
    this.iiNetAPIAlternativeProvider = iiNetAPIAlternativeProvider;
  }

  @Override
  public IAPIManager get() {
    // Arguments are fetched in the order context, preference manager, main API, alternative API,
    // which matches the module method's parameters. If the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideAPIManager(this.contextProvider.get(), this.preferenceManagerProvider.get(), this.iiNetAPIMainProvider.get(), this.iiNetAPIAlternativeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagersModule_ProvideAPIManagerFactory create(ManagersModule managersModule, Provider<Context> provider, Provider<IPreferenceManager> provider2, Provider<IiNetAPIMain> provider3, Provider<IiNetAPIAlternative> provider4) {
    return new ManagersModule_ProvideAPIManagerFactory(managersModule, provider, provider2, provider3, provider4);
  }

  /**
   * This skips the providers: the caller supplies resolved instances, and the same null check
   * applies.
   */
  public static IAPIManager proxyProvideAPIManager(ManagersModule managersModule, Context context, IPreferenceManager iPreferenceManager, IiNetAPIMain iiNetAPIMain, IiNetAPIAlternative iiNetAPIAlternative) {
    return Preconditions.checkNotNull(managersModule.provideAPIManager(context, iPreferenceManager, iiNetAPIMain, iiNetAPIAlternative), "Cannot return null from a non-@Nullable @Provides method");
  }
}
