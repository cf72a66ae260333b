package com.galbeto.sdk;

import com.galbeto.multisite.R;

public final class SdkStyleables {
    public static final int[] CardStack = R.styleable.CardStack;
    public static final int CardStack_backgroundColor = R.styleable.CardStack_backgroundColor;
}
