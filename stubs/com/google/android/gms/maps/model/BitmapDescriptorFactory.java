package com.google.android.gms.maps.model;

import android.graphics.Color;

/**
 * Stand-in for Google Maps' BitmapDescriptorFactory: a default marker of the given hue (0 to 360).
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 0.7f}));
    }
}
