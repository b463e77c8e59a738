/*
 * Shows FAQ text chosen by the current language: onCreate injects and applies the locale, wires
 * the title, content and back controls, then calls load to read a raw resource into the content
 * view. Arabic selects the Arabic file and every other language the English one.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

@SuppressLint("Registered")
public class FaqActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    ILocaleManager locale;
    private ImageView backImage;
    private TextView contentText;

    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);
        // Set Fonts
        TextView titleText = findViewById(R.id.titleText);
        titleText.setTypeface(Application.appFont);
        // Set controls
        contentText = findViewById(R.id.contentText);
        contentText.setTypeface(Application.appFont);
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        // Load Data
        load();
    }

    /**
     * Reads the whole resource into bytes and decodes them with the platform default charset. A
     * null buffer leaves the text unchanged and any exception blanks it. The stream is closed in
     * finally whether or not reading succeeded, and close failures are only printed.
     */
    public void load() {
        InputStream is = null;
        try {
            byte[] buffer = null;
            is = getResources().openRawResource(locale.getLanguage() == ILocaleManager.Language.LANGUAGE_ARRABIC ? R.raw.faq_ar : R.raw.faq_en);
            buffer = Utils.streamBytes(is);
            if (buffer != null)
                contentText.setText(new String(buffer));
        } catch (Exception e) {
            contentText.setText("");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backImage)
            back();
    }
}
