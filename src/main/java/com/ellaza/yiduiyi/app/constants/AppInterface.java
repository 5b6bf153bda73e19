/*
 * Collects the HTTP endpoint URLs the app calls, all as public static final String fields.
 * APP_SERVER is read once from the system property yiduiyi.server when the class is first
 * initialized, with a built-in default if the property is unset. Every other URL is
 * APP_SERVER_ADDR, which is APP_SERVER plus "/api", followed by one path segment such as
 * "/user_login". These fields are not compile-time constants, so they are not inlined into
 * callers. Setting the property only takes effect if it happens before anything first touches this
 * class.
 */
package com.ellaza.yiduiyi.app.constants;

/**
 * Has no methods and is never instantiated in the shown code; callers read the fields as
 * AppInterface.X. A yiduiyi.server value must not end in a slash, since the fields add "/api/..."
 * by plain concatenation. For example, a value S ending in "/" would give S + "/api", with a
 * doubled slash.
 */
public class AppInterface {

	//服务器地址（系统属性 yiduiyi.server，未设置时用默认地址）
	public static final String APP_SERVER = System.getProperty("yiduiyi.server", "https://app.server.example/yiduiyi");
	
	//服务器访问地址
	public static final String APP_SERVER_ADDR = APP_SERVER + "/api";

	//导控信息
	public static final String LoadParam = APP_SERVER_ADDR+"/baseData_param";
	
	//当前可用红包/评价送花生权限
	public static final String AvailablePromotion = APP_SERVER_ADDR+"/promotion_availablePromotion";
	
	//删除商家红包
	public static final String DeletePromotion = APP_SERVER_ADDR+"/promotion_deletePromotion";
	
	//保存或修改商家红包
	public static final String EditPromotion = APP_SERVER_ADDR+"/promotion_editPromotion";
	
	//商家红包支付
	public static final String PromotionPay = APP_SERVER_ADDR+"/promotion_pay";
	
	//购买某商家红包 商家列表
	public static final String PromotionSellerList = APP_SERVER_ADDR+"/promotion_sellerList";
	
	//商家红包购买商家详情
	public static final String PromotionSellerView = APP_SERVER_ADDR+"/promotion_sellerView";
	
	//商家红包购买记录
	public static final String MemberList = APP_SERVER_ADDR+"/user_memberList";
	
	//保存或修改商家红包/查看商家红包设置
	public static final String SavePromotion = APP_SERVER_ADDR+"/promotion_savePromotion";
	
	//查询商家可发送红包清单 
	public static final String LoadPromotionList = APP_SERVER_ADDR+"/promotion_list";
	
	//查询商家红包花生 权限
	public static final String LoadPromotionTypeTwo = APP_SERVER_ADDR+"/promotion_type";
	
	//领取商家红包
	public static final String LoadPromotionSubmit = APP_SERVER_ADDR+"/promotion_submit";

	//商家验证可用优惠券
	public static final String usableCoupon = APP_SERVER_ADDR+"/coupons_usable";
	
	//获取参数
	public static final String DatManey = APP_SERVER_ADDR+"/baseData_money";
	
	/**
	 * Resolves to APP_SERVER + "/api/cash_submit". With yiduiyi.server set to S, that is S +
	 * "/api/cash_submit". It shares the cash_ prefix with WithdrawInfo, BankList, BindList,
	 * BindSubmit, BindBank and BindDel.
	 */
	public static final String CashSubmit = APP_SERVER_ADDR+"/cash_submit";
	
	//绑定账号
	public static final String BinDing = APP_SERVER_ADDR+"/baseData_binding";
	
	//用户提现明细
	public static final String WithdrawInfo = APP_SERVER_ADDR+"/cash_list";
	
	//用户账目/账户明细
	public static final String BalanceList = APP_SERVER_ADDR+"/user_balanceList";
	
	//账目明细
	public static final String BalanceDetail = APP_SERVER_ADDR+"/user_checkoutList";
	
	//钱收入明细
	public static final String CommissionInfo = APP_SERVER_ADDR+"/user_commisionList";
	
