/*
 * Adapts BaseViewModule.provideContext to Dagger's Factory interface: get() and the static proxy
 * each call the module and return its Context, turning a null result into a NullPointerException
 * that carries the message shown, so no caller ever receives null.
 */
package cc.inet.vpn.presentation.ui.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that calls BaseViewModule.provideContext on every get(). No caching
 * happens here.
 */
public final class BaseViewModule_ProvideContextFactory implements Factory<Context> {
    private final BaseViewModule module;

    public BaseViewModule_ProvideContextFactory(
            BaseViewModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as the public constructor: a new factory for each call, bound to the
     * given module.
     */
    public static BaseViewModule_ProvideContextFactory create(BaseViewModule module) {
        return new BaseViewModule_ProvideContextFactory(module);
    }

    /** Proxies {@link BaseViewModule#provideContext()}. */
    public static Context proxyProvideContext(BaseViewModule instance) {
        return Preconditions.checkNotNull(
                instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
