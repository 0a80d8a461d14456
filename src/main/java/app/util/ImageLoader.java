/*
 * Both helpers start a Glide request tied to the given context and put the result into the view.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrazo.app.R;

/**
 * Loads pictures from the server into image views with Glide. load shows a picture as it is (bank
 * and country icons, product pictures, pop-up images), loadAvatar shows a user's avatar cut to a
 * circle, with the default photo while it loads, when it fails and when the user has none.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // default_photo covers all three cases: the placeholder while loading, the error image on
        // failure, and the fallback when url is null.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .fallback(R.drawable.default_photo)
                .circleCrop()
                .into(imageView);
    }
}