	//种子收入明细
	public static final String EarningInfo = APP_SERVER_ADDR+"/user_incomeList";
	
	//可提现银行列表
	public static final String BankList = APP_SERVER_ADDR+"/cash_bankList";
	
	//用户绑定列表
	public static final String BindList = APP_SERVER_ADDR+"/cash_bindList";
	
	//绑定银行账号
	public static final String BindSubmit = APP_SERVER_ADDR+"/cash_bindSubmit";
	
	//设置默认银行账号
	public static final String BindBank = APP_SERVER_ADDR+"/cash_bindBank";
	
	//删除绑定银行账号
	public static final String BindDel = APP_SERVER_ADDR+"/cash_bindDel";
		
	//用户信息
	public static final String UserMe = APP_SERVER_ADDR+"/user_me";
	
	//查询各类型红包数
	public static final String LoadCates = APP_SERVER_ADDR+"/baseData_column";
	
	//——获取商品列表
	public static final String LoadScoreProduct = APP_SERVER_ADDR + "/storeProduct_list2";
	
	//——商品详细信息
	public static final String LoadScoreProductView = APP_SERVER_ADDR + "/storeProduct_view";
	
	//——商品评论列表
	public static final String LoadScoreProductsComm = APP_SERVER_ADDR + "/storeOrder_commList";
	
	//——热搜
	public static final String HotSearch = APP_SERVER_ADDR + "/baseData_hotSearch";
	
	//——搜索
	public static final String Search = APP_SERVER_ADDR + "/baseData_search";
	
	//——获取你分类
	public static final String LoadScoreTypeOne = APP_SERVER_ADDR + "/storeProduct_typeList";
	
	//——企业网点
	public static final String LoadScoreTypeTwo = APP_SERVER_ADDR + "/storeProduct_labelList";
	
	//——提交订单
	public static final String LoadSubmitCart = APP_SERVER_ADDR+"/storeOrder_submitCart";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/storeOrder_submit". It is a different path from
	 * LoadSubmitCart ("/storeOrder_submitCart"), LoadScoreCallBack ("/storeOrder_pay") and
	 * SubmitAgainOrderScore ("/storeOrder_againPay"), so swapping any of these constants changes
	 * which action the server receives.
	 */
	public static final String SubmitOrderScore = APP_SERVER_ADDR + "/storeOrder_submit";
	
	//——提交订单微信回调接口
	public static final String LoadScoreCallBack = APP_SERVER_ADDR + "/storeOrder_pay";
	
	//新会员登录
	public static final String Login = APP_SERVER_ADDR + "/user_login";

	//——注册获取验证码
	public static final String SendSMS = APP_SERVER_ADDR + "/sms_send";
	

	//新会员注册
	public static final String Reg = APP_SERVER_ADDR + "/user_reg";
	
	//——修改密码
	public static final String FindPwd = APP_SERVER_ADDR + "/user_retrievePwd";
	
	//获取首页广告
	public static final String LoadAds = APP_SERVER_ADDR + "/baseData_advert";
	
	//获取地区
	public static final String locationCity=APP_SERVER_ADDR +"/baseData_location";

	//获取地区
	public static final String loadCity=APP_SERVER_ADDR +"/baseData_city";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/baseData_area". It sits in the baseData_ group with
	 * locationCity ("/baseData_location") and loadCity ("/baseData_city"), each a separate path.
	 */
	public static final String loadArea = APP_SERVER_ADDR + "/baseData_area";
	
	//一级分类
	public static final String loadAllType = APP_SERVER_ADDR + "/baseData_allType";

	//——用户中心初始化版本查询
	public static final String CheckVersion = APP_SERVER_ADDR + "/baseData_checkVer";
	
	//余额
	public static final String LoadNewMoney = APP_SERVER_ADDR + "/baseData_money";
	
	//——用户中心同步所有保存的地址
	public static final String LoadAddrs = APP_SERVER_ADDR + "/address_list";
	
	//——用户中心商家激活
	public static final String loadActiveCode = APP_SERVER_ADDR + "/shop_activate";

	//——收藏
	public static final String loadCollect = APP_SERVER_ADDR + "/collect_coll";
	
