/*
 * FragmentMediator.showFragment accepts a value of this type but does not read it.
 */
package com.galbeto.multisite.quiz;

/**
 * The main screen's tab button to mark when a fragment is shown; NONE marks none.
 */
public enum TabBtnId {
    NONE
}
