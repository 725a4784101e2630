/*
 * Location callback for MainActivity2's Baidu map. Each reported position gets a marker with the
 * add_cart drawable, and the camera animates to it.
 */
package com.elrorex.component.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.elrorex.kpm.R;

public class MainLocationListener implements BDLocationListener {
    final MainActivity2 activity;

    public MainLocationListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The marker and camera go to the reported location.
        LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.add_cart);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA);
        // Each call adds one more marker overlay to mBaiduMap.
        activity.mBaiduMap.addOverlay(ooA);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18.0f is set together with the target, so every update also resets the zoom level.
        builder.target(llA).zoom(18.0f);
        // The animated update moves the view smoothly instead of jumping to the new position.
        activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
