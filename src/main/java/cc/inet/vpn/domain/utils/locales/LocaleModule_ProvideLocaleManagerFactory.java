/*
 * Supplies locale managers to Dagger: each get() pulls a context and a preference store from its
 * providers, asks the module to build a manager, and rejects a null result.
 */
package cc.inet.vpn.domain.utils.locales;

import android.content.Context;

import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleModule_ProvideLocaleManagerFactory
    implements Factory<ILocaleManager> {
  private final LocaleModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public LocaleModule_ProvideLocaleManagerFactory(
      LocaleModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ILocaleManager get() {
    // The providers are queried on every call, so each get() builds a new manager; a null from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocaleManager(contextProvider.get(), preferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static LocaleModule_ProvideLocaleManagerFactory create(
      LocaleModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new LocaleModule_ProvideLocaleManagerFactory(module, contextProvider, preferenceManagerProvider);
  }

  /** Proxies {@link LocaleModule#provideLocaleManager(Context, IPreferenceManager)}. */
  public static ILocaleManager proxyProvideLocaleManager(
      LocaleModule instance, Context context, IPreferenceManager preferenceManager) {
    // Same null check as get(), for callers that already hold the module and both dependencies
    // instead of providers.
    return Preconditions.checkNotNull(
        instance.provideLocaleManager(context, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
