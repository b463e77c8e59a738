// Stand-in for Google Maps (see SupportMapFragment): draws nothing and keeps what it is given, the
// markers and the last camera move, so that they can be read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraUpdate camera;

    GoogleMap() {
    }

    /** Draws no map, so there is no map type to show. */
    public void setMapType(int type) {
    }

    /** Draws no map, so there is no traffic to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
