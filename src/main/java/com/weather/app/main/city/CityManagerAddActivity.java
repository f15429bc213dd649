package com.weather.app.main.city;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weather.app.R;
import com.weather.app.bean.Area;

import java.util.ArrayList;
import java.util.List;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import f.t.a.n.AppServiceLocator;
import f.t.a.p.d.BaseActivity;

/**
 * Adds a city: the hot cities, each province's cities and each of those cities' districts, or the
 * areas whose name holds the search text; a tap on a city adds it.
 */
public class CityManagerAddActivity extends BaseActivity {

    public CityService cityService;
    public CityService.CityListener listener;
    public final List<Area> shown = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    /** The area whose sub-areas are shown, or null for the hot list, the provinces and a search. */
    public Area parentArea;

    public static void start(Context context) {
        Intent intent = new Intent(context, CityManagerAddActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_city_manager_add;
    }

    @Override
    public void init() {
        ListView listView = findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        cityService = AppServiceLocator.getInstance().createInstance(CityService.class);
        listener = new CityService.CityListener() {
            @Override
            public void onDataChanged() {
            }

            @Override
            public void onLocated(Area area) {
            }

            @Override
            public void onCityListLoaded(List<Area> cityList) {
            }

            @Override
            public void onCityAdded(Area cityArea, boolean isAdded) {
                finish();
            }

            @Override
            public void onCitiesLoaded(List<Area> cityAreas) {
                show(cityAreas);
            }

            @Override
            public void onCityUpdated(Area updatedArea) {
            }

            @Override
            public void onDefaultCitiesLoaded(List<Area> provinces) {
                show(provinces);
            }

            @Override
            public void onCityQueried(Area param, List<Area> result) {
                show(result);
                parentArea = param;
            }

            @Override
            public void onCityRemoved(Area removedArea) {
            }
        };
        cityService.addListener(listener);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Area area = shown.get(position);
            // A province opens its cities and a prefecture-level city in a province's list its
            // districts; any other city or district is added.
            if (area.getCode() % 10000 == 0 || parentArea != null && parentArea.getCode() % 10000 == 0 && area.getCode() % 100 == 0) {
                cityService.searchCities(area);
            } else {
                cityService.addCity(area);
            }
        });
        findViewById(R.id.tv_provinces).setOnClickListener(v -> cityService.loadDefaultCities());
        findViewById(R.id.tv_hot).setOnClickListener(v -> cityService.loadCities());
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.isEmpty()) {
                    cityService.loadCities();
                } else {
                    search(text);
                }
            }
        });
        cityService.loadCities();
    }

    private void search(String text) {
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {

            public List<Area> result;

            @Override
            public void onRun() {
                result = AdcodeDbHelper.getInstance().searchAreasByAddress(text);
            }

            @Override
            public void onComplete() {
                if (text.equals(((EditText) findViewById(R.id.et_search)).getText().toString().trim())) {
                    show(result);
                }
            }
        });
    }

    private void show(List<Area> areas) {
        parentArea = null;
        shown.clear();
        adapter.clear();
        if (areas != null) {
            shown.addAll(areas);
            for (Area area : areas) {
                adapter.add(cityService.getDistrictName(area));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (cityService != null) {
            cityService.removeListener(listener);
        }
        super.onDestroy();
    }
}
