package cc.inet.vpn.presentation.ui.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Base context of the activities, with its configuration set to a given locale.
 */
public class BaseContextWrapper extends ContextWrapper {

    private BaseContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new BaseContextWrapper(context.createConfigurationContext(configuration));
    }
}
