/*
 * Lists the languages the app offers. createContentView binds a RecyclerView into contentBinding.
 * initView then attaches a MultiLayoutAdapter over the languages list, routes item clicks to a
 * ListenerDispatcher and requests the language list from the API. The adapter is given the
 * activity's own languages list, so both refer to one list object.
 */
package com.dorrazo.app.setting;

import app.solvivio.ResponseCallback;
import app.setting.handlers.ListenerDispatcher;
import app.adapter.MultiLayoutAdapter;
import app.settings.LanguagePresenter;
import app.ui.binding.ListHolder;
import contract.LanguageView;
import api.ApiClientHolder;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;
import java.util.Objects;

public class LanguageActivity extends BaseActivity<LanguagePresenter> implements LanguageView {

    /**
     * Play Core split install manager, created in initView with this activity as its context.
     */
    public SplitInstallManager splitInstallManager;
    /**
     * Raw-typed list shared with languageAdapter; it is empty when the adapter is built.
     */
    public final ArrayList languages = new ArrayList<>();
    public MultiLayoutAdapter languageAdapter;

    @Override
    public final void initView() {
        this.splitInstallManager = SplitInstallManagerFactory.create(LanguageActivity.this);
        MyFontTextView tv_title = (MyFontTextView) ((ThreeViewHolder) binding.titleBar).k;
        tv_title.setText(getString(R.string.act_setting_language));

        // The layout manager is set before the adapter, giving the list a vertical linear layout.
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new MultiLayoutAdapter(languages, R.layout.item_language,
                2);
        contentBinding.recyclerView.setAdapter(languageAdapter);
        // Attached after setAdapter. Clicks are routed to a ListenerDispatcher built from
        // defaultFlag (0) and this activity.
        languageAdapter.onItemClickListener = new ListenerDispatcher(defaultFlag, this);
        LanguagePresenter languagePresenter = presenter;
        // Sent once per initView call. The callback receives the presenter, its target and 5, and
        // requireNonNull throws at once if createPresenter did not set target.
        ApiClientHolder.getApi().getLanguage()
                .enqueue(new ResponseCallback(languagePresenter, Objects.requireNonNull((BaseActivity) languagePresenter.target), 5));
    }

    @Override
    public final BasePresenter createPresenter() {
        LanguagePresenter presenter = new LanguagePresenter();
        presenter.target = this;
        return presenter;
    }

    public ListHolder contentBinding;

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.act_language, null, false);
        // The only required child here is rv_lang. A missing one is reported by its resource name
        // before the root is cast.
        int id = R.id.rv_lang;
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(id, root);
        if (recyclerView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The cast assumes the top element of act_language is a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) root;
        contentBinding = new ListHolder(rootLayout, recyclerView, 2);
        return rootLayout;
    }

    public static final int defaultFlag = 0;
}
