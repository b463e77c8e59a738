/*
 * Shows the device's public IP, its country and a map pin for its location, plus the VPN
 * connection status. load asks the user manager for IP info and stores the result in fields.
 * update copies those fields into the views and, once both a location and a map exist, redraws the
 * pin and centres the camera. The map arrives asynchronously through onMapReady and the IP info
 * arrives through a subscription. Both paths call update, so whichever finishes last draws the
 * pin.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.managers.vpn.IVPNManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.utils.Utils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

public class LocationActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback
{
    @Inject
    IUserManager iUserManager;
    @Inject
    ILocaleManager locale;
    /**
     * Last IP info received. These stay null, zero and false until load succeeds, and update reads
     * them on every call.
     */
    public String mIp, mCountry;
    public double mLat, mLng;
    public boolean mHasLocation;
    private ImageView backImage;
    private ImageView mImageLogo;
    private TextView mTextCountry, mTextAddress, mTextStatus;
    private GoogleMap googleMap;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);
        // Stays null until onMapReady runs; update and onResume check it before touching the map.
        googleMap = null;
        // Init layout
        setContentView(R.layout.location_activity);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        progressBar = findViewById(R.id.progressBar_navigation);
        // Set Controls
        mImageLogo = findViewById(R.id.logoImage);
        mTextCountry = findViewById(R.id.countryText);
        mTextAddress = findViewById(R.id.ipText);
        mTextStatus = findViewById(R.id.statusText);
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        Utils.overrideFonts(this, frameLayout, Application.appFont);
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        mImageLogo.setOnClickListener(this);
        // Status reflects the app-wide VPN state at creation, and update sets it again each time
        // it runs.
        mTextStatus.setText(Application.appVpnState == IVPNManager.VPN_STATE_CONNECTED ? R.string.connected : R.string.disconnected);
        load();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setTrafficEnabled(false);
        update();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is nothing to clear before the map is ready. After that, clearing first also
        // removes an old pin when update finds no location.
        if (googleMap != null) {
            googleMap.clear();
            update();
        }
    }

    @Override
    public void onClick(View v) {
        // The back image leaves the screen, while tapping the logo reruns load to refresh the IP
        // info.
        if (v == backImage)
            back();
        else if (v == mImageLogo)
            load();
    }

    @SuppressLint("CheckResult")
    public void load() {
        // The progress bar shows on subscription and hides on either success or error. Errors go
        // to onAPIError and leave the fields as they were.
        iUserManager.getIpInfo()
                .doOnSubscribe((d) -> progressBar.setVisibility(View.VISIBLE))
                .doOnEvent((p, e) -> progressBar.setVisibility(View.INVISIBLE))
                .subscribe((IpInfo ip) -> {
                    // Coordinates pass through floatValue, so they carry float precision before
                    // being widened back to double.
                    this.mLat = ip.latitude.floatValue();
                    this.mLng = ip.longitude.floatValue();
                    this.mCountry = ip.country_name;
                    this.mIp = ip.ip;
                    // A coordinate of exactly 0 on either axis counts as no location. For example,
                    // latitude 0.0 with longitude 31.2 leaves mHasLocation false, and the map is
                    // not touched.
                    this.mHasLocation = ((this.mLat != 0.0) && (this.mLng != 0.0));
                    update();
                }, e -> onAPIError(e));
    }

    public void update() {
        mTextCountry.setText(mCountry);
        mTextAddress.setText(mIp);
        mTextStatus.setText(Application.appVpnState == IVPNManager.VPN_STATE_CONNECTED ? R.string.connected : R.string.disconnected);
        // Text is updated on every call, but the map only when a location is known and the map is
        // ready. Anchor (0, 1) puts the icon's bottom-left corner on the coordinates, and the
        // camera jumps there at zoom 4 without animation.
        if (mHasLocation && (googleMap != null)) {
            googleMap.clear();
            googleMap.addMarker(
                    new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_red))
                            .anchor(0.0f, 1.0f)
                            .position(new LatLng(this.mLat, this.mLng)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.mLat, this.mLng), 4.0f));
        }
    }
}
