package com.melreza.budget.pojo;

import java.util.Date;

/**
 * The logged-in user. The server names it "username"; getUserName() reads the same name, so every
 * User the server answers can be saved and shown as it is.
 */
public class User {
    private long userId;
    private String username;
    private String phone;
    private String password;
    private boolean vip;
    private Date endTime;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserName() {
        return username;
    }

    public void setUserName(String userName) {
        this.username = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
