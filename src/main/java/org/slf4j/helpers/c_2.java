package org.slf4j.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrazo.app.R;

/**
 * App helper filed under this package: loads pictures from the server into image views with
 * Glide. j shows a picture as it is (bank and country icons, product pictures, pop-up images), k
 * shows a user's avatar cut to a circle, with the default photo while it loads, when it fails and
 * when the user has none.
 */
public final class c_2 {

    private c_2() {
    }

    public static void j(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void k(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .fallback(R.drawable.default_photo)
                .circleCrop()
                .into(imageView);
    }
}
