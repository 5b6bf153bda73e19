/*
 * Builds the home screen: a slide-down city picker with a grid of hot areas, a search entry, and a
 * pull-to-refresh list whose adapter shows rotating ads, categories and static ads. initView wires
 * views and listeners, then initDatas starts three separate requests; ad and category replies feed
 * HomeAdapter, and area replies refill the grid's backing list. The state field records whether a
 * load is the first load or a pull refresh, and the category callback reads it to end the matching
 * list animation. Picking a hot area updates the MyApp fields and preferences, then reruns
 * initView and initDatas to rebuild and reload the screen.
 */
package com.ellaza.yiduiyi.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.seclevel.MoreSLevelActivity;
import com.ellaza.yiduiyi.app.activity.seclevel.SLevelActivity;
import com.ellaza.yiduiyi.app.adapter.CateAdapter;
import com.ellaza.yiduiyi.app.adapter.HomeAdapter;
import com.ellaza.yiduiyi.app.adapter.StaticAdAdapter;
import com.ellaza.yiduiyi.app.adapter.location.LocationHotAdapter;
import com.ellaza.yiduiyi.app.bean.AdBean;
import com.ellaza.yiduiyi.app.bean.AreaBean;
import com.ellaza.yiduiyi.app.bean.CateBean;
import com.ellaza.yiduiyi.app.bean.StaticAdBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Holds ON_FIRST_REFRESH or ON_REFRESH here; it is set before loadCate and read when that
     * reply or failure ends the list animation, so a new refresh started while a load is pending
     * overwrites it.
     */
    private int state;
    private XListView xListView;
    private HomeAdapter mAdapter;
    /**
     * Backing list handed to mAreaAdapter; loadArea changes it in place, so the adapter sees new
     * items without being replaced.
     */
    private List<AreaBean> mAreaData;
    private LocationHotAdapter mAreaAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_home, null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because initDatas's callbacks write into mAdapter and mAreaData,
        // which initView creates; both run after super, so mContext is already set.
        initView();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView cityName = (TextView) findViewById(R.id.cityName);
        // When the current city id matches the saved default, the saved city name is shown;
        // otherwise the runtime area name is shown if non-empty, and the label is left as it was
        // when that name is empty.
        if (MyApp.cid.equals(SharedPreferencesUtil.read(mContext, AppConfig.CID_KEY))) {
            cityName.setText((SharedPreferencesUtil.read(mContext, AppConfig.CITY_NAME)));
        } else if (!TextUtil.isEmpty(MyApp.areaName)) {
            cityName.setText(MyApp.areaName);
        }
    }

    @Override
    protected void initView() {
        //城市选择
        TextView location_tv = (TextView) findViewById(R.id.location_tv);
        if (MyApp.cid.equals(SharedPreferencesUtil.read(mContext, AppConfig.CID_KEY))) { //已存储默认城市
            location_tv.setText((SharedPreferencesUtil.read(mContext, AppConfig.CITY_NAME)));
        } else {
            // Without a matching saved default, the label shows a fixed caption followed by
            // MyApp.areaName.
            location_tv.setText("当前城市：" + MyApp.areaName);
        }
        final View locatioin_con = findViewById(R.id.locatioin_con);
        View locatioin_v = findViewById(R.id.locatioin_v);
        // The picker panel takes the full screen width, with its height two thirds of that width;
        // on a 1080-pixel-wide screen it becomes 1080 by 720.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) locatioin_v.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height = ScreenUtil.getScreenWidth(mContext) * 10 / 15;
        locatioin_v.setLayoutParams(lp);
        // The left nav button slides the city picker panel into view.
        findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.toggleView(locatioin_con, true);

            }
        });

        //点击空白也隐藏
        locatioin_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.toggleView(locatioin_con, false);

            }
        });

        //进入城市选择界面
        findViewById(R.id.location_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppIntent.getLocationActivity(mContext));
            }
        });


        findViewById(R.id.SearchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppIntent.getSearchActivity(mContext));
            }
        });


        // A fresh list and adapter are made on every initView call, including the rerun after a
        // hot area is picked, so the grid binds to the list that the next loadArea fills.
        mAreaData = new ArrayList<>();
        GridView areaGridView = (GridView) findViewById(R.id.GridView);
        mAreaAdapter = new LocationHotAdapter(mAreaData, mContext);
        areaGridView.setAdapter(mAreaAdapter);

        //数据获取视图
        xListView = (XListView) findViewById(R.id.xlistview);
        mAdapter = new HomeAdapter(mContext);
        xListView.setAdapter(mAdapter);
        // Load-more is switched off; only pull-to-refresh reloads ads and categories, and
        // onLoadMore does nothing.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Marks this as a pull refresh, so the category callback stops the refresh header
                // and stamps the time.
                state = AppConfig.ON_REFRESH;
                loadFocusAd();
                loadCate();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mAreaAdapter.setOnLocationHotListener(new LocationHotAdapter.LocationHotListener() {
            @Override
            public void onItem(AreaBean bean) {
                loadCityData(location_tv, locatioin_con, bean);
            }

            // If the picked area is already the saved default city, only the city label and
            // MyApp.cid change; otherwise the area id and name are written to preferences, copied
            // into MyApp, and shown in both labels.
            private void loadCityData(TextView location_tv, View locatioin_con, AreaBean bean) {
                TextView cityName = (TextView) findViewById(R.id.cityName);
                if (bean.getAreaId().equals(SharedPreferencesUtil.read(mContext, AppConfig.CID_KEY))) {
                    cityName.setText(SharedPreferencesUtil.read(mContext, AppConfig.CITY_NAME));
                    MyApp.cid=bean.getAreaId();
                } else {
                    SharedPreferencesUtil.write(mContext, AppConfig.AREAID_KEY, bean.getAreaId());
                    SharedPreferencesUtil.write(mContext, AppConfig.AREA_NAME, bean.getTitle());
                    MyApp.areaid = bean.getAreaId();
                    MyApp.cid=bean.getAreaId();
                    MyApp.areaName = bean.getTitle();
                    location_tv.setText(bean.getTitle());
                    if (!TextUtil.isEmpty(MyApp.areaName)) {
                        cityName.setText(MyApp.areaName);
                    }
                }
                // After the panel closes, initView and initDatas rerun, rebuilding adapters and
                // listeners and reissuing the ad, category and area requests for the newly chosen
                // area.
                AnimationUtil.toggleView(locatioin_con, false);
                initView();
                initDatas();
            }
        });


        mAdapter.setOnHomeAdapterLisener(new HomeAdapter.HomeAdapterLisener() {
            @Override
            public void onImgRoll(AdBean bean) { //轮播图事件
                // Type 1 opens the seller detail with the ad's sid, and type 2 opens the in-app
                // web page at its link; any other type does nothing.
                if (bean.getType() == 1) {
                    Intent intent= AppIntent.getISellerDetailActivity(mContext);
                    intent.putExtra("SID_KEY",bean.getSid());
                    startActivity(intent);
                } else if (bean.getType() == 2) {
                    Intent intent=AppIntent.getInnerWebActivity(mContext);
                    intent.putExtra("KEY_URL",bean.getLink());
                    startActivity(intent);
                }
            }

            @Override
            public CateAdapter.CateListener onCate() {
                return new CateAdapter.CateListener() {
                    @Override
                    public void onItem(CateBean bean, int i) {
                        Intent intent=null;
                        // isShow picks the target screen: 1 and 2 open second-level screens (2
                        // passes only the title), 3 opens the promotion list, and any other value
                        // opens the product list with a one-based position, so the item at index 0
                        // sends 1.
                        if (bean.getIsShow()==1){    //二级分类
                            intent= AppIntent.getSLevelActivity(mContext);
                            intent.putExtra(SLevelActivity.KEY_TID,bean.getTid());
                            intent.putExtra(SLevelActivity.KEY_TITLE,bean.getTitle());
                        }else if (bean.getIsShow()==2){    //二级分类
                            intent= AppIntent.getMoreSLevelActivity(mContext);
                            intent.putExtra(MoreSLevelActivity.KEY_TITLE,bean.getTitle());

                        } else if (bean.getIsShow()==3){    //促销
                             intent= AppIntent.getPromotionListActivity(mContext);
                            intent.putExtra("KEY_TID",bean.getTid());
                            intent.putExtra("KEY_TITLE",bean.getTitle());
                        }
                        else{   //商品列表
                            intent= AppIntent.getIProductListActivity(mContext);
                            intent.putExtra("KEY_TID",bean.getTid());
                            intent.putExtra("KEY_TITLE",bean.getTitle());
                            intent.putExtra("KEY_POSITION",i+1);
                        }
                        startActivity(intent);
                    }
                };
            }

            @Override
            public StaticAdAdapter.StaticAdListener onStaticAd() {
                return new StaticAdAdapter.StaticAdListener() {
                    @Override
                    public void onItem(StaticAdBean bean) {
                        // Types 7, 8 and 9 are tested in separate ifs, but each compares against a
                        // different value, so at most one runs; type 7 parses the tid string as an
                        // int for the score product list.
                        if (bean.getType()==7){//积分商品列表
                            Intent intent=AppIntent.getScoreProductListActivity(mContext);
                            System.out.println(bean.getTid()+"+++++++++");
                            intent.putExtra("KEY_TID",Integer.parseInt(bean.getTid()));
                            startActivity(intent);
                        }
                        if (bean.getType()==8){//入驻申请
                            // A signed-out user, shown by an empty uid, is sent to login, and the
                            // settlement request is not made.
                            if (TextUtil.isEmpty(MyApp.uid)) {
                                startActivity(AppIntent.getLoginActivity(mContext));
                                return;
                            }
                            loadSettled();
                        }
                        if (bean.getType()==9){   //商家详情
                            Intent intent=AppIntent.getISellerDetailActivity(mContext);
                            // Type 9 carries the seller id in its link field, parsed as an int.
                            intent.putExtra("SID_KEY",Integer.parseInt(bean.getLink()));
                            startActivity(intent);
                        }

                    }
                };
            }
        });
    }

    @Override
    public void initDatas() {

        // firstLoad fetches ads and categories; loadArea fetches the hot areas on its own and does
        // not touch the list animation.
        firstLoad();
        loadArea();

    }

    public void firstLoad() {
        // Marks the load as first, so onComplete plays the list's first-refresh end (updateBack)
        // instead of stopping a pull refresh.
        state = AppConfig.ON_FIRST_REFRESH;
        loadFocusAd();
        loadCate();
    }

    private void loadFocusAd() {  //获取轮播大图
        int position = 1; //幻灯片
        // The reply goes to doFocusAdRes; this request never calls onComplete, so the list
        // animation ends only through loadCate.
        AsyncHttpClientUtil.getInstance(mContext).loadAds(position, 0, new DefaultAsyncCallback(getActivity()) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                doFocusAdRes(s);
            }
        });
    }

    private void doFocusAdRes(String s) {
        try {
            JSONObject response = new JSONObject(s);
            // data is read as a string and parsed again to reach items, which Gson turns into
            // AdBean objects; a reply with any other code is ignored, and a malformed one only
            // logs the exception.
            if (response.getInt("code") == AppCode.CODE_SUCCESS) {
                String items = new JSONObject(response.getString("data")).getString("items");
                Type typeOfT = new TypeToken<List<AdBean>>() {
                }.getType();
                List<AdBean> temp = new Gson().fromJson(items, typeOfT);
                mAdapter.updateImgRoll(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void loadCate() {

        AsyncHttpClientUtil.getInstance(mContext).loadCates(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject response = new JSONObject(t);
                    // One reply carries both the category list (columnList) and the static-ad list
                    // (staList), and both go to the adapter.
                    if (response.getInt("code") == AppCode.CODE_SUCCESS) {
                        JSONObject res = new JSONObject(response.getString("data"));
                        Type typeOfTCate = new TypeToken<List<CateBean>>() {
                        }.getType();
                        Type typeOfTStaticAd = new TypeToken<List<StaticAdBean>>() {
                        }.getType();
                        List<CateBean> tempCate = new Gson().fromJson(res.getString("columnList"), typeOfTCate);
                        List<StaticAdBean> tempStaticAd = new Gson().fromJson(res.getString("staList"), typeOfTStaticAd);
                        mAdapter.updateCate(tempCate);
                        mAdapter.updateStaticAd(tempStaticAd);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block ends the list animation whether the data was applied, the
                    // code was not success, or parsing failed, and onFail does the same for failed
                    // requests.
                    onComplete(xListView,state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                onComplete(xListView,state);
            }
        });
    }


    private void loadArea() {

        AsyncHttpClientUtil.getInstance(mContext).loadArea(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == AppCode.CODE_SUCCESS) {
                        String items = object.getJSONObject("data").getString("items");
                        Type classOfT = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> temp = new Gson().fromJson(items, classOfT);
                        // Clearing and refilling the same list keeps mAreaAdapter's reference
                        // valid, and notifyDataSetChanged redraws the grid.
                        mAreaData.clear();
                        mAreaData.addAll(temp);
                        mAreaAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    private void loadSettled() {

        AsyncHttpClientUtil.getInstance(mContext).loadSettled(new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object=new JSONObject(s);
                    // A success code opens the authentication screen; otherwise the server's msg
                    // is shown as a toast and nothing else happens.
                    if (object.getInt("code")==AppCode.CODE_SUCCESS){
                        startActivity(AppIntent.getAuthenActivity(mContext));
                    }else{
                        Toast.makeText(mContext,object.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

}
