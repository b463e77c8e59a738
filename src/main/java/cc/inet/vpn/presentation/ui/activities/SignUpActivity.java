/*
 * Runs the sign-up screen. A tap on the sign-up button checks the phone-state permission and the
 * network, then sends the device ID and the Firebase instance ID to the injected user manager.
 * While the request is pending, a progress bar shows and the button is disabled. On success, the
 * returned name, password and expiry date are saved to preferences and MainActivity is opened; on
 * failure, the error goes to onAPIError. A granted permission answer restarts the same sign-up
 * path.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private Button signupButton;
    private ProgressBar progressBar;

    @Inject
    IUserManager userManager;

    @Inject
    IPreferenceManager preference;

    @Inject
    ILocaleManager locale;

    /**
     * Copied from the sign-up reply in the success handler and read by signedUp, which runs only
     * after all three are set.
     */
    private String username;
    private String password;
    private String expiry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Receive a component to inject view
        ViewsComponent.create(this).inject(this);
        // Injection has to come first, because setLocale uses the injected locale manager, and it
        // runs before super.onCreate and setContentView.
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        signupButton = findViewById(R.id.signupButton);
        signupButton.setTypeface(Application.appFont);
        signupButton.setOnClickListener(this);
        signupButton.requestFocus();
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar_navigation);
    }

    @Override
    public void onClick(View view) {
        // Compared by reference with the views stored in onCreate, so only those two views trigger
        // an action.
        if(view == signupButton) {
            signUp();
        } else if(view == backImage) {
            back();
        }
    }

    @SuppressLint("CheckResult")
    void signUp() {
        // Stops here when the phone-state permission is not held; onRequestPermissionsResult calls
        // signUp again once it is granted.
        if(!UserIdentificationUtils.checkPermissionsOfTelephonyManager(this)) {
            return;
        }

        if(Utils.isOnline(this)) {

            String imei = UserIdentificationUtils.getDeviceId(this);
            String token = UserIdentificationUtils.getFirebaseInstanceID();
            // doOnSubscribe turns the busy state on when the request starts. doOnEvent turns it
            // off on both success and error, before the subscribe handlers run, so the button is
            // re-enabled whatever the outcome.
            userManager.signUp(imei, token)
                    .doOnSubscribe(disposable -> this.wait(true))
                    .doOnEvent((userInfo, throwable)-> this.wait(false))
                    .subscribe(userInfo -> {
                        this.username = userInfo.name;
                        this.password = userInfo.password;
                        this.expiry = userInfo.exp_date;
                        signedUp();
                    }, throwable -> onAPIError(throwable));

        } else {
            Utils.alert(this, getResources().getString(R.string.error), getResources().getString(R.string.error_no_internet));
        }
    }

    /**
     * Keeps BaseActivity's wait handling and adds this screen's own: while busy, the progress bar
     * is visible and the sign-up button is disabled, so a second tap cannot start another request.
     */
    @Override
    public void wait(boolean wait) {
        super.wait(wait);
        progressBar.setVisibility(wait ? View.VISIBLE : View.INVISIBLE);
        signupButton.setEnabled(!wait);
    }

    /**
     * Marks the account active, stores the credentials and expiry, tags analytics with the user
     * name, then opens MainActivity.
     */
    public void signedUp() {
        preference.setActive(true);
        preference.setUsername(username);
        preference.setPassword(password);
        preference.setExpiry(expiry);
        mFirebaseAnalytics.setUserId(username);

        navigate(MainActivity.class, true, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code used when asking for the device id permission
        if(requestCode == UserIdentificationUtils.REQUEST_READ_PHONE_STATE){
            // An empty grantResults array means the request was interrupted, so the length is
            // checked before the first result is read.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                signUp();
            }
        }
    }
}
