package com.melreza.budget.pojo;

/**
 * The order the server opens for a VIP plan.
 */
public class VIPConfirm {
    private String ordersn;

    public String getOrdersn() {
        return ordersn;
    }
}
