package com.galbeto.sdk.remarketing;

/**
 * Where a remarketing banner can show.
 */
public enum RemarketingPlacement {
    MENU, SEARCH
}
