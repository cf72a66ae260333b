package com.galbeto.multisite.ui.fragment;

/**
 * The user asked for the last skipped profile back.
 */
public class UndoEvent {
}
