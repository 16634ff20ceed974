/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework.Platform): a share target and the parameters
 * a ShareContentCustomizeCallback may change. This stand-in has no platforms of its own.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
