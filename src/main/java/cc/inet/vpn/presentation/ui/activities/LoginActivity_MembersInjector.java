/*
 * Fills the three injected fields of a LoginActivity from Dagger providers. create only wraps the
 * providers. injectMembers takes one value from each provider and passes it to the matching static
 * setter, in the order user manager, preference, locale. The static setters can also be called
 * directly with objects already built, skipping the providers.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The three provider fields are fixed at construction and read only inside injectMembers.
   */
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public LoginActivity_MembersInjector(
      Provider<IUserManager> userManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<IUserManager> userManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    return new LoginActivity_MembersInjector(userManagerProvider, preferenceProvider, localeProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get() runs at injection time, so whether the activity receives a shared or a fresh
    // object depends on how the provider is bound.
    injectUserManager(instance, userManagerProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Assigns the activity field directly, so that field must not be private. The value, null
   * included, is stored as given.
   */
  public static void injectUserManager(LoginActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPreference(LoginActivity instance, IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(LoginActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
