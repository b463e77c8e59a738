/*
 * Gives Dagger IRxSupport instances by calling RxSupportModule with the activity taken from its
 * provider, and rejects a null result. The instance path pulls from the provider, while the static
 * proxy path takes the activity directly.
 */
package cc.inet.vpn.domain.utils.rx;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxSupportModule_ProvideRxSupportFactory implements Factory<IRxSupport> {
  private final RxSupportModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public RxSupportModule_ProvideRxSupportFactory(
      RxSupportModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public IRxSupport get() {
    // Each get() fetches the activity again and calls the module again, so this class keeps no
    // instance between calls. A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideRxSupport(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxSupportModule_ProvideRxSupportFactory create(
      RxSupportModule module, Provider<AppCompatActivity> activityProvider) {
    return new RxSupportModule_ProvideRxSupportFactory(module, activityProvider);
  }

  /**
   * For callers that already hold the module and activity, this skips the provider but applies the
   * same null check.
   */
  public static IRxSupport proxyProvideRxSupport(
      RxSupportModule instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideRxSupport(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
