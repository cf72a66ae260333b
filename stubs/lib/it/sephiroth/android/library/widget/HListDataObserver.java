// Stand-in for sephiroth's HListView library: relays adapter changes to the list.
package it.sephiroth.android.library.widget;

import android.database.DataSetObserver;

class HListDataObserver extends DataSetObserver {
    private final HListView list;

    HListDataObserver(HListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        list.onDataChanged();
    }

    @Override
    public void onInvalidated() {
        list.onDataChanged();
    }
}
