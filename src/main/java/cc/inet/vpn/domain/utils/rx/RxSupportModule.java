/*
 * Dagger module that turns the injected activity's lifecycle into an IRxSupport by wrapping it in
 * a new RxSupport.
 */
package cc.inet.vpn.domain.utils.rx;

import android.support.v7.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

/**
 * RX support module
 */
@Module
public class RxSupportModule {
    @Provides
    protected IRxSupport provideRxSupport(AppCompatActivity activity) {
        return new RxSupport(activity.getLifecycle());
    }
}
