/*
 * The two modes of the notification list, chosen by whether any row is marked.
 */
package com.galbeto.multisite.ui.fragment.search;

/**
 * NORMAL opens a tapped notification; MARK toggles its mark for deletion.
 */
public enum ListMode {

    NORMAL,
    MARK
}
