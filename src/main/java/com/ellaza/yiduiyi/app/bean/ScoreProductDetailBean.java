/*
 * Wraps one points product's detail in an obj field, so readers go through getObj and must check
 * it for null before using the inner values. The inner class keeps most values as Strings and only
 * the rating as a float.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 积分商品详情
 */
public class ScoreProductDetailBean {
    /**
     * Neither this class nor the inner one implements Serializable, so as it stands this object
     * cannot be passed as a Serializable extra the way several other beans are.
     */
    private ScoreProductObjBean obj;

    public ScoreProductObjBean getObj() {
        return obj;
    }

    public void setObj(ScoreProductObjBean obj) {
        this.obj = obj;
    }

    public static class ScoreProductObjBean {
        private String pid;
        private String img;
        private String title;
        private String saleNum;
        private String price;
        private String content;
        /**
         * A float, so a fractional rating such as 4.5 is kept; an unset value reads as 0.0.
         */
        private float evalStar;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getEvalStar() {
            return evalStar;
        }

        public void setEvalStar(float evalStar) {
            this.evalStar = evalStar;
        }
    }
}
