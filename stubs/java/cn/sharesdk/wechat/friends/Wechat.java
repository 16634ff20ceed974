/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.wechat.friends.Wechat):
 * only the platform name the app compares against.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
