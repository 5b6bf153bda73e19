/*
 * Groups the payment parameters returned after an order is placed: a shared key plus one nested
 * holder for each payment service. The nested classes are static, so each can be built and filled
 * apart from the outer object, and none of them checks its own values. A caller reads the holder
 * that matches the chosen payment while the others may stay null. Nothing here enforces that
 * exactly one holder is set, so code that reads them must test for null first.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 下单后的支付参数
 * obj.key identifies the payment in the pay callback; one of the three pay objects is filled
 * for the chosen way of payment.
 */
public class IntegratePayBean {
    /**
     * Read for the payment key whatever the payment way, so it is expected to be set alongside any
     * one of the three holders below.
     */
    private ObjBean obj;
    private AliPayObjBean alipayObj;
    private weChatObjBean weChatObj;
    private UnionpayObjBean unionpayObj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public AliPayObjBean getAlipayObj() {
        return alipayObj;
    }

    public void setAlipayObj(AliPayObjBean alipayObj) {
        this.alipayObj = alipayObj;
    }

    public weChatObjBean getWeChatObj() {
        return weChatObj;
    }

    public void setWeChatObj(weChatObjBean weChatObj) {
        this.weChatObj = weChatObj;
    }

    public UnionpayObjBean getUnionpayObj() {
        return unionpayObj;
    }

    public void setUnionpayObj(UnionpayObjBean unionpayObj) {
        this.unionpayObj = unionpayObj;
    }

    /**
     * Wraps the single key in its own object, so code must check obj for null before calling
     * getKey.
     */
    public static class ObjBean {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Holds the Alipay order fields in snake case rather than the camel case used elsewhere, and
     * accessors such as getSeller_id mirror those names exactly.
     */
    public static class AliPayObjBean {
        private String partner;
        private String seller_id;
        private String subject;
        private String body;
        /**
         * The amount is a String, so its format and precision are whatever the sender supplied;
         * this class does no rounding or parsing.
         */
        private String total_fee;
        private String notify_url;
        private String out_trade_no;
        private String rsa_private;

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getRsa_private() {
            return rsa_private;
        }

        public void setRsa_private(String rsa_private) {
            this.rsa_private = rsa_private;
        }
    }

    /**
     * Holds the WeChat pay fields; the lower-case class name is used as it stands by the getter
     * and setter types of the outer class.
     */
    public static class weChatObjBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The server sends this as "package", a Java keyword, so the caller sets it from the JSON.
         */
        private String packageWeChat;
        private String noncestr;
        private String timestamp;
        /**
         * Stored as given; this class does not compute it or verify it against the other fields.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageWeChat() {
            return packageWeChat;
        }

        public void setPackageWeChat(String packageWeChat) {
            this.packageWeChat = packageWeChat;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Carries a single value, tn, for UnionPay; as the only field, it is all a caller can read
     * from this holder.
     */
    public static class UnionpayObjBean {
        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
