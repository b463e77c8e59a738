package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.BuildConfig;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;

import java.util.Calendar;

import javax.inject.Inject;

@SuppressLint("Registered")
public class SplashScreenActivity extends BaseActivity {
	
	/**
	 * Delay in milliseconds before startMain runs; the timer ticks every 100 ms, but onTick does
	 * nothing.
	 */
	private static final long SPLASH_DELAY = 2000;

	// UI elements
	TextView version_app;
	TextView copyright;

	@Inject
	IPreferenceManager preference;

	@Inject
	ILocaleManager locale;

	private CountDownTimer introTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Receive a component to inject view
		ViewsComponent.create(this).inject(this);
		// Injection comes before setLocale, which reads the injected locale manager.
		setLocale(locale);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen_activity);

		version_app = findViewById(R.id.version_app);
		copyright = findViewById(R.id.copyright);

		// Both string resources are format patterns; the version name and the current year, as
		// text, fill their placeholders.
		version_app.setText(String.format(getString(R.string.version_app), BuildConfig.VERSION_NAME));
		copyright.setText(String.format(getString(R.string.copyright),String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

		startIntro();
	}

	public void startIntro() {
		introTimer = new CountDownTimer(SPLASH_DELAY, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				startMain();
			}
		};
		introTimer.start();
	}

	@Override
	protected void onDestroy() {
		// A splash screen left before the delay ends opens nothing.
		introTimer.cancel();
		super.onDestroy();
	}
		
	public void startMain() {
		if(locale.getLanguage() == ILocaleManager.Language.LANGUAGE_NOTHING) {
			// Continue to LanguageActivity if Language not selected
			navigate(LanguageActivity.class, true, null);
		} else {
			// Update the current locale
			locale.updateLocale();

			// Continue to LoginActivity if active
			// else Continue to AuthenticationActivity
			if(preference.getActive()) {
				navigate(LoginActivity.class, true, null);
			} else {
				navigate(AuthenticationActivity.class, true, null);
			}
		}
		// Closes the splash screen after whichever navigate call ran, so Back does not return to
		// it.
		finish();
	}
}
