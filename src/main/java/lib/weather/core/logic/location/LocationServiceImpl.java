package lib.weather.core.logic.location;

import android.content.Context;
import android.location.LocationManager;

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
        LocationManager manager = (LocationManager) AppServiceLocator.getApplication().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && !manager.getAllProviders().isEmpty();
    }

    @Override
    public void startLocation() {
        if (locationMgr == null) {
            locationMgr = MyFactory.getInstance().createInstance(ILocationMgr.class);
            locationMgr.addListener(this);
        }
        // openLocation makes a new client each time: the one of an earlier request stops first.
        locationMgr.stopLocation();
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
     * Locating can begin when the device can locate.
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
