/*
 * Static helpers that show AlertDialogs and report the user's choice through callbacks or activity
 * results. A confirm dialog hands its message back on confirm, a tip dialog only informs, an
 * image-source dialog starts the camera or the gallery, and a type chooser reports 1 or 2. Every
 * cancel button closes its dialog without calling anything.
 */
package com.example.admin.yunapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * 通用对话框
 */
public class DialogUtil {

    public static int tempInt;

    /**
     * 确认/取消对话框, 确认时回调 onConfirmClick(msg)
     */
    public static void simpleDialog(Context context, final String msg, final ConfirmCallBackInf callBack) {
        // The message is passed back to the callback, so one callback can serve several dialogs
        // and tell them apart by text.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onConfirmClick(msg);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 提示对话框
     */
    public static void tipDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 拍照(requestCode 1, 存到cameraFile)或从相册选择(requestCode 2)
     */
    public static void chooceAndCropImageDialog(final Activity activity, final File cameraFile) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(activity, "com.example.admin.yunapp.FileProvider", cameraFile);
                            } else {
                                uri = Uri.fromFile(cameraFile);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Lets the camera app write the photo into the shared URI.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // With EXTRA_OUTPUT set, the photo lands in cameraFile, and the
                            // activity's onActivityResult sees request code 1.
                            activity.startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // The picked image's URI comes back as the result intent's data under
                            // request code 2.
                            activity.startActivityForResult(intent, 2);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择调代课方式: 调课 = 1, 代课 = 2
     */
    public static void chooseTypeDialog(Activity activity, String title, final ConfirmCallBackObject callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"调课", "代课"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based item index, so 调课 at 0 gives 1 and 代课 at 1 gives
                        // 2, boxed as an Integer.
                        callBack.onConfirmClick(which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface ConfirmCallBackInf {
        void onConfirmClick(String content);
    }

    public interface ConfirmCallBackObject {
        void onConfirmClick(Object type);
    }
}
