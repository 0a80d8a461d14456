/*
 * Edit text whose hint is shown at 13dp. Each constructor, after MyFontEditView applies its text
 * appearance, wraps the current hint in a size span covering all of it. A hint must already be
 * set, for example in XML, since its toString() is taken.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义Hint类型的EditText，修改hint的size
 */
public class HintSizeEditText extends MyFontEditView {


    public HintSizeEditText(Context context) {
        super(context);
        setEditTextHintTextSize(this, getHint().toString(), 13);
    }

    public HintSizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEditTextHintTextSize(this, getHint().toString(), 13);
    }

    public HintSizeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEditTextHintTextSize(this, getHint().toString(), 13);
    }


    /**
     * 设置EditText hint的字体
     */
    public void setEditTextHintTextSize(EditText textView, String hintText, int fontSize) {
        SpannableString ss = new SpannableString(hintText);
        // set hint text font size
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(new SpannableString(ss));
    }

}
