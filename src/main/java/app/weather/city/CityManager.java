/*
 * Manages the hot and province city lists, the user's saved cities, the located city and the
 * default city. The loading and list-changing operations run a database call through the thread
 * pool in onRun, then notify listeners from onComplete. The anonymous listener object carries the
 * result between those two steps. Hot and province lists are cached in fields after their first
 * load. The default city code lives in shared preferences, while mode exists only in memory.
 */
package app.weather.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import com.candy.tianqi.weather.WeatherAppWidget;
import com.weather.app.HApplication;
import com.weather.app.bean.Area;
import com.weather.app.bean.LocationBean;

import app.adcode.AdcodeDbHelper;
import f.t.a.n.AppServiceLocator;
import f.t.a.n.refresh.RefreshMgr;

import java.util.List;

public class CityManager extends CMObserverIntelligence<CityService.CityListener> implements CityService {

    public Context context = HApplication.getInstance();
    /**
     * Each async operation hands one ICMThreadPoolListener to this pool, and its results reach
     * listeners only through the onComplete notification.
     */
    public final ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    public SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Cached hot cities: null until the first loadCities finishes, then reused.
     */
    public List<Area> cities;
    public List<Area> defaultCities;

    /**
     * Mode is kept only in this field, so it resets to 0 whenever a new manager is created.
     */
    public int mode = 0;


    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void updateLocatedCity(@NonNull LocationBean location) {
        threadPool.run(new ICMThreadPoolListener() {

            // This stays null unless onRun saves a new area.
            public Area locatedArea = null;

            @Override
            public void onRun() {
                // An empty adcode becomes 0; a non-numeric one makes parseLong throw
                // NumberFormatException.
                long newAdcode = Long.parseLong(TextUtils.isEmpty(location.getAdCode()) ? "0" : location.getAdCode());
                Area oldArea = AdcodeDbHelper.getInstance().getLocatedArea();
                // The stored area is rewritten only when the code or address has changed;
                // otherwise locatedArea stays null and listeners receive onLocated(null).
                if (oldArea == null || oldArea.getCode() != newAdcode || !TextUtils.equals(oldArea.getAddress(), location.getAddress())) {
                    Area newArea = new Area();
                    String address = location.getAddress();
                    newArea.setAddress(address);
                    newArea.setRealAddr(address);
                    newArea.setCode(newAdcode);
                    // Coordinates from the local area table for the same code take priority over
                    // the raw location fix.
                    Area localArea = AdcodeDbHelper.getInstance().getAreaByCode(newArea.getCode());
                    if (localArea != null) {
                        newArea.setLat(localArea.getLat());
                        newArea.setLng(localArea.getLng());
                    } else {
                        newArea.setLat(location.getLatitude());
                        newArea.setLng(location.getLongitude());
                    }
                    newArea.setLocation(true);
                    newArea.setDistrict(location.getDistrict());
                    AdcodeDbHelper.getInstance().saveMyCity(newArea);
                    locatedArea = newArea;
                }
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onLocated(locatedArea));
            }
        });
    }


    @Override
    public void loadCities() {
        // On the cached path, the in-my-city flags are recomputed against the current saved codes
        // and listeners are notified at once, without going through the pool.
        if (cities != null) {
            List<Long> myCityCodes = AdcodeDbHelper.getInstance().getMyCityCodes();
            for (Area area : cities) {
                area.setInMyCity(myCityCodes.contains(area.getCode()));
            }
            notifyListener(l -> l.onCitiesLoaded(cities));
            return;
        }
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                // On the first load, the fetched areas are cached without their in-my-city flags
                // being set here.
                cities = AdcodeDbHelper.getInstance().getHotCities();
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onCitiesLoaded(cities));
            }
        });
    }

    @Override
    public String getDistrictName(Area area) {
        String district = "海淀区";
        if (area == null) {
            return district;
        }
        String address = area.getAddress();
        String realAddr = area.getRealAddr();
        // Without realAddr, the address is used with its commas stripped, so it is returned whole:
        // address A,B,C gives ABC.
        if (TextUtils.isEmpty(realAddr)) {
            realAddr = !TextUtils.isEmpty(address) ? address.replace(",", "") : address;
        }
        if (!TextUtils.isEmpty(realAddr)) {
            String[] realAreas = realAddr.split(",");
            district = realAddr;
            // When there are several parts, the last one wins: A,B,C gives C and A,B,市辖区 gives B;
            // String.split drops trailing empty parts, so A,B, also gives B.
            if (realAreas.length > 1) {
                district = realAreas[realAreas.length - 1];
                // the generic "市辖区" part falls back to the part before it
                if (TextUtils.isEmpty(district) || TextUtils.equals(district, "市辖区")) {
                    district = realAreas[realAreas.length - 2];
                }
            }
        }
        return district;
    }


    @Override
    public void loadCityList() {
        threadPool.run(new ICMThreadPoolListener() {

            public List<Area> cityList;

            @Override
            public void onRun() {
                // Saved cities are not cached, so every call queries the database again.
                cityList = AdcodeDbHelper.getInstance().getMyCities();
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onCityListLoaded(cityList));
            }
        });
    }


    @Override
    public void addCity(@NonNull Area cityArea) {
        threadPool.run(new ICMThreadPoolListener() {

            public boolean added = false;

            @Override
            public void onRun() {
                added = AdcodeDbHelper.getInstance().insertMyCity(cityArea);
                // The district is set on the passed object after insertion, so listeners get it
                // filled in along with the insert result.
                cityArea.setDistrict(getDistrictName(cityArea));
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onCityAdded(cityArea, added));
            }
        });

    }

    @Override
    public void setManualDefault(boolean isManualDefault) {
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously.
        prefs.edit().putBoolean(MANUAL_DEFAULT_KEY, isManualDefault).apply();
    }

    @Override
    public void updateCity(@NonNull Area defaultArea) {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                AdcodeDbHelper.getInstance().updateWeather(defaultArea);
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onCityUpdated(defaultArea));
            }
        });

    }

    @Override
    public void loadDefaultCities() {
        // Uses the same caching as loadCities, applied to the province list.
        if (defaultCities != null) {
            List<Long> myCityCodes = AdcodeDbHelper.getInstance().getMyCityCodes();
            for (Area area : defaultCities) {
                area.setInMyCity(myCityCodes.contains(area.getCode()));
            }
            notifyListener(l -> l.onDefaultCitiesLoaded(defaultCities));
            return;
        }

        threadPool.run(new ICMThreadPoolListener() {

            @Override
            public void onRun() {
                defaultCities = AdcodeDbHelper.getInstance().getProvinceAreas();
            }

            @Override
            public void onComplete() {
                notifyListener(l -> l.onDefaultCitiesLoaded(defaultCities));
            }
        });
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    private void refreshWidgets() {
        // Asks the refresh manager to reload weather, then redraws home-screen widgets only if any
        // are placed.
        AppServiceLocator.getInstance().createInstance(RefreshMgr.class).refreshWeather();

        if (WeatherAppWidget.hasWidgets(context)) {
            WeatherAppWidget.updateWidgets(context);
        }
    }

    @Override
    public void setDefaultCity(Area defaultArea) {

        if (defaultArea == null) {
            return;
        }
        // The previous default code, or 0 if none was ever set, is moved into old_default_adcode
        // before the new code is stored.
        long oldCode = prefs.getLong("new_default_adcode", 0);
        prefs.edit().putLong("old_default_adcode", oldCode).apply();
        prefs.edit().putLong("new_default_adcode", defaultArea.getCode()).apply();
        refreshWidgets();
    }

    /**
     * Reads the database directly on the caller's thread, unlike loadCityList.
     */
    @Override
    public List<Area> getCityList() {
        return AdcodeDbHelper.getInstance().getMyCities();
    }

    @Override
    public Area getDefaultCity() {
        // Without a saved default the code is 0, and what is returned then depends on
        // getMyCityArea.
        long code = prefs.getLong("new_default_adcode", 0);
        return AdcodeDbHelper.getInstance().getMyCityArea(code);
    }

    @Override
    public boolean isManualDefault() {
        return prefs.getBoolean(MANUAL_DEFAULT_KEY, false);
    }

    @Override
    public void searchCities(@NonNull Area area) {
        threadPool.run(new ICMThreadPoolListener() {

            public List<Area> searchResult;

            @Override
            public void onRun() {
                searchResult = AdcodeDbHelper.getInstance().getSubAreas(area);
            }

            @Override
            public void onComplete() {
                // Listeners receive the query area together with its sub-areas.
                notifyListener(l -> l.onCityQueried(area, searchResult));
            }
        });

    }

    @Override
    public Area getCurrentCity() {
        return AdcodeDbHelper.getInstance().getLocatedArea();
    }

    @Override
    public void notifyDataChanged() {
        // Notifies directly, without the thread pool.
        notifyListener(CityListener::onDataChanged);
    }

    @Override
    public void removeCity(@NonNull Area removeCity) {
        threadPool.run(new ICMThreadPoolListener() {

            @Override
            public void onRun() {
                AdcodeDbHelper.getInstance().deleteFromMyCity(removeCity);
            }

            @Override
            public void onComplete() {
                // Listeners are told only after the delete call returns.
                notifyListener(l -> l.onCityRemoved(removeCity));
            }
        });

    }

}
