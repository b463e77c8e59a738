/*
 * Declares the locale contract: supported languages tied to the string form they are saved under,
 * and operations to apply, persist and number them.
 */
package cc.inet.vpn.domain.utils.locales;

import android.content.res.Resources;

import java.util.Locale;

public interface ILocaleManager {
    enum Language {
        LANGUAGE_NOTHING(""),
        LANGUAGE_ENGLISH("en_US"),
        LANGUAGE_ARRABIC("ar");

        private final String value;

        Language(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match against the saved form, so "en_us" or "en" matches no
         * constant.
         */
        boolean equalsName(String otherName) {
            // (otherName == null) check is not needed because value.equals(null) returns false
            return value.equals(otherName);
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    void updateLocale();

    void setLocale(Language language);

    Language getLanguage();

    int getLanguageId();

    Language getLanguageById(int id);

    Locale getLocale(Resources res);

}
