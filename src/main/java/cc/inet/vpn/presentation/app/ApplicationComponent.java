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
}
