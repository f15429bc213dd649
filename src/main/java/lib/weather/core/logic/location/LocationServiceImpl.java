package lib.weather.core.logic.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.bean.LocationBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.location.ILocationListener;
import com.weather.app.core.location.ILocationMgr;

import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

/**
 * LocationService over the app's location manager (ILocationMgr, LocationMgr): one fix per
 * request, after which locating stops.
 */
public class LocationServiceImpl extends CMObserverIntelligence<LocationCallback> implements LocationService, ILocationListener {

    private String tag;
    private ILocationMgr locationMgr;

    @Override
    public boolean hasLocation() {
        return AppServiceLocator.getInstance().createInstance(CityService.class).getCurrentCity() != null;
    }

    @Override
    public boolean canLocate() {
        Context context = AppServiceLocator.getApplication();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void startLocation() {
        if (locationMgr == null) {
            locationMgr = MyFactory.getInstance().createInstance(ILocationMgr.class);
            locationMgr.addListener(this);
        }
        locationMgr.openLocation();
    }

    @Override
    public void locationSuccess(LocationBean bean) {
        locationMgr.stopLocation();
        notifyListener(l -> l.onLocationResult(bean));
    }

    @Override
    public void locationFailed(String errorMsg) {
        locationMgr.stopLocation();
        notifyListener(l -> l.onLocationFailed(errorMsg));
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void destroy() {
        if (locationMgr != null) {
            locationMgr.stopLocation();
        }
    }

    /**
     * Locating can begin once the permission is held.
     */
    @Override
    public boolean isActive() {
        return canLocate();
    }

    @Override
    public void activate() {
        startLocation();
    }

    @Override
    public void setFromClass(String className) {
        setTag(className);
    }

    @Override
    public void setRequester(String className) {
        setTag(className);
    }
}
