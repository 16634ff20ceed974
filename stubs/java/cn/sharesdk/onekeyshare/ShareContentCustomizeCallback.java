/*
 * Stand-in for ShareSDK 2.x OnekeyShare (cn.sharesdk.onekeyshare): per-platform changes to the
 * shared content.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
