/*
 * Tells Dagger to build the settings store as a PreferenceManager over the provided context.
 */
package cc.inet.vpn.domain.utils.preference;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferenceModule {

    @Provides
    IPreferenceManager providePreferenceManager(Context context) {
        return new PreferenceManager(context);
    }
}
