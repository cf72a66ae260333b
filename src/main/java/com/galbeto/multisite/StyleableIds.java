package com.galbeto.multisite;

public final class StyleableIds {
    public static final int[] Sender = R.styleable.Sender;
    public static final int Sender_editTextMinHeight = R.styleable.Sender_editTextMinHeight;
    public static final int Sender_sendButtonText = R.styleable.Sender_sendButtonText;
    public static final int Sender_senderAction = R.styleable.Sender_senderAction;
    public static final int Sender_textHint = R.styleable.Sender_textHint;
    public static final int Sender_type = R.styleable.Sender_type;
    public static final int[] SnappingSeekBar = R.styleable.SnappingSeekBar;
    public static final int SnappingSeekBar_indicatorColor = R.styleable.SnappingSeekBar_indicatorColor;
    public static final int SnappingSeekBar_indicatorDrawable = R.styleable.SnappingSeekBar_indicatorDrawable;
    public static final int SnappingSeekBar_indicatorSize = R.styleable.SnappingSeekBar_indicatorSize;
    public static final int SnappingSeekBar_itemsAmount = R.styleable.SnappingSeekBar_itemsAmount;
    public static final int SnappingSeekBar_itemsArrayId = R.styleable.SnappingSeekBar_itemsArrayId;
    public static final int SnappingSeekBar_maxProgress = R.styleable.SnappingSeekBar_maxProgress;
    public static final int SnappingSeekBar_progressColor = R.styleable.SnappingSeekBar_progressColor;
    public static final int SnappingSeekBar_progressDrawable = R.styleable.SnappingSeekBar_progressDrawable;
    public static final int SnappingSeekBar_textIndicatorColor = R.styleable.SnappingSeekBar_textIndicatorColor;
    public static final int SnappingSeekBar_textIndicatorTopMargin = R.styleable.SnappingSeekBar_textIndicatorTopMargin;
    public static final int SnappingSeekBar_textSize = R.styleable.SnappingSeekBar_textSize;
    public static final int SnappingSeekBar_textStyle = R.styleable.SnappingSeekBar_textStyle;
    public static final int SnappingSeekBar_thumb = R.styleable.SnappingSeekBar_thumb;
    public static final int SnappingSeekBar_thumbnailColor = R.styleable.SnappingSeekBar_thumbnailColor;
}
