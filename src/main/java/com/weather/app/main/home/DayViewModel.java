/*
 * Keeps the latest daily, real-time and hourly weather beans as plain fields, so any screen that
 * obtains this view model reads what another screen stored. Nothing is observed or announced: each
 * getter returns null until its setter is called, and callers must set before they read.
 */
package com.weather.app.main.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.RealTimeBean;

/**
 * As an AndroidViewModel it survives configuration changes, so the stored beans outlive a
 * recreated activity or fragment.
 */
public class DayViewModel extends AndroidViewModel {

    private DailyBean mDailyBean;
    private RealTimeBean mRealTimeBean;
    private HourlyBean mHourlyBean;

    public DayViewModel(@NonNull Application application) {
        super(application);
    }

    public DailyBean getDailyBean() {
        return mDailyBean;
    }

    public void setDailyBean(DailyBean dailyBean) {
        this.mDailyBean = dailyBean;
    }

    public RealTimeBean getRealTimeBean() {
        return mRealTimeBean;
    }

    public void setRealTimeBean(RealTimeBean realTimeBean) {
        this.mRealTimeBean = realTimeBean;
    }

    public HourlyBean getHourlyBean() {
        return mHourlyBean;
    }

    public void setHourlyBean(HourlyBean hourlyBean) {
        this.mHourlyBean = hourlyBean;
    }
}
