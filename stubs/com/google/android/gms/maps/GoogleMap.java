package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps' GoogleMap (a map renderer, not rebuilt here). It draws no map: its panel
 * shows the camera's centre and zoom, then one row for each marker that addMarker returns
 * (Marker.remove takes the row off). A tap or long press on the panel is a tap or long press on the
 * map at the camera's centre, which starts at 0,0; a tap on a marker's row is a tap on that
 * marker.
 */
public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final LinearLayout panel;
    private final TextView camera;
    private LatLng target = new LatLng(0, 0);
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout panel) {
        this.panel = panel;
        camera = new TextView(panel.getContext());
        camera.setTextColor(0xFF212121);
        panel.addView(camera);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapClickListener != null && target != null) {
                    mapClickListener.onMapClick(target);
                }
            }
        });
        panel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mapLongClickListener != null && target != null) {
                    mapLongClickListener.onMapLongClick(target);
                }
                return true;
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        camera.setText("Mapa: " + target + " (zoom " + update.zoom + ")");
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(panel.getContext());
        row.setPadding(0, 16, 0, 16);
        final Marker marker = new Marker(options, row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        panel.addView(row);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
