/*
 * Fills the four @Inject fields of PackagesActivity from Providers. injectMembers calls each
 * provider's get once per injection, in the order data manager, user manager, preference, locale.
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

public final class PackagesActivity_MembersInjector implements MembersInjector<PackagesActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public PackagesActivity_MembersInjector(
          Provider<IDataManager> dataManagerProvider,
          Provider<IUserManager> userManagerProvider,
          Provider<IPreferenceManager> preferenceProvider,
          Provider<ILocaleManager> localeProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<PackagesActivity> create(
          Provider<IDataManager> dataManagerProvider,
          Provider<IUserManager> userManagerProvider,
          Provider<IPreferenceManager> preferenceProvider,
          Provider<ILocaleManager> localeProvider) {
    return new PackagesActivity_MembersInjector(
            dataManagerProvider, userManagerProvider, preferenceProvider, localeProvider);
  }

  /**
   * Each call asks the providers again, so whether the activity gets shared or new instances
   * depends on the providers' scoping.
   */
  @Override
  public void injectMembers(PackagesActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Each setter assigns one field and leaves the others as they are.
   */
  public static void injectDataManager(
          PackagesActivity instance,
          IDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserManager(
          PackagesActivity instance,
          IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPreference(
          PackagesActivity instance,
          IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(
          PackagesActivity instance,
          ILocaleManager locale) {
    instance.locale = locale;
  }
}
