// Stand-in for Google Maps' image line cap: the image and its reference width.
package com.google.android.gms.maps.model;

public final class CustomCap extends Cap {

    public final BitmapDescriptor bitmapDescriptor;
    public final float refWidth;

    public CustomCap(BitmapDescriptor bitmapDescriptor, float refWidth) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.refWidth = refWidth;
    }
}
