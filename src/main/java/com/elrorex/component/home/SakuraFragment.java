/*
 * Loads one sakura record from the server and renders it in one of three layouts, chosen by the
 * sakuraType passed to the constructor: 1 gives an image list, 2 an address with a map marker and
 * location updates, and 3 a single clickable photo. Content goes into a pull-to-refresh container,
 * and pulling down clears it and reloads. A request is sent only once the view is created and
 * userVisible is set, and the host routes the response back here under the action "subSakra".
 * After rendering, the method resizes the container passed in. Resume, pause and destroy are
 * forwarded to the map view and the location client.
 */
package com.elrorex.component.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.elrorex.api.model.SakuraImgModel;
import com.elrorex.api.model.SakuraModel;
import com.elrorex.base.BaseActivity;
import com.elrorex.base.BaseFragment;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.utils.PullRefreshHelper;
import com.elrorex.utils.ViewFactory;
import com.elrorex.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SakuraFragment extends BaseFragment implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private View rootView;
    private RelativeLayout contentLayout;
    private LinearLayout contentContainer;
    private boolean loaded = false;
    private View noNetworkView;
    private MapView mapView;
    private BaiduMap map;
    public LocationClient locationClient;
    /**
     * Set once onCreateView has built the refresh content; it keeps loadSubSakura from running
     * before contentContainer exists.
     */
    private boolean viewCreated = false;
    /**
     * Outer layout owned by the caller; renderSakura sets its height to fit each layout type.
     */
    private LinearLayout container;
    /**
     * Selects the layout in renderSakura. Types 1, 2 and 3 are handled; any other value parses the
     * record but draws nothing.
     */
    private int sakuraType;
    BaseActivity activity;

    /**
     * Takes the layout type, the outer container to resize, and the activity that supplies the
     * image loader, the content layout and the application context.
     */
    public SakuraFragment(int type,LinearLayout container,BaseActivity activity){
        sakuraType = type;
        this.container = container;
        this.activity = activity;
    }

    private void initPullToRefresh(RelativeLayout container) {
        // contentContainer is the inner layout of the refresh view, and every render clears and
        // refills it. Only pull-from-start is enabled, so pulling up does not refresh.
        contentContainer = PullRefreshHelper.createRefreshContent(container, null, this,
                com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Any previous location client is stopped before a new one is created, so repeated renders
     * leave only one running. The marker is added and the camera moved before the client starts.
     */
    private void initMap(SakuraModel sakura){
        map = mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启地图的定位图层
        map.setMyLocationEnabled(true);
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启地图的定位图层
        map.setMyLocationEnabled(true);
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(activity.getApplicationContext());
        initLocationClient();
        addMarker(sakura);
        locationClient.start();
    }

    private void initLocationClient(){
        // Requests high-accuracy mode, gcj02 coordinates and a location update every 1000 ms,
        // along with the address, a location description and a list of nearby points of interest;
        // GPS is not opened.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
        // Clears the current content and sends the request again. onRefreshComplete is called
        // right away rather than when the response arrives, and the request is skipped without
        // notice if the guard in loadSubSakura fails.
        loaded = false;
        contentContainer.removeAllViews();
        loadSubSakura();
        refreshView.onRefreshComplete();
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
    }

    public void addMarker(SakuraModel sakura){
        // Latitude and longitude arrive as strings. Double.parseDouble throws on null or
        // non-numeric text, and the catch in renderSakura handles it.
        LatLng latLng = new LatLng(Double.parseDouble(sakura.getLatitude()), Double.parseDouble(sakura.getLongitude()));
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.dian2);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        map.addOverlay(option);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centers the camera on the marker at zoom 18 with an animated move.
        builder.target(latLng).zoom(18.0f);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    @Override
    public void onError(JSONObject jObject, String action) {
        // The no-network view is created once and reused, and it replaces whatever content was on
        // screen.
        if(noNetworkView==null){
            noNetworkView = ViewFactory.createDatalessView(host,R.drawable.net_less,R.string.net_less_pull_reflash);
        }
        contentContainer.removeAllViews();
        contentContainer.addView(noNetworkView);
        host.dismissLoading();
    }

    @Override
    protected void onLoad() {
        loadSubSakura();
    }

    @Override
    public void onSuccess(JSONObject jObject, String action) {
        try {
            // Only the subSakra action is rendered. renderSakura catches its own exceptions and
            // dismisses loading itself.
            if ("subSakra".equals(action)) {
                renderSakura(jObject);
            }
            host.dismissLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void renderSakura(JSONObject jObject){
        try {
            // optJSONObject may return null for result, and getJSONObject throws when sakura is
            // missing. Both failures reach the catch below, and nothing is drawn.
            SakuraModel mSakura = ViewUtils.parseJson(
                    jObject.optJSONObject("result")
                            .getJSONObject("sakura"),
                    SakuraModel.class);
            if(sakuraType==1){
                contentContainer.removeAllViews();
                List<SakuraImgModel> imgList = ViewUtils.parseJsonList(
                        jObject.optJSONObject("result")
                                .optJSONArray("sakuraPictureList"),
                        SakuraImgModel.class);
                int scroller_height_total = 0;
                for(int i=0;i<imgList.size();i++){
                    View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_sakurasub1,null);
                    ImageView img = (ImageView) findView(rootView,R.id.sakurasub1_img);
                    SakuraImgModel model = imgList.get(i);
                    activity.getImageLoader().displayImage(model.getImgUrl(), img);
                    if(i==0){
                        // Only the first image row shows its blank spacer view.
                        View blank = findView(rootView,R.id.item_sakurablank);
                        blank.setVisibility(View.VISIBLE);
                    }
                    scroller_height_total = scroller_height_total + 550;
                    contentContainer.addView(rootView);
                }
                // Each image row adds a fixed 550 to the height, plus 225 once at the end; for
                // example, three images give 3 × 550 + 225 = 1875.
                container.getLayoutParams().height = scroller_height_total + 225;
                container.setLayoutParams(container.getLayoutParams());
            }else if(sakuraType==2){
                contentContainer.removeAllViews();
                activity.setContentLayout(R.layout.item_sakurasub2);
                View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_sakurasub2,null);
                TextView sakura_address = (TextView) findView(rootView,R.id.sakura_address);

                sakura_address.setText(mSakura.getAddress());
                // Each render inflates a new layout, so the earlier map view is destroyed before
                // the new one replaces it.
                if (mapView != null) {
                    mapView.onDestroy();
                }
                mapView = (MapView) rootView.findViewById(R.id.bmapView);
                //隐藏百度地图logo
                View child = mapView.getChildAt(1);
                // The child at index 1 is hidden only when it exists and is an ImageView or
                // ZoomControls; any other child is left alone.
                if (child != null
                        && (child instanceof ImageView || child instanceof ZoomControls)) {
                    child.setVisibility(View.INVISIBLE);
                }
                //隐藏百度地图上方比例尺
                mapView.showScaleControl(false);
                //隐藏百度地图缩放控件
                mapView.showZoomControls(false);
                // initMap reads the map from mapView, so mapView has to be assigned before this
                // call.
                initMap(mSakura);
                contentContainer.addView(rootView);
                // The map layout uses a fixed container height of 1025, whereas type 1 scales with
                // the number of images.
                container.getLayoutParams().height = 1025;
                container.setLayoutParams(container.getLayoutParams());
            }else if(sakuraType==3){
                contentContainer.removeAllViews();
                View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_sakurasub3,null);
                contentContainer.removeAllViews();
                contentContainer.addView(rootView);
                ImageView img = (ImageView) findView(rootView,R.id.sakurasub3_img);
                img.setClickable(true);
                // 设置图片点击后的事件
                img.setOnClickListener(new SakuraPhotoClickListener(this));
                // The photo layout uses a fixed container height of 825.
                container.getLayoutParams().height = 825;
                container.setLayoutParams(container.getLayoutParams());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Loading is dismissed here whether or not rendering succeeded.
            host.dismissLoading();
        }
    }

    public void loadSubSakura(){
        // Both userVisible and viewCreated must be true; if either is false, nothing is sent.
        if (userVisible&&viewCreated) {
            // Registers this fragment as the host's callback before each send, so the response
            // reaches onSuccess or onError here. The params map is sent empty.
            host.setCallback(this);
            HashMap<String, String> params = new HashMap<String, String>();
            host.sendRequest(ApiConstants.SAKURA_SUB,
                    params, "subSakra");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.meLayout);
        initPullToRefresh(contentLayout);
        // The map SDK is initialized with the application before any type-2 render can inflate a
        // MapView.
        SDKInitializer.initialize(activity.getApplication());
        // viewCreated has to be set before onLoad so that loadSubSakura passes its guard.
        viewCreated = true;
        onLoad();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view exists only after a type-2 render, which is why each lifecycle call checks
        // it for null.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops location updates and releases the map before the base fragment is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

}
