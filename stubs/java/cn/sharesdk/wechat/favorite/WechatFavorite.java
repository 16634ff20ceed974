/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.wechat.favorite.WechatFavorite):
 * only the platform name the app compares against.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
