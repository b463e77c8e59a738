/*
 * Dagger members injector for AuthenticationActivity: it keeps a provider of the locale manager.
 * Each injectMembers call takes one instance from it and assigns it to the activity's
 * package-visible locale field through the static injectLocale.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
    implements MembersInjector<AuthenticationActivity> {
  private final Provider<ILocaleManager> localeProvider;

  public AuthenticationActivity_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<ILocaleManager> localeProvider) {
    return new AuthenticationActivity_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(AuthenticationActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
