/*
 * Entry screen offering login or sign-up: it injects and applies the locale, inflates the layout,
 * sets the app font on the title and both buttons, and sends each button tap to its own screen.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;

import javax.inject.Inject;

@SuppressLint("Registered")
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener{
    // Dependencies
    @Inject ILocaleManager locale;
    // Controls
    private Button loginButton, signupButton;

    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        // The injected locale must exist before setLocale receives it, so injection comes first.
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity);
        // Set Fonts
        TextView titleText = findViewById(R.id.titleText);
        titleText.setTypeface(Application.appFont);
        loginButton = findViewById(R.id.loginButton);
        signupButton = findViewById(R.id.signupButton);
        loginButton.setTypeface(Application.appFont);
        signupButton.setTypeface(Application.appFont);
        loginButton.setOnClickListener(this);
        signupButton.setOnClickListener(this);
    }


    /**
     * Views are matched by identity against the two buttons stored in onCreate. Each tap opens its
     * screen with no extras, and any other view does nothing.
     */
    public void onClick(View v) {
        if(v == loginButton)
        {
            navigate(LoginActivity.class, false, null);
        }
        else if(v == signupButton)
        {
            navigate(SignUpActivity.class, false, null);
        }
    }
}
