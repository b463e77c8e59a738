/*
 * Dagger factory for the module's AppCompatActivity. get() and the static proxy both call
 * provideAppCompatActivity and throw with the given message if it returns null. create binds a
 * factory to one module instance, so every get() returns whatever activity that module holds.
 */
package cc.inet.vpn.presentation.ui.base;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseViewModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
    private final BaseViewModule module;

    public BaseViewModule_ProvideAppCompatActivityFactory(
            BaseViewModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return Preconditions.checkNotNull(
                module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseViewModule_ProvideAppCompatActivityFactory create(BaseViewModule module) {
        return new BaseViewModule_ProvideAppCompatActivityFactory(module);
    }

    /** Proxies {@link BaseViewModule#provideAppCompatActivity()}. */
    public static AppCompatActivity proxyProvideAppCompatActivity(BaseViewModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
