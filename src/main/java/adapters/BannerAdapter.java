/*
 * Adapter of a RecyclerView of banner images: each holder inflates item_banner and finds its one
 * image view, and each bind loads the banner's picture and sets its click handler. The list is
 * kept by reference, so a caller that changes it must notify the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.BannerBean;

import java.util.List;

/**
 * The banners of the mine page (item_banner). With two or more banners the list has no end: row n
 * shows banner n % count, so the page starts at a multiple of the count and scrolls on both ways. A
 * tap opens the banner's link.
 */
public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
    public final Context context;
    public final List<BannerBean> banners;

    public BannerAdapter(Context context, List<BannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        // Example with three banners: row 7 shows banner 7 % 3 = 1. An empty list has zero rows,
        // so the modulo never divides by zero.
        BannerBean bean = banners.get(position % banners.size());
        ImageLoader.load(context, bean.getImage(), holder.image);
        // Set again on every bind because holders are recycled; each listener captures the bean of
        // its current row.
        holder.image.setOnClickListener(v -> Navigator.openUrl(context, bean.getTargetUrl()));
    }

    @Override
    public int getItemCount() {
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    public static final class BannerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public BannerHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_image);
        }
    }
}
