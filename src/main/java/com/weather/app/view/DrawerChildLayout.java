package com.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.core.weather.Skycon;

import java.util.ArrayList;
import java.util.List;

import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

/**
 * Drawer with the saved cities and their weather. A tap pages to the city, the delete button
 * removes it (not the default city), the star makes it the default.
 */
public class DrawerChildLayout extends LinearLayout implements ICityMgrView {

    public final List<Area> cities = new ArrayList<>();
    public Listener listener;
    public long currentCityCode;
    public CityAdapter adapter;

    public DrawerChildLayout(Context context) {
        this(context, null);
    }

    public DrawerChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.layout_drawer_child, this);
        RecyclerView recyclerView = findViewById(R.id.rv_city_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_drawer_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseDrawer();
            }
        });
        findViewById(R.id.tv_add_city).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoCityAddPage();
            }
        });
        findViewById(R.id.tv_setting).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoNextPage();
            }
        });
    }

    private CityService cityService() {
        return AppServiceLocator.getInstance().createInstance(CityService.class);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void updateCityList(List<Area> areas) {
        cities.clear();
        cities.addAll(areas);
        // The first city becomes the default while none is chosen.
        if (!cities.isEmpty() && cityService().getDefaultCity() == null) {
            cityService().setDefaultCity(cities.get(0));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addCity(Area area) {
        if (!cities.contains(area)) {
            cities.add(area);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeCity(Area area) {
        cities.remove(area);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCity(Area area) {
        int index = cities.indexOf(area);
        if (index >= 0) {
            cities.set(index, area);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The located city stays first in the list.
     */
    @Override
    public void updateLocationCity(Area area) {
        for (int i = cities.size() - 1; i >= 0; i--) {
            if (cities.get(i).isLocation() || cities.get(i).equals(area)) {
                cities.remove(i);
            }
        }
        cities.add(0, area);
        if (cityService().getDefaultCity() == null) {
            cityService().setDefaultCity(area);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateDefaultArea(Area area) {
        cityService().setDefaultCity(area);
        cityService().setManualDefault(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Area> getCityList() {
        return new ArrayList<>(cities);
    }

    @Override
    public void setCurrentCityCode(long code) {
        currentCityCode = code;
        adapter.notifyDataSetChanged();
    }

    public class CityAdapter extends RecyclerView.Adapter<CityHolder> {

        @NonNull
        @Override
        public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CityHolder holder, int position) {
            Area area = cities.get(position);
            Area defaultCity = cityService().getDefaultCity();
            boolean isDefault = defaultCity != null && defaultCity.getCode() == area.getCode();
            holder.tvName.setText(cityService().getDistrictName(area));
            holder.tvName.setSelected(area.getCode() == currentCityCode);
            holder.ivLocation.setVisibility(area.isLocation() ? VISIBLE : GONE);
            if (area.getWeather() != null) {
                Skycon skycon = Skycon.from(area.getWeather());
                holder.ivSkycon.setImageResource(skycon.getIcon());
                holder.tvWeather.setText(skycon.getDesc(true) + " " + Math.round(area.getTemperature()) + "℃");
            } else {
                holder.ivSkycon.setImageDrawable(null);
                holder.tvWeather.setText("--");
            }
            holder.tvDefault.setVisibility(isDefault ? VISIBLE : GONE);
            holder.ivDelete.setVisibility(isDefault ? GONE : VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCityItemClick(holder.getAdapterPosition(), v);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                updateDefaultArea(area);
                return true;
            });
            holder.ivDelete.setOnClickListener(v -> cityService().removeCity(area));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }

    public static class CityHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvWeather;
        public TextView tvDefault;
        public ImageView ivSkycon;
        public ImageView ivLocation;
        public ImageView ivDelete;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_city_name);
            tvWeather = itemView.findViewById(R.id.tv_city_weather);
            tvDefault = itemView.findViewById(R.id.tv_city_default);
            ivSkycon = itemView.findViewById(R.id.iv_city_skycon);
            ivLocation = itemView.findViewById(R.id.iv_city_location);
            ivDelete = itemView.findViewById(R.id.iv_city_delete);
        }
    }
}
