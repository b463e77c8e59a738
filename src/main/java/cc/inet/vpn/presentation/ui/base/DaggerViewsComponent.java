/*
 * Supplies the app's activities with their managers. Each public inject overload hands its
 * activity to a private helper, which calls the getters below and writes each result into the
 * activity through that activity's MembersInjector. The getters build their objects by calling
 * module provider methods directly, and they chain through one another: the user and data managers
 * need the API manager and Rx support, while the API and locale managers both need the preference
 * manager. Nothing is cached, so every getter call goes back to the module providers. The Builder
 * must be given a BaseViewModule, and build() fills in any other module that was not set before
 * the constructor copies them all into these fields.
 */
package cc.inet.vpn.presentation.ui.base;

import cc.inet.vpn.data.restAPI.ApiModule;
import cc.inet.vpn.data.restAPI.ApiModule_ProvideINETApiAlternativeFactory;
import cc.inet.vpn.data.restAPI.ApiModule_ProvideINETApiFactory;
import cc.inet.vpn.domain.managers.ManagersModule;
import cc.inet.vpn.domain.managers.ManagersModule_ProvideAPIManagerFactory;
import cc.inet.vpn.domain.managers.ManagersModule_ProvideDataManagerFactory;
import cc.inet.vpn.domain.managers.ManagersModule_ProvideUserManagerFactory;
import cc.inet.vpn.domain.managers.ManagersModule_ProvideVPNManagerFactory;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.locales.LocaleModule_ProvideLocaleManagerFactory;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule_ProvidePreferenceManagerFactory;
import cc.inet.vpn.domain.utils.rx.IRxSupport;
import cc.inet.vpn.domain.utils.rx.RxSupportModule;
import cc.inet.vpn.domain.utils.rx.RxSupportModule_ProvideRxSupportFactory;
import cc.inet.vpn.presentation.ui.activities.AboutActivity;
import cc.inet.vpn.presentation.ui.activities.AboutActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.FaqActivity;
import cc.inet.vpn.presentation.ui.activities.FaqActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.LanguageActivity;
import cc.inet.vpn.presentation.ui.activities.LanguageActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.LocationActivity;
import cc.inet.vpn.presentation.ui.activities.LocationActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;
import cc.inet.vpn.presentation.ui.activities.LoginActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.MainActivity;
import cc.inet.vpn.presentation.ui.activities.MainActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.ManualActivity;
import cc.inet.vpn.presentation.ui.activities.ManualActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.SignUpActivity;
import cc.inet.vpn.presentation.ui.activities.SignUpActivity_MembersInjector;
import cc.inet.vpn.presentation.ui.activities.SplashScreenActivity;
import cc.inet.vpn.presentation.ui.activities.SplashScreenActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerViewsComponent implements ViewsComponent {
  /**
   * Module references are assigned once in initialize() and never replaced; every getter reads
   * them for the life of the component.
   */
  private ManagersModule managersModule;

  private PreferenceModule preferenceModule;

  private BaseViewModule baseViewModule;

  private ApiModule apiModule;

  private RxSupportModule rxSupportModule;

  private LocaleModule localeModule;

  /**
   * Only Builder.build() reaches this constructor, and it runs after build() has rejected a
   * missing BaseViewModule and defaulted the rest, so none of the fields below end up null.
   */
  private DaggerViewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context comes from baseViewModule. The API and locale getters also call this method, so
   * one injection can reach the preference provider several times; for SignUpActivity it is
   * reached three times: through the user manager's API manager, directly, and through the locale
   * manager.
   */
  private IPreferenceManager getIPreferenceManager() {
    return PreferenceModule_ProvidePreferenceManagerFactory.proxyProvidePreferenceManager(preferenceModule, BaseViewModule_ProvideContextFactory.proxyProvideContext(baseViewModule));
  }

  private IAPIManager getIAPIManager() {
    // Combines the context, a preference manager and two API objects from apiModule, a primary one
    // and an alternative one. The user and data getters both call this, so SettingsActivity and
    // PackagesActivity each reach the API manager provider twice per injection.
    return ManagersModule_ProvideAPIManagerFactory.proxyProvideAPIManager(managersModule, BaseViewModule_ProvideContextFactory.proxyProvideContext(baseViewModule), getIPreferenceManager(), ApiModule_ProvideINETApiFactory.proxyProvideINETApi(apiModule), ApiModule_ProvideINETApiAlternativeFactory.proxyProvideINETApiAlternative(apiModule));
  }

  private IRxSupport getIRxSupport() {
    // Unlike the other getters, Rx support is built from the AppCompatActivity held by
    // baseViewModule, not from a plain context.
    return RxSupportModule_ProvideRxSupportFactory.proxyProvideRxSupport(rxSupportModule, BaseViewModule_ProvideAppCompatActivityFactory.proxyProvideAppCompatActivity(baseViewModule));
  }

  private IUserManager getIUserManager() {
    // Each call builds its own API manager and Rx support, so these are not shared with the ones
    // inside a data manager made during the same injection.
    return ManagersModule_ProvideUserManagerFactory.proxyProvideUserManager(managersModule, getIAPIManager(), getIRxSupport());
  }

  private ILocaleManager getILocaleManager() {
    return LocaleModule_ProvideLocaleManagerFactory.proxyProvideLocaleManager(localeModule, BaseViewModule_ProvideContextFactory.proxyProvideContext(baseViewModule), getIPreferenceManager());
  }

  private IDataManager getIDataManager() {
    return ManagersModule_ProvideDataManagerFactory.proxyProvideDataManager(managersModule, getIAPIManager(), getIRxSupport());
  }

  private IVPNManager getIVPNManager() {
    // The VPN manager needs only the activity from baseViewModule, so it does not depend on the
    // API, preference or Rx objects.
    return ManagersModule_ProvideVPNManagerFactory.proxyProvideVPNManager(managersModule, BaseViewModule_ProvideActivityFactory.proxyProvideActivity(baseViewModule));
  }

  /**
   * Plain copies with no null checks, which is enough because build() has already guaranteed that
   * every builder field is set.
   */
  private void initialize(final Builder builder) {
    this.managersModule = builder.managersModule;
    this.baseViewModule = builder.baseViewModule;
    this.preferenceModule = builder.preferenceModule;
    this.apiModule = builder.apiModule;
    this.rxSupportModule = builder.rxSupportModule;
    this.localeModule = builder.localeModule;
  }

  /**
   * Each overload is chosen by the activity's static type and forwards to its matching helper,
   * which does the real work.
   */
  public void inject(SignUpActivity activity) {
    injectSignUpActivity(activity);
  }

  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  public void inject(LocationActivity activity) {
    injectLocationActivity(activity);
  }

  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  public void inject(PackagesActivity activity) {
    injectPackagesActivity(activity);
  }

  public void inject(SplashScreenActivity activity) {
    injectSplashScreenActivity(activity);
  }

  public void inject(LanguageActivity activity) {
    injectLanguageActivity(activity);
  }

  public void inject(AboutActivity activity) {
    injectAboutActivity(activity);
  }

  public void inject(AuthenticationActivity activity) {
    injectAuthenticationActivity(activity);
  }

  public void inject(FaqActivity activity) {
    injectFaqActivity(activity);
  }

  public void inject(ManualActivity activity) {
    injectManualActivity(activity);
  }

  /**
   * Fields are written in the order shown, and each value comes from a fresh getter call. The
   * preference manager injected here is therefore a separate provider result from the ones built
   * inside the user and locale managers.
   */
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    SignUpActivity_MembersInjector.injectUserManager(instance, getIUserManager());
    SignUpActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    SignUpActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectUserManager(instance, getIUserManager());
    LoginActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    LoginActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  /**
   * SettingsActivity receives the most dependencies of any activity: a user manager, a data
   * manager, a preference manager and a locale manager.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectUserManager(instance, getIUserManager());
    SettingsActivity_MembersInjector.injectDataManager(instance, getIDataManager());
    SettingsActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    SettingsActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private LocationActivity injectLocationActivity(LocationActivity instance) {
    LocationActivity_MembersInjector.injectIUserManager(instance, getIUserManager());
    LocationActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  /**
   * MainActivity gets the VPN manager instead of the user manager, so injecting it never reaches
   * the API or Rx providers except through the locale and preference chain.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectVpnManager(instance, getIVPNManager());
    MainActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    MainActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private PackagesActivity injectPackagesActivity(PackagesActivity instance) {
    PackagesActivity_MembersInjector.injectDataManager(instance, getIDataManager());
    PackagesActivity_MembersInjector.injectUserManager(instance, getIUserManager());
    PackagesActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    PackagesActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectPreference(instance, getIPreferenceManager());
    SplashScreenActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  /**
   * This helper and the ones after it inject only the locale manager, which still calls the
   * preference provider internally.
   */
  private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
    LanguageActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
    AuthenticationActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private FaqActivity injectFaqActivity(FaqActivity instance) {
    FaqActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  private ManualActivity injectManualActivity(ManualActivity instance) {
    ManualActivity_MembersInjector.injectLocale(instance, getILocaleManager());
    return instance;
  }

  /**
   * Collects modules before a component is built. The setters reject null at once, and any module
   * left unset other than BaseViewModule is defaulted in build().
   */
  public static final class Builder {
    private ManagersModule managersModule;

    private PreferenceModule preferenceModule;

    private BaseViewModule baseViewModule;

    private ApiModule apiModule;

    private RxSupportModule rxSupportModule;

    private LocaleModule localeModule;

    private Builder() {
    }

    /**
     * Calling build() again returns a new component that shares the same module instances, because
     * defaults are only created for fields that are still null.
     */
    public ViewsComponent build() {
      if (baseViewModule == null) {
        // BaseViewModule supplies the context and activity for every other provider and has no
        // default here, so it is the only module that must be set.
        throw new IllegalStateException(BaseViewModule.class.getCanonicalName() + " must be set");
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (managersModule == null) {
        this.managersModule = new ManagersModule();
      }
      if (rxSupportModule == null) {
        this.rxSupportModule = new RxSupportModule();
      }
      if (localeModule == null) {
        this.localeModule = new LocaleModule();
      }
      return new DaggerViewsComponent(this);
    }

    public Builder baseViewModule(BaseViewModule baseViewModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
      // here rather than surfacing later as the IllegalStateException for an unset module.
      this.baseViewModule = Preconditions.checkNotNull(baseViewModule);
      return this;
    }

    public Builder managersModule(ManagersModule managersModule) {
      this.managersModule = Preconditions.checkNotNull(managersModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder rxSupportModule(RxSupportModule rxSupportModule) {
      this.rxSupportModule = Preconditions.checkNotNull(rxSupportModule);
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
