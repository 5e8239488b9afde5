package com.fenverex.vehicule_care;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Current position from the device's LocationManager: the GPS provider when it is on, else the
 * network one. It listens for updates until stopUsingGPS. Every call works from an application
 * context, which is what MapPane hands it.
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String proveedor : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && locationManager.isProviderEnabled(proveedor)) {
                    locationManager.requestLocationUpdates(proveedor, 60000, 10, this, Looper.getMainLooper());
                    location = locationManager.getLastKnownLocation(proveedor);
                }
            }
        } catch (SecurityException e) {
            // Sin permiso de ubicacion no hay posicion
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    /**
     * An application context cannot show a dialog, so the notice is a toast, followed by the
     * location settings screen.
     */
    public void showSettingsAlert() {
        Toast.makeText(mContext, mContext.getString(R.string.habilitar_gps), Toast.LENGTH_LONG).show();
        Intent ajustes = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ajustes.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(ajustes);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
