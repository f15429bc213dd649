/*
 * Loads, caches and changes the user's saved cities and the browsable area tree through
 * AdcodeDbHelper, runs the database work on a thread pool and reports results to registered
 * listeners. Each async method runs its query in onRun, keeps the result in a field of its pool
 * task, and notifies listeners from onComplete. The hot-city and province lists are cached in
 * fields after the first load, and later calls re-mark which entries are saved before notifying.
 */
package com.weather.app.core.city;

import android.content.Context;
import android.text.TextUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import com.weather.app.HApplication;
import com.weather.app.bean.Area;
import app.adcode.AdcodeDbHelper;

import java.util.ArrayList;
import java.util.List;

public class CityManagerImpl extends CMObserverIntelligence<ICityManager.Listener> implements ICityManager {


    /**
     * One pool is created per manager instance through the library factory, and every async query
     * and write below goes through it.
     */
    private final
    ICMThreadPool mThreadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    /**
     * Null until the first successful load; written inside onRun and read by later calls, so a
     * call that arrives before the first load finishes finds null and starts a second load.
     */
    private List<Area> hotCityList;
    private List<Area> rootCityList;
    private Context mContext = HApplication.getInstance();

    @Override
    public void querySavedCityList() {

        mThreadPool.run(new ICMThreadPoolListener() {

            private List<Area> myCityList;

            @Override
            public void onRun() {
                myCityList = AdcodeDbHelper.getInstance().getMyCities();
            }

            @Override
            public void onComplete() {
                if (myCityList != null) {
                    notifyListener(listener -> listener.onSavedCityCallback(myCityList));
                }
            }
        });

        // Listeners get an empty list right away, and the stored cities arrive in a second
        // onSavedCityCallback once the pool task completes with a non-null result.
        List<Area> saveList = new ArrayList<>();

        notifyListener(listener -> listener.onSavedCityCallback(saveList));
    }

    @Override
    public void queryHotCityList() {
        if (hotCityList != null) {
            // Cached path: each area's in-my-city flag is checked again against the current saved
            // codes, so cities added or removed since the load show up; the freshly loaded path
            // reports the list without this step.
            List<Long> list = AdcodeDbHelper.getInstance().getMyCityCodes();
            for (Area area : hotCityList) {
                area.setInMyCity(list.contains(area.getCode()));
            }
            notifyListener(listener -> listener.onHotCityCallback(hotCityList));
            return;
        }
        mThreadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                hotCityList = AdcodeDbHelper.getInstance().getHotCities();
            }

            @Override
            public void onComplete() {
                // A null query result leaves the cache null and notifies nobody, so the next call
                // queries the database again.
                if (hotCityList == null) {
                    return;
                }
                notifyListener(listener -> listener.onHotCityCallback(hotCityList));
            }
        });
    }

    @Override
    public void queryRootAreaList() {
        if (rootCityList != null) {
            List<Long> list = AdcodeDbHelper.getInstance().getMyCityCodes();
            for (Area area : rootCityList) {
                area.setInMyCity(list.contains(area.getCode()));
            }
            notifyListener(listener -> listener.onRootAreaCallback(rootCityList));
            return;
        }
        mThreadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                rootCityList = AdcodeDbHelper.getInstance().getProvinceAreas();
            }

            @Override
            public void onComplete() {
                if (rootCityList == null) {
                    return;
                }
                notifyListener(listener -> listener.onRootAreaCallback(rootCityList));
            }
        });
    }

    @Override
    public void queryAreaChildList(Area parent) {
        // Not cached, so each call queries the database again for the parent's children.
        mThreadPool.run(new ICMThreadPoolListener() {

            List<Area> areaList;

            @Override
            public void onRun() {
                areaList = AdcodeDbHelper.getInstance().getSubAreas(parent);
            }

            @Override
            public void onComplete() {
                if (areaList == null) {
                    return;
                }
                notifyListener(listener -> listener.onChildCityListCallback(parent, areaList));
            }
        });
    }

    @Override
    public void addCity(Area area) {
        mThreadPool.run(new ICMThreadPoolListener() {

            // Holds insertMyCity's result, which is passed to onCityAdded so listeners can tell
            // whether the insert succeeded.
            boolean isAdd;

            @Override
            public void onRun() {
                isAdd = AdcodeDbHelper.getInstance().insertMyCity(area);
                // Runs after the insert on the pool task, so the area passed to onCityAdded
                // already carries its district name from getLowLevelNameByArea.
                area.setDistrict(getLowLevelNameByArea(area));
            }

            @Override
            public void onComplete() {
                notifyListener(listener -> listener.onCityAdded(area, isAdd));
            }
        });
    }

    @Override
    public void removeCity(Area area) {
        mThreadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                AdcodeDbHelper.getInstance().deleteFromMyCity(area);
            }

            @Override
            public void onComplete() {
                notifyListener(listener -> listener.onCityRemoved(area));
            }
        });
    }

    @Override
    public String getLowLevelNameByArea(Area area) {
        // Prefers realAddr; only when it is empty does it use address, with every comma removed.
        String level1Cname;
        String level2Cname = area.getAddress();
        level1Cname = area.getRealAddr();

        String selectedAreaName = "";
        String areaName = "";

        if (TextUtils.isEmpty(level1Cname)) {
            if (!TextUtils.isEmpty(level2Cname)) {
                areaName = level2Cname.replace(",", "");
            }

            selectedAreaName = areaName;

        } else {
            selectedAreaName = level1Cname;
        }
        // Takes the last comma-separated segment, so realAddr "P,C,D" gives "D"; a name built from
        // address never splits because its commas were removed, so address "P,C" gives "PC".
        if (!TextUtils.isEmpty(selectedAreaName)) {
            String[] split = selectedAreaName.split(",");
            int length = split.length;
            if (length > 1) {
                selectedAreaName = split[length - 1];
                // A municipal district entry falls back to the level above it
                if (!TextUtils.isEmpty("s")
                        && TextUtils.equals(selectedAreaName, "市辖区")) {
                    // For "P,C,市辖区" the result is "C".
                    selectedAreaName = split[length - 2];
                }
            }
        } else {
            // When both realAddr and address are empty, the method returns this fixed fallback
            // label.
            return "默认";
        }
        return selectedAreaName;
    }

    @Override
    public List<Area> getMySaveList() {
        // Synchronous, unlike the query methods: the database read happens on the calling thread
        // and no listener is notified.
        return AdcodeDbHelper.getInstance().getMyCities();
    }

    @Override
    public void updateAreaWeather(Area area) {
        mThreadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                AdcodeDbHelper.getInstance().updateWeather(area);
            }

            @Override
            public void onComplete() {
                notifyListener(listener -> listener.onCityWeatherUpdate(area));
            }
        });
    }

    @Override
    public void updateLocArea(Area area) {
        mThreadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                // Uses saveMyCity rather than insertMyCity and reports through onLocCityUpdate,
                // not onCityAdded.
                AdcodeDbHelper.getInstance().saveMyCity(area);
            }

            @Override
            public void onComplete() {
                notifyListener(listener -> listener.onLocCityUpdate(area));
            }
        });
    }

    @Override
    public void closeDrawerLayout() {
        // Does no database work; it only sends onCloseDrawerLayout to every listener.
        notifyListener(Listener::onCloseDrawerLayout);
    }

}
