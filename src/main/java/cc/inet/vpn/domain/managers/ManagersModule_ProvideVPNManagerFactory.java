/*
 * Dagger uses this factory to supply IVPNManager from a single Activity provider. Each get()
 * resolves the Activity and passes it to ManagersModule.provideVPNManager; create builds the
 * factory, and the proxy method takes an Activity directly.
 */
package cc.inet.vpn.domain.managers;

import android.app.Activity;

import cc.inet.vpn.domain.managers.vpn.IVPNManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvideVPNManagerFactory implements Factory<IVPNManager> {
  private final Provider<Activity> activityProvider;
  private final ManagersModule module;

  public ManagersModule_ProvideVPNManagerFactory(ManagersModule managersModule, Provider<Activity> activityProvider) {
    this.module = managersModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public IVPNManager get() {
    // The Activity is resolved on every call, so each result wraps whatever Activity the provider
    // returns at that moment. A null result throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideVPNManager(this.activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagersModule_ProvideVPNManagerFactory create(ManagersModule managersModule, Provider<Activity> provider) {
    return new ManagersModule_ProvideVPNManagerFactory(managersModule, provider);
  }

  /**
   * There is no provider lookup here; the given Activity is passed straight to the module.
   */
  public static IVPNManager proxyProvideVPNManager(ManagersModule managersModule, Activity activity) {
    return Preconditions.checkNotNull(managersModule.provideVPNManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
