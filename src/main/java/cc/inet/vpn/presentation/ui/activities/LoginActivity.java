/*
 * Signs the user in with a username and password, or signs in automatically with the saved
 * credentials when preferences mark a user as active. Before calling the user manager, login
 * checks the phone state permission, connectivity and that both fields are filled in. While the
 * request runs, wait locks the inputs and shows progress. On success loggedIn saves the returned
 * account details, tags analytics with the user name and opens the main screen; failures go to
 * onAPIError. If the permission check fails, the permission result callback calls login again once
 * the permission is granted.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.UserIdentificationUtils;
import cc.inet.vpn.presentation.utils.Utils;

import javax.inject.Inject;

@SuppressLint("Registered")
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    // Dependencies
    @Inject
    IUserManager userManager;
    @Inject
    IPreferenceManager preference;
    @Inject
    ILocaleManager locale;
    // Controls
    private EditText userEdit, passEdit;
    private Button loginButton;
    private ProgressBar progressBar;
    private ImageView backImage;

    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Set Fonts
        TextView titleText = findViewById(R.id.titleText);
        titleText.setTypeface(Application.appFont);
        // Controls
        progressBar = findViewById(R.id.progressBar_navigation);
        userEdit = findViewById(R.id.userEdit);
        userEdit.setTypeface(Application.appFont);
        passEdit = findViewById(R.id.passEdit);
        passEdit.setTypeface(Application.appFont);
        loginButton = findViewById(R.id.loginButton);
        loginButton.setTypeface(Application.appFont);
        loginButton.setOnClickListener(this);
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        // An active flag means a user is already signed in. The back image is then hidden, and
        // login runs straight away with the stored username and password placed in the fields.
        boolean hasUser = preference.getActive();
        backImage.setVisibility(hasUser ? View.INVISIBLE : View.VISIBLE);
        userEdit.setText(preference.getUsername());
        passEdit.setText(preference.getPassword());
        if (hasUser) {
            login();
        } else {
            String username = userEdit.getText().toString();
            String password = passEdit.getText().toString();
            userEdit.setText(username);
            passEdit.setText(password);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton)
            login();
        else if (v == backImage)
            back();
    }

    @SuppressLint("CheckResult")
    private void login() {
        // Returns without doing anything else when the permission check fails.
        // onRequestPermissionsResult calls login again after the permission is granted.
        if (!UserIdentificationUtils.checkPermissionsOfTelephonyManager(this))
            return;
        if (Utils.isOnline(this)){
            String deviceId = UserIdentificationUtils.getDeviceId(this);
            String instanceId = UserIdentificationUtils.getFirebaseInstanceID();
            // Both values are trimmed, so "  bob " is sent as "bob". A password made only of
            // spaces becomes empty and is rejected with a toast rather than sent.
            String username = userEdit.getText().toString().trim();
            String password = passEdit.getText().toString().trim();
            if (username.length() == 0 || password.length() == 0) {
                Toast.makeText(this, getResources().getString(R.string.error_empty_fields), Toast.LENGTH_LONG).show();
            } else {
                // wait(true) runs when the request is subscribed and wait(false) on either result,
                // so the inputs are unlocked before loggedIn or onAPIError runs.
                userManager.logIn(username, password, deviceId, instanceId)
                        .doOnSubscribe((d) -> wait(true))
                        .doOnEvent((u, e) -> wait(false))
                        .subscribe(this::loggedIn, e -> onAPIError(e));
            }
        }
        else {
            Utils.alert(this, getResources().getString(R.string.error), getResources().getString(R.string.error_no_internet));
        }
    }

    public void loggedIn(UserInfo authenticated)
    {
        // The saved values come from the server's response, not from the fields. The active flag
        // is what makes onCreate log in automatically the next time this screen starts.
        preference.setActive(true);
        preference.setUsername(authenticated.name);
        preference.setPassword(authenticated.password);
        preference.setExpiry(authenticated.exp_date);
        mFirebaseAnalytics.setUserId(authenticated.name);
        navigate(MainActivity.class, true, null);
    }

    @Override
    public void wait(boolean wait) {
        // The base class does its part of waiting first. Here the progress bar and all three
        // inputs are toggled together, so the login button cannot start a second request while one
        // is running.
        super.wait(wait);
        progressBar.setVisibility(wait ? View.VISIBLE : View.INVISIBLE);
        userEdit.setEnabled(!wait);
        passEdit.setEnabled(!wait);
        loginButton.setEnabled(!wait);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Retry the login once the phone state permission has been granted
        if (requestCode == UserIdentificationUtils.REQUEST_READ_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first grant result is checked, and a denial leaves the screen as it is.
            login();
        }
    }
}
