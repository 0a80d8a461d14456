/*
 * Edit text that applies R.style.TextViewStyle after normal construction, while keeping its own
 * hint colors.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dorrazo.app.R;

/**
 * 自定义EditText 修改字体
 */
public class MyFontEditView extends AppCompatEditText {

    public MyFontEditView(Context context) {
        super(context);
        // Hint colors are saved before the text appearance is applied and put back after it, so
        // the appearance can change font and text color but not the hint color set in XML or the
        // theme.
        ColorStateList colorStateList=getHintTextColors();
        setTextAppearance(context, R.style.TextViewStyle);
        setHintTextColor(colorStateList);
    }

    public MyFontEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList colorStateList=getHintTextColors();
        setTextAppearance(context, R.style.TextViewStyle);
        setHintTextColor(colorStateList);
    }

    public MyFontEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ColorStateList colorStateList=getHintTextColors();
        setTextAppearance(context, R.style.TextViewStyle);
        setHintTextColor(colorStateList);

    }
}
