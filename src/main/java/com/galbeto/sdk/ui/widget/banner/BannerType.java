/*
 * The kinds of side banner that SideBanner chooses between; EMPTY adds no banner.
 */
package com.galbeto.sdk.ui.widget.banner;

public enum BannerType {
	MEMBERSHIP, REMARKETING, FEATURES, EMPTY
}
