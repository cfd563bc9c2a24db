/*
 * Obtains the device's last known position on a background thread, resolves it into a
 * country-to-street address, keeps both in a shared LocationInfo and saves them as JSON in the
 * common preferences. attach must run first: it stores the activity that Geocoder needs and the
 * system LocationManager that getLastKnownLocation reads. detach drops the activity, so later
 * lookups yield no address. requestLocation runs the whole flow: permission check, best last-known
 * fix, reverse geocoding, saving and an optional callback. putAddress and putShortAddress copy the
 * cached address into outgoing JSON.
 */
package cn.galbelor.zuiyouLite.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import java.lang.ref.SoftReference;
import java.util.List;

import app.json.JsonHelper;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LocalLocationManager {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see only a fully
     * constructed instance.
     */
    public static volatile LocalLocationManager instance=null;

    public static LocalLocationManager getInstance() {
        if(instance==null){
            synchronized (LocalLocationManager.class){
                if(instance==null){
                    instance=new LocalLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Preference key under which the latest LocationInfo is stored as JSON.
     */
    public static String locationInfoKey = "location_info";

    public LocationManager locationManager;
    public LocationInfo locationInfo;
    /**
     * Soft reference, so the garbage collector can clear the activity under memory pressure;
     * reverseGeocode then returns null.
     */
    public SoftReference<Activity> activityRef;
    /**
     * The running lookup; requestLocation checks it to avoid starting a second one.
     */
    public Subscription geoSubscription;

    @Keep
    public static class ShortAddressInfo {
        String l2;   //  省会城市
        String l3;   //   市
        String l4;   //  区

        /**
         * Copies levels l2 to l4 only; a null input leaves all three null.
         */
        public void convertShortAddr(LocationInfo.AddressInfo addressInfo) {
            if (addressInfo != null) {
                this.l2 = addressInfo.l2;
                this.l3 = addressInfo.l3;
                this.l4 = addressInfo.l4;
            }
        }
    }


    // 缓存的方式
    public void putAddress(JSONObject jsonObject) {
        try {
            // Adds nothing until an address has been resolved; the full six-level address goes in
            // as a JSON string under h_addr.
            if (locationInfo != null && locationInfo.address != null) {
                jsonObject.put("h_addr", JsonHelper.toJsonString(locationInfo.address));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 缓存的方式
    public void putShortAddress(JSONObject jsonObject) {
        try {
            // Same as putAddress but with only the three middle levels, under h_addr_short.
            if (locationInfo != null && locationInfo.address != null) {
                ShortAddressInfo addr = new ShortAddressInfo();
                addr.convertShortAddr(locationInfo.address);
                jsonObject.put("h_addr_short", JsonHelper.toJsonString(addr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AddressCallback {
        void onAddressUnavailable();

        void onAddressResolved(LocationInfo.AddressInfo addressInfo);
    }

    @Keep
    public static class LocationInfo {

        @Keep
        public static class AddressInfo {
            String l1;  //  国家
            String l2;  //  省会城市
            String l3;  //   市
            String l4;  //  区
            String l5;  //  区
            String l6;  //   街道
        }

        public double latitude;
        public double longitude;
        public AddressInfo address;
    }

    public LocationInfo.AddressInfo reverseGeocode(double latitude, double longitude) {
        LocationInfo.AddressInfo addressInfo = null;
        try {
            if (activityRef == null) return null;
            Activity activity = activityRef.get();
            if (activity == null) return null;
            Geocoder geocoder = new Geocoder(activity);
            // At most one result is requested. Geocoder may block on network I/O; here it is
            // called on the io thread inside requestLocation.
            List<Address> geoAddressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (geoAddressList == null || geoAddressList.size() <= 0)
                return null;
            // convertAddress writes into the shared locationInfo.address, so the returned object
            // is that same cached instance. A failure is printed, and the method returns what was
            // converted before it, or null.
            for (int i = 0; i < geoAddressList.size(); i++) {
                Address address = geoAddressList.get(i);
                if (address != null)
                    addressInfo = convertAddress(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    @SuppressLint("ServiceCast")
    public LocalLocationManager attach(Activity activity) {
        this.activityRef = new SoftReference<>(activity);
        locationManager = (LocationManager) BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return this;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void detach() {
        // Drops only the activity; the LocationManager and the cached LocationInfo stay.
        activityRef = null;
    }

    public final Location getLastKnownLocation() {
        Location lastKnownLocation;
        Location bestLocation = null;
        // Only enabled providers are asked, and the fix with the smallest accuracy radius wins:
        // GPS at 5 m beats network at 40 m. Returns null when no provider has a cached fix.
        for (String provider : locationManager.getProviders(true)) {
            lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null && (bestLocation == null || lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = lastKnownLocation;
            }
        }
        return bestLocation;
    }

    public void locate() {
        // Starts a lookup with no callback, so it only refreshes the cache and the stored
        // preference.
        requestLocation(null);
    }

    public void requestLocation(final AddressCallback addressCallback) {
        try {
            // The lookup is skipped only when a position is already cached and the previous lookup
            // is still running; otherwise a new subscription replaces geoSubscription.
            if (locationInfo != null && (geoSubscription != null && !geoSubscription.isUnsubscribed())) {
                return;
            }

            geoSubscription = Observable.create(sub -> {
                try {
                    // Runtime permissions exist from Android M. Both fine and coarse location must
                    // be granted; if not, the stream just completes without touching the cache.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            sub.onCompleted();
                            return ;
                        }
                    }
                    // With no fix, the cache is not updated and the callback is not called at all.
                    Location location = getLastKnownLocation();
                    if (location != null) {
                        if (locationInfo == null)  locationInfo = new LocationInfo();
                        locationInfo.latitude = location.getLatitude();
                        locationInfo.longitude = location.getLongitude();
                        // Geocoding runs before saving, so the stored JSON holds the address when
                        // one was resolved, together with the new coordinates.
                        LocationInfo.AddressInfo addressInfo = reverseGeocode(location.getLatitude(), location.getLongitude());
                        AppStorage.getCommonPrefs().edit()
                                .putString(locationInfoKey, JsonHelper.toJsonString(locationInfo))
                                .apply();
                        // The callback runs on the io thread, not on the caller's thread.
                        if (addressCallback != null) {
                            if (addressInfo == null) {
                                addressCallback.onAddressUnavailable();
                            } else {
                                addressCallback.onAddressResolved(addressInfo);
                            }
                        }
                    }
                    sub.onNext(0);
                } catch (Exception e) {
                    sub.onError(e);
                }
                sub.onCompleted();
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(o -> {}, e -> e.printStackTrace());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses or creates locationInfo and its address and overwrites all six levels; levels the
     * Address lacks become null.
     */
    public final LocationInfo.AddressInfo convertAddress(Address addr) {
        if (locationInfo == null) locationInfo = new LocationInfo();
        if (locationInfo.address == null) locationInfo.address = new LocationInfo.AddressInfo();
        locationInfo.address.l1 = addr.getCountryName();
        locationInfo.address.l2 = addr.getAdminArea();
        locationInfo.address.l3 = addr.getSubAdminArea();
        locationInfo.address.l4 = addr.getLocality();
        locationInfo.address.l5 = addr.getSubLocality();
        locationInfo.address.l6 = addr.getThoroughfare();
        return locationInfo.address;
    }
}
