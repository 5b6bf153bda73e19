package com.ellaza.yiduiyi.app.fragment.user;

import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;

/**
 * 提现记录. The "type" argument is sent with every withdrawInfo request.
 */
public class WithdrawInfoFragment extends CommissionInfoFragment {

	@Override
	protected void load(int pgnum, DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).withdrawInfo(pgnum, getArguments().getInt("type"), callback);
	}
}
