// Stand-in for Google Maps (see SupportMapFragment): a marker's image, anchor and position.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public BitmapDescriptor icon;
    public float anchorU, anchorV;
    public LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
