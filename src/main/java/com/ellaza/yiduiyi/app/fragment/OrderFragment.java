/*
 * Shows the user's orders in a paged pull-to-refresh list, filtered by four tabs whose index is
 * sent to the server as payType. Each onResume rebuilds views, creates a fresh list and adapter,
 * and runs a first load from page 0. initView must come before initDatas, which needs xListView,
 * and both must come before firstLoad. pgnm, state and payType are shared by the tab, refresh and
 * load-more handlers, and are read again in the request callbacks and doRes to choose between
 * replacing and appending and to roll the page back.
 */
package com.ellaza.yiduiyi.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.adapter.OrderAdapter;
import com.ellaza.yiduiyi.app.bean.BuyOrderListBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.util.ScreenUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment {
    private XListView xListView;
    private OrderAdapter mAdapter;

    /**
     * pgnm is the zero-based page to request, state is ON_FIRST_REFRESH, ON_REFRESH or ON_LOAD,
     * and payType is the selected tab index from 0 to 3.
     */
    private int state, pgnm, payType;
    private List<BuyOrderListBean> mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_order, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title only; both nav buttons are hidden.
        initNav("订单", false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        initDatas();
        firstLoad();
    }

    private void firstLoad() {
        pgnm = 0;
        state = AppConfig.ON_FIRST_REFRESH;
        // Clears and redraws the list before the request, so the previous tab's orders disappear
        // at once, then starts the list's first-refresh display.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xListView.fisrtRefresh();
        loadData();

    }

    @Override
    protected void initDatas() {
        mData = new ArrayList<>();
        mAdapter = new OrderAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);
    }

    private View Btns[];

    @Override
    protected void initView() {

        //0全部  1 待付款  2待消费 3待评价
        Btns = new View[4];
        Btns[0] = findViewById(R.id.all_Btn);
        Btns[1] = findViewById(R.id.obligation_Btn);
        Btns[2] = findViewById(R.id.consu_Btn);
        Btns[3] = findViewById(R.id.mable_Btn);
        // The indicator is one quarter of the screen wide; on a 1080-pixel screen it is 270
        // pixels.
        int w = ScreenUtil.getScreenWidth(mContext) / Btns.length;
        final View indicatorView = findViewById(R.id.indicator);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        lp.width = w;
        indicatorView.setLayoutParams(lp);
        for (int i = 0; i < Btns.length; i++) {
            final int index = i;
            Btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation takes the old payType as its start tab, so payType is updated
                    // only after it starts; firstLoad then requests page 0 of the new tab.
                    AnimationUtil.startIndicatorAnim(payType, index, Btns.length, mContext, indicatorView);
                    payType = index;
                    firstLoad();
                }
            });
        }


        xListView = (XListView) findViewById(R.id.xlistview);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                // Refresh restarts from page 0, and doRes replaces the list because state is not
                // ON_LOAD.
                pgnm = 0;
                loadData();

            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                // Load-more requests the next page and appends it; a failed attempt undoes this
                // increment.
                pgnm++;
                loadData();


            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = AppIntent.getOrderDetailActivity(mContext);
                // position runs one row ahead of mData, so position 1 opens the order at
                // mData.get(0).
                intent.putExtra("KEY_OID", mData.get(position - 1).getOid());
                startActivity(intent);
            }
        });


    }


    private void loadData() {

        // A reply that comes after the user switched tabs belongs to the tab left and is dropped.
        final int type = payType;
        AsyncHttpClientUtil.getInstance(mContext).orderGroup(pgnm, payType, new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (type != payType) {
                    return;
                }
                doRes(s);
                // After doRes, onComplete ends the animation that matches state, and the
                // empty-state view shows whenever mData holds no orders.
                onComplete(xListView, state);
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                if (type != payType) {
                    return;
                }
                // A failed load-more asks for the same page next time.
                if (state == AppConfig.ON_LOAD) {
                    pgnm--;
                }
                onComplete(xListView, state);
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                if (state == AppConfig.ON_FIRST_REFRESH){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }}
            }
        });

    }


    private void doRes(String s) {
        try {
            JSONObject json = new JSONObject(s);
            if (json.getInt("code") == AppCode.CODE_SUCCESS) {
                JSONObject data = json.getJSONObject("data");
                String items = data.getString("items");
                int pagesize = data.getInt("pageSize");
                Type typeOfT = new TypeToken<List<BuyOrderListBean>>() {
                }.getType();
                List<BuyOrderListBean> temp = new Gson().fromJson(items, typeOfT);
                // Only load-more appends; first loads and refreshes replace the list.
                if (state != AppConfig.ON_LOAD) {
                    mData.clear();
                }
                mData.addAll(temp);
                // A full page means more may follow: with pageSize 10, ten items enable
                // pull-to-load, while seven or none disable it.
                if (temp.size() >= pagesize) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                mAdapter.notifyDataSetChanged();


            } else {
                Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                // A server error code during load-more also steps pgnm back, after the server's
                // msg is shown as a toast.
                if (state == AppConfig.ON_LOAD) {
                    pgnm--;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (state == AppConfig.ON_LOAD) {
                pgnm--;
            }
        }


    }
}
