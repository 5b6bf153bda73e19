/*
 * Shows one order's details, fetched by the id passed in KEY_OID. onCreate binds the text views
 * first and then requests the detail, so setData can fill them when the reply arrives. A success
 * code leads to Gson parsing data.obj into OrderShopDetailBean; any other code shows the server's
 * message. Status and payment type arrive as numeric strings and are mapped to fixed labels.
 */
package com.ellaza.yiduiyi.app.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yiduiyi.app.R;
import com.ellaza.yiduiyi.app.activity.BaseActivity;
import com.ellaza.yiduiyi.app.bean.OrderShopDetailBean;
import com.ellaza.yiduiyi.app.constants.AppCode;
import com.ellaza.yiduiyi.app.net.AsyncHttpClientUtil;
import com.ellaza.yiduiyi.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

public class OrderShopDetailActivity extends BaseActivity {
    public static final String KEY_OID = "KEY_OID";
    private int oid;
    private TextView indentCode; // 订单编号
    private TextView conState; // 订单状态
    private TextView shopTitle; // 商品标题
    private TextView buyPersion; // 购买人
    private TextView time; // 时间
    private TextView totalPrice; // 总金额
    private TextView number; // 数量
    private TextView payType; // 付款方式
    private TextView payTime; // 付款时间
    private TextView indentPersion; // 订单人
    private TextView indentPersionType; // 订单人电话
    private TextView indentPersionAdress; // 订单人地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_store_orderdetail);
        initNav("订单详情");
        initView();
        loadDetail();
    }

    @Override
    protected void initView() {
        indentCode = (TextView) findViewById(R.id.indent_code);
        conState = (TextView) findViewById(R.id.constate);
        shopTitle = (TextView) findViewById(R.id.shop_title);
        buyPersion = (TextView) findViewById(R.id.buyPersion);
        time = (TextView) findViewById(R.id.time);
        totalPrice = (TextView) findViewById(R.id.totalPrice);
        number = (TextView) findViewById(R.id.number);
        payType = (TextView) findViewById(R.id.pay_type);
        payTime = (TextView) findViewById(R.id.pay_time);
        indentPersion = (TextView) findViewById(R.id.indent_persion);
        indentPersionType = (TextView) findViewById(R.id.indentpersiontype);
        indentPersionAdress = (TextView) findViewById(R.id.indentpersionadress);
    }

    @Override
    protected void initDatas() {
    }

    private void loadDetail() {
        // An absent extra gives 0, which is sent to the server as is.
        oid = getIntent().getIntExtra(KEY_OID, 0);

        // 加载订单详情
        AsyncHttpClientUtil.getInstance(mContext).loadOrderDetail(oid, new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == AppCode.CODE_SUCCESS) {
                        // The order object is nested as data.obj and arrives as a string that Gson
                        // parses separately.
                        String obj =jsonObject.getJSONObject("data").getString("obj");
                        OrderShopDetailBean bean = new Gson().fromJson(obj, OrderShopDetailBean.class);
                        // setData runs inside this try, so an exception such as a non-numeric
                        // status stops filling at that point. Fields already set keep their new
                        // text, and the rest keep their layout text.
                        setData(bean);
                    }else {
                        Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                // The server's message s is appended to the failure toast after the base class
                // handling.
                Toast.makeText(mContext, "获取数据失败 ："+s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void setData(OrderShopDetailBean mData) {
        indentCode.setText(mData.getOrderNum());
        // Status strings 1 to 4 pick a label and a color; any other number leaves the status view
        // as the layout had it. parseInt throws NumberFormatException on non-numeric or null
        // input.
        if (Integer.parseInt(mData.getStatus()) == 1) {
            conState.setText("待付款");
            conState.setTextColor(Color.parseColor("#D34060"));
        } else if (Integer.parseInt(mData.getStatus()) == 2) {
            conState.setText("待消费");
            conState.setTextColor(Color.parseColor("#6E7B50"));
        } else if (Integer.parseInt(mData.getStatus()) == 3) {
            conState.setText("已消费");
            conState.setTextColor(Color.parseColor("#A8A8A8"));
        } else if (Integer.parseInt(mData.getStatus()) == 4) {
            conState.setText("已取消");
            conState.setTextColor(Color.parseColor("#A8A8A8"));
        }
        shopTitle.setText(mData.getTitle());
        buyPersion.setText(mData.getUserName());
        time.setText(mData.getCreateDate());
        totalPrice.setText(mData.getTotalPrice());
        number.setText(String.valueOf(mData.getNum()));
        // Payment type 1 shows balance payment and 2 shows online payment; other numbers leave the
        // view unchanged.
        if (Integer.parseInt(mData.getType()) == 1) {
            payType.setText("余额支付");
        } else if (Integer.parseInt(mData.getType()) == 2) {
            payType.setText("在线支付");
        }
        payTime.setText(mData.getPayDate());
        // The ordering-person field shows the same user name as the buyer field above.
        indentPersion.setText(mData.getUserName());
        indentPersionType.setText(mData.getCellPhone());
        indentPersionAdress.setText(mData.getAddress());
    }

}
