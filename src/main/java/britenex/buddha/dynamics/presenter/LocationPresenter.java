package britenex.buddha.dynamics.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Runs the AMap location client for a screen; the listener set here receives every fix.
 */
public class LocationPresenter {
    private AMapLocationClient locationClient;
    private final AMapLocationClientOption locationOption;

    /**
     * once true asks for a single fix, false for fixes until stopLocation.
     */
    public LocationPresenter(Context context, boolean once) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocationLatest(once);
        locationClient.setLocationOption(locationOption);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (locationClient != null) {
            locationClient.setLocationListener(listener);
        }
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Stops and releases the client; the presenter does nothing afterwards.
     */
    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
