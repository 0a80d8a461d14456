/*
 * Shows a country list. createContentView wraps the act_country RecyclerView in a ListHolder.
 * initView gives that list a vertical layout and a MultiLayoutAdapter over countries, sets an item
 * click listener on the adapter, and requests the country list from the API with a
 * ResponseCallback built from the presenter. createPresenter links the presenter's view to this
 * activity, which the request step depends on.
 */
package com.dorrazo.app.login;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ThreeViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.MyFontTextView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.binding.ListHolder;
import app.solvivio.ResponseCallback;
import app.adapter.MultiLayoutAdapter;
import app.setting.handlers.ListenerDispatcher;
import loginpresenter.CountryPresenter;
import app.ui.view.TradeView;
import api.ApiClientHolder;

public class CountryActivity extends BaseActivity<CountryPresenter> implements TradeView {
    public MultiLayoutAdapter adapter;
    public ListHolder contentBinding;
    /**
     * The adapter is built over this same list.
     */
    public final ArrayList countries = new ArrayList<>();

    @Override
    public final void initView() {
        ((MyFontTextView) ((ThreeViewHolder) binding.titleBar).k).setText(getString(R.string.act_country_title));
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use item_country, and countries is the list the adapter is built over.
        MultiLayoutAdapter multiAdapter = new MultiLayoutAdapter(countries, R.layout.item_country, 12);
        adapter = multiAdapter;
        contentBinding.recyclerView.setAdapter(multiAdapter);
        // adapter must already be assigned above, or this line throws NullPointerException.
        adapter.onItemClickListener = new ListenerDispatcher(12, this);
        // Request the country list; the callback delivers the result to the presenter's view
        ApiClientHolder.getApi().getCountryList().enqueue(new ResponseCallback(presenter, Objects.requireNonNull((BaseActivity) presenter.view), 16));
    }

    @Override
    public final BasePresenter createPresenter() {
        CountryPresenter countryPresenter = new CountryPresenter();
        // Without this link, the requireNonNull in initView would throw before the country request
        // is enqueued.
        countryPresenter.view = this;
        return countryPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.act_country, null, false);
        int i = R.id.rv_country;
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(i, inflate);
        if (recyclerView != null) {
            // This cast requires act_country's root to be a LinearLayout.
            LinearLayout root = (LinearLayout) inflate;
            contentBinding = new ListHolder(root, recyclerView, 1);
            return root;
        }
        // Only one view is looked up here, so any failure names R.id.rv_country.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