	//——删除收藏
	public static final String loadDelCollect = APP_SERVER_ADDR + "/collect_del";
	
	//——用户中心同步保存用户的积分
	public static final String LoadPointsList = APP_SERVER_ADDR + "/points_list";
	
	//——用户中心商品兑换完成取货后确认完成
	public static final String LoadConfirmPoints = APP_SERVER_ADDR + "/storeOrder_confirm";
	
	//——用户中心同步用户提交的订单详细信息
	public static final String LoadOrderPointsDetail = APP_SERVER_ADDR + "/storeOrder_view";
	
	


	//——用户中心已提交的订单列表
	public static final String OrderListPoints = APP_SERVER_ADDR + "/storeOrder_list";

	//——用户中心已提交订单退款
	public static final String CloseOrderPoints = APP_SERVER_ADDR + "/storeOrder_close";
	
	//付款
	public static final String IOrderCallBack = APP_SERVER_ADDR + "/buyOrder_pay";
	
	//——用户中心已提交了团购订单列表
	public static final String OrderGroup =  APP_SERVER_ADDR + "/buyOrder_list";
	
	//——用户中心同步用户提交的订单详细信息
	public static final String OrderDetail = APP_SERVER_ADDR + "/buyOrder_view";
	
	//——用户中心同步用户提交的再次支付信息
	public static final String BuyOrderAgainSubmit = APP_SERVER_ADDR + "/buyOrder_againPay";

	//——用户中心添加用户提交的地址信息
	public static final String SaveAddr = APP_SERVER_ADDR + "/address_save";
	
	//——用户中心编辑用户提交的地址信息
	public static final String EditAddr = APP_SERVER_ADDR + "/address_edit";
	
	//——用户中心删除用户提交的地址信息
	public static final String DelAddr = APP_SERVER_ADDR + "/address_del";
	
	//——用户中心用户成功注册后将个人信息提交到服务器接口
	public static final String SaveUser = APP_SERVER_ADDR + "/user_save";
	
	//——修改用户密码
	public static final String ChangeUser = APP_SERVER_ADDR + "/user_changePwd";
	
	//——修改用户头像
	public static final String UpdateUser = APP_SERVER_ADDR + "/user_head";
	
	//——用户协议
	public static final String LoadTerms = APP_SERVER_ADDR + "/baseData_protocol";
	
	//——保存商家信息
	public static final String LoadSaveAuth = APP_SERVER_ADDR + "/shop_saveAuth";
	
	//——关于我们
	public static final String LoadAboutUs = APP_SERVER_ADDR + "/baseData_aboutus";
	
	//用户退出
	public static final String Logout = APP_SERVER_ADDR + "/user_logout";
	
	//——邀请好友
	public static final String LoadShareFriend = APP_SERVER_ADDR + "/baseData_invitation";
	
	//——帮助与反馈
	public static final String Feedback = APP_SERVER_ADDR + "/baseData_feedback";
	
	//——收藏列表
	public static final String LoadCollectList = APP_SERVER_ADDR + "/collect_list";
	
	//——购物券
	public static final String MyCoupon = APP_SERVER_ADDR + "/coupons_mylist";
	
	//——编辑商家信息
	public static final String LoadShopInfo = APP_SERVER_ADDR + "/shop_editShop";
	
	//——商家基础信息获取
	public static final String loadShop = APP_SERVER_ADDR + "/shop_me";
	
	//申请商家
	public static final String loadSettled = APP_SERVER_ADDR + "/shop_settled";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/shop_productList". It is one of the shop_ product paths,
	 * alongside loadSaveProduct, loadEdit, loadDetale and loadPutaWay, which end in saveProduct,
	 * editProduct, deleteProduct and putaway.
	 */
	public static final String loadShopProductList = APP_SERVER_ADDR + "/shop_productList";
	
	//——保存商家信息
	public static final String SaveShopInfo = APP_SERVER_ADDR + "/shop_saveShop";
	
	//——我的订单列表
	public static final String loadOrderList = APP_SERVER_ADDR + "/shop_orderList";

