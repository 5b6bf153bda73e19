/*
 * Holds one points-mall cart row: product id, image, title, quantity and price, through plain
 * getters and setters.
 */
package com.ellaza.yiduiyi.app.bean;

/**
 * 积分商城购物车中的一项（数据库表 shop_cart）
 * id is the product id.
 */
public class CartItemBean {
    private int id;
    private String img;
    private String title;
    /**
     * The quantity of this product in the cart, as an int.
     */
    private int num;
    /**
     * Kept as a string, so no arithmetic is done on it here.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
