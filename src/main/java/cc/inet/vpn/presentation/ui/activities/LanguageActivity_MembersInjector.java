/*
 * Dagger members injector for LanguageActivity: it holds a locale manager provider. On every
 * injectMembers call it takes one instance from it and stores it in the activity's package-visible
 * locale field through the static injectLocale.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageActivity_MembersInjector
    implements MembersInjector<LanguageActivity> {
  private final Provider<ILocaleManager> localeProvider;

  public LanguageActivity_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<ILocaleManager> localeProvider) {
    return new LanguageActivity_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(LanguageActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
