package com.melreza.budget.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Picture helpers.
 */
public class ImageUtils {

    /**
     * Asks the system's crop screen for a square crop of the picture at uri, answered to request
     * code 0; returns where the cropped picture will be written.
     */
    public static Uri startActionCrop(Activity activity, Uri uri) {
        Uri cropUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("output", cropUri);
        activity.startActivityForResult(intent, 0);
        return cropUri;
    }
}
