/*
 * Shrinks an image so its longer side is at most max pixels and writes it into the cache directory
 * as a JPEG at quality 80. A bounds-only decode comes first; then a power-of-two sample size is
 * chosen, and an exact scale handles the rest.
 */
package com.example.admin.yunapp.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: 长边不超过max, JPEG写入缓存目录
 */
public class CompressHelper {

    private static CompressHelper mInstance;
    private Context mContext;

    private CompressHelper(Context context) {
        // The application context is kept so that the shared instance does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        if (mInstance == null) {
            mInstance = new CompressHelper(context);
        }
        return mInstance;
    }

    public File compressToFile(File file, float max) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // For a 3000-pixel side and max 1000: 3000/2 is 1500, so the sample size becomes 2; 3000/4
        // is 750, below max, so the image decodes at 1500.
        while (longSide / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        // Continuing the example, 1000/1500 is about 0.67, so the long side is scaled to 1000; a
        // scale of 1 or more is skipped, so small images are never enlarged.
        float scale = max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File outFile = new File(mContext.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
        }
        return outFile;
    }
}
