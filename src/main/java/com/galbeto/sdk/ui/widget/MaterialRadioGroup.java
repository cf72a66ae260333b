/*
 * Keeps a single choice across any CompoundButton children, including ones the framework
 * RadioGroup would not manage. Each child gets the shared listener when it is added, and that
 * listener routes the child's toggles to onChildChecked. check() then sets the state of every
 * child again. The updating flag stops the callbacks that check's own setChecked calls would
 * otherwise feed back into the group.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Group of material radio buttons (CompoundButtons that the framework RadioGroup does not
 * know): at most one child is checked at a time.
 */
public class MaterialRadioGroup extends LinearLayout {
    /**
     * NO_ID until a button is checked; getCheckedId returns it as is.
     */
    private int checkedId = View.NO_ID;
    /**
     * True only while check() walks the children.
     */
    private boolean updating;
    private final CompoundButton.OnCheckedChangeListener childListener = new RadioCheckedListener(this);

    public MaterialRadioGroup(Context context) {
        super(context);
    }

    public MaterialRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) child;
            button.setOnCheckedChangeListener(childListener);
            // A child that is already checked when added takes over the selection, so the last
            // checked child added wins.
            if (button.isChecked()) {
                check(button.getId());
            }
        }
    }

    /**
     * Each CompoundButton child is checked exactly when its id equals id, so an id that no child
     * has leaves them all unchecked.
     */
    public void check(int id) {
        checkedId = id;
        // setChecked fires the child listener; while this flag is set, onChildChecked returns at
        // once instead of calling check() again.
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            }
        }
        updating = false;
    }

    public int getCheckedId() {
        return checkedId;
    }

    void onChildChecked(CompoundButton button, boolean isChecked) {
        if (updating) {
            return;
        }
        if (isChecked) {
            check(button.getId());
        } else if (button.getId() == checkedId) {
            // the checked button stays checked until another one is chosen
            check(checkedId);
        }
    }
}
