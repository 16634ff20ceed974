/*
 * Opens the share sheet for the budget currently loaded in BudgetMgr and links to its web page by
 * cost list id. shareInventory sets the title, the room summary text and the link. A callback then
 * adjusts the content for each platform just before it is sent.
 */
package com.melreza.budget.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melreza.budget.R;

public class ShareUtils {

    private Context context;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Type -1 shares the first list label with the base link; any other value switches to the
     * second label and appends /material. BudgetMgr must already hold a cost list.
     */
    public void shareInventory(int type) {
        String text = "工程量清单";
        String url = "https://m.budget-share.example/budget/share/budget/" + BudgetMgr.getInstance().getCostList().getId();
        if (type != -1) {
            text = "材料清单";
            url += "/material";
        }
        ShareSDK.initSDK(this.context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle("迷你家装造价");
        oks.setText(BudgetMgr.getInstance().getDesc() + text);
        oks.setUrl(url);

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the three Wechat targets, the share is sent as a web page with the app logo
                // as its image; favorites and moments also get the fixed title again.
                if (platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatFavorite.NAME) || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo));
                }
                if (platform.getName().equals(WechatFavorite.NAME) || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle("迷你家装造价");
                }
            }
        });

        // Removes the short message platform from the share sheet.
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.show(this.context);
    }


}
