// Stand-in for the AMap location SDK (not served by a registry; location is a service that is not
// rebuilt here). It reports through Android's LocationManager (GPS or network, whichever has a fix;
// a test places the device with the LocationManager) and names the place with Android's Geocoder.
// Without the location permission it reports error code 12, as the SDK does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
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
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(12);
            listener.onLocationChanged(failed);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are asked and each may report, so one start can give two callbacks; the
        // option's mode is ignored, unlike the SDK, which uses it to choose GPS, network or both.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    report(last);
                }
            }
        }
    }

    public void stopLocation() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    /**
     * Names the place off the main thread, then reports on it.
     */
    private void report(Location location) {
        new Thread(() -> {
            AMapLocation result = new AMapLocation(location);
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    result.setProvince(found.get(0).getAdminArea());
                    result.setCity(found.get(0).getLocality());
                    result.setDistrict(found.get(0).getSubLocality());
                }
            } catch (Exception e) {
                // Any geocoder failure gives code 4 while the position is kept; the SDK uses 4 for
                // a failed network request.
                result.setErrorCode(4);
            }
            main.post(() -> listener.onLocationChanged(result));
        }).start();
    }
}
