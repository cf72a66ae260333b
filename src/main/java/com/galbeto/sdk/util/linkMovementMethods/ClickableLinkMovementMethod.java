/*
 * Movement method for text views: lifting the finger over a URLSpan calls onLinkClicked with the
 * span's URL, and every other touch falls through to LinkMovementMethod.
 */
package com.galbeto.sdk.util.linkMovementMethods;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands the target of a tapped link to onLinkClicked instead of opening it.
 */
public abstract class ClickableLinkMovementMethod extends LinkMovementMethod {

    protected abstract void onLinkClicked(String key);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch point is moved into layout coordinates by removing the padding and adding
            // the scroll, so it can be matched to a character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Spans covering that character offset; when several overlap, the first one returned
            // wins.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                onLinkClicked(links[0].getURL());
                // Consuming the up event keeps the base class from opening the link as well.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
