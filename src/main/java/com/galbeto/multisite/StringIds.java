package com.galbeto.multisite;

public final class StringIds {
    public static final int banner_communicate_profile = R.string.banner_communicate_profile;
}