	//——我的订单详细信息
	public static final String LoadOrderDetail = APP_SERVER_ADDR + "/shop_orderView";
	
	//——扫一扫
	public static final String LoadConsumerQuery = APP_SERVER_ADDR + "/shop_consumerQuery";
	
	//——己提交团购订单退订
	public static final String CloseOrderGroup = APP_SERVER_ADDR + "/buyOrder_close";
	
	//——创建团购订单
	public static final String BuyOrderSubmit = APP_SERVER_ADDR + "/buyOrder_submit";
	
	//——商品评论列表
	public static final String BuyProductComm = APP_SERVER_ADDR + "/buyProduct_comm";
	
	//——商品评论
	public static final String EvaluateGroup = APP_SERVER_ADDR + "/buyOrder_comm";
	
	//——商品评论
	public static final String EvaluatePoints = APP_SERVER_ADDR + "/storeOrder_comm";	
	
	//——用户中心同步所有的会员收入
	public static final String loadIncome = APP_SERVER_ADDR + "/user_income";
	
	//——用户中心同步所有的会员收取佣金
	public static final String CommisionLoad = APP_SERVER_ADDR + "/user_commision";
		
	/**
	 * Resolves to APP_SERVER_ADDR + "/user_QRCode". The upper-case letters are sent exactly as
	 * written in the string.
	 */
	public static final String UserQRCode = APP_SERVER_ADDR + "/user_QRCode";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/shop_saveProduct". This path is separate from loadEdit
	 * ("/shop_editProduct") even though both concern shop products.
	 */
	public static final String loadSaveProduct = APP_SERVER_ADDR + "/shop_saveProduct";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/shop_queryOrderDic". It pairs by naming with loadOptionDic
	 * ("/shop_queryOptionDic"), but the two are distinct paths.
	 */
	public static final String loadQueryOrderDic = APP_SERVER_ADDR + "/shop_queryOrderDic";
	
	/**
	 * 编辑商品
	 */
	public static final String loadEdit = APP_SERVER_ADDR + "/shop_editProduct";
	
	/**
	 * 删除商品
	 */
	public static final String loadDetale = APP_SERVER_ADDR + "/shop_deleteProduct";
	
	/**
	 * 商品下架
	 */
	public static final String loadPutaWay= APP_SERVER_ADDR + "/shop_putaway";
	
	/**
	 * 获取商品选项
	 */
	public static final String loadOptionDic= APP_SERVER_ADDR + "/shop_queryOptionDic";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/baseData_typeTwo". It is distinct from loadAllType
	 * ("/baseData_allType") and from LoadScoreTypeOne ("/storeProduct_typeList").
	 */
	public static final String loadTypeTwo = APP_SERVER_ADDR + "/baseData_typeTwo";
	
	//——重新提交
	public static final String SubmitAgainOrderScore = APP_SERVER_ADDR + "/storeOrder_againPay";
	
	/**
	 * 团购商品详情
	 */
	public static final String BuyProductView = APP_SERVER_ADDR + "/buyProduct_view";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/buySeller_list". It is the first of three buySeller_ paths
	 * (list, view, comm), which parallel the buyProduct_ paths BuyProductView and BuyProductComm.
	 */
	public static final String BuySellerList = APP_SERVER_ADDR + "/buySeller_list";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/buySeller_view".
	 */
	public static final String BuySellerView = APP_SERVER_ADDR + "/buySeller_view";
	
	/**
	 * Resolves to APP_SERVER_ADDR + "/buySeller_comm". It is distinct from BuyProductComm
	 * ("/buyProduct_comm") and from EvaluateGroup ("/buyOrder_comm").
	 */
	public static final String BuySellerComm = APP_SERVER_ADDR + "/buySeller_comm";
	
	/**
	 * 图片上传
	 */
	public static final String loadupload = APP_SERVER_ADDR + "/baseData_upload";
	
	/**
	 * 图形验证
	 */
	public static final String ImgCode = APP_SERVER_ADDR + "/baseData_checkCode";

	/**
	 * 修改商家头像
	 */
	public static final String UpdateSeller = APP_SERVER_ADDR + "/shop_head";
}
