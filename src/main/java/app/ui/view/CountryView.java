/*
 * View contract for showing a country, with progress and empty states.
 */
package app.ui.view;

import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.CountryBean;

public interface CountryView extends ContextProvider {
        void showProgress();

        void hideProgress();

        void showEmpty();

        void showCountry(CountryBean data);
    }
