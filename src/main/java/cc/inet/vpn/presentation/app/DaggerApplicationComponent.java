/*
 * Implements ApplicationComponent by holding three modules and building the locale manager on
 * demand. Each inject call gets a Context from ApplicationModule, builds a preference manager from
 * PreferenceModule, then builds a locale manager from both and stores it in the Application. No
 * result is cached in this class, so every injection calls the module methods again. Only
 * ApplicationModule is required, and the other two default to new instances when build() runs.
 */
package cc.inet.vpn.presentation.app;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.locales.LocaleModule_ProvideLocaleManagerFactory;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule_ProvidePreferenceManagerFactory;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private ApplicationModule applicationModule;

  private LocaleModule localeModule;

  private PreferenceModule preferenceModule;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The Context is requested again on each call instead of being kept in a field.
   */
  private IPreferenceManager getIPreferenceManager() {
    return PreferenceModule_ProvidePreferenceManagerFactory.proxyProvidePreferenceManager(
        preferenceModule,
        ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  /**
   * The locale manager needs both the Context and a preference manager, which is built first as an
   * argument.
   */
  private ILocaleManager getILocaleManager() {
    return LocaleModule_ProvideLocaleManagerFactory.proxyProvideLocaleManager(
        localeModule,
        ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule),
        getIPreferenceManager());
  }

  /**
   * This copies the modules from the builder. build() has already filled in any missing locale or
   * preference module, so all three fields are non-null.
   */
  private void initialize(final Builder builder) {

    this.localeModule = builder.localeModule;
    this.applicationModule = builder.applicationModule;
    this.preferenceModule = builder.preferenceModule;
  }

  @Override
  public void inject(Application application) {
    injectApplication(application);
  }

  private Application injectApplication(Application instance) {
    Application_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private LocaleModule localeModule;

    private PreferenceModule preferenceModule;

    private Builder() {}

    public ApplicationComponent build() {
      // ApplicationModule is the only module with no default here. Building without it fails at
      // once with IllegalStateException instead of failing later during injection.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (localeModule == null) {
        this.localeModule = new LocaleModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Passing a null module throws NullPointerException at once rather than leaving the field
      // unset.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder localeModule(LocaleModule localeModule) {
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }
  }
}
