/*
 * Wraps one shared loopj AsyncHttpClient and turns each app action into a single asynchronous HTTP
 * request against an endpoint constant from AppInterface. Each method builds a RequestParams from
 * its arguments. It adds global session and location values from MyApp, the push token from
 * BdPushReceiver, or the user stored through SharedPreferencesUtil, then passes the params and the
 * caller's callback to client.get or client.post. Every method returns void at once, so results
 * arrive only through the callback. Cookies are kept in a PersistentCookieStore on the shared
 * client, so a cookie set by one response is sent with later requests.
 */
package com.ellaza.yiduiyi.app.net;

import android.content.Context;

import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.constants.AppConfig;
import com.ellaza.yiduiyi.app.constants.AppInterface;
import com.ellaza.yiduiyi.app.push.BdPushReceiver;
import com.ellaza.yiduiyi.app.util.SharedPreferencesUtil;
import com.ellaza.yiduiyi.app.util.TextUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one static client for the whole process; the instance itself only carries the Context that
 * some methods need to read stored preferences.
 */
public class AsyncHttpClientUtil {

	/**
	 * Shared by every instance and every request, so its cookie store and its pending requests are
	 * common to all callers; it is created in the constructor only while it is still null.
	 */
	private static AsyncHttpClient client;
	/**
	 * Needed only by the methods that call SharedPreferencesUtil; it is assigned in the same
	 * constructor branch that creates the client.
	 */
	private Context mContext;
	private static AsyncHttpClientUtil instance;

	public static AsyncHttpClientUtil getInstance(Context context) {
		// A new wrapper is built when either static is null, but the constructor keeps an existing
		// client, so repeated calls share one client and one cookie store.
		if (instance == null || client == null) {
			instance = new AsyncHttpClientUtil(context);
		}
		return instance;
	}

	private AsyncHttpClientUtil(Context context) {
		// This guard keeps a second construction from replacing the live client, which would drop
		// its cookie store and lose track of requests already in flight.
		if (client == null) {
			client = new AsyncHttpClient();
			// PersistentCookieStore saves cookies in the Context's shared preferences, so a cookie
			// the server sets, such as one from login, survives app restarts and is resent by
			// later calls.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
			client.setCookieStore(myCookieStore);
			mContext = context;
		}
	}

	/**
	 * 取消请求
	 */
	public void cancelRequests() {
		// Passing true lets requests that are already running be interrupted. Because the client
		// is static, this cancels requests started by every caller, not only by the current
		// screen.
		client.cancelAllRequests(true);
	}

