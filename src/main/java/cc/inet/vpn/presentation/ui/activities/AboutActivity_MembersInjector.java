/*
 * Dagger members injector for AboutActivity: it holds a provider of the locale manager. On each
 * injectMembers call it takes one instance from that provider and writes it into the activity's
 * package-visible locale field through injectLocale.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<ILocaleManager> localeProvider;

  public AboutActivity_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<ILocaleManager> localeProvider) {
    return new AboutActivity_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(AboutActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
