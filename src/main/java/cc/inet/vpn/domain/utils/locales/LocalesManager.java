/*
 * Keeps the app's language in preferences and applies it to the JVM default locale and the app's
 * resources. setLocale saves first and then applies; updateLocale reapplies whatever is saved.
 * Languages also map to numeric ids, 0 for English and 1 for Arabic.
 */
package cc.inet.vpn.domain.utils.locales;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;

import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import com.annimon.stream.Stream;

import java.util.Locale;

public class LocalesManager implements ILocaleManager {

    private final Context context;
    private final IPreferenceManager preference;

    public LocalesManager(Context context, IPreferenceManager preference) {
        this.context = context;
        this.preference = preference;
    }

    @Override
    public void updateLocale() {
        updateResources(getLanguage());
    }

    @Override
    public void setLocale(Language language) {
        saveLanguage(language);
        updateResources(language);
    }

    @Override
    public Language getLanguage() {
        // With nothing saved, the default "en_US" yields English; a saved value matching no
        // constant, such as "fr", yields LANGUAGE_NOTHING.
        String language = preference.getLanguage(Language.LANGUAGE_ENGLISH.toString());
        return Stream.of(Language.values())
                .filter(lang -> lang.equalsName(language))
                .findFirst()
                .orElse(Language.LANGUAGE_NOTHING);
    }

    @Override
    public int getLanguageId() {
        Language l = getLanguage();
        // LANGUAGE_NOTHING shares id 0 with English, so passing that id back to getLanguageById
        // gives English.
        switch (l) {
            case LANGUAGE_ARRABIC:
                return 1;
            default:
            case LANGUAGE_NOTHING:
            case LANGUAGE_ENGLISH:
                return 0;
        }
    }

    @Override
    public Language getLanguageById(int id) {
        // Any id other than 1 or -1 falls to the default branch, so 7 gives LANGUAGE_ENGLISH; only
        // -1 gives LANGUAGE_NOTHING.
        switch (id) {
            default:
            case 0:
                return Language.LANGUAGE_ENGLISH;
            case 1:
                return Language.LANGUAGE_ARRABIC;
            case -1:
                return Language.LANGUAGE_NOTHING;
        }
    }

    private void saveLanguage(@NonNull Language language) {
        preference.setLanguage(language.toString());
    }

    private Context updateResources(@NonNull Language language) {
        Context context = this.context;

        // A stored "en_US" holds a language and a country; "ar" holds a language alone.
        Locale locale = Locale.forLanguageTag(language.toString().replace('_', '-'));
        // Changes the process-wide default locale, which affects locale-sensitive formatting
        // beyond these resources.
        Locale.setDefault(locale);
        Resources res = this.context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // API 17 and later set the locale through setLocale and derive a context with the new
        // configuration, which is returned; older versions set the locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = this.context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }

    @Override
    public Locale getLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        // API 24 and later hold a list of locales, whose first entry is used; older versions have
        // a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;
    }

}
