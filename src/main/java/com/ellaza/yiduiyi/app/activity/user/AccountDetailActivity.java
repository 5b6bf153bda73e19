/*
 * Reuses the whole paging and list flow of AccountBalanceActivity for withdrawal details. Only the
 * title, the request made by load and how showPage reads the response change: two withdrawal
 * totals replace three income totals.
 */
package com.ellaza.yiduiyi.app.activity.user;

import com.ellaza.yiduiyi.app.bean.BalanceDetailBean;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;

/**
 * 账户明细：提现合计和分页的账目明细（pageIndex从0起）
 */
public class AccountDetailActivity extends AccountBalanceActivity {

	@Override
	protected String getNavTitle() {
		return "账户明细";
	}

	@Override
	protected void load(int pgnum, DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).BalanceDetail(pgnum, callback);
	}

	@Override
	protected void showPage(String data) {
		BalanceDetailBean bean = new Gson().fromJson(data, BalanceDetailBean.class);
		BalanceDetailBean.BalanceBean obj = bean.getObj();
		totalTxt.setText("销售提现：￥" + obj.getWithdrawSaleTotal() + "\n佣金提现：￥" + obj.getWithdrawCommTotal());
		// Each item fills a row through addRow, so the parent's adapter keys still apply.
		for (BalanceDetailBean.BalanceItemsBean item : bean.getItems()) {
			addRow(item.getTypeZh(), item.getCreateDate(), item.getIncome());
		}
	}
}
