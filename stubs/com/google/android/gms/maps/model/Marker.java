package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Google Maps' Marker: a row of the map's panel, in the marker's colour, with its
 * title, snippet and position. remove() takes the row off the map.
 */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final TextView row;

    public Marker(MarkerOptions options, TextView row) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.row = row;
        row.setTextColor(options.icon.color);
        row.setText("● " + title + " - " + snippet + " (" + position + ")");
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        if (row.getParent() != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
    }
}
