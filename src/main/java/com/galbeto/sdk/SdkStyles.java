package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkStyles {
    public static final int DialogNoTitle = R.style.DialogNoTitle;
}
