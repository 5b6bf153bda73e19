/*
 * Holds shared helpers for the app's fragments. It stores the host activity as mContext, finds
 * views in the fragment's own layout, fills a title bar, and ends XListView refresh or load-more
 * animations by state code. Subclasses supply initView and initDatas and decide when to call them.
 */
package com.ellaza.yiduiyi.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.util.DateTimeUtil;
import com.ellaza.yiduiyi.app.widget.xlistview.XListView;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is set only here, so subclasses must call super.onActivityCreated before any
        // code that uses it.
        mContext = getActivity();

    }

    protected abstract void initView();

    protected abstract void initDatas();


    /**
     * Searches the fragment's own inflated layout, so it works only after onCreateView has
     * returned a view.
     */
    public View findViewById(int ResId) {
        return getView().findViewById(ResId);
    }

    protected void initNav(String Title) {
        initNav(Title, true, false);
    }

    /**
     * INVISIBLE hides a nav button but keeps its layout space.
     */
    protected void initNav(String Title, boolean isShowleft, boolean isShowRight) {
        TextView tv = (TextView) findViewById(R.id.Nav_Title);
        tv.setText(Title);
        findViewById(R.id.nav_left).setVisibility(isShowleft ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.nav_right).setVisibility(isShowRight ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.nav_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * ON_REFRESH stops the pull header and ON_FIRST_REFRESH calls updateBack, and both stamp the
     * current time; any other state, such as ON_LOAD, stops load-more.
     */
    public void onComplete(XListView listview, int state) {
        if (state == AppConfig.ON_REFRESH) {
            listview.stopRefresh();
            listview.setRefreshTime(DateTimeUtil.getCurrentTime());
        } else if (state == AppConfig.ON_FIRST_REFRESH) {
            listview.updateBack();
            listview.setRefreshTime(DateTimeUtil.getCurrentTime());
        } else {
            listview.stopLoadMore();
        }

    }


}
