/*
 * Two-step image flow run from a fragment. pickImage asks an image-picking app for content and
 * reports the result under REQUEST_PICK. The caller then builds a helper with of(source, output),
 * optionally calls asSquare, and start launches the crop intent, whose result comes back under
 * REQUEST_CROP. getOutput reads the cropped image's Uri from that result. When no app handles
 * either intent, a short toast is shown and the exception goes no further.
 */
package com.sankuai.erp.component.bosshd.common.widget.crop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;

/**
 * 选图与裁剪：选图结果的请求码为 REQUEST_PICK，裁剪结果的请求码为 REQUEST_CROP，
 * 裁剪后的图片写入调用方给出的输出Uri
 */
public final class ImageCropHelper {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private final Uri output;
    private boolean square;

    private ImageCropHelper(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static ImageCropHelper of(Uri source, Uri output) {
        return new ImageCropHelper(source, output);
    }

    /**
     * Fixes the crop box to a 1:1 ratio; without this call no aspect extras are sent.
     */
    public ImageCropHelper asSquare() {
        square = true;
        return this;
    }

    public void start(Context context, Fragment fragment) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Grants the receiving app read and write access to the source Uri set as the intent's
        // data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        try {
            fragment.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用的图片裁剪应用");
        }
    }

    public static void pickImage(Context context, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用的图片选择应用");
        }
    }

    /**
     * 裁剪结果中的输出Uri
     */
    public static Uri getOutput(Intent result) {
        Uri output = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Prefers the output extra and otherwise uses the data Uri, so results of either form are
        // handled.
        return output != null ? output : result.getData();
    }
}
