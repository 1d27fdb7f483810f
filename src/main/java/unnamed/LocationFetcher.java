/*
 * Finds the device location and turns it into an address on background threads, then reports both
 * through LocationCallback. findLastKnownLocation scans the enabled providers for the most
 * accurate cached fix. fetchLocation2 picks a provider by criteria (coarse first, then fine),
 * reads its cached fix, falls back to that scan, and reverse-geocodes the result. When there is no
 * provider or no fix, it geocodes the SIM country name instead. Each successful geocode stores the
 * locality and country name in the shared Configs before the callback is posted to the main
 * looper; most failure paths call back with nulls directly on the worker thread.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.TelephonyUtil;

import java.util.List;
import java.util.Locale;

public class LocationFetcher {

    /**
     * Log tag used by every FileLogger call in fetchLocation2; the anonymous threads read it
     * through the enclosing instance.
     */
    public final String tag = LocationFetcher.class.getSimpleName();

    /**
     * Either argument can be null, and depending on the path the call arrives on the main thread
     * or on a worker thread.
     */
    public interface LocationCallback {
        void locationFetched(Address addr, Location loc);
    }

    /**
     * Alias for findLastKnownLocation, used by fetchLocation2 when the chosen provider has no
     * cached fix.
     */
    public static Location getLocation(Context context) {
        return LocationFetcher.findLastKnownLocation(context);
    }

    /**
     * Returns the cached fix with the smallest accuracy radius across all enabled providers. It
     * returns null when no provider has a fix, when neither location permission is granted, or
     * when any exception occurs. Example: GPS at 12 m and network at 40 m gives the GPS fix.
     */
    public static Location findLastKnownLocation(Context context) {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providerList = locationManager.getProviders(true);
            for (String provider : providerList) {
                // The permission check sits inside the loop, so with no enabled providers it never
                // runs; with both permissions missing, the first iteration returns null.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A lower getAccuracy means a tighter radius; on a tie, the fix from the earlier
                // provider is kept.
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
            return location;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns at once and does all its work on a new thread, so the callback always arrives later
     * and never during this call.
     */
    public void fetchLocation2(final Context context, final LocationCallback callback) {

        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // Read once and shared by every branch below, including the nested thread,
                    // which stores the geocoded locality and country here.
                    Configs configs = CalldoradoApplication.Cai(context).KpA();


                    // These two flags only steer provider selection below and are logged for
                    // debugging.
                    boolean permissionCoarseLocation =
                            (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED);
                    boolean permissionFineLocation =
                            (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED);

                    FileLogger.debug(tag, "fetchLocation()" +
                            "    permissionCoarseLocation = " + permissionCoarseLocation +
                            ",   permissionFineLocation = " + permissionFineLocation);
                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // Ends the thread here without invoking the callback.
                    if (locationManager == null) {
                        FileLogger.debug(tag, "locationManager is null");
                        return;
                    }

                    Criteria criteria = new Criteria();

                    // Only providers with no monetary cost qualify, and getBestProvider(criteria,
                    // true) below further limits the choice to enabled providers.
                    criteria.setCostAllowed(false);
                    String selectedProvider = null;

                    try {
                        // Coarse is tried first; fine is tried only when coarse permission is
                        // missing or gives no provider. Example: with only fine permission
                        // granted, the first block is skipped and the fine query runs.
                        if (permissionCoarseLocation) {
                            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                            selectedProvider = locationManager.getBestProvider(criteria, true);
                        }
                        if (selectedProvider == null && permissionFineLocation) {
                            criteria.setAccuracy(Criteria.ACCURACY_FINE);
                            selectedProvider = locationManager.getBestProvider(criteria, true);
                        }
                    } catch (NullPointerException exc) {
                        // A NullPointerException during provider selection ends the thread without
                        // any callback.
                        return;
                    }

                    if (selectedProvider == null) {
                        FileLogger.debug(tag, "Unable to fetch a location provider");
                        if (context == null && callback != null) {
                            callback.locationFetched(null, null);
                        }
                        // Without a provider, geocode the SIM country instead
                        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        // Needs both the SIM country and its name. If either is null, the
                        // callback receives two nulls.
                        if (TelephonyUtil.getSimCountry(context) != null && TelephonyUtil.getSimCountry(context).Cai() != null) {
                            // Geocoder lookups block on network I/O, which is why they run on this
                            // worker thread; only the first match is requested.
                            List<Address> addressesList =
                                    geocoder.getFromLocationName(
                                            TelephonyUtil.getSimCountry(context).Cai(), 1);
                            if (addressesList != null && addressesList.size() > 0) {
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                String locality;
                                // Locality is preferred, and the country name fills in when there
                                // is none. Example: locality null with country name "France" gives
                                // "France".
                                if (addressesList.get(0).getLocality() == null) {
                                    locality = addressesList.get(0).getCountryName();
                                } else {
                                    locality = addressesList.get(0).getLocality();
                                }
                                // When both names are null, the value from configs.f45().yLa() is
                                // used before being stored through f45(locality).
                                if (locality == null) locality = configs.f45().yLa();
                                FileLogger.debug(tag, "locality= " + locality);
                                configs.f45().f45(locality);
                                // LIX is called only with a non-null country name.
                                if (addressesList.get(0) != null &&
                                        addressesList.get(0).getCountryName() != null) {
                                    configs.f45().LIX(addressesList.get(0).getCountryName());
                                }
                                // Only this success result is posted to the main looper; the two
                                // null callbacks just below run directly on this worker thread.
                                mainHandler.post(() -> {
                                    if (callback != null) {
                                        callback.locationFetched(addressesList.get(0), null);
                                    }
                                });
                            } else if (callback != null) {
                                // The geocoder found no match for the SIM country name.
                                callback.locationFetched(null, null);
                            }
                        } else if (callback != null) {
                            callback.locationFetched(null, null);
                        }
                    } else {
                        // A provider was found: first try its own cached fix, then the most
                        // accurate fix from any provider.
                        FileLogger.debug(tag, "weather test 1" + "    provider = " + selectedProvider);
                        Location location = locationManager.getLastKnownLocation(selectedProvider);
                        if (location == null) {
                            // If this also returns null, the branch at the bottom geocodes the SIM
                            // country instead.
                            location = LocationFetcher.getLocation(context);
                        }
                        FileLogger.debug(tag, "fetchLocation: " + location);
                        if (location != null) {
                            FileLogger.debug(tag, "weather test 2");
                            FileLogger.debug(tag, "Latitude = " + location.getLatitude());
                            FileLogger.debug(tag, "Longtitude = " + location.getLongitude());
                            final Location finalLoc = location;
                            try {
                                if (context == null) {
                                    callback.locationFetched(null, null);
                                }
                                // Reverse geocoding runs only when a SIM country is available,
                                // although the country name is not used in this lookup; without
                                // one, the bare location is reported.
                                if (TelephonyUtil.getSimCountry(context) != null && TelephonyUtil.getSimCountry(context).Cai() != null) {
                                    final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                                    final List<Address> addresses =
                                            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                    if (addresses != null && addresses.size() > 0) {
                                        Address address = addresses.get(0);
                                        // Starts empty, so a null Address stores an empty string
                                        // as the locality; the yLa fallback below applies only
                                        // when the value is null.
                                        String localityTmp = "";
                                        if (address != null) {
                                            if (address.getLocality() == null) {
                                                localityTmp = address.getCountryName();
                                            } else {
                                                localityTmp = address.getLocality();
                                            }
                                            FileLogger.debug(tag, "address.getLocality() = " + address.getLocality());
                                            FileLogger.debug(tag, "address.getCountryName() = " + address.getCountryName());
                                        }
                                        String locality = localityTmp;
                                        if (locality == null) locality = configs.f45().yLa();
                                        FileLogger.debug(tag, "locality= " + locality);
                                        configs.f45().f45(locality);
                                        if (address != null && address.getCountryName() != null) {
                                            configs.f45().LIX(address.getCountryName());
                                        }
                                        FileLogger.info(tag, locality);
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        // The callback gets both the address and the fix,
                                        // delivered on the main thread.
                                        mainHandler.post(() -> {
                                            if (callback != null) {
                                                callback.locationFetched(address, finalLoc);
                                            }
                                        });
                                    } else if (callback != null) {
                                        // No address was found, so the location is reported alone,
                                        // synchronously on this worker thread.
                                        callback.locationFetched(null, location);
                                    }
                                } else if (callback != null) {
                                    callback.locationFetched(null, location);
                                }
                            } catch (Exception ne) {
                                // Any failure here, such as a geocoder IOException, still reports
                                // the fix without an address, posted to the main thread.
                                FileLogger.debug(tag, "weather test 3");
                                ne.printStackTrace();
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(() -> {
                                    if (callback != null) {
                                        callback.locationFetched(null, finalLoc);
                                    }
                                });
                            }
                        } else {
                            // Neither the chosen provider nor any other has a cached fix, so the
                            // code falls back to geocoding the SIM country by name.
                            FileLogger.debug(tag, "weather test 4");
                            if (context == null && callback != null) {
                                callback.locationFetched(null, null);
                            }
                            final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                            // The lookup runs on a further thread, so the outer thread ends right
                            // after starting it; results follow the same rules as the no-provider
                            // branch.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (TelephonyUtil.getSimCountry(context) != null && TelephonyUtil.getSimCountry(context).Cai() != null) {
                                            List<Address> addressesList =
                                                    geocoder.getFromLocationName(TelephonyUtil.getSimCountry(context).Cai(), 1);
                                            if (addressesList != null && addressesList.size() > 0) {
                                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                                Address address = addressesList.get(0);
                                                String localityTmp = "";
                                                if (address != null) {
                                                    if (address.getLocality() == null) {
                                                        localityTmp = address.getCountryName();
                                                    } else {
                                                        localityTmp = address.getLocality();
                                                    }
                                                    FileLogger.debug(tag, "address.getLocality() = " + address.getLocality());
                                                    FileLogger.debug(tag, "address.getCountryName() = " + address.getCountryName());
                                                }
                                                String locality = localityTmp;
                                                if (locality == null) locality = configs.f45().yLa();
                                                FileLogger.debug(tag, "locality= " + locality);
                                                configs.f45().f45(locality);
                                                if (addressesList.get(0) != null &&
                                                        addressesList.get(0).getCountryName() != null) {
                                                    configs.f45().LIX(addressesList.get(0).getCountryName());
                                                }
                                                mainHandler.post(() -> {
                                                    if (callback != null) {
                                                        callback.locationFetched(addressesList.get(0), null);
                                                    }
                                                });
                                            } else if (callback != null) {
                                                callback.locationFetched(null, null);
                                            }
                                        } else if (callback != null) {
                                            callback.locationFetched(null, null);
                                        }
                                    } catch (Exception e) {
                                        // Any failure in this nested thread reports two nulls
                                        // directly, without posting to the main thread.
                                        e.printStackTrace();
                                        if (callback != null) {
                                            callback.locationFetched(null, null);
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                } catch (Exception e) {
                    // Catches anything thrown on the outer thread, including geocoder I/O in the
                    // no-provider branch, and reports two nulls on that thread.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.locationFetched(null, null);
                    }
                }
            }
        }.start();
    }
}
