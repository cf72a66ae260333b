package com.galbeto.multisite;

public final class MultisiteStyleRes {
    public static final int Dialog = R.style.Dialog;
    public static final int DialogNoTitle = R.style.DialogNoTitle;
}
