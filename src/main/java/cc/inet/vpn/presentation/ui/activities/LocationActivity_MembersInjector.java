/*
 * Dagger members injector for LocationActivity: it keeps providers for the user manager and the
 * locale manager. On each injectMembers call it takes one instance from each provider and writes
 * them into the activity's package-visible fields.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector
    implements MembersInjector<LocationActivity> {
  private final Provider<IUserManager> iUserManagerProvider;
  private final Provider<ILocaleManager> localeProvider;
  public LocationActivity_MembersInjector(Provider<IUserManager> iUserManagerProvider,
      Provider<ILocaleManager> localeProvider) {
    this.iUserManagerProvider = iUserManagerProvider;
    this.localeProvider = localeProvider;
  }
  public static MembersInjector<LocationActivity> create(
      Provider<IUserManager> iUserManagerProvider, Provider<ILocaleManager> localeProvider) {
    return new LocationActivity_MembersInjector(iUserManagerProvider, localeProvider);
  }
  @Override
  public void injectMembers(LocationActivity instance) {
    // The user manager is assigned before the locale, and each provider's get is called once per
    // injected activity.
    injectIUserManager(instance, iUserManagerProvider.get());
    injectLocale(instance, localeProvider.get());
  }
  /**
   * Static setters allow either field to be written on its own, without building an injector.
   */
  public static void injectIUserManager(
      LocationActivity instance, IUserManager iUserManager) {
    instance.iUserManager = iUserManager;
  }
  public static void injectLocale(LocationActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
