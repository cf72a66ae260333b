/*
 * Relays page selection from a card's photo pager to LikeOrNotAdapter.selectPage, which recolors
 * that card's indicators and animates their weights. Scroll progress and scroll state changes are
 * ignored.
 */
package com.galbeto.sdk.module.likebook.adapter;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final LikeOrNotAdapter adapter;
    final LikeOrNotViewHolder holder;

    PageChangeListener(LikeOrNotAdapter adapter, LikeOrNotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        adapter.selectPage(holder, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }
}
