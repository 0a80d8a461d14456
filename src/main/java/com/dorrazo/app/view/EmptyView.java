/*
 * Empty-state view built in code: it inflates item_empty into itself, pushes its content down by
 * space px and shows the image resource imgId.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrazo.app.R;

public class EmptyView extends LinearLayout {

    public EmptyView(Context context, int imgId, int space) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_empty, this);
        // The view returned by inflate is this view, so only the top gets padding, and the other
        // three sides are set to 0, replacing any padding from the layout.
        view.setPadding(0, space, 0, 0);
        TextView tvDesc = view.findViewById(R.id.tv_empty_desc);
        ImageView ivImage = view.findViewById(R.id.iv_empty_image);
        if (TextUtils.isEmpty("")) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setVisibility(VISIBLE);
        }
        tvDesc.setText("");
        ivImage.setImageResource(imgId);
    }

}
