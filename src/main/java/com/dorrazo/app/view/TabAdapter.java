/*
 * Binds each TabBean to a tab row: sets its title, marks the row selected from the bean, and
 * applies the shared vertical padding.
 */
package com.dorrazo.app.view;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.TabBean;

import app.grid.AdapterBase;

import java.util.List;

public final class TabAdapter extends AdapterBase {

    /**
     * Read on every bind, so changes apply only to rows bound afterwards.
     */
    public int paddingTop;
    public int paddingBottom;

    public TabAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final Object obj) {
        TabBean bean = (TabBean) obj;
        //修改view的padding
        helper.itemView.setPadding(helper.itemView.getPaddingLeft(), paddingTop, helper.itemView.getPaddingRight(), paddingBottom);
        //导航栏名字
        helper.setText(R.id.tv_content, bean.getTypeName());
        // The selected tab's title takes the selected colour of its text colour list.
        helper.itemView.setSelected(bean.isSelect());
    }

}
