/*
 * Drives the avatar change on the user settings screen along both routes its dialog offers.
 * Robolectric stands in for the camera, gallery and crop activities, and each one's result is
 * handed back through `shadowOf(setting).receiveResult`. A user with a password is saved first;
 * the user tab's settings button then starts `UserSettingActivity`, which is built from that
 * started intent. Each route must run in order: the dialog item starts an activity for result,
 * that result starts the crop, and only the crop's result changes the image.
 */
package com.melreza.budget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.Server;
import com.melreza.budget.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @Test
    public void aPickedOrTakenPictureIsCroppedAndShown() throws Exception {
        Server.get();
        User user = new User();
        user.setPassword("123456");
        MyApp.getApp().saveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rg.check(R.id.tab_user);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_setting).performClick();
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Taking a picture: the camera writes to origUri, which goes to the crop.
        setting.findViewById(R.id.modify_head).performClick();
        // Item 0 is the camera route. It must start request code 1 with an `EXTRA_OUTPUT` content
        // `Uri` for the picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult take = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(1, take.requestCode);
        Uri photo = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // The camera result carries no data `Intent`, so the crop can only learn the picture from
        // that output `Uri`, which the next assertion checks.
        shadowOf(setting).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(setting).getNextStartedActivityForResult().intent.getData());
        shadowOf(Looper.getMainLooper()).idle();

        // Picking one: the picked picture is cropped and the crop shows in img.
        setting.findViewById(R.id.modify_head).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Item 1 starts request code 2. The picked picture comes back as the result's data `Uri`
        // and must be passed on unchanged as the crop's data.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        Uri cropped = crop.intent.getParcelableExtra("output");
        // No crop activity runs here, so the test writes a 20 × 20 PNG to the file behind the
        // crop's `"output"` `Uri` itself. The crop result below carries no data, so the screen can
        // only load the picture from that file.
        try (FileOutputStream out = new FileOutputStream(new File(cropped.getPath()))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView img = setting.findViewById(R.id.img);
        Drawable before = img.getDrawable();
        shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertNotNull(img.getDrawable());
        // The check compares by identity, so it passes only if a new drawable was set.
        assertNotSame(before, img.getDrawable());
    }
}
