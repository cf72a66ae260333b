/*
 * Maps spinner selections to input switches. Position 0 calls switchInput with phoneHolder first
 * and emailHolder second, and position 1 passes them in reverse order. Any other position does
 * nothing.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.view.View;

import com.rey.material.widget.Spinner;

class SpinnerSelectionListener implements Spinner.OnItemSelectedListener {

    final SpinnerLoginInputSwitcher switcher;

    SpinnerSelectionListener(SpinnerLoginInputSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onItemSelected(Spinner parent, View view, int position, long id) {
        switch (position) {
            case 0:
                switcher.switchInput(switcher.phoneHolder, switcher.emailHolder);
                break;
            case 1:
                switcher.switchInput(switcher.emailHolder, switcher.phoneHolder);
                break;
        }
    }
}
