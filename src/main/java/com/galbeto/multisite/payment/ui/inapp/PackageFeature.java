/*
 * Maps a membership package id to the card colour selector and icon used to draw it. Lookup is by
 * substring of the id, not by equality. VIP_CONNECT and PACKAGE_PROMO share the same resources.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import com.galbeto.multisite.R;


public enum PackageFeature {
	FREE_TO_COMMUNICATE("free_to_communicate", R.color.bg_feature_connect_color_selector, R.drawable.ic_feature_connect),
	VIP_IN_SEARCH("vip_in_search", R.color.bg_feature_vip_color_selector, R.drawable.ic_feature_boost),
	VIP_CONNECT("vip_connect", R.color.bg_feature_all_color_selector, R.drawable.ic_icon_communicate),
	INCOGNITO("incognito", R.color.bg_feature_incognito_color_selector, R.drawable.ic_feature_incognito),
	LIKEBOOK_PRIORITY("lg_priority", R.color.bg_feature_likebook_color_selector, R.drawable.ic_feature_likebook),
	PACKAGE_PROMO("package_promo", R.color.bg_feature_all_color_selector, R.drawable.ic_icon_communicate);

	public final String code;
	public final int colorRes;
	public final int iconRes;

	PackageFeature(String code, @ColorRes int colorResId, @DrawableRes int iconRes) {
		this.code = code;
		this.colorRes = colorResId;
		this.iconRes = iconRes;
	}

	/**
	 * The codes are tested in declaration order and the first contained code wins. For example,
	 * "pkg_vip_connect_1m" gives VIP_CONNECT, and an id containing no code gives null. A null id
	 * throws NullPointerException.
	 */
	public static PackageFeature fromPackageId(String id) {
		return id.contains(FREE_TO_COMMUNICATE.code) ? FREE_TO_COMMUNICATE :
				id.contains(VIP_IN_SEARCH.code) ? VIP_IN_SEARCH :
						id.contains(VIP_CONNECT.code) ? VIP_CONNECT :
								id.contains(INCOGNITO.code) ? INCOGNITO :
										id.contains(LIKEBOOK_PRIORITY.code) ? LIKEBOOK_PRIORITY :
												id.contains(PACKAGE_PROMO.code) ? PACKAGE_PROMO :
														null;
	}
}