	/**
	 * 检测版本更新
	 * @param callback
	 */
	public void checkVersion(String version, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The type is fixed to "2". The version goes through String.valueOf, so a null version is
		// sent as the text "null" rather than being left out.
		params.put("type", "2");
		params.put("ver", String.valueOf(version));
		client.get(AppInterface.CheckVersion, params, callback);
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param type
	 *            为1时附带图形验证码
	 * @param mobile
	 * @param callback
	 */
	public void sendSMS(int type, String mobile, String chkCode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("type", String.valueOf(type));
		// chkCode is added only when type is 1. For any other type the argument is ignored, so
		// null is acceptable there.
		if (type == 1) {
			params.put("chkCode", chkCode);
		}

		client.get(AppInterface.SendSMS, params, callback);
	}

	/**
	 * 获取验证码
	 * 
	 * @param callback
	 */
	public void ImgCode(ImgCodeAsyncCallback callback) {
		// No parameters are sent. The response goes to an ImgCodeAsyncCallback instead of the
		// DefaultAsyncCallback that the other methods take.
		client.get(AppInterface.ImgCode, callback);
	}

	/**
	 * 注册
	 * 
	 * @param loginName
	 * @param password
	 * @param userName
	 * @param mcode
	 * @param inpcode
	 * @param inviteCode
	 * @param callback
	 */
	public void reg(String loginName, String password, String userName, String mcode, String inpcode,
			String inviteCode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("mcode", mcode);
		params.put("inpcode", inpcode);
		params.put("userName", userName);
		params.put("inviteCode", inviteCode);
		// The push token is attached only if BdPushReceiver has already set it, so registering
		// before push setup finishes still sends all the other fields.
		if (BdPushReceiver.TOKEN != null) {
			params.put("token", BdPushReceiver.TOKEN);
		}
		client.post(AppInterface.Reg, params, callback);
	}

	/**
	 * 登录
	 * 
	 * @param loginName
	 * @param password
	 * @param callback
	 */
	public void login(String loginName, String password, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("loginName", loginName);
		params.put("password", password);
		// machineType is fixed to "2". Unlike reg, the token is put without a null check, so
		// whatever BdPushReceiver.TOKEN holds at that moment, null included, is handed to
		// RequestParams.
		params.put("machineType", "2");
		params.put("token", BdPushReceiver.TOKEN);
		// Sent as POST, like reg, findPwd, logout and changeUser, so the password goes in the
		// request body rather than in the URL query string.
		client.post(AppInterface.Login, params, callback);
	}

	/**
	 * 关于我们
	 * 
	 * @param callback
	 */
	public void loadAboutUs(DefaultAsyncCallback callback) {
		client.get(AppInterface.LoadAboutUs, callback);
	}

	/**
	 * 意见反馈
	 * 
	 * @param content
	 * @param callback
	 */
	public void feedback(String content, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// uid is read from global MyApp state at call time, so feedback sent before login carries
		// whatever MyApp.uid holds then.
		params.put("uid", MyApp.uid);
		params.put("content", content);
		client.get(AppInterface.Feedback, params, callback);
	}

	/**
	 * 找回密码
	 * 
	 * @param loginName
	 * @param password
	 * @param mcode
	 * @param inpcode
	 * @param callback
	 */
	public void findPwd(String loginName, String password, String mcode, String inpcode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("mcode", mcode);
		params.put("inpcode", inpcode);
		client.post(AppInterface.FindPwd, params, callback);
	}

	/**
	 * 退出
	 * 
	 * @param loginName
	 * @param password
	 * @param callback
	 */
	public void logout(String loginName, String password, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("loginName", loginName);
		params.put("password", password);
		client.post(AppInterface.Logout, params, callback);
	}

	/**
	 * 上传文件
	 * 
	 * @param headIcon
	 * @param callback
	 */
	public void uploadUser(InputStream headIcon, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The login name comes from the user saved through SharedPreferencesUtil via mContext,
		// while uid comes from MyApp, so both must already be populated before this call.
		params.put("loginName", SharedPreferencesUtil.getUser(mContext).getLoginName());
		// The stream is sent as the multipart part "head". Its file name joins uid and the current
		// time in milliseconds, e.g. uid 12 at 1000 ms gives "121000.jpg". The stream is read when
		// the request runs, so it must stay open until then.
		params.put("head", headIcon, MyApp.uid + System.currentTimeMillis() + ".jpg");
		client.post(AppInterface.UpdateUser, params, callback);
	}

	/**
	 * 上传图片
	 * 
	 * @param headIcon
	 * @param callback
	 */
	public void uploadSeller(InputStream headIcon, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("loginName", SharedPreferencesUtil.getUser(mContext).getLoginName());
		// Uses the same multipart layout and file naming as uploadUser; only the endpoint differs.
		params.put("head", headIcon, MyApp.uid + System.currentTimeMillis() + ".jpg");
		client.post(AppInterface.UpdateSeller, params, callback);
	}

	/**
	 * 保存用户信息
	 * 
	 * @param userName
	 * @param password
	 * @param email
	 * @param logo
	 * @param callback
	 */
	public void saveUser(String userName, String password, String email, String logo, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The session key u from MyApp identifies the account here, while the upload calls
		// identify it by uid and login name.
		params.put("u", MyApp.u);
		params.put("userName", userName);
		params.put("email", email);
		params.put("logo", logo);
		client.post(AppInterface.SaveUser, params, callback);
	}

	/*
	 * 修改密码
	 */
	public void changeUser(String pwd1, String pwd2, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// Nothing here compares pwd1 and pwd2; both are sent as they are, as newpassword and
		// repassword.
		params.put("newpassword", pwd1);
		params.put("repassword", pwd2);
		client.post(AppInterface.ChangeUser, params, callback);
	}

	/**
	 * 广告加载
	 * 
	 * @param adType
	 * @param tid
	 * @param callback
	 */
	public void loadAds(int adType, int tid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The request is scoped to the current city through MyApp.cid, as are loadCates, loadArea,
		// Search and loadTypeTwo.
		params.put("adType", String.valueOf(adType));
		params.put("cid", MyApp.cid);
		client.get(AppInterface.LoadAds, params, callback);
	}

	/**
	 * 栏目列表
	 * 
	 * @param callback
	 */
	public void loadCates(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("cid", MyApp.cid);
		client.get(AppInterface.LoadCates, params, callback);
	}

	/**
	 * 区域列表
	 * 
	 * @param callback
	 */
	public void loadArea(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("cid", MyApp.cid);
		client.get(AppInterface.loadArea, params, callback);
	}

	/**
	 * 区域列表
	 * 
	 * @param callback
	 */
	public void loadArea2(String cid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Uses the same endpoint as loadArea but takes the city id from the argument, so it can
		// list areas of a city other than MyApp.cid.
		params.put("cid", cid);
		client.get(AppInterface.loadArea, params, callback);
	}

	/**
	 * 入驻商家提交
	 * 
	 * @param callback
	 */
	public void loadSettled(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		client.get(AppInterface.loadSettled, params, callback);
	}

	/**
	 * 城市列表
	 * 
	 * @param callback
	 */
	public void loadCity(DefaultAsyncCallback callback) {
		client.get(AppInterface.loadCity, callback);
	}

	/**
	 * 定位获取城市列表
	 * 
	 * @param callback
	 */
	public void loadlocationCity(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The position is packed as longitude, then latitude, joined by a comma, e.g. 116.4 and
		// 39.9 become "116.4,39.9". loadBuySeller, promotionSellerList and LoadSaveAuth use the
		// same format.
		params.put("longAlt", MyApp.Longitude + "," + MyApp.Latitude);
		params.put("cityName", MyApp.city_name);
		client.get(AppInterface.locationCity, params, callback);
	}

	/**
	 * 搜索热词
	 * 
	 * @param callback
	 */
	public void HotSearch(DefaultAsyncCallback callback) {
		client.get(AppInterface.HotSearch, callback);
	}

	/**
	 * 搜索列表
	 * 
	 * @param keywords
	 * @param pageIndex
	 * @param callback
	 */
	public void Search(String keywords, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("keywords", keywords);
		// Page numbers are sent as decimal text, and the city scope comes from MyApp.cid rather
		// than from an argument.
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("cid", MyApp.cid);
		client.get(AppInterface.Search, params, callback);
	}

	/**
	 * 大分类
	 * 
	 * @param callback
	 */
	public void loadTypeTwo(String Tid, int isAll, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", Tid);
		params.put("isAll", String.valueOf(isAll));
		params.put("cid", MyApp.cid);
		client.get(AppInterface.loadTypeTwo, params, callback);
	}

	/**
	 * 订单查询字典
	 * 
	 * @param callback
	 */
	public void loadQueryOrderDic(int queryType, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("queryType", String.valueOf(queryType));
		client.get(AppInterface.loadQueryOrderDic, params, callback);
	}

	/**
	 * 筛选
	 * 
	 * @param queryType
	 * @param callback
	 */
	public void loadOptionDic(int queryType, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("queryType", String.valueOf(queryType));
		params.put("u", MyApp.u);
		client.get(AppInterface.loadOptionDic, params, callback);
	}

	/**
	 * 获取商家
	 * 
	 * @param tid
	 * @param sort
	 * @param pageIndex
	 * @param callback
	 */
	public void loadBuySeller(int tid, String sort, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", String.valueOf(tid));
		params.put("cid", String.valueOf(MyApp.cid));
		params.put("sort", sort);
		params.put("pageIndex", String.valueOf(pageIndex));
		// Integer.parseInt makes sort a required numeric string, so null or non-digit text throws
		// NumberFormatException before any request is sent. Only sort 3 attaches the current
		// position: "3" adds longAlt and "1" does not.
		if (Integer.parseInt(sort) == 3) {
			String longAlt = MyApp.Longitude + "," + MyApp.Latitude;
			params.put("longAlt", longAlt);
		}
		client.get(AppInterface.BuySellerList, params, callback);
	}

	/**
	 * 添加收藏及购物车
	 * 
	 * @param type
	 * @param itemId
	 * @param callback
	 */
	public void addCollect(String type, int itemId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// One endpoint serves both favourites and the cart; the caller's type string decides which
		// one, and itemId is sent as decimal text.
		params.put("type", type);
		params.put("uid", MyApp.uid);
		params.put("itemId", String.valueOf(itemId));
		client.get(AppInterface.loadCollect, params, callback);
	}

	/**
	 * 删除收藏
	 * 
	 * @param ids
	 * @param callback
	 */
	public void delCollect(String ids, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// ids is passed through unchanged, so when several items are removed the caller must
		// already have joined them into the form the endpoint expects.
		params.put("ids", ids);
		client.get(AppInterface.loadDelCollect, params, callback);
	}

	/**
	 * 收藏列表
	 * 
	 * @param pageIndex
	 * @param callback
	 */
	public void LoadCollectList(int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The list type is fixed to "2" here, while addCollect lets the caller choose it.
		params.put("type", "2");
		params.put("uid", MyApp.uid);
		params.put("pageIndex", String.valueOf(pageIndex));
		client.get(AppInterface.LoadCollectList, params, callback);
	}

	/**
	 * 商品批次评价
	 * 
	 * @param pid
	 * @param flag
	 * @param pageIndex
	 * @param callback
	 */
	public void loadBuyProductsComm(int pid, String flag, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("pid", String.valueOf(pid));
		// flag is optional. It is left out when TextUtil.isEmpty reports it empty, so null or an
		// empty string requests the comments without that field.
		if (!TextUtil.isEmpty(flag)) {
			params.put("flag", flag);
		}
		params.put("pageIndex", String.valueOf(pageIndex));
		client.get(AppInterface.BuyProductComm, params, callback);
	}

	/**
	 * 商品批次详情
	 * 
	 * @param pid
	 * @param callback
	 */
	public void loadBuyProductView(int pid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("pid", String.valueOf(pid));
		// uid is sent with the product id, so the detail request is tied to the current user from
		// MyApp.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.BuyProductView, params, callback);
	}

	/**
	 * 商家，店铺
	 * 
	 * @param sid
	 * @param callback
	 */
	public void loadBuySellerView(int sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sid", String.valueOf(sid));
		params.put("uid", MyApp.uid);
		client.get(AppInterface.BuySellerView, params, callback);
	}

	/**
	 * 商家评论
	 * 
	 * @param sid
	 * @param flag
	 * @param pageIndex
	 * @param callback
	 */
	public void loadBuySellserComm(int sid, String flag, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sid", String.valueOf(sid));
		// Uses the same optional-flag rule as loadBuyProductsComm, applied to a seller id instead
		// of a product id.
		if (!TextUtil.isEmpty(flag)) {
			params.put("flag", flag);
		}
		params.put("pageIndex", String.valueOf(pageIndex));
		client.get(AppInterface.BuySellerComm, params, callback);
	}

	/**
	 * 绑定手机号
	 * 
	 * @param inpcode
	 * @param cellPhone
	 * @param callback
	 */
	public void binDing(String inpcode, String cellPhone, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("inpcode", inpcode);
		// The single inpcode argument fills both the inpcode and the mcode fields. The u session
		// key identifies the account the phone is bound to.
		params.put("mcode", inpcode);
		params.put("cellPhone", cellPhone);
		params.put("u", MyApp.u);
		client.get(AppInterface.BinDing, params, callback);
	}

	/**
	 * 我的优惠券列表
	 * 
	 * @param type
	 * @param callback
	 */
	public void myCoupon(int type, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("type", String.valueOf(type));
		params.put("pageIndex", String.valueOf(pageIndex));
		// Sent as POST, like usableCoupon, though most other list calls here use GET.
		client.post(AppInterface.MyCoupon, params, callback);
	}

	/**
	 * 获取可用优惠券
	 * 
	 * @param price
	 * @param sid
	 * @param callback
	 */
	public void usableCoupon(String price, String sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("price", price);
		params.put("sid", sid);
		client.post(AppInterface.usableCoupon, params, callback);
	}

	/**
	 * 提交订单
	 * 
	 * @param pid
	 * @param num
	 * @param couponsId
	 * @param payType
	 * @param type
	 * @param callback
	 */
	public void loadBuyOrderSubmit(int pid, int num, int couponsId, int payType, int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// u comes from the user saved through SharedPreferencesUtil rather than from MyApp.u, so
		// this call needs mContext and a stored user.
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		params.put("num", String.valueOf(num));
		params.put("pid", String.valueOf(pid));
		// -1 means no coupon, and the couponsId field is then omitted; e.g. couponsId 7 sends "7",
		// while -1 sends nothing.
		if (couponsId != -1) {
			params.put("couponsId", String.valueOf(couponsId));
		}
		params.put("type", String.valueOf(type));
		// payType is sent only when type is 2; for any other type the payType argument is ignored.
		if (type == 2) {
			params.put("payType", String.valueOf(payType));
		}
		client.get(AppInterface.BuyOrderSubmit, params, callback);
	}

	/**
	 * 回调
	 * 
	 * @param type
	 * @param key
	 * @param status
	 * @param callback
	 */
	public void loadICallBack(int type, String key, int status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// u again comes from the stored user. type, key and status are passed through unchanged,
		// with the two ints sent as decimal text.
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		params.put("type", String.valueOf(type));
		params.put("key", key);
		params.put("status", String.valueOf(status));
		client.get(AppInterface.IOrderCallBack, params, callback);
	}

	/**
	 * 获取充值金额
	 * 
	 * @param callback
	 */
	public void loadDatManey(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		client.get(AppInterface.DatManey, params, callback);
	}

	/**
	 * 所有分类
	 * 
	 * @param callback
	 */
	public void loadAllType(DefaultAsyncCallback callback) {
		client.get(AppInterface.loadAllType, callback);
	}

	/**
	 * 我的团购
	 * 
	 * @param callback
	 */

	public void orderGroup(int pageIndex, int payType, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pageIndex));
		// The payType argument is sent under the field name status, as it is in loadOrderList.
		params.put("status", String.valueOf(payType));
		client.get(AppInterface.OrderGroup, params, callback);
	}

	/**
	 * 我的信息
	 * 
	 * @param callback
	 */
	public void UserMe(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.UserMe, params, callback);
	}

	/**
	 * 店铺信息
	 * 
	 * @param callback
	 */
	public void loadShop(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.loadShop, params, callback);
	}

	/**
	 * 店铺商品
	 * 
	 * @param callback
	 */
	public void loadShopProductList(int pageIndex, String cateId, String orderby, JSONArray ScreenArray, DefaultAsyncCallback callback) {
		JSONObject jsonObject;
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("cateId", cateId);
		params.put("orderby", orderby);
		// Each element of ScreenArray must be an object with "key" and "value", and each one
		// becomes one extra query field; e.g. [{"key":"tid","value":5}] adds tid=5. A null
		// ScreenArray throws NullPointerException, so pass an empty array when there are no
		// filters.
		for (int i = 0; i < ScreenArray.length(); i++) {
			try {
				jsonObject = ScreenArray.getJSONObject(i);
				params.put(jsonObject.getString("key"), jsonObject.get("value"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		client.get(AppInterface.loadShopProductList, params, callback);
	}

	/**
	 * 批量删除商品
	 * 
	 * @param productIds
	 * @param callback
	 */
	public void loadDetale(String productIds, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// The type is fixed to "1" for this batch call. productIds is passed through in whatever
		// joined form the caller built.
		params.put("type", "1");
		params.put("productIds", productIds);
		client.get(AppInterface.loadDetale, params, callback);
	}

	/**
	 * 上下架
	 * 
	 * @param productIds
	 * @param callback
	 */
	public void loadPutaWay(String productIds, int status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// The status int is sent as decimal text. It applies to every product named in productIds,
		// using the same caller-built id list as loadDetale.
		params.put("status", String.valueOf(status));
		params.put("productIds", productIds);
		client.get(AppInterface.loadPutaWay, params, callback);
	}

	/**
	 * 二维码
	 * 
	 * @param callback
	 */
	public void UserQRCode(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.UserQRCode, params, callback);
	}

	/**
	 * 推广查询列表
	 * 
	 * @param levelType
	 * @param pgnm
	 * @param callback
	 */
	public void memberList(int levelType, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("levelType", String.valueOf(levelType));
		params.put("pageIndex", String.valueOf(pgnm));
		client.get(AppInterface.MemberList, params, callback);
	}

	/**
	 * 佣金首页
	 * 
	 * @param callback
	 */
	public void commisionLoad(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.CommisionLoad, params, callback);
	}

	/**
	 * 佣金详情
	 * 
	 * @param pgnum
	 * @param callback
	 */
	public void commissionInfo(int pgnum, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// Paging uses the same pageIndex field name as the other list calls, even though this
		// parameter is called pgnum.
		params.put("pageIndex", String.valueOf(pgnum));
		client.get(AppInterface.CommissionInfo, params, callback);
	}

	/**
	 * 绑定银行卡
	 * 
	 * @param callback
	 */
	public void bindBank(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.BindBank, params, callback);
	}

	/**
	 * 解绑
	 * 
	 * @param bindId
	 * @param callback
	 */
	public void bindDel(String bindId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// bindId is sent unchanged; cashSubmit can read a stored fallback for it, but this call
		// has none.
		params.put("bindId", bindId);
		client.get(AppInterface.BindDel, params, callback);
	}

	/**
	 * 账户列表
	 * 
	 * @param callback
	 */
	public void loadBindList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.BindList, params, callback);
	}

	/**
	 * 银行列表
	 * 
	 * @param callback
	 */
	public void LoadBankList(DefaultAsyncCallback callback) {
		client.get(AppInterface.BankList, callback);
	}

	/**
	 * 提交绑定账户
	 * 
	 * @param callback
	 */
	public void bindSubmit(String bankName, String account, String name, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("bankName", bankName);
		// The account and name arguments are renamed to bindAccount and bindName on the wire;
		// bankName keeps its name.
		params.put("bindAccount", account);
		params.put("bindName", name);
		client.get(AppInterface.BindSubmit, params, callback);
	}

	/**
	 * 提现
	 * 
	 * @param callback
	 */
	public void withdrawInfo(int pgnum, int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnum));
		params.put("type", String.valueOf(type));
		client.get(AppInterface.WithdrawInfo, params, callback);
	}

	/**
	 * 收益
	 * 
	 * @param callback
	 */
	public void loadIncome(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		client.get(AppInterface.loadIncome, params, callback);
	}

	public void loadupload(InputStream headIcon, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only the file part is sent, with no uid or login name as in uploadUser, although the
		// file name still embeds MyApp.uid and the time.
		params.put("head", headIcon, MyApp.uid + System.currentTimeMillis() + ".jpg");
		client.post(AppInterface.loadupload, params, callback);
	}

	public void loadSaveProduct(int productId, String imgs, String title, String oldPrice, String price, String scale, String userfulTime,
			String inventory, String buyNumOrder, String buyNumPerson, String desc, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// productId is sent only when it is positive, so 0 or a negative value leaves the field
		// out of the request.
		if (productId > 0) {
			params.put("productId", String.valueOf(productId));
		}
		// All the remaining fields are sent exactly as the caller formatted them; prices, counts
		// and image lists stay strings and are not parsed or checked here.
		params.put("imgs", imgs);
		params.put("title", title);
		params.put("oldPrice", oldPrice);
		params.put("price", price);
		params.put("scale", scale);
		params.put("userfulTime", userfulTime);
		params.put("inventory", inventory);
		params.put("buyNumOrder", buyNumOrder);
		params.put("buyNumPerson", buyNumPerson);
		params.put("desc", desc);
		client.get(AppInterface.loadSaveProduct, params, callback);
	}

	/**
	 * 获取参数
	 * 
	 * @param callback
	 */
	public void LoadParam(DefaultAsyncCallback callback) {
		client.get(AppInterface.LoadParam, callback);
	}

	/**
	 * 编辑商品
	 * 
	 * @param callback
	 */
	public void loadEdit(int productId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("productId", String.valueOf(productId));
		client.get(AppInterface.loadEdit, params, callback);
	}

	/**
	 * 查询消费码
	 * 
	 * @param callback
	 */
	public void LoadConsumerQuery(String disCode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("disCode", disCode);
		client.get(AppInterface.LoadConsumerQuery, params, callback);
	}

	public void loadActiveCode(String ocIds, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		// The ocIds argument is sent under the field name disCodes.
		params.put("disCodes", ocIds);
		client.get(AppInterface.loadActiveCode, params, callback);
	}

	public void loadOrderList(int payType, int pageIndex, JSONArray ScreenArray, DefaultAsyncCallback callback) {
		JSONObject jsonObject;
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("status", String.valueOf(payType));
		// Filters from ScreenArray are handled exactly as in loadShopProductList: malformed
		// elements are printed and skipped, and a null array throws.
		for (int i = 0; i < ScreenArray.length(); i++) {
			try {
				jsonObject = ScreenArray.getJSONObject(i);
				params.put(jsonObject.getString("key"), jsonObject.get("value"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		params.put("pageIndex", String.valueOf(pageIndex));
		client.get(AppInterface.loadOrderList, params, callback);
	}

	/**
	 * 获取店铺信息
	 * 
	 * @param callback
	 */
	public void LoadShopInfo(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Here u comes from SharedPreferencesUtil.read under AppConfig.U. That is a third source
		// for the session key, besides MyApp.u and the stored user object.
		params.put("u", SharedPreferencesUtil.read(mContext, AppConfig.U));
		client.get(AppInterface.LoadShopInfo, params, callback);
	}

	/**
	 * 更新
	 * 
	 * @param name
	 * @param persion
	 * @param phone
	 * @param email
	 * @param adress
	 * @param average
	 * @param callback
	 */
	public void SaveShopInfo(String name, String persion, String phone, String email, String adress, String average, String mImgData, String startTime,
			String endTime, String keywords, String remarks, String tid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.read(mContext, AppConfig.U));
		// Several arguments are renamed on the wire: name becomes title, persion becomes userName,
		// adress becomes address and mImgData becomes logo.
		params.put("title", name);
		params.put("userName", persion);
		params.put("phone", phone);
		params.put("email", email);
		params.put("address", adress);
		params.put("average", average);
		params.put("logo", mImgData);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("keywords", keywords);
		params.put("remarks", remarks);
		params.put("tid", tid);
		client.get(AppInterface.SaveShopInfo, params, callback);
	}

	/**
	 * 订单详情
	 * 
	 * @param oid
	 * @param callback
	 */
	public void loadOrderDetail(int oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends the same fields as LoadOrderDetail further down; the two differ only in the
		// endpoint constant they target.
		params.put("u", SharedPreferencesUtil.read(mContext, AppConfig.U));
		params.put("oid", String.valueOf(oid));
		client.get(AppInterface.LoadOrderDetail, params, callback);
	}

	/**
	 * 提交认证信息
	 * 
	 * @param userName
	 * @param adress
	 * @param phone
	 * @param companyName
	 * @param companyAdress
	 * @param areaId
	 * @param tid
	 * @param idNo
	 * @param idFrontImg
	 * @param idBackImg
	 * @param licenceImg
	 * @param callback
	 */
	public void LoadSaveAuth(String userName, String adress, String phone, String companyName, String companyAdress, String areaId, String tid,
			String idNo, String idFrontImg, String idBackImg, String licenceImg, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("userName", userName);
		params.put("adress", adress);
		params.put("phone", phone);
		// companyName and companyAdress are optional and are left out when TextUtil.isEmpty
		// reports them empty. The personal fields above are always sent.
		if (!TextUtil.isEmpty(companyName)) {
			params.put("companyName", companyName);
		}
		if (!TextUtil.isEmpty(companyAdress)) {
			params.put("companyAdress", companyAdress);
		}
		params.put("areaId", areaId);
		params.put("tid", tid);
		// The position is taken from MyApp at call time rather than from an argument, in the same
		// "longitude,latitude" format as loadlocationCity.
		params.put("longAlt", MyApp.Longitude + "," + MyApp.Latitude);

		params.put("idNo", idNo);
		params.put("idFrontImg", idFrontImg);
		params.put("idBackImg", idBackImg);
		// licenceImg is optional, while the two identity card images are always sent, even if they
		// are empty.
		if (!TextUtil.isEmpty(licenceImg)) {
			params.put("licenceImg", licenceImg);
		}
		client.get(AppInterface.LoadSaveAuth, params, callback);
	}

	/**
	 * 订单详情
	 * 
	 * @param oid
	 * @param callback
	 */
	public void LoadOrderDetail(int oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.read(mContext, AppConfig.U));
		params.put("oid", String.valueOf(oid));
		// Same fields as loadOrderDetail, but sent to OrderDetail instead of LoadOrderDetail.
		client.get(AppInterface.OrderDetail, params, callback);
	}

	/**
	 * 关闭订单
	 * 
	 * @param oid
	 * @param callback
	 */
	public void closeOrderGroup(int oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.read(mContext, AppConfig.U));
		params.put("oid", String.valueOf(oid));
		client.get(AppInterface.CloseOrderGroup, params, callback);
	}

	public void EvaluateGroup(String content, String score, String oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("score", score);
		params.put("oid", oid);
		// content, score and oid are all passed through as strings, and u from MyApp identifies
		// the reviewer.
		params.put("u", MyApp.u);
		client.get(AppInterface.EvaluateGroup, params, callback);
	}

	/**
	 * 提交订单
	 * 
	 * @param oid
	 * @param payType
	 * @param type
	 * @param callback
	 */
	public void loadBuyOrderAgainSubmit(String oid, int payType, int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		params.put("oid", oid);
		params.put("type", String.valueOf(type));
		// Uses the same rule as loadBuyOrderSubmit: payType is included only when type is 2.
		if (type == 2) {
			params.put("payType", String.valueOf(payType));
		}
		client.get(AppInterface.BuyOrderAgainSubmit, params, callback);
	}

	/**
	 * 提现
	 * 
	 * @param cashMoney
	 * @param bindId
	 * @param type
	 * @param callback
	 */
	public void cashSubmit(String cashMoney, String bindId, int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		params.put("cashMoney", cashMoney);
		// A null bindId falls back to the value saved under "BindId" through
		// SharedPreferencesUtil.read. An empty string is not null, so it is sent as it is.
		if (bindId == null) {
			params.put("bindId", SharedPreferencesUtil.read(mContext, "BindId"));
		} else {
			params.put("bindId", bindId);
		}
		params.put("type", String.valueOf(type));
		client.get(AppInterface.CashSubmit, params, callback);
	}

	/**
	 * 收益详情列表
	 * 
	 * @param pgnum
	 * @param callback
	 */
	public void earningInfo(int pgnum, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnum));
		client.get(AppInterface.EarningInfo, params, callback);
	}

	/**
	 * 获取现金金额
	 * 
	 * @param type
	 * @param callback
	 */
	public void loadNewMoney(int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("type", String.valueOf(type));
		client.get(AppInterface.LoadNewMoney, params, callback);
	}

	/**
	 * 余额列表
	 * 
	 * @param pgnum
	 * @param callback
	 */
	public void balanceList(int pgnum, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnum));
		client.get(AppInterface.BalanceList, params, callback);
	}

	/**
	 * 账单明细
	 * 
	 * @param pgnum
	 * @param callback
	 */
	public void BalanceDetail(int pgnum, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnum));
		client.get(AppInterface.BalanceDetail, params, callback);
	}

	/**
	 * 促销列表
	 * 
	 * @param pgnm
	 * @param callback
	 */
	public void loadPromotionList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnm));
		client.get(AppInterface.LoadPromotionList, params, callback);
	}

	/**
	 * 编辑促销或关闭
	 * 
	 * @param promotionId
	 * @param callback
	 */
	public void editPromotion(String promotionId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("promotionId", promotionId);
		client.get(AppInterface.EditPromotion, params, callback);
	}

	/**
	 * 促销
	 * 
	 * @param startTime
	 * @param endTime
	 * @param startDate
	 * @param endDate
	 * @param ratio
	 * @param fullPrice
	 * @param minusPrice
	 * @param discount
	 * @param type
	 * @param promotionId
	 * @param isAllDay
	 * @param callback
	 */
	public void savePromotion(String startTime, String endTime, String startDate, String endDate, String ratio, String fullPrice, String minusPrice,
			String discount, int type, String promotionId, String isAllDay, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("promotionId", promotionId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		// ratio is sent as commisionPercent and discount as discountPercent; the other fields keep
		// their argument names.
		params.put("commisionPercent", ratio);
		params.put("fullPrice", fullPrice);
		params.put("minusPrice", minusPrice);
		params.put("discountPercent", discount);
		params.put("type", String.valueOf(type));
		// isAllDay is passed as a string, and promotionId is always put, even when the caller has
		// no id yet.
		params.put("isAllDay", isAllDay);
		client.get(AppInterface.SavePromotion, params, callback);
	}

	/**
	 * 删除促销
	 * 
	 * @param promotionIds
	 * @param callback
	 */
	public void deletePromotion(String promotionIds, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("promotionIds", promotionIds);
		client.get(AppInterface.DeletePromotion, params, callback);
	}

	/**
	 * 选中商家
	 * 
	 * @param tid
	 * @param sort
	 * @param pgnm
	 * @param callback
	 */
	public void promotionSellerList(int tid, String sort, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", String.valueOf(tid));
		params.put("cid", String.valueOf(MyApp.cid));
		params.put("sort", sort);
		params.put("pageIndex", String.valueOf(pgnm));
		// As in loadBuySeller, sort must parse as an integer, and only sort 3 adds the current
		// longAlt.
		if (Integer.parseInt(sort) == 3) {
			String longAlt = MyApp.Longitude + "," + MyApp.Latitude;
			params.put("longAlt", longAlt);
		}
		client.get(AppInterface.PromotionSellerList, params, callback);
	}

	/**
	 * 促销商家首页
	 * 
	 * @param sid
	 * @param callback
	 */
	public void promotionSellerView(int sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sid", String.valueOf(sid));
		params.put("uid", MyApp.uid);
		client.get(AppInterface.PromotionSellerView, params, callback);
	}

	/**
	 * 促销信息
	 * 
	 * @param sid
	 * @param callback
	 */
	public void promotionPay(int sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sid", String.valueOf(sid));
		// Only sid is sent here, with no session key.
		client.get(AppInterface.PromotionPay, params, callback);
	}

	/**
	 * 优惠信息
	 * 
	 * @param inPrice
	 * @param sid
	 * @param callback
	 */
	public void availablePromotion(String inPrice, int sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sid", String.valueOf(sid));
		// inPrice is sent under the field name amount.
		params.put("amount", inPrice);
		client.get(AppInterface.AvailablePromotion, params, callback);
	}

	/**
	 * 提交订单
	 * 
	 * @param promotionId
	 * @param sid
	 * @param amount
	 * @param totalPrice
	 * @param payType
	 * @param type
	 * @param callback
	 */
	public void loadPromotionSubmit(String promotionId, int sid, String amount, String totalPrice, int payType, int type,
			DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("promotionId", promotionId);
		params.put("amount", amount);
		params.put("sid", String.valueOf(sid));
		params.put("totalPrice", totalPrice);
		// Unlike loadBuyOrderSubmit, payType is always sent here, whatever type is.
		params.put("payType", String.valueOf(payType));
		params.put("type", String.valueOf(type));
		client.get(AppInterface.LoadPromotionSubmit, params, callback);
	}

	/**
	 * 大分类
	 * 
	 * @param callback
	 */
	public void loadPromotionTypeTwo(String Tid, int isAll, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", Tid);
		params.put("isAll", String.valueOf(isAll));
		params.put("cid", MyApp.cid);
		// Has the same shape as loadTypeTwo but targets the promotion endpoint.
		client.get(AppInterface.LoadPromotionTypeTwo, params, callback);
	}

	/**
	 * 条款，协议
	 * 
	 * @param type
	 * @param callback
	 */
	public void LoadTerms(int type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("type", String.valueOf(type));
		client.get(AppInterface.LoadTerms, params, callback);
	}

	/**
	 * 推广页面
	 * 
	 * @param callback
	 */
	public void LoadShareFriend(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		client.get(AppInterface.LoadShareFriend, params, callback);
	}

	/**
	 * 积分二三级商品
	 * 
	 * @param callback
	 */
	public void loadScoreTypeTwo(String tid, int isAll, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", tid);
		params.put("isAll", String.valueOf(isAll));
		// Unlike loadTypeTwo, no city id is added, so these score listings are not scoped to
		// MyApp.cid.
		client.get(AppInterface.LoadScoreTypeTwo, params, callback);
	}

	/**
	 * 积分一级商品
	 * 
	 * @param callback
	 */
	public void loadScoreTypeOne(int isAll, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("isAll", String.valueOf(isAll));
		client.get(AppInterface.LoadScoreTypeOne, params, callback);
	}

	/**
	 * 积分商品
	 * 
	 * @param tid
	 * @param sort
	 * @param pgnm
	 * @param isAll
	 * @param callback
	 */
	public void loadScoreProduct(int tid, String sort, int pgnm, String isAll, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("tid", String.valueOf(tid));
		params.put("sort", sort);
		params.put("pageIndex", String.valueOf(pgnm));
		// isAll arrives as a string here, while the type listings take it as an int and convert
		// it.
		params.put("isAll", isAll);
		client.get(AppInterface.LoadScoreProduct, params, callback);
	}

	/**
	 * 积分商品详情
	 * 
	 * @param pid
	 * @param callback
	 */
	public void loadScoreProductView(String pid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("pid", pid);
		client.get(AppInterface.LoadScoreProductView, params, callback);
	}

	/**
	 * 积分商品评论
	 * 
	 * @param pid
	 * @param flag
	 * @param pageIndex
	 * @param callback
	 */
	public void loadScoreProductsComm(String pid, String flag, int pageIndex, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("pid", pid);
		// flag is always put, even when empty, unlike loadBuyProductsComm, which leaves an empty
		// flag out.
		params.put("flag", flag);
		params.put("pageIndex", String.valueOf(pageIndex));
		client.get(AppInterface.LoadScoreProductsComm, params, callback);
	}

	/**
	 * 购物车提交
	 * 
	 * @param pitems
	 * @param callback
	 */
	public void loadSubmitCart(String pitems, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// pitems is a single caller-built string, passed through unchanged.
		params.put("pitems", pitems);
		client.get(AppInterface.LoadSubmitCart, params, callback);
	}

	/**
	 * 获取地址简短列表
	 * 
	 * @param callback
	 */
	public void loadAddrs(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		client.get(AppInterface.LoadAddrs, params, callback);
	}

	/**
	 * 保存地址
	 * 
	 * @param callback
	 */
	public void saveAddr(int aid, String userName, String cellPhone, String address, int gender, int isDef, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// aid is sent only when it is positive, so 0 leaves it out of the request.
		if (aid > 0) {
			params.put("aid", String.valueOf(aid));
		}
		params.put("userName", userName);
		params.put("cellPhone", cellPhone);
		params.put("address", address);
		// gender and isDef are ints sent as decimal text, e.g. 1 becomes "1".
		params.put("gender", String.valueOf(gender));
		params.put("isDef", String.valueOf(isDef));
		client.get(AppInterface.SaveAddr, params, callback);
	}

	/**
	 * 地址详情
	 * 
	 * @param callback
	 */
	public void loadAddrDetail(int aid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("aid", String.valueOf(aid));
		client.get(AppInterface.EditAddr, params, callback);
	}

	/**
	 * 删除地址
	 * 
	 * @param aid
	 * @param callback
	 */
	public void delAddr(int aid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("aid", String.valueOf(aid));
		client.get(AppInterface.DelAddr, params, callback);
	}

	/**
	 * 提交订单
	 * 
	 * @param aId
	 * @param pitems
	 * @param payType
	 * @param type
	 * @param points
	 * @param callback
	 */
	public void submitOrderScore(String aId, String pitems, int payType, int type, Double points, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("aid", aId);
		params.put("pitems", pitems);
		params.put("payType", String.valueOf(payType));
		params.put("type", String.valueOf(type));
		// String.valueOf on the Double gives Java's decimal form, so 150 points are sent as
		// "150.0", and a null Double is sent as "null".
		params.put("points", String.valueOf(points));
		client.get(AppInterface.SubmitOrderScore, params, callback);
	}

	/**
	 * 积分列表
	 * 
	 * @param pgnm
	 * @param callback
	 */
	public void LoadPointsList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnm));
		client.get(AppInterface.LoadPointsList, params, callback);
	}

	/**
	 * 兑换记录
	 * 
	 * @param pgnm
	 * @param callback
	 */
	public void orderListPoints(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("pageIndex", String.valueOf(pgnm));
		client.get(AppInterface.OrderListPoints, params, callback);
	}

	/**
	 * 积分兑换详情
	 * 
	 * @param oid
	 * @param callback
	 */
	public void LoadOrderPointsDetail(String oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("oid", oid);
		client.get(AppInterface.LoadOrderPointsDetail, params, callback);
	}

	/**
	 * 关闭
	 * 
	 * @param oid
	 * @param callback
	 */
	public void closeOrderPoints(String oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("oid", oid);
		client.get(AppInterface.CloseOrderPoints, params, callback);
	}

	/**
	 * 确认收货
	 * 
	 * @param oid
	 * @param callback
	 */
	public void LoadConfirmPoints(String oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("u", MyApp.u);
		params.put("oid", oid);
		client.get(AppInterface.LoadConfirmPoints, params, callback);
	}

	/**
	 * 评价
	 * 
	 * @param content
	 * @param score
	 * @param oid
	 * @param callback
	 */
	public void EvaluatePoints(String content, String score, String oid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("score", score);
		params.put("oid", oid);
		params.put("u", MyApp.u);
		client.get(AppInterface.EvaluatePoints, params, callback);
	}

	/**
	 * 再次支付订单
	 * 
	 * @param oid
	 * @param payType
	 * @param type
	 * @param points
	 * @param callback
	 */
	public void submitAgainOrderScore(String oid, int payType, int type, String points, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Here points is already a string and is sent exactly as given, unlike submitOrderScore,
		// which formats a Double.
		params.put("points", points);
		params.put("payType", String.valueOf(payType));
		params.put("type", String.valueOf(type));
		params.put("oid", oid);
		params.put("u", MyApp.u);
		client.get(AppInterface.SubmitAgainOrderScore, params, callback);
	}

	/**
	 * 积分回调
	 * 
	 * @param type
	 * @param key
	 * @param status
	 * @param callback
	 */
	public void loadScoreCallBack(int type, String key, int status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// u comes from the stored user, as in loadICallBack; the fields match that call and only
		// the endpoint differs.
		params.put("u", SharedPreferencesUtil.getUser(mContext).getU());
		params.put("type", String.valueOf(type));
		params.put("key", key);
		params.put("status", String.valueOf(status));
		client.get(AppInterface.LoadScoreCallBack, params, callback);
	}

}
