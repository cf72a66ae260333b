/*
 * Toggles the disclaimer panel and keeps the button color and the checkbox visibility in step with
 * it. The state lives in the disclaimer view's visibility, not in a field of this class.
 */
package com.galbeto.sdk.ui.communications;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galbeto.multisite.R;

/**
 * The disclaimer of a received photo: its button opens and closes the disclaimer text. While the
 * text is open the button is marked and the "always show" option steps aside.
 */
public class DisclaimerController {
    private final Context context;
    private final View disclaimerView;
    private final View button;
    private final View alwaysShowCheckbox;

    public DisclaimerController(Context context, View disclaimerView, View button, View alwaysShowCheckbox) {
        this.context = context;
        this.disclaimerView = disclaimerView;
        this.button = button;
        this.alwaysShowCheckbox = alwaysShowCheckbox;
    }

    public boolean isDisclaimerShown() {
        // INVISIBLE counts as hidden, so the next toggle shows the text.
        return disclaimerView.getVisibility() == View.VISIBLE;
    }

    public void toggleDisclaimer() {
        // Read from the view each time, so a visibility changed elsewhere is picked up on the next
        // toggle.
        boolean show = !isDisclaimerShown();
        disclaimerView.setVisibility(show ? View.VISIBLE : View.GONE);
        alwaysShowCheckbox.setVisibility(show ? View.GONE : View.VISIBLE);
        // The color is resolved from its resource through ContextCompat: the active color while
        // the text shows, the default color otherwise.
        button.setBackgroundColor(ContextCompat.getColor(context, show
                ? R.color.Communication_SendPhoto_DisclaimerIcon_Active_Bg
                : R.color.Communication_SendPhoto_DisclaimerIcon_Default_Bg));
    }
}
