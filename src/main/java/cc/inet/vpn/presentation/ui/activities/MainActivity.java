/*
 * Drives the main VPN screen. It shows the VPN manager's state on a connect button and a status
 * text, and opens other screens from a grid and two buttons. Injection and setLocale run before
 * super.onCreate. onResume registers the callback and binds the manager, and onStop and onDestroy
 * clear the callback and unbind. State reports are applied on the UI thread. A connected report
 * starts a one-second TimeUpdateTask, which reads the shared connectingTime and timeText fields to
 * show elapsed time. The menu row slides a drawer up and down by the height measured at first
 * layout.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.managers.vpn.VPNError;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.adapter.MainGridAdapter;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.Utils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    private ImageButton infoButton;
    private ImageButton connectButton;
    private ImageButton manualButton;

    private FrameLayout menuLayout;
    private TextView menuText;
    private FrameLayout drawerLayout;

    private TextView statusText;
    /**
     * Package-visible, like connectingTime, because TimeUpdateTask reads both directly on each
     * tick.
     */
    TextView timeText;

    @Inject
    IVPNManager vpnManager;
    @Inject
    IPreferenceManager preference;
    @Inject
    ILocaleManager locale;

    /**
     * Records the state last requested by pullMenu, not whether the animation has finished.
     */
    private boolean pulledUp = false;
    /**
     * Drawer height in pixels, read once by onGlobalLayout. It stays 0 before the first layout
     * pass, so a pull before then animates over no distance.
     */
    private int height = 0;

    /**
     * Connection start in epoch milliseconds. While it is null, the timer task hides the clock
     * instead of counting.
     */
    Long connectingTime;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The injected fields must be set before setLocale and the rest of onCreate read them.
        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        menuLayout = findViewById(R.id.menuLayout);
        menuText = findViewById(R.id.menuText);
        statusText = findViewById(R.id.statusText);
        timeText = findViewById(R.id.timeText);
        drawerLayout = findViewById(R.id.drawerLayout);

        manualButton = findViewById(R.id.manualButton);
        infoButton = findViewById(R.id.infoButton);
        connectButton = findViewById(R.id.connectButton);

        TextView tagText = findViewById(R.id.tagText);
        TextView infoText = findViewById(R.id.infoText);

        tagText.setTypeface(Application.appFont);
        infoText.setTypeface(Application.appFont);

        GridView gridView = findViewById(R.id.gridView);

        gridView.setSelector(R.drawable.blank);
        gridView.setCacheColorHint(0);
        gridView.setDrawSelectorOnTop(false);

        gridView.setOnItemClickListener(this);

        gridView.setAdapter(new MainGridAdapter(this));

        menuLayout.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);

        // The drawer height is unknown until layout, so a one-shot layout listener captures it.
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        menuText.setTypeface(Application.appFont);
        timeText.setTypeface(Application.appFont);
        statusText.setTypeface(Application.appFont);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // The callback is set before binding so that state reported once the service is bound
        // reaches updateUIStatus and showError.
        vpnManager.setCallback(vpnManagerCallback);
        vpnManager.bindService();
    }

    @Override
    protected void onDestroy(){
        // Unlike onStop, this also cancels the timer, so the clock task keeps running while the
        // activity is only stopped.
        vpnClear();
        super.onDestroy();
    }

    private void vpnClear(){
        vpnManager.setCallback(null);
        vpnManager.unBindService();
        onReleaseTimer();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Pairs with bindService in onResume. Coming back to the screen registers the callback and
        // binds again.
        vpnManager.setCallback(null);
        vpnManager.unBindService();
    }

    @Override
    public void onGlobalLayout(){
        height = drawerLayout.getHeight();
        // The listener removes itself after the first call, so later layouts never change the
        // stored height.
        drawerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id){
        // Positions 0 to 2 open packages, settings and location. Any other position does nothing.
        switch (position){
            case 0:
                navigate(PackagesActivity.class, false, null);
                break;
            case 1:
                navigate(SettingsActivity.class, false, null);
                break;
            case 2:
                navigate(LocationActivity.class, false, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. For INTENT_REQUEST_CODE_START_PROFILE_EMBEDDED the stored
        // server goes to connect, not start, and a null server only shows an alert.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After the permission request returns OK, the manager is asked to register its
                // status callback.
                case IVPNManager.INTENT_REQUEST_CODE_ICS_OPENVPN_PERMISSION:
                    vpnManager.registerStatusCallback();
                    break;

                case IVPNManager.INTENT_REQUEST_CODE_START_PROFILE_EMBEDDED:
                    Server server = preference.getServer();
                    if (server == null) {
                        Utils.alert(this, getString(R.string.app_name), getString(R.string.server_is_null));
                    } else {
                        vpnManager.connect(server);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view){
        if (view == menuLayout) {
            pull();

        } else if (view == manualButton) {
            navigate(ManualActivity.class, false, null);

        } else if (view == infoButton) {
            navigate(AboutActivity.class, false, null);

        } else if (view == connectButton) {
            // Disconnected starts the stored server, connected asks before disconnecting, and any
            // other status, connecting included, calls pause.
            switch (vpnManager.getVPNStatus()) {
                case IVPNManager.VPN_STATE_DISCONNECTED:
                    Server server = preference.getServer();
                    if (server == null) {
                        Utils.alert(this, getString(R.string.app_name), getString(R.string.server_is_null));
                    } else {
                        vpnManager.start(server);
                    }
                    break;

                case IVPNManager.VPN_STATE_CONNECTED:
                    showDisconnectDialog();
                    break;

                default:
                    vpnManager.pause();
                    break;
            }
        }
    }

    /**
     * Flips the drawer between its two positions based on the last requested state.
     */
    public void pull(){
        if (pulledUp)
            pullMenu(false);
        else
            pullMenu(true);
    }

    @Override
    public void back(){
        // When connected, the back action asks to disconnect instead of offering to close the app.
        if (vpnManager.getVPNStatus() == IVPNManager.VPN_STATE_CONNECTED) {
            showDisconnectDialog();
        } else {
            showCloseDialog();
        }
    }

    public void pullMenu(boolean pulledUp){
        if (pulledUp){
            // Slides the drawer from an offset of height pixels below into place. For example,
            // with height 300 it starts 300 px lower and ends at 0.
            TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
            animation.setDuration(500);
            // With fill-after set, the drawer stays drawn at the animation's end offset. Its
            // layout position does not move.
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation){
                    //do Nothing
                }

                @Override
                public void onAnimationRepeat(Animation animation){
                    //do Nothing
                }

                @Override
                public void onAnimationEnd(Animation animation){
                    menuText.setTextColor(getResources().getColor(R.color.main));
                }

            });
            drawerLayout.startAnimation(animation);
        } else {
            // The reverse slide moves the drawer from 0 down to height pixels, off its resting
            // place.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, height);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation){
                    //do Nothing
                }

                @Override
                public void onAnimationRepeat(Animation animation){
                    //do Nothing
                }

                @Override
                public void onAnimationEnd(Animation animation){
                    drawerLayout.setVisibility(View.VISIBLE);
                    menuText.setTextColor(getResources().getColor(android.R.color.white));
                }
            });
            drawerLayout.startAnimation(animation);
        }
        // Stored as soon as the animation starts. A second tap mid-slide therefore starts the
        // opposite animation from that animation's own starting offset.
        this.pulledUp = pulledUp;
    }

    private void onStartTimer(){
        // A start time already in preferences is reused, so elapsed time continues across activity
        // recreation. For example, if the stored start is 600000 ms ago, the first tick shows 600
        // seconds. Only when nothing is stored is the current time taken and saved.
        Long start = preference.getStartTime();
        if (start != null) {
            connectingTime = start;
        } else {
            connectingTime = Calendar.getInstance().getTime().getTime();
            preference.setStartTime(connectingTime);
        }

        // Only one task is scheduled, with no delay and a 1000 ms period. Later connected reports
        // find mTimerTask set and schedule nothing more.
        if (mTimerTask == null) {
            mTimerTask = new TimeUpdateTask(this);
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    private void onReleaseTimer(){
        // Both references are nulled so that the next onStartTimer schedules a new timer. A
        // cancelled Timer cannot be reused.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        timeText.setVisibility(View.INVISIBLE);
    }

    private void showCloseDialog(){
        // On confirm, the callback, binding and timer are released before the app finishes.
        Utils.confirm(this, getString(R.string.app_name), getString(R.string.close_app_question), () -> {
            vpnClear();
            finishApp();
        }, null);
    }

    private void showDisconnectDialog(){
        Utils.confirm(this, getString(R.string.app_name), getString(R.string.cancel_connection_query), () -> {
            stopVPN();
        }, null);
    }

    private void stopVPN(){
        vpnManager.disconnect();
    }

    private void updateUIStatus(int vpnStatus){
        // VPN callbacks may arrive off the main thread, so views and preferences are changed on
        // the UI thread. Connecting leaves the timer alone. Unlisted values only update appVpnState.
        runOnUiThread(() -> {
            Application.appVpnState = vpnStatus;

            switch (vpnStatus) {
                case IVPNManager.VPN_STATE_DISCONNECTED:
                    connectButton.setImageResource(R.drawable.state_gray);
                    statusText.setText(R.string.disconnected);
                    // Clearing both the field and the stored value makes the next connected state
                    // count from zero. Meanwhile the running task sees null and hides the clock.
                    connectingTime = null;
                    preference.setStartTime(null);
                    break;

                case IVPNManager.VPN_STATE_CONNECTED:
                    connectButton.setImageResource(R.drawable.state_green);
                    statusText.setText(R.string.connected);
                    // Runs on every connected report. The start time comes back from preferences,
                    // so repeated reports don't reset the clock.
                    onStartTimer();
                    break;

                case IVPNManager.VPN_STATE_CONNECTING:
                    connectButton.setImageResource(R.drawable.state_orange);
                    statusText.setText(R.string.connecting);
                    break;
            }
        });
    }

    private void showError(Throwable e){
        runOnUiThread(() -> {
            // The message stays empty for PERMISSION_ERROR, so no alert is shown for it. For other
            // throwables, getLocalizedMessage may return null, and then nothing is shown either.
            String message = "";
            if (e instanceof VPNError) {
                VPNError vpnError = (VPNError) e;
                switch (vpnError.getTypeError()) {
                    case AUTH_FILED:
                        message = getString(R.string.auth_fail);
                        break;

                    case NETWORK_ERROR:
                        message = getString(R.string.error_no_connect);
                        break;

                    case INTERNAL_ERROR:
                        message = getString(R.string.error_occurred);
                        break;

                    case PERMISSION_ERROR:
                        message = "";
                        break;

                    default:
                        message = getString(R.string.error_some_error);
                        break;
                }
            } else {
                e.printStackTrace();
                message = e.getLocalizedMessage();
            }

            if (message != null && message.length() > 0) {
                // Dismissing the error alert also disconnects the VPN.
                Utils.alert(this, getString(R.string.error), message, () -> {
                    stopVPN();
                });
            }
        });
    }

    /**
     * Held as a field so that the same instance is passed to setCallback on each resume. Service
     * state reports are ignored.
     */
    IVPNManager.VPNManagerCallback vpnManagerCallback = new IVPNManager.VPNManagerCallback() {
        @Override
        public void onVPNStateChanged(int state){
            updateUIStatus(state);
        }

        @Override
        public void onServiceStateChanged(int state){

        }

        @Override
        public void onError(Throwable e){
            showError(e);
        }
    };
}
