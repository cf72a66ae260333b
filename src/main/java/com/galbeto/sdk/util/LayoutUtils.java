/*
 * Static view helpers: status bar size from the system dimen resource, layout listener set-up and
 * removal, background changes that keep padding, recursive enabling, drawable to bitmap, trimming
 * of input and reading of flag attributes into lists. No state is kept; each method works only on
 * its arguments.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class LayoutUtils {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist, and the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The first pixel row below the status bar.
     */
    public static int getTopOffset(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * The screen height left below the status bar.
     */
    public static int getAvailableHeight(Context context) {
        // Example: a 1920 px tall display with a 72 px status bar leaves 1848.
        return context.getResources().getDisplayMetrics().heightPixels - getTopOffset(context);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on use, so it is checked first.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeOnGlobalLayoutListener(view, listener);
    }

    /**
     * Runs the action once, after the view's next layout pass.
     */
    public static void runAfterLayout(View view, Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRunnable(view, action));
    }

    /**
     * Sets a background resource and keeps the padding the view had before.
     */
    public static void setBackgroundResource(View view, int resId) {
        // Setting a background resource can replace the padding with the drawable's own, so the
        // four values are saved first and set back after.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }

    public static void setBackground(View view, int resId) {
        setBackgroundResource(view, resId);
    }

    public static void setViewsEnabled(ViewGroup group, boolean enabled) {
        // Walks the whole subtree depth first; the group itself is left as it is, only its
        // descendants change.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setViewsEnabled((ViewGroup) child, enabled);
            }
        }
    }

    public static boolean isVisible(View view) {
        // View.isShown is true only when the view and all its ancestors are visible and it is
        // attached to a window.
        return view.isShown();
    }

    public static Bitmap loadBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A bitmap drawable already holds its bitmap, which is returned as it is rather than drawn
        // into a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colours, report -1; at least 1 px keeps
        // createBitmap from failing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Typed input without surrounding white space.
     */
    public static String normalize(String text) {
        // Null becomes the empty string, so callers can test the length without a null check.
        return text == null ? "" : text.trim();
    }

    /**
     * Reads a flags attribute: bit i selects values[i]. Gives null when the attribute is not set.
     */
    public static <T> List<T> getEnumList(TypedArray array, int index, T[] values) {
        // An unset attribute gives null, while one set to 0 gives an empty list.
        if (!array.hasValue(index)) {
            return null;
        }
        int flags = array.getInt(index, 0);
        List<T> result = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Example: flags 5 (binary 101) with values A, B, C gives A and C; bits at or above
            // values.length are ignored.
            if ((flags & (1 << i)) != 0) {
                result.add(values[i]);
            }
        }
        return result;
    }
}
