package cc.inet.vpn.presentation.app;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application as the Context of the application component.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
