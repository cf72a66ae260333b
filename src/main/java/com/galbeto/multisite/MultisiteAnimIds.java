package com.galbeto.multisite;

public final class MultisiteAnimIds {
    public static final int counter_shake = R.anim.counter_shake;
}
