/*
 * Shows a map and keeps requesting the device location once a second. onCreate initialises the map
 * SDK with the application context before setContentView inflates the layout that holds the map
 * view. initMap then enables the map's location layer and builds a LocationClient, which
 * initLocationClientOption configures, and registers the listener before calling start. The pause,
 * resume and destroy callbacks are passed on to the MapView, and onDestroy also unregisters the
 * listener and stops the client. The click and request callbacks do nothing.
 */
package com.elrorex.component.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elrorex.base.BaseActivity;
import com.elrorex.kpm.R;

import org.json.JSONObject;

/**
 * 显示地图并持续定位当前位置
 */
public class MainActivity2 extends BaseActivity implements View.OnClickListener {

	// MapView 是地图主控件
	private MapView mMapView;
	// 定位相关
	public LocationClient mLocationClient;
	BaiduMap mBaiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化SDK
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_main);
		// 获取地图
		initView();
		// 初始化地图和定位
		initMap();

	}

	private void initMap() {
		// 初始化地图后,得到baiduMap
		mBaiduMap = mMapView.getMap();
		// 设置位普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap.setMyLocationEnabled(true);
		// 设置位普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启定位
		mBaiduMap.setMyLocationEnabled(true);

		// The client is built from the application context rather than the activity, and its
		// options are set before the listener is registered and start is called.
		mLocationClient = new LocationClient(getApplicationContext());
		initLocationClientOption();
		mLocationClient.registerLocationListener(locationListener);
		// 开启定位
		mLocationClient.start();
	}

	/**
	 * 设置定位监听
	 */
	public BDLocationListener locationListener = new MainLocationListener(this);

	// 设置定位参数
	private void initLocationClientOption() {
		// 默认实例化
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 坐标类型 gcj02
		option.setCoorType("gcj02");
		// 定位请求的间隔时间为1000ms
		option.setScanSpan(1000);
		// 需要地址信息
		option.setIsNeedAddress(true);
		option.setOpenGps(false);
		option.setLocationNotify(false);
		// Asks for a text description of the place and a list of nearby points of interest along
		// with each fix.
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setOpenGps(false);
		option.setEnableSimulateGps(false);

		// 设置locationClientOption
		mLocationClient.setLocOption(option);
	}

	/**
	 * 初始化地图主界面
	 */
	private void initView() {
		mMapView = (MapView) findViewById(R.id.bmapView);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止定位并注销监听
		mLocationClient.unRegisterLocationListener(locationListener);
		mLocationClient.stop();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSuccess(JSONObject models, String tag) {
	}

	@Override
	public void onFailure(JSONObject models, String tag) {
	}
}
