// Stand-in for Banner 1.x (com.youth.banner; no registry here serves it): makes a banner page's
// view and draws an image path into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
