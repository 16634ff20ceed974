/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework.ShareSDK). Sharing goes through Android's own
 * share sheet (see OnekeyShare), so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
