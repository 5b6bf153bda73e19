/*
 * Builds the Intents that move between screens, with one static factory per destination. Each
 * factory takes a Context and returns a new Intent with nothing yet added, and callers add extras
 * and flags and start it themselves. Most factories name the target class directly, so a rename
 * fails at compile time. The others set the target through setClassName with a fully qualified
 * name string, so a moved or renamed class there fails only when the Intent is started. The class
 * holds no state, so each call gives a fresh Intent.
 */
package com.ellaza.yiduiyi.app.constants;

import android.content.Context;
import android.content.Intent;

import com.ellaza.yiduiyi.app.activity.AuthenActivity;
import com.ellaza.yiduiyi.app.activity.InnerWebActivity;
import com.ellaza.yiduiyi.app.activity.MainActivity;
import com.ellaza.yiduiyi.app.activity.location.LocationActivity;
import com.ellaza.yiduiyi.app.activity.location.LocatioinListActivity;
import com.ellaza.yiduiyi.app.activity.promotion.PromotionListActivity;
import com.ellaza.yiduiyi.app.activity.score.CartActivity;
import com.ellaza.yiduiyi.app.activity.score.ScoreEvaluateDetailActivity;
import com.ellaza.yiduiyi.app.activity.score.ScoreProductPayActivity;
import com.ellaza.yiduiyi.app.activity.search.SearchActivity;
import com.ellaza.yiduiyi.app.activity.seclevel.MoreSLevelActivity;
import com.ellaza.yiduiyi.app.activity.seclevel.SLevelActivity;
import com.ellaza.yiduiyi.app.activity.store.ActiveCodeActivity;
import com.ellaza.yiduiyi.app.activity.store.OrderShopDetailActivity;
import com.ellaza.yiduiyi.app.activity.store.StoreMainActivity;
import com.ellaza.yiduiyi.app.activity.store.StoreStyleActivity;
import com.ellaza.yiduiyi.app.activity.user.MyCodeActivity;
import com.ellaza.yiduiyi.app.activity.user.MyAddressActivity;
import com.ellaza.yiduiyi.app.activity.user.LoginActivity;
import com.ellaza.yiduiyi.app.activity.user.AccountBalanceActivity;
import com.ellaza.yiduiyi.app.activity.user.AccountDetailActivity;
import com.ellaza.yiduiyi.app.activity.user.EarningActivity;
import com.ellaza.yiduiyi.app.activity.user.CommissionWithdrawActivity;
import com.ellaza.yiduiyi.app.activity.user.MyBankAccountActivity;
import com.ellaza.yiduiyi.app.activity.user.MyWithdrawActivity;

/**
 * 页面跳转Intent
 */
public class AppIntent {

	/**
	 * 主界面
	 */
	public static Intent getMainActivity(Context context) {
		// Returns a bare explicit Intent; the caller decides any flags, such as clearing the back
		// stack, before starting it.
		return new Intent(context, MainActivity.class);
	}

	/**
	 * 选择城市
	 */
	public static Intent getLocationActivity(Context context) {
		return new Intent(context, LocationActivity.class);
	}

	/**
	 * 选择地区
	 */
	public static Intent getLocatioinListActivity(Context context) {
		// The class and the factory both use the spelling LocatioinList; keep them the same when
		// renaming either.
		return new Intent(context, LocatioinListActivity.class);
	}

	/**
	 * 搜索
	 */
	public static Intent getSearchActivity(Context context) {
		return new Intent(context, SearchActivity.class);
	}

	/**
	 * 内部网页
	 */
	public static Intent getInnerWebActivity(Context context) {
		// Carries no extras; anything the web screen needs is added by the caller.
		return new Intent(context, InnerWebActivity.class);
	}

