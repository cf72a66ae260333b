package com.galbeto.multisite;

public final class DimenRes {
    public static final int BnProfile_UploadButtons_Radius = R.dimen.BnProfile_UploadButtons_Radius;
}
