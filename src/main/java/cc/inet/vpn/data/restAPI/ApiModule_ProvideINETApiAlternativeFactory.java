/*
 * Wraps the module's alternative-API provider method as a Dagger Factory. Each get() call asks the
 * held module for a client and rejects a null result with a NullPointerException.
 */
package cc.inet.vpn.data.restAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideINETApiAlternativeFactory
    implements Factory<IiNetAPIAlternative> {
  private final ApiModule module;

  public ApiModule_ProvideINETApiAlternativeFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public IiNetAPIAlternative get() {  
    return Preconditions.checkNotNull(
        module.provideINETApiAlternative(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideINETApiAlternativeFactory create(ApiModule module) {
    return new ApiModule_ProvideINETApiAlternativeFactory(module);
  }

  /**
   * Static variant for callers that hold a module instance but no factory; it applies the same
   * null check.
   */
  public static IiNetAPIAlternative proxyProvideINETApiAlternative(ApiModule instance) {  
    return Preconditions.checkNotNull(
        instance.provideINETApiAlternative(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
