package com.melreza.budget.pojo;

/**
 * A VIP plan: type 1 is the 3-month card, type 2 the 12-month card.
 */
public class VIP {
    private String priceId;
    private int type;
    private double money;
    private double origMoney;
    private String desc;
    private String tag;
    private String url;
    private boolean gift;

    public String getPriceId() {
        return priceId;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public double getOrigMoney() {
        return origMoney;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGift() {
        return gift;
    }
}
