/*
 * Finds the device's position and turns it into an address on a background thread, falling back to
 * a saved copy. A request enters through requestLocationAsync, which cancels any running
 * subscription and runs fetchLocation on the RxJava io scheduler. fetchLocation checks permission,
 * picks the most accurate last-known fix across enabled providers, and passes it to
 * handleLocation. handleLocation stores the coordinates in the shared locationInfo field, saves
 * them as JSON in preferences, geocodes them through getAddress and fillAddressInfo, and reports
 * to the callback. Geocoding and permission requests both need activityRef to hold a live
 * Activity, which callers set beforehand.
 */
package cn.galbelor.live.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;

import cn.galbelor.aop.permission.PermissionItem;
import cn.galbelor.base.BaseApplication;

import logging.Logger;

import lib.base.permission.request.PermissionCallback;
import lib.base.permission.request.PermissionManager;
import common.live.core.bridge.ApiClient;
import cn.galbelor.live.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.util.List;

import lib.util.json.JsonHelper;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LocalLocationManager {

    /**
     * Preference key for the JSON form of locationInfo, written and read back in handleLocation.
     */
    public static String LOCATION_INFO_KEY = "location_info";

    public volatile static LocalLocationManager instance;

    /**
     * Built once from the application context when the instance is created; null when the system
     * gives no location service, which getBestLastKnownLocation and isGpsEnabled check for.
     */
    @Nullable
    public final LocationManager locationManager = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);

    /**
     * Lazily creates the single instance with double-checked locking: the volatile field keeps
     * another thread from seeing a half-built object, and the inner check stops two threads that
     * both passed the outer one from each creating an instance.
     */
    public static LocalLocationManager getInstance() {
        if (instance == null) {
            synchronized (LocalLocationManager.class) {
                if (instance == null) {
                    instance = new LocalLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last coordinates and address, shared by handleLocation and fillAddressInfo and written from
     * the io thread; null until a fix or the saved JSON has been loaded.
     */
    public LocationInfo locationInfo;
    /**
     * Activity used for the Geocoder and the permission dialog; being a soft reference it can be
     * cleared, and then both features return early.
     */
    public SoftReference<Activity> activityRef;

    /**
     * Subscription of the request in flight; each new request unsubscribes it before starting
     * another.
     */
    public Subscription subscription;

    /**
     * Without permission, force chooses between returning silently and asking for permission
     * through the Activity; in both cases no location is handled and the early return skips onNext
     * and onCompleted.
     */
    private void fetchLocation(boolean force, final LocationCallback callback, Subscriber<? super Integer> subscriber) {
        try {
            boolean hasPermission = hasLocationPermission();
            if (!hasPermission && !force) {
                return;
            } else if (!hasPermission) {
                requestPermission(null);
                return;
            }

            handleLocation(callback, getBestLastKnownLocation());
            // The emitted 0 carries no data; it only signals that a location was handled.
            subscriber.onNext(0);
        } catch (Exception e) {
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }

    /**
     * Reverse-geocodes one coordinate pair, asking for at most one result. Returns null when no
     * Activity is held, when nothing is found, or when the lookup throws, for example when the
     * geocoder service cannot be reached. Each non-null entry goes through fillAddressInfo, so the
     * result is the shared locationInfo.address filled from the last entry.
     */
    public final LocationInfo.AddressInfo getAddress(double latitude, double longitude) {
        LocationInfo.AddressInfo addressInfo = null;
        try {
            if (activityRef == null) {
                return addressInfo;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return addressInfo;
            }
            Geocoder geocoder = new Geocoder(activity);
            List<android.location.Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    android.location.Address address = addresses.get(i);
                    if (address != null) {
                        addressInfo = fillAddressInfo(address);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressInfo;
    }

    /**
     * Asks every enabled provider for its cached fix and keeps the one with the smallest accuracy
     * value, an error radius in metres where lower is better: a gps fix at 8 m beats a network fix
     * at 40 m, and on a tie the first one is kept. No fresh fix is requested; returns null when
     * the manager is missing or no provider has a fix.
     */
    @Nullable
    public final Location getBestLastKnownLocation() {
        Location bestLocation = null;
        if (locationManager == null) {
            Logger.e("live_location_tag", "getLastKnownLocation failed, locationManager is null, are you forgot init it?");
        } else {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }

    public void requestLocation() {
        requestLocationWithCallback(null);
    }

    /**
     * Passes false as needRequestPermission, so a missing permission ends the request silently.
     */
    public void requestLocationWithCallback(LocationCallback callback) {
        requestLocationAsync(callback, false);
    }

    /**
     * needRequestPermission becomes fetchLocation's force flag. Work runs on the io scheduler so
     * the preference access and geocoder lookup stay off the caller's thread.
     */
    public void requestLocationAsync(final LocationCallback finalCallback, boolean needRequestPermission) {
        try {
            // A call made while a request is in flight unsubscribes that request, and the new one
            // is started anyway.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                Logger.d("live_location_tag", "getLocation ignore 1");
            }

            subscription = Observable.<Integer>create((subscriber) -> {
                fetchLocation(needRequestPermission, finalCallback, subscriber);
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("live_location_tag", "getLocation ignore 3");
        }
    }


    /**
     * Three cases: a fresh fix overwrites the coordinates, geocodes and saves them; no fix with
     * nothing in memory reloads the saved JSON and geocodes that; no fix with locationInfo already
     * set changes nothing and leaves addressInfo null. The callback gets onError whenever
     * addressInfo ends null, including that third case and any failed geocode, even though
     * coordinates are known.
     */
    public final void handleLocation(final LocationCallback finalCallback, Location location) {
        LocationInfo.AddressInfo addressInfo = null;
        if (location != null) {//如果能够获取到系统的定位，保存并返回，更新缓存
            if (locationInfo == null) {
                locationInfo = new LocationInfo();
            }
            locationInfo.latitude = location.getLatitude();
            locationInfo.longitude = location.getLongitude();

            LogUtils.info("live_location_tag", "Location lastKnownLocation not null curLocationInfo = " + locationInfo);

            addressInfo = getAddress(locationInfo.latitude, locationInfo.longitude);

            LogUtils.info("live_location_tag", "Location lastKnownLocation not null addressInfo = " + addressInfo);

            // Saved after geocoding, so the JSON also carries the address under keys l1 to l6 when
            // the lookup succeeded.
            ApiClient.getInstance().getPreferences().edit().putString(LOCATION_INFO_KEY, JsonHelper.toJson(locationInfo)).apply();
        } else if (locationInfo == null) {//获取不到系统的定位，尝试从缓存中获取
            String locationInfoStr = ApiClient.getInstance().getPreferences().getString(LOCATION_INFO_KEY, "");
            if (!TextUtils.isEmpty(locationInfoStr)) {
                locationInfo = JsonHelper.fromJson(locationInfoStr, LocationInfo.class);

                LogUtils.info("live_location_tag", "Location lastKnownLocation from cache curLocationInfo = " + locationInfo);

                addressInfo = getAddress(locationInfo.latitude, locationInfo.longitude);

                LogUtils.info("live_location_tag", "Location lastKnownLocation from cache addressInfo = " + addressInfo);
            }
        }

        if (locationInfo == null) {
            LogUtils.warn("live_location_tag", "Location handleCallback finlay is null.");
        }

        if (finalCallback != null) {
            if (addressInfo == null) {//没有获取到位置
                finalCallback.onError();
            } else {
                // isGpsEnabled reports whether the GPS provider is switched on now, not which
                // provider produced the fix.
                finalCallback.onLocated(addressInfo, isGpsEnabled());
            }
        }
    }

    /**
     * Copies six area fields from the Android Address into locationInfo.address, creating the
     * holders when missing, and returns that same shared object, so each call overwrites the
     * previous address in place.
     */
    public final LocationInfo.AddressInfo fillAddressInfo(android.location.Address address) {
        if (locationInfo == null) {
            locationInfo = new LocationInfo();
        }

        if (locationInfo.address == null) {
            locationInfo.address = new LocationInfo.AddressInfo();
        }

        locationInfo.address.countryName = address.getCountryName();
        locationInfo.address.adminArea = address.getAdminArea();
        locationInfo.address.subAdminArea = address.getSubAdminArea();
        locationInfo.address.locality = address.getLocality();
        locationInfo.address.subLocality = address.getSubLocality();
        locationInfo.address.thoroughfare = address.getThoroughfare();

        return locationInfo.address;
    }

    /**
     * False when no LocationManager is available.
     */
    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Below API 23 permissions are granted at install time, so the result is true; from API 23
     * both fine and coarse location must be granted.
     */
    public boolean hasLocationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns false without asking when no live Activity is held; true means only that the request
     * was handed to PermissionManager, not that it was granted.
     */
    public boolean requestPermission(PermissionCallback permissionCallback) {
        Activity activity = activityRef != null ? activityRef.get() : null;

        if (activity == null) {
            Logger.w("live_location_tag", "getLocation ignore activity is null.");
            return false;
        }

        PermissionItem item = new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        PermissionManager.with(activity).request(item, permissionCallback);
        return true;
    }

    @Keep
    public static class LocationInfo {
        public double latitude;
        public double longitude;
        public AddressInfo address;

        @NonNull
        @Override
        public String toString() {
            return "LocationInfo{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", address=" + address +
                    '}';
        }

        @Keep
        public static class AddressInfo {
            @SerializedName("l1")
            public String countryName;//国家
            @SerializedName("l2")
            public String adminArea;//省份
            @SerializedName("l3")
            public String subAdminArea;//城市
            @SerializedName("l4")
            public String locality;//市区
            @SerializedName("l5")
            public String subLocality;//分区或县
            @SerializedName("l6")
            public String thoroughfare;//乡镇或街道

            @NonNull
            @Override
            public String toString() {
                return "AddressInfo{" +
                        "countryName='" + countryName + '\'' +
                        ", adminArea='" + adminArea + '\'' +
                        ", subAdminArea='" + subAdminArea + '\'' +
                        ", locality='" + locality + '\'' +
                        ", subLocality='" + subLocality + '\'' +
                        ", thoroughfare='" + thoroughfare + '\'' +
                        '}';
            }
        }
    }

    public interface LocationCallback {
        /**
         * addressInfo is marked nullable, but handleLocation calls onLocated only with a non-null
         * address.
         */
        void onLocated(@Nullable LocationInfo.AddressInfo addressInfo, boolean isGpsEnabled);

        void onError();
    }

    /**
     * Keeps the middle three area levels, reusing keys l2 to l4 so its JSON lines up with the same
     * fields of AddressInfo.
     */
    @Keep
    public static class ShortAddressInfo {
        @SerializedName("l2")
        public String adminArea;//省份
        @SerializedName("l3")
        public String subAdminArea;//城市
        @SerializedName("l4")
        public String locality;//市区

        /**
         * A null argument leaves the fields unchanged.
         */
        public void convertShortAddress(LocationInfo.AddressInfo addressInfo) {
            if (addressInfo != null) {
                adminArea = addressInfo.adminArea;
                subAdminArea = addressInfo.subAdminArea;
                locality = addressInfo.locality;
            }
        }
    }
}
