/*
 * Dagger members injector for FaqActivity: it keeps a locale manager provider. Each injectMembers
 * call fetches one instance and writes it into the activity's package-visible locale field through
 * injectLocale.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<ILocaleManager> localeProvider;

  public FaqActivity_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<FaqActivity> create(Provider<ILocaleManager> localeProvider) {
    return new FaqActivity_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    injectLocale(instance, localeProvider.get());
  }

  public static void injectLocale(FaqActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
