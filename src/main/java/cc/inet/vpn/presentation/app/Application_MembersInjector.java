/*
 * Fills the Application's locale field from a provider. The static injectLocale lets a component
 * set the field directly with an instance it has already built.
 */
package cc.inet.vpn.presentation.app;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<ILocaleManager> localeProvider;

  public Application_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<Application> create(Provider<ILocaleManager> localeProvider) {
    return new Application_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(Application instance, ILocaleManager locale) {
    // This writes the package-private field directly, so Application and this class must stay in
    // the same package.
    instance.locale = locale;
  }
}
