/*
 * Wraps the module's main-API provider method as a Dagger Factory; get() calls the held module
 * each time and throws a NullPointerException if it returns null.
 */
package cc.inet.vpn.data.restAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideINETApiFactory implements Factory<IiNetAPIMain> {
  private final ApiModule module;

  public ApiModule_ProvideINETApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public IiNetAPIMain get() {  
    return Preconditions.checkNotNull(
        module.provideINETApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideINETApiFactory create(ApiModule module) {
    return new ApiModule_ProvideINETApiFactory(module);
  }

  /**
   * Makes the same null-checked call directly on a given module, without building a factory.
   */
  public static IiNetAPIMain proxyProvideINETApi(ApiModule instance) {  
    return Preconditions.checkNotNull(
        instance.provideINETApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
