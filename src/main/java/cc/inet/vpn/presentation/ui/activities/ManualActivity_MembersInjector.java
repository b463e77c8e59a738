/*
 * Sets ManualActivity's locale field from a Dagger provider. injectMembers takes one value and
 * passes it to the static setter.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualActivity_MembersInjector implements MembersInjector<ManualActivity> {
  private final Provider<ILocaleManager> localeProvider;

  public ManualActivity_MembersInjector(Provider<ILocaleManager> localeProvider) {
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<ManualActivity> create(Provider<ILocaleManager> localeProvider) {
    return new ManualActivity_MembersInjector(localeProvider);
  }

  @Override
  public void injectMembers(ManualActivity instance) {
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Writes the package-visible field directly. Any value, null included, is stored as given.
   */
  public static void injectLocale(ManualActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
