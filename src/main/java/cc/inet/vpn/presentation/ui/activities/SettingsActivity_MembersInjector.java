/*
 * Fills the four @Inject fields of SettingsActivity from Providers. injectMembers calls each
 * provider's get once per injection, in the order user manager, data manager, preference, locale.
 * The static inject methods write the package-private fields directly, which is why this class
 * sits in the activity's package and why each field can also be set on its own without a provider.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public SettingsActivity_MembersInjector(
          Provider<IUserManager> userManagerProvider,
          Provider<IDataManager> dataManagerProvider,
          Provider<IPreferenceManager> preferenceProvider,
          Provider<ILocaleManager> localeProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<SettingsActivity> create(
          Provider<IUserManager> userManagerProvider,
          Provider<IDataManager> dataManagerProvider,
          Provider<IPreferenceManager> preferenceProvider,
          Provider<ILocaleManager> localeProvider) {
    return new SettingsActivity_MembersInjector(
            userManagerProvider, dataManagerProvider, preferenceProvider, localeProvider);
  }

  /**
   * Each call asks the providers again, so whether the activity gets shared or new instances
   * depends on the providers' scoping.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Each setter assigns one field and leaves the others as they are.
   */
  public static void injectUserManager(
          SettingsActivity instance,
          IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDataManager(
          SettingsActivity instance,
          IDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPreference(
          SettingsActivity instance,
          IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(
          SettingsActivity instance,
          ILocaleManager locale) {
    instance.locale = locale;
  }
}
