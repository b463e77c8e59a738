package cc.inet.vpn.presentation.app;

import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;

public final class ApplicationComponent_CC {
  /** Returns a new {@link ApplicationComponent} that injects {@code application}. */
  public static ApplicationComponent create(Application application) {
    // Only the application module is required. The locale and preference modules are passed
    // explicitly, though build() would default them.
    return DaggerApplicationComponent.builder()
        .applicationModule(new ApplicationModule(application))
        .localeModule(new LocaleModule())
        .preferenceModule(new PreferenceModule())
        .build();
  }
}
