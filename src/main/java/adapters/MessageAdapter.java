/*
 * Binds each item, cast to MessageBean, into the title and time views; the send time goes through
 * ApiClientHolder.formatTime in the device's time zone.
 */
package adapters;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.MessageBean;

import java.util.List;

import api.ApiClientHolder;
import app.grid.AdapterBase;

/**
 * Rows of a message list (item_message): the title and the time it was sent. `type` is the list it
 * serves, as MessageFragment sets it: 1 the user's own messages, 2 system notices.
 */
public final class MessageAdapter extends AdapterBase {
    public int type;

    public MessageAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a MessageBean or this cast throws ClassCastException.
        MessageBean bean = (MessageBean) item;
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getSendTime()));
    }
}
