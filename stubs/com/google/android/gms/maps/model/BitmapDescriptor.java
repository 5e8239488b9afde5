package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor: only the colour of a default marker.
 */
public final class BitmapDescriptor {

    final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }
}
