package cc.inet.vpn.presentation.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import cc.inet.vpn.data.restAPI.ApiModule;
import cc.inet.vpn.domain.managers.ManagersModule;
import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;
import cc.inet.vpn.domain.utils.rx.RxSupportModule;
import cc.inet.vpn.presentation.ui.activities.AboutActivity;
import cc.inet.vpn.presentation.ui.activities.AuthenticationActivity;
import cc.inet.vpn.presentation.ui.activities.FaqActivity;
import cc.inet.vpn.presentation.ui.activities.LanguageActivity;
import cc.inet.vpn.presentation.ui.activities.LocationActivity;
import cc.inet.vpn.presentation.ui.activities.LoginActivity;
import cc.inet.vpn.presentation.ui.activities.MainActivity;
import cc.inet.vpn.presentation.ui.activities.ManualActivity;
import cc.inet.vpn.presentation.ui.activities.PackagesActivity;
import cc.inet.vpn.presentation.ui.activities.SettingsActivity;
import cc.inet.vpn.presentation.ui.activities.SignUpActivity;
import cc.inet.vpn.presentation.ui.activities.SplashScreenActivity;

import dagger.Component;

/**
 * BaseViewModule carries the activity and has no default, so every builder must be given one. The
 * other listed modules can be left for build() to create.
 *
 * Neither factory passes RxSupportModule, so build() gives each component a new default one. The
 * other modules passed here are the same no-argument instances build() would create anyway.
 */
@Component(modules={BaseViewModule.class, ManagersModule.class, ApiModule.class, RxSupportModule.class, LocaleModule.class, PreferenceModule.class})
public interface ViewsComponent {
    // Members injection goes by the declared parameter type, so each screen needs its own
    // overload. Passing a subclass through one of these fills only the fields of the named class.
    void inject(SignUpActivity signUp);
    void inject(LoginActivity login);
    void inject(SettingsActivity settings);
    void inject(LocationActivity locations);
    void inject(MainActivity mainActivity);
    void inject(PackagesActivity packages);
    void inject(SplashScreenActivity splashScreen);
    void inject(LanguageActivity languageActivity);
    void inject(AboutActivity aboutActivity);
    void inject(AuthenticationActivity authenticationActivity);
    void inject(FaqActivity faqActivity);
    void inject(ManualActivity manualActivity);

    /**
     * Sets up a new {@link ViewsComponent}
     * with the default Modules specified in the {@link ViewsComponent}.
     *
     * @param c activity the component is built for
     */
    public static ViewsComponent create(AppCompatActivity c) {
        return DaggerViewsComponent.builder()
                .baseViewModule(new BaseViewModule(c))
                .apiModule(new ApiModule())
                .managersModule(new ManagersModule())
                .localeModule(new LocaleModule())
                .preferenceModule(new PreferenceModule())
                .build();
    }

    public static ViewsComponent create(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null while the fragment is not attached. Failing here stops a
        // component from being built with no context.
        if (activity == null) throw new RuntimeException("Activity should not be null");
        // The cast throws ClassCastException if the host is a FragmentActivity but not an
        // AppCompatActivity.
        return DaggerViewsComponent.builder()
                .baseViewModule(new BaseViewModule((AppCompatActivity)activity))
                .apiModule(new ApiModule())
                .managersModule(new ManagersModule())
                .localeModule(new LocaleModule())
                .preferenceModule(new PreferenceModule())
                .build();
    }
}
