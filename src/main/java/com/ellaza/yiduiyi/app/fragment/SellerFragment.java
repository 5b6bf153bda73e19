/*
 * Shows a paged, pull-to-refresh list of sellers that the user can re-sort from a row of buttons
 * built from AppConfig.SORTDATA. onActivityCreated sets things up in a fixed order: initView
 * builds the sort bar and the list listeners, initDatas attaches an adapter over mData, and
 * firstLoad resets paging and requests page 0. Every request goes through loadData, which sends
 * tid, sort and pgnm. On reply, doRes either replaces or appends to mData depending on state. The
 * refresh, load-more and sort handlers all share state and pgnm, so a reply is handled under
 * whichever state was set last.
 */
package com.ellaza.yiduiyi.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.adapter.SellerAdapter;
import com.ellaza.yiduiyi.app.bean.BuySellerBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppIntent;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.ellaza.yiduiyi.app.util.AnimationUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家
 */
public class SellerFragment extends BaseFragment {
    private XListView xListView;
    private SellerAdapter mAdapter;
    /**
     * The list the adapter shows; firstLoad and doRes change it in place and then notify the
     * adapter.
     */
    private List<BuySellerBean> mData;
    /**
     * tid 0 lists the sellers of every type; sort is a code of AppConfig.SORTDATA.
     */
    private int state, pgnm, tid;
    /**
     * Starts at the first SORTDATA code, so the first button is highlighted when the screen opens.
     */
    private String sort = AppConfig.SORTDATA[0][0];
    /**
     * Button i belongs to SORTDATA row i, so selectSort can compare each button with its own row's
     * code.
     */
    private TextView sortBtns[];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_screen_seller, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav("商家", false, false);
        initView();
        // Must follow initView, because initDatas uses xListView, which initView looks up.
        initDatas();
        // Must follow initDatas, because firstLoad clears mData and notifies mAdapter.
        firstLoad();
    }

    @Override
    protected void initView() {
        LinearLayout sortBar = (LinearLayout) findViewById(R.id.sortBar);
        sortBtns = new TextView[AppConfig.SORTDATA.length];
        for (int i = 0; i < AppConfig.SORTDATA.length; i++) {
            // Captured per iteration, so each button's listener sets the code of its own row.
            final String code = AppConfig.SORTDATA[i][0];
            TextView tv = new TextView(mContext);
            tv.setText(AppConfig.SORTDATA[i][1]);
            tv.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 splits the bar equally; with four rows, each button takes
            // a quarter.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sort = code;
                    selectSort();
                    // Changing the sort clears the list and starts again from page 0.
                    firstLoad();
                }
            });
            sortBtns[i] = tv;
            sortBar.addView(tv);
        }
        // Colours the buttons for the initial sort before any click.
        selectSort();

        xListView = (XListView) findViewById(R.id.xlistview);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                // Refresh restarts at page 0; since state is not ON_LOAD, doRes replaces mData.
                pgnm = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                // Advances to the next page index; with state ON_LOAD, doRes appends the result.
                pgnm++;
                loadData();
            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header.
                Intent intent = AppIntent.getISellerDetailActivity(mContext);
                intent.putExtra("SID_KEY", mData.get(position - 1).getSid());
                startActivity(intent);
            }
        });
    }

    private void selectSort() {
        for (int i = 0; i < sortBtns.length; i++) {
            // Compares by code: the selected button is drawn red and all the others gray.
            sortBtns[i].setTextColor(Color.parseColor(AppConfig.SORTDATA[i][0].equals(sort) ? "#E8383D" : "#666666"));
        }
    }

    @Override
    protected void initDatas() {
        mData = new ArrayList<>();
        mAdapter = new SellerAdapter(mData, mContext);
        xListView.setAdapter(mAdapter);
    }

    private void firstLoad() {
        pgnm = 0;
        state = AppConfig.ON_FIRST_REFRESH;
        // Clears the old rows at once, so the previous sort's results are not shown while the new
        // request runs.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xListView.fisrtRefresh();
        loadData();
    }

    private void loadData() {
        AsyncHttpClientUtil.getInstance(mContext).loadBuySeller(tid, sort, pgnm, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // doRes updates mData before onComplete and the empty-view check, so both see the
                // new data.
                doRes(s);
                onComplete(xListView, state);
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xListView, state);
                // On failure the empty view reflects whatever mData already holds, for example an
                // empty list just after firstLoad cleared it.
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
            }
        });
    }

    private void doRes(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // Any other code leaves mData and the load-more setting unchanged.
            if (json.getInt("code") == AppCode.CODE_SUCCESS) {
                JSONObject data = json.getJSONObject("data");
                String items = data.getString("items");
                int pagesize = data.getInt("pageSize");
                Type typeOfT = new TypeToken<List<BuySellerBean>>() {
                }.getType();
                List<BuySellerBean> temp = new Gson().fromJson(items, typeOfT);
                // ON_REFRESH and ON_FIRST_REFRESH replace the list; only ON_LOAD appends.
                if (state != AppConfig.ON_LOAD) {
                    mData.clear();
                }
                mData.addAll(temp);
                // Load-more stays enabled only for a full page: with pageSize 10, 10 items keep it
                // on and 7 items turn it off. A full last page leaves it on until the next load
                // returns fewer items.
                xListView.setPullLoadEnable(temp.size() >= pagesize);
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key leaves the list as it was; the caller still runs
            // onComplete afterwards.
            e.printStackTrace();
        }
    }
}
