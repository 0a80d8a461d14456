/*
 * Applies a position picked in one of the home screen's two selectable grids, using action 0 for
 * numList and any other code for moneyList. For the chosen list, it selects only the bean at that
 * position, clears every other bean and refreshes the matching adapter. Picking an amount also
 * copies that bean's place number into the amount field.
 */
package app.home;

import com.dorrazo.app.bean.HomeSelectBean;

import app.listener.IntListener;

public final class HomeItemSelectListener implements IntListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeItemSelectListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onValue(int position) {
        switch(action) {
            case 0:
                HomeFragment fragment = this.fragment;
                // A negative position passes this test but matches no index, so, for example, -1
                // clears every selection.
                if (position < fragment.numList.size()) {
                    for(int i = 0;i < fragment.numList.size();++i) {
                        if (i == position) {
                            ((HomeSelectBean) fragment.numList.get(i)).setSelect(true);
                        } else {
                            ((HomeSelectBean) fragment.numList.get(i)).setSelect(false);
                        }
                    }

                    fragment.numAdapter.notifyDataSetChanged();
                    // Setting the field to its own text makes any TextWatcher on searchInput run
                    // again after the number changes. The cursor is then moved to the end.
                    fragment.homeBinding.searchInput.setText(fragment.homeBinding.searchInput.getText().toString());
                    fragment.homeBinding.searchInput.setSelection(fragment.homeBinding.searchInput.getText().length());
                    return;
                }
                // A position past the end changes neither the selection nor the amount field.
                break;
            default:
                HomeFragment fragment1 = this.fragment;
                // As with numbers, a position at or past the end of moneyList is ignored, and a
                // negative one clears every amount.
                if (position < fragment1.moneyList.size()) {
                    for(int i = 0;i < fragment1.moneyList.size();++i) {
                        if (i == position) {
                            ((HomeSelectBean) fragment1.moneyList.get(i)).setSelect(true);
                            // The amount field takes the chosen bean's place number, and the
                            // cursor goes to the end.
                            fragment1.homeBinding.searchInput.setText(((HomeSelectBean) fragment1.moneyList.get(i)).getPlaceNumber());
                            fragment1.homeBinding.searchInput.setSelection(fragment1.homeBinding.searchInput.getText().length());
                        } else {
                            ((HomeSelectBean) fragment1.moneyList.get(i)).setSelect(false);
                        }
                    }

                    fragment1.moneyAdapter.notifyDataSetChanged();
                    return;
                }
                break;
        }
    }
}
