/*
 * Supplies the settings store to Dagger by asking the module for a PreferenceManager built from
 * the provided context, refusing a null result.
 */
package cc.inet.vpn.domain.utils.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidePreferenceManagerFactory
    implements Factory<IPreferenceManager> {
  private final PreferenceModule module;

  private final Provider<Context> contextProvider;

  public PreferenceModule_ProvidePreferenceManagerFactory(
      PreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPreferenceManager get() {
    // The context provider is queried on each call and a new store is returned; a null from the
    // module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePreferenceManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferenceModule_ProvidePreferenceManagerFactory create(
      PreferenceModule module, Provider<Context> contextProvider) {
    return new PreferenceModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }

  /** Proxies {@link PreferenceModule#providePreferenceManager(Context)}. */
  public static IPreferenceManager proxyProvidePreferenceManager(
      PreferenceModule instance, Context context) {
    // Same check, for callers holding the module and a context directly rather than a provider.
    return Preconditions.checkNotNull(
        instance.providePreferenceManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
