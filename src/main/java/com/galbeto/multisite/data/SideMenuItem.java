/*
 * Holds one side menu row: type, title and icon are fixed at construction, while the counter can
 * change later and starts at zero.
 */
package com.galbeto.multisite.data;

/**
 * One row of the side menu: its type (e.g. "BANNER", "APP_OFFERS"), title, icon (-1 for none)
 * and counter.
 */
public class SideMenuItem {
    private final String type;
    private final String title;
    private final int iconResId;
    /**
     * The only field set after construction; 0 until setCounter is called.
     */
    private int counter;

    public SideMenuItem(String type, String title, int iconResId) {
        this.type = type;
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
