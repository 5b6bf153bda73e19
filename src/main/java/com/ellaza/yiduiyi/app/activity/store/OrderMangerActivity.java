/*
 * Shows a store's order list split into tabs, with a pull-down filter panel whose choices are sent
 * along with every list request. Tab clicks, pull-to-refresh and load-more all lead into loadData,
 * which sends the current payType, page and the accumulated filter array; doRes then replaces or
 * appends rows depending on state. Every callback shares the fields payType, page and state, so
 * loadData reads them when the request is sent and doRes reads state when the reply arrives.
 * initView must run before initDatas, because initDatas clicks a tab button built there and
 * firstLoad needs the list and its adapter.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.adapter.store.OrderMangerAdapter;
import com.ellaza.yiduiyi.app.adapter.store.RadioAdapter;
import com.ellaza.yiduiyi.app.adapter.store.ScreenAdapter;
import com.ellaza.yiduiyi.app.bean.OrderListBean;
import com.ellaza.yiduiyi.app.bean.ScreenBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.dialog.ChooseDateDialog;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理
 *
 */
public class OrderMangerActivity extends BaseActivity {
    //请求记录变量
    private int state, page = 0;
    //下拉li变量
    private XListView xlistview;
    //下拉适配
    private OrderMangerAdapter mAdapter;
    //数据
    private List<OrderListBean> mData;
    //分类选择子目录事件的键值
    public static final String PAYTYPE_KEY = "PAYTYPE_KEY";
    //支付类型
    private int payType;
    /**
     * Holds the five tab views in layout order. Each index also serves as the payType sent to the
     * server, except the last (index 4), which opens the filter panel instead of loading.
     */
    private View Btns[];
    /**
     * True while the filter panel is shown. Every button click and the panel's own tap read and
     * flip it, so it must stay in step with what AnimationUtil.toggleView last did.
     */
    private boolean isShowScreen;
    //侧边时间筛选弹框
    private ChooseDateDialog mChooseDateDialog;
    //侧拉适配
    private ScreenAdapter mScreenAdapter;
    //筛选数据
    private List<ScreenBean> mScreenData;
    //筛选数据
    private JSONArray mScreenJSONArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_store_ordermanger);
        initNav("订单管理");
        initView();
        initDatas();
    }

    @Override
    protected void initView() {
        mScreenJSONArray = new JSONArray();
        //筛选
        mChooseDateDialog = new ChooseDateDialog(mContext);
        //redio索引滚动数据
        Btns = new View[5];
        Btns[0] = findViewById(R.id.all_Btn);
        Btns[1] = findViewById(R.id.obligation_Btn);
        Btns[2] = findViewById(R.id.consu_Btn);
        Btns[3] = findViewById(R.id.mable_Btn);
        Btns[4] = findViewById(R.id.screen_Btn);
        // Each tab gets an equal share of the screen width, e.g. 1080 px / 5 = 216 px. The
        // indicator takes the same width so it covers exactly one tab.
        int w = ScreenUtil.getScreenWidth(this) / Btns.length;
        //标明索引长度
        View indicatorView = findViewById(R.id.indicator);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView
                .getLayoutParams();
        lp.width = w;
        indicatorView.setLayoutParams(lp);
        View ScreenConv = findViewById(R.id.ScreenConv);
        // The filter panel takes the full width and six tenths of the height, e.g. 1920 * 6 / 10 =
        // 1152 px on a screen 1920 px tall.
        LinearLayout.LayoutParams screenlp=new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext), ScreenUtil.getScreenHeight(mContext)*6/10);
        ScreenConv.setLayoutParams(screenlp);
        View screenView = findViewById(R.id.screenView);
        //对Btns redio索引数组遍历
        for (int i = 0; i < Btns.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int index = i;
            Btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当index=4的时候是筛选侧拉的
                    if (index >= Btns.length - 1) {
                        isShowScreen = !isShowScreen;
                        AnimationUtil.toggleView(screenView, isShowScreen);
                    }else if (isShowScreen) {
                        isShowScreen = false;
                        AnimationUtil.toggleView(screenView, isShowScreen);
                    }else {
                        // The indicator slides from the old payType to the new index before
                        // payType is overwritten, which is why the assignment comes after the
                        // animation.
                        AnimationUtil.startIndicatorAnim(payType, index, Btns.length, mContext,indicatorView);
                        payType = index;
                        firstLoad();
                    }
                }
            });
        }
        mData = new ArrayList<OrderListBean>();
        xlistview = (XListView)findViewById(R.id.xlistview);
        mAdapter = new OrderMangerAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = AppIntent.getOrderShopDetailActivity(mContext);
                // Subtracting one skips the header row XListView places above the data, so list
                // position 1 maps to mData index 0.
                intent.putExtra(OrderShopDetailActivity.KEY_OID, mData.get(position-1).getOid());
                startActivity(intent);
            }
        });
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and doRes then clears mData because state is not
                // ON_LOAD.
                page =0;
                state = AppConfig.ON_REFRESH;
                loadData();
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                // page is raised before the request. doRes and onFail lower it again if that page
                // fails, so the next load-more retries the same page.
                page++;
                loadData();

            }
        });
        ListView Screenlistview=(ListView)findViewById(R.id.Screenlistview);
        mScreenData=new ArrayList<>();
        mScreenAdapter=new ScreenAdapter(mContext,mScreenData);
        Screenlistview.setAdapter(mScreenAdapter);
        //对mScreenAdapter设置点击事件选项
        mScreenAdapter.setOnScreenListener(new ScreenAdapter.ScreenListener() {
                        @Override
            public RadioAdapter.RadioListener onRadioImte() {
                            // Each chosen radio option appends a key/value object to
                            // mScreenJSONArray. This class only ever appends to that array, so
                            // every earlier choice is still sent with later requests.
                            return new RadioAdapter.RadioListener() {
                                @Override
                                public void onItem(ScreenBean.OptItemsBean bean,ScreenBean ScrBean,JSONObject object) {
                                    try {
                                        object.put("key",ScrBean.getParName());
                                        object.put("value",bean.getSubOptValue());
                                        mScreenJSONArray.put(object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
            }

            @Override
            public void onEditItem(ScreenBean bean, String s,JSONObject object) {
                try {
                    object.put("key",bean.getParName());
                    object.put("value",s);
                    mScreenJSONArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
                        //时间item
            @Override
            public void onTimeItem(final ScreenBean bean, final TextView tv,final JSONObject object) {
                // The dialog listener is replaced on every time-item tap, so a submitted date
                // writes to the text view and object of the item tapped last.
                mChooseDateDialog.show();
                mChooseDateDialog.setOnChooseDateDialogListener(new ChooseDateDialog.ChooseDateDialogListener() {
                    @Override
                    public void onSubmitClick(String Date) {
                        tv.setText(Date);
                        try {
                            object.put("key",bean.getParName());
                            object.put("value",Date);
                            mScreenJSONArray.put(object);
                            Log.d("tag", Date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        //侧边确定按钮
        findViewById(R.id.screenItem_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming hides the panel and restarts from page 0 with the current filter
                // array.
                isShowScreen = false;
                AnimationUtil.toggleView(screenView, isShowScreen);
                firstLoad();
            }
        });
        // A tap on the panel's backdrop closes it without reloading.
        screenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowScreen = false;
                AnimationUtil.toggleView(screenView, isShowScreen);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The extra picks the starting tab and must be 0 to 4, the valid indices of Btns. It falls
        // back to 0 when absent.
        payType = getIntent().getIntExtra(PAYTYPE_KEY, 0);
        // performClick runs the tab listener. With the panel closed, that animates the indicator
        // and calls firstLoad once, before the firstLoad call below.
        Btns[payType].performClick();
        loadScreenData();
        firstLoad();
    }

    private void firstLoad() {
        page = 0;
        // ON_FIRST_REFRESH is neither ON_LOAD nor ON_REFRESH, so doRes replaces the rows, and
        // onComplete receives this state when the reply is handled.
        state = AppConfig.ON_FIRST_REFRESH;
        xlistview.fisrtRefresh();
        // Rows of the previous tab or filter are cleared at once so they do not show while the new
        // request is pending.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // A reply that comes after the user switched tabs belongs to the tab left and is dropped.
        final int type = payType;
        // payType and page are passed by value as they stand when the request is built, so later
        // changes to those fields do not alter this request.
        AsyncHttpClientUtil.getInstance(mContext).loadOrderList(payType,page,mScreenJSONArray, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (type != payType) {
                    return;
                }
                doRes(s);
            }
            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                try {
                    // Sleeps for one second after the base start handling, on whichever thread
                    // calls sendStartMessage.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int code, String s) {
                if (type != payType) {
                    return;
                }
                // On failure the list still leaves its refresh or load-more state, and the empty
                // view follows the current data. A failed load-more asks for the same page next time.
                if (state == AppConfig.ON_LOAD) {
                    page--;
                }
                onComplete(xlistview,state);
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),mData.size()==0);
            }
        });
    }

    private void doRes(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getInt("code")==AppCode.CODE_SUCCESS) {
                // data arrives as a JSON string field and is parsed again into its own object.
                // pageSize is the server's page length.
                JSONObject data = new JSONObject(object.getString("data"));
                int pagesize = data.getInt("pageSize");
                String items = data.getString("items");
                Type typeOfT = new TypeToken<List<OrderListBean>>(){}.getType();
                List<OrderListBean> temp = new Gson().fromJson(items, typeOfT);
                // Only a load-more appends. First load, refresh, and tab or filter changes all
                // replace the rows.
                if (state != AppConfig.ON_LOAD) {
                    mData.clear();
                }
                mData.addAll(temp);
                mAdapter.notifyDataSetChanged();
                // A full page means more may follow. With pageSize 10, a reply of 10 items keeps
                // load-more on, while a reply of 7 turns it off.
                if (temp.size()>=pagesize) {
                    xlistview.setPullLoadEnable(true);
                }else {
                    xlistview.setPullLoadEnable(false);
                }
            }else{
                Toast.makeText(mContext,object.getString("msg"), Toast.LENGTH_SHORT).show();
                // A non-success code on load-more undoes the page increment so the same page is
                // requested again.
                if (state == AppConfig.ON_LOAD) {
                    page--;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing field or a reply Gson cannot map, is swallowed here
            // and only rolls back a load-more page.
            if (state == AppConfig.ON_LOAD) {
                page--;
            }
        }finally {
            // Runs on success, error code and exception alike, so the list always leaves its
            // loading state and the empty view matches mData.
            onComplete(xlistview,state);
            AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty),mData.size()==0);
        }
    }

    private void loadScreenData(){
    // Requests the option dictionary with the argument 2 and, on success, replaces the filter
    // rows. A non-success code leaves the previous rows untouched, and a JSONException is only
    // printed.
    AsyncHttpClientUtil.getInstance(mContext).loadOptionDic(2, new DefaultAsyncCallback(mContext) {
        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            try {
                JSONObject object=new JSONObject(s);
                if (object.getInt("code")==AppCode.CODE_SUCCESS) {
                    JSONObject data = object.getJSONObject("data");
                    String items = data.getString("items");
                    Type typeOfT = new TypeToken<List<ScreenBean>>(){}.getType();
                    List<ScreenBean> temp = new Gson().fromJson(items, typeOfT);
                    mScreenData.clear();
                    mScreenData.addAll(temp);
                    mScreenAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });
    }
}
