package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for Google Maps' SupportMapFragment (a map renderer, not rebuilt here). Its view is a
 * plain panel where GoogleMap lists the camera and the markers instead of drawing tiles.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFE3EDD5);
        map = new GoogleMap(panel);
        return panel;
    }

    /**
     * Null until the fragment has made its view, as with the real map.
     */
    public GoogleMap getMap() {
        return map;
    }
}
