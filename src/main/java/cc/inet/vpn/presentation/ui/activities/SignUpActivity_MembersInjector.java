/*
 * Dagger members injector that fills SignUpActivity's three @Inject fields. It holds one provider
 * per field. injectMembers takes a value from each provider, in the order user manager,
 * preference, locale, and passes it to a static setter that writes the package-visible field
 * directly. The static setters can also be called alone to set a single field.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public SignUpActivity_MembersInjector(
      Provider<IUserManager> userManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<IUserManager> userManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    return new SignUpActivity_MembersInjector(
        userManagerProvider, preferenceProvider, localeProvider);
  }

  /**
   * Each call runs get() on all three providers, so whether instances are shared between
   * activities depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(SignUpActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Assigns the field directly, which needs the field to be non-private and in this package.
   */
  public static void injectUserManager(SignUpActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPreference(SignUpActivity instance, IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(SignUpActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
