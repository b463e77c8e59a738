/*
 * Tells Dagger how to build the locale manager, handing it the context and the preference store.
 */
package cc.inet.vpn.domain.utils.locales;

import android.content.Context;

import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class LocaleModule {

    @Provides
    ILocaleManager provideLocaleManager(Context context, IPreferenceManager preferenceManager) {
        return new LocalesManager(context, preferenceManager);
    }
}
