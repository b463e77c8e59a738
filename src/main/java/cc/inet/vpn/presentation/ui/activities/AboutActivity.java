/*
 * Shows a static about screen: it injects and applies the locale manager, inflates the layout,
 * sets the app font on its text, and returns to the previous screen when the back image is tapped.
 * The only state kept is the back image reference that onClick compares against.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.Utils;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
    @Inject ILocaleManager locale;
    private ImageView backImage;

    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        // Injection has to run before this call, because setLocale receives the injected field,
        // which is null until inject fills it.
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        LinearLayout contentLayout = findViewById(R.id.contentLayout);
        // Set Fonts
        TextView langText = findViewById(R.id.langText);
        langText.setTypeface(Application.appFont);
        TextView titleText = findViewById(R.id.titleText);
        TextView infoText = findViewById(R.id.accessText);
        TextView updateText = findViewById(R.id.policyText);
        TextView deviceText = findViewById(R.id.carelessText);
        // Set controls
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        // Apply Fonts
        Utils.overrideFonts(this, contentLayout, Application.appFont);
        // The layout-wide font pass runs first, and these lines then set each named view again;
        // the policy text is the only one given the bold style.
        titleText.setTypeface(Application.appFont);
        infoText.setTypeface(Application.appFont);
        deviceText.setTypeface(Application.appFont);
        updateText.setTypeface(Application.appFont, Typeface.BOLD);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only the back image stored in onCreate triggers
        // back().
        if(v == backImage)
            back();
    }
}