	/**
	 * 登录
	 */
	public static Intent getLoginActivity(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	/**
	 * 二级分类
	 */
	public static Intent getSLevelActivity(Context context) {
		return new Intent(context, SLevelActivity.class);
	}

	/**
	 * 全部分类
	 */
	public static Intent getMoreSLevelActivity(Context context) {
		return new Intent(context, MoreSLevelActivity.class);
	}

	/**
	 * 红包商家列表
	 */
	public static Intent getPromotionListActivity(Context context) {
		return new Intent(context, PromotionListActivity.class);
	}

	/**
	 * 团购商品列表
	 */
	public static Intent getIProductListActivity(Context context) {
		// Targets the class by a name string with the package written out in full; the compiler
		// does not check this string, so it must match the declared activity exactly.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.seller.IProductListActivity");
	}

	/**
	 * 商家详情
	 */
	public static Intent getISellerDetailActivity(Context context) {
		// Uses the same string form as the factory above; if this class moves to another package,
		// the literal must be updated by hand.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.seller.ISellerDetailActivity");
	}

	/**
	 * 团购订单详情
	 */
	public static Intent getOrderDetailActivity(Context context) {
		// Points at the order package rather than the store package used by
		// getOrderShopDetailActivity, so the two order details are different screens.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.order.OrderDetailActivity");
	}

	/**
	 * 积分商品列表
	 */
	public static Intent getScoreProductListActivity(Context context) {
		// The points screens below are referenced by class, but this one is named by string, so
		// refactoring tools will not update it.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.score.ScoreProductListActivity");
	}

	/**
	 * 积分商品评价
	 */
	public static Intent getScoreEvaluateDetailActivity(Context context) {
		return new Intent(context, ScoreEvaluateDetailActivity.class);
	}

	/**
	 * 购物车
	 */
	public static Intent getCartActivity(Context context) {
		return new Intent(context, CartActivity.class);
	}

	/**
	 * 积分商品支付
	 */
	public static Intent getScoreProductPayActivity(Context context) {
		return new Intent(context, ScoreProductPayActivity.class);
	}

	/**
	 * 收货地址
	 */
	public static Intent getMyAddressActivity(Context context) {
		return new Intent(context, MyAddressActivity.class);
	}

	/**
	 * 我的兑换
	 */
	public static Intent getMyExchangeActivity(Context context) {
		// The user screens mix both forms: this factory and getMyScoreActivity use strings, while
		// getMyAddressActivity uses a class literal.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.MyExchangeActivity");
	}

	/**
	 * 我的积分
	 */
	public static Intent getMyScoreActivity(Context context) {
		// A typo in this string shows up at run time when the Intent is started, not at build
		// time.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.MyScoreActivity");
	}

	/**
	 * 申请商家
	 */
	public static Intent getAuthenActivity(Context context) {
		return new Intent(context, AuthenActivity.class);
	}

	/**
	 * 商家类型
	 */
	public static Intent getStoreStyleActivity(Context context) {
		return new Intent(context, StoreStyleActivity.class);
	}

	/**
	 * 我的店铺
	 */
	public static Intent getStoreMainActivity(Context context) {
		return new Intent(context, StoreMainActivity.class);
	}

	/**
	 * 商家订单详情
	 */
	public static Intent getOrderShopDetailActivity(Context context) {
		return new Intent(context, OrderShopDetailActivity.class);
	}

	/**
	 * 激活消费码
	 */
	public static Intent getActiveCodeActivity(Context context) {
		return new Intent(context, ActiveCodeActivity.class);
	}

	/**
	 * 个人资料
	 */
	public static Intent getAccountActivity(Context context) {
		// Targets AccountActivity by string; it is a different screen from AccountBalanceActivity
		// and AccountDetailActivity, which follow and are referenced by class.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.AccountActivity");
	}

	/**
	 * 账户余额
	 */
	public static Intent getAccountBalanceActivity(Context context) {
		return new Intent(context, AccountBalanceActivity.class);
	}

	/**
	 * 账目明细
	 */
	public static Intent getAccountDetailActivity(Context context) {
		return new Intent(context, AccountDetailActivity.class);
	}

	/**
	 * 我的收益
	 */
	public static Intent getEarningActivity(Context context) {
		return new Intent(context, EarningActivity.class);
	}

	/**
	 * 我的佣金
	 */
	public static Intent getCommissionWithdrawActivity(Context context) {
		return new Intent(context, CommissionWithdrawActivity.class);
	}

	/**
	 * 提现
	 */
	public static Intent getMyWithdrawActivity(Context context) {
		return new Intent(context, MyWithdrawActivity.class);
	}

	/**
	 * 银行账号
	 */
	public static Intent getMyBankAccountActivity(Context context) {
		return new Intent(context, MyBankAccountActivity.class);
	}

	/**
	 * 我的会员
	 */
	public static Intent getMyMemberActivity(Context context) {
		// Named in this file only through this literal, so searching for the class by reference
		// will not find this use.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.MyMemberActivity");
	}

	/**
	 * 我的二维码
	 */
	public static Intent getMyCodeActivity(Context context) {
		return new Intent(context, MyCodeActivity.class);
	}

	/**
	 * 我的收藏
	 */
	public static Intent getCollectActivity(Context context) {
		// This factory and the three after it all name their targets by string in the user
		// package, so moving that package means editing each literal.
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.CollectActivity");
	}

	/**
	 * 邀请好友
	 */
	public static Intent getShareActivity(Context context) {
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.ShareActivity");
	}

	/**
	 * 帮助与反馈
	 */
	public static Intent getFeedbackActivity(Context context) {
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.FeedbackActivity");
	}

	/**
	 * 关于我们
	 */
	public static Intent getAboutUsActivity(Context context) {
		return new Intent().setClassName(context, "com.ellaza.yiduiyi.app.activity.user.AboutUsActivity");
	}
}
