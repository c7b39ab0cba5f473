// Stand-in for a Google Maps marker on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String snippet;
    private final BitmapDescriptor icon;
    private String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Google Maps' Marker has no icon getter, but this stub adds one.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
