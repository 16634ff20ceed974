/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.wechat.moments.WechatMoments):
 * only the platform name the app compares against.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
