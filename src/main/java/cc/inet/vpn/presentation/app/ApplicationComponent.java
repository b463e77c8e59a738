package cc.inet.vpn.presentation.app;

import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;

import dagger.Component;

/**
 * Application component for dependency injection
 */
@Component(modules = {ApplicationModule.class, LocaleModule.class, PreferenceModule.class})
public interface ApplicationComponent {
    /**
     * modules for injection
     * @param application base application
     */
    void inject(final Application application);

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
