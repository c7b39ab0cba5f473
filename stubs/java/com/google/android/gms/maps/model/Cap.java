// Stand-in for Google Maps' line cap.
package com.google.android.gms.maps.model;

public class Cap {
}
