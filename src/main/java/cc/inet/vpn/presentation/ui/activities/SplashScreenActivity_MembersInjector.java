/*
 * Dagger members injector for SplashScreenActivity. It keeps one provider for the preference
 * manager and one for the locale manager. injectMembers takes a value from each and writes it into
 * the activity's @Inject fields through static setters, which assign the package-visible fields
 * directly and can also be used alone.
 */
package cc.inet.vpn.presentation.ui.activities;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<IPreferenceManager> preferenceProvider;

  private final Provider<ILocaleManager> localeProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    this.preferenceProvider = preferenceProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<IPreferenceManager> preferenceProvider,
      Provider<ILocaleManager> localeProvider) {
    return new SplashScreenActivity_MembersInjector(
        preferenceProvider, localeProvider);
  }

  /**
   * Sets preference first, then locale; the activity's onCreate runs injection before it reads
   * either field.
   */
  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectPreference(instance, preferenceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  public static void injectPreference(SplashScreenActivity instance, IPreferenceManager preference) {
    instance.preference = preference;
  }

  public static void injectLocale(SplashScreenActivity instance, ILocaleManager locale) {
    instance.locale = locale;
  }
}
