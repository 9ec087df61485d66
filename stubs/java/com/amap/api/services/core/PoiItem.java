/*
 * Id, position, title and snippet are fixed at construction; only the district name can change
 * later, and it reads as empty until it is set.
 */
package com.amap.api.services.core;

/** Stand-in for an AMap point of interest: id, position, title, snippet and district name. */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String adName = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
}
