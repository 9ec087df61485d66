/*
 * Markers are made in list order, each tagged with its position in the list; they are kept so
 * removeFromMap can take them all off, and getPoiIndex returns -1 for a marker not among them.
 */
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Puts one marker per point of interest on a 2D map; subclasses may give each marker its icon. */
public class PoiOverlay {
    private final AMap aMap;
    private final List<PoiItem> pois;
    private final ArrayList<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois != null ? pois : new ArrayList<PoiItem>();
    }

    public void addToMap() {
        for (int i = 0; i < pois.size(); i++) {
            PoiItem item = pois.get(i);
            LatLng position = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            Marker marker = aMap.addMarker(new MarkerOptions().position(position)
                    .title(getTitle(i)).snippet(getSnippet(i)).icon(getBitmapDescriptor(i)));
            if (marker != null) {
                marker.setObject(i);
                markers.add(marker);
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public int getPoiIndex(Marker marker) {
        return markers.indexOf(marker);
    }

    public PoiItem getPoiItem(int index) {
        return index < 0 || index >= pois.size() ? null : pois.get(index);
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return BitmapDescriptorFactory.defaultMarker();
    }

    protected String getTitle(int index) {
        return pois.get(index).getTitle();
    }

    protected String getSnippet(int index) {
        return pois.get(index).getSnippet();
    }
}
