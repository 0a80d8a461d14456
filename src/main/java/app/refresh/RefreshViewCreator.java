/*
 * Supplies the header and footer that every SmartRefreshLayout gets when none is set on it. Each
 * call builds a new view in the given context. The constructor keeps nothing of kind, so one
 * instance can serve as either creator, depending on where it is registered.
 */
package app.refresh;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * The default pull-to-refresh parts of every SmartRefreshLayout: kind 4 the classic header, 5 the
 * classic footer.
 */
public final class RefreshViewCreator implements DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {

    public RefreshViewCreator(int kind) {
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }
}
