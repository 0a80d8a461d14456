/*
 * Text view that applies R.style.TextViewStyle in every constructor, after the superclass has read
 * the XML attributes, so the values the style sets replace those given in layout XML; DotTextView
 * inherits this.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrazo.app.R;

/**
 * 自定义TextView 修改字体
 */
public class MyFontTextView extends AppCompatTextView {

    public MyFontTextView(Context context) {
        super(context);
        setTextAppearance(context, R.style.TextViewStyle);
    }

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextAppearance(context, R.style.TextViewStyle);
    }

    public MyFontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextAppearance(context, R.style.TextViewStyle);
    }

}
