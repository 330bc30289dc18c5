/*
 * Runs as a started service that subscribes itself to GPS updates from creation until destruction.
 * It forwards each fix to the SIP engine singleton as a "location" message, with latitude and
 * longitude joined by a comma. onBind returns null, so the service can't be bound.
 */
package com.fenrinia.xc9000ua.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.fenrinia.xc9000.XC9000UA;

/**
 * Reports this terminal's GPS position to the XC-9000 server while it runs: every new fix goes
 * out as a UA message "location" with "latitude,longitude".
 */
public class TerminalLocationService extends Service implements LocationListener {
    private LocationManager locationManager;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for updates no more often than every 60 s and 10 m of movement. A missing
            // permission or provider is caught and printed, and the service then keeps running
            // without updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60 * 1000L, 10f, this);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // For example, a fix at 31.2, 121.5 goes out as "31.2,121.5", using Java's default
        // double-to-string formatting.
        XC9000UA.getmInstance().sendMsg("location", location.getLatitude() + "," + location.getLongitude());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
