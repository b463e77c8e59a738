/*
 * Fills MainActivity's VPN manager, preference and locale fields from Dagger providers. create
 * only wraps the providers. injectMembers takes one value from each provider in that order and
 * passes it to the matching static setter. The setters can also be called directly with objects
 * already built.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Fixed at construction and read only in injectMembers.
   */
  private final Provider<IVPNManager> vpnManagerProvider;

  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public MainActivity_MembersInjector(
      Provider<IVPNManager> vpnManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<IVPNManager> vpnManagerProvider,
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    return new MainActivity_MembersInjector(vpnManagerProvider, preferenceProvider, localeProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time, so whether the activity gets a shared or a fresh manager
    // depends on the provider's binding.
    injectVpnManager(instance, vpnManagerProvider.get());
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * Writes the package-visible field directly. Any value, null included, is stored as given.
   */
  public static void injectVpnManager(MainActivity instance, IVPNManager vpnManager) {
    instance.vpnManager = vpnManager;
  }

  public static void injectPreference(MainActivity instance, IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(MainActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
