/*
 * Offers a list whose first row, a null item, means no place. It adds one row for the device's
 * current place once a location fix succeeds. Picking either row posts it as EventBus 111 and
 * closes the page. The list is filled on the device by the location presenter, not by server
 * requests.
 */
package britenex.buddha.dynamics.activity;

import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.SimpleListActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Picks the place shown with a new post: "no place" or where the device is now. The choice goes
 * back to the post editor as EventBus 111 (a PoiItem, null for no place).
 */
public class LocationActivity extends SimpleListActivity<PoiItem> {
    private LocationPresenter locationPresenter;

    @Override
    protected String getPageTitle() {
        return getString(R.string.dynamic_location_title);
    }

    @Override
    protected void onViewsReady() {
        // The null entry is the "no place" row; the adapter methods below map null to that text
        // and an empty subtitle.
        items.add(null);
        locationPresenter = new LocationPresenter(this, true);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Failed fixes are skipped and the presenter keeps running; fixes that arrive once
                // the page is finishing are ignored.
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS || isFinishing()) {
                    return;
                }
                // Stopping on the first good fix keeps the list to at most one place row.
                locationPresenter.stopLocation();
                // The title falls back from the POI name to the address to the city, and to bare
                // coordinates such as "30.5,114.3" when all three are empty.
                String title = !TextUtils.isEmpty(location.getPoiName()) ? location.getPoiName()
                        : !TextUtils.isEmpty(location.getAddress()) ? location.getAddress() : location.getCity();
                if (TextUtils.isEmpty(title)) {
                    title = location.getLatitude() + "," + location.getLongitude();
                }
                PoiItem place = new PoiItem("", new LatLonPoint(location.getLatitude(), location.getLongitude()), title, location.getAddress());
                place.setAdName(location.getDistrict());
                items.add(place);
                adapter.notifyDataSetChanged();
                // The empty view is hidden because a real place is now listed.
                emptyView.setVisibility(View.GONE);
            }
        });
        locationPresenter.startLocation();
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        // The places come from the device, not from the server.
        return null;
    }

    @Override
    protected Type getListType() {
        // A raw type, since buildRequest makes no server request and nothing is parsed.
        return List.class;
    }

    @Override
    protected SimpleListAdapter<PoiItem> createAdapter(List<PoiItem> items) {
        return new SimpleListAdapter<PoiItem>(this, items) {
            @Override
            protected String getTitle(PoiItem item) {
                return item == null ? getString(R.string.dynamic_location_none) : item.getTitle();
            }

            @Override
            protected String getSubtitle(PoiItem item) {
                return item == null || item.getSnippet() == null ? "" : item.getSnippet();
            }

            @Override
            protected void onItemClick(PoiItem item, int position) {
                EventBus.getDefault().post(new EventBusMessage(111, item));
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationPresenter is only set in onViewsReady, so the check covers a destroy before that
        // has run.
        if (locationPresenter != null) {
            locationPresenter.destroy();
        }
    }
}
