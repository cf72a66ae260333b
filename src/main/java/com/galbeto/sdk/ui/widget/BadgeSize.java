/*
 * Maps each badge size to an integer id. fromId searches the constants in order and throws
 * IllegalArgumentException when no id matches, as fromId(3) does.
 */
package com.galbeto.sdk.ui.widget;

public enum BadgeSize {
    SMALL(1),
    NORMAL(2);

    private final int size;

    BadgeSize(int size) {
        this.size = size;
    }


    public int getSize() {
        return size;
    }

    public static BadgeSize fromId(int id) {
        for (BadgeSize e : values()) {
            if (e.getSize() == id) {
                return e;
            }
        }
        throw new IllegalArgumentException("Can't find badge size by id");
    }
}
