package cc.inet.vpn.presentation.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import cc.inet.vpn.data.restAPI.ApiModule;
import cc.inet.vpn.domain.managers.ManagersModule;
import cc.inet.vpn.domain.utils.locales.LocaleModule;
import cc.inet.vpn.domain.utils.preference.PreferenceModule;

/**
 * Neither factory passes RxSupportModule, so build() gives each component a new default one. The
 * other modules passed here are the same no-argument instances build() would create anyway.
 */
public final class ViewsComponent_CC {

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
