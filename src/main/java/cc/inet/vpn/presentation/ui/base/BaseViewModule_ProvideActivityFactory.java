/*
 * Adapts BaseViewModule.provideActivity to Dagger's Factory interface: get() and the static proxy
 * each call the module and return its Activity, turning a null result into a NullPointerException
 * that carries the message shown, so no caller ever receives null.
 */
package cc.inet.vpn.presentation.ui.base;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that calls BaseViewModule.provideActivity on every get(). No caching
 * happens here.
 */
public final class BaseViewModule_ProvideActivityFactory implements Factory<Activity> {
    private final BaseViewModule module;

    public BaseViewModule_ProvideActivityFactory(
            BaseViewModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(
                module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as the public constructor: a new factory for each call, bound to the
     * given module.
     */
    public static BaseViewModule_ProvideActivityFactory create(BaseViewModule module) {
        return new BaseViewModule_ProvideActivityFactory(module);
    }

    /** Proxies {@link BaseViewModule#provideActivity()}. */
    public static Activity proxyProvideActivity(BaseViewModule instance) {
        return Preconditions.checkNotNull(
                instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
