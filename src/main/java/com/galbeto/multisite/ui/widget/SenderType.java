package com.galbeto.multisite.ui.widget;

/**
 * The look of a SenderSection; the order is the one of the Sender_type attribute.
 */
public enum SenderType {

    SIMPLE
}
