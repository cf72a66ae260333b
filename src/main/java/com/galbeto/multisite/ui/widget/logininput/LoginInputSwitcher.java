/*
 * Login field that holds an email input and a phone input side by side, widening whichever one
 * gains focus and shrinking the other to a minimum width. After the first layout,
 * LoginLayoutListener measures the width available and focuses the starting input. Each focus
 * change then posts a SwitchRunnable whose animation, when it ends, recolours the inputs, records
 * the new current input and enables animated switches. The WidgetCallback calls are answered by
 * reading or focusing these inputs.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.widget.util.EditTextColorizer;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.ui.widget.callback.WidgetCallback;
import com.galbeto.sdk.util.LayoutUtils;

public class LoginInputSwitcher extends RelativeLayout implements View.OnFocusChangeListener, WidgetCallback {
    /**
     * False until the first switch finishes, so that switch runs with zero duration;
     * SwitchAnimatorListener then sets it true, and later switches last 300 ms.
     */
    protected boolean animationsEnabled = false;

    /**
     * Chooses which input LoginLayoutListener hands to the navigator and focuses after the first
     * layout.
     */
    boolean emailFirst = true;
    protected EditText emailInput;
    protected EditText phoneInput;
    /**
     * Null until the first switch animation ends, when SwitchAnimatorListener sets it to the input
     * that grew.
     */
    EditText currentInput;

    private String savedPhone;

    /**
     * Set when view state is restored, which stops LoginLayoutListener from forcing the initial
     * focus.
     */
    boolean restored;
    /**
     * Width of the expanded input, computed once after the first layout and zero until then.
     */
    int widthAvailable;
    int minWidth;

    private EditTextColorizer colorScheme;

    View separator;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LoginLayoutListener(this);

    public LoginInputSwitcher(final Context context) {
        this(context, null);
    }

    public LoginInputSwitcher(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginInputSwitcher(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(final Context context) {
        colorScheme = new EditTextColorizer();

        int hint = context.getResources().getColor(R.color.auth_textColorPrimary);
        int error = context.getResources().getColor(R.color.auth_errorColor);

        colorScheme.setHintColor(hint);
        colorScheme.setTextColor(error);

        inflateLayout(context);
    }

    protected void inflateLayout(final Context context) {
        inflate(context, LayoutIds.section_login_input, this);

        minWidth = getResources().getDimensionPixelOffset(R.dimen.Widget_LoginSwitcher_MinWidth);

        findEmailInput();
        findPhoneInput();
        findSeparator();

        // Widths are unknown before layout, so measuring and the initial focus wait for this
        // listener.
        getViewTreeObserver().addOnGlobalLayoutListener(getLayoutListener());
    }

    protected ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
        return layoutListener;
    }

    protected void findSeparator() {
        separator = findViewById(R.id.separator);
    }

    protected void findPhoneInput() {
        phoneInput = (EditText) findViewById(R.id.input_phone);
        phoneInput.setOnFocusChangeListener(this);
    }

    protected void findEmailInput() {
        emailInput = (EditText) findViewById(R.id.input_email);
        emailInput.setOnFocusChangeListener(this);
    }

    @Override
    public void setLabel(String label) {
        // Gives the email input the active colours before writing the label into it; setValue does
        // the same for the phone input.
        updateHintColors(phoneInput, emailInput);
        emailInput.setText(label);
    }

    @Override
    public void setValue(String value) {
        updateHintColors(emailInput, phoneInput);
        phoneInput.setText(value);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Only a focus gain on an input other than the current one triggers a switch, so
        // refocusing the current input does nothing. The first argument to switchInput is the
        // input that shrinks.
        if (hasFocus && !v.equals(currentInput)) {
            int id = v.getId();
            if (id == R.id.input_email) {
                switchInput(phoneInput, emailInput);
            } else if (id == R.id.input_phone) {
                switchInput(emailInput, phoneInput);
            }
        }
    }

    protected void switchInput(final View v1, final View v2) {
        animateSwitch(v1, v2, 300);
    }

    private void animateSwitch(final View firstView, final View secondView, final int duration) {
        post(createSwitchRunnable(firstView, secondView, !animationsEnabled ? 0 : duration));
    }

    /**
     * first gets the not-active text and hint colours, and second gets the active ones.
     */
    protected void updateHintColors(final EditText first, final EditText second) {
        int notActive = getResources().getColor(R.color.Login_Input_TextColor_NotActive);
        int active = getResources().getColor(R.color.Login_Input_TextColor_Active);
        first.setTextColor(notActive);
        first.setHintTextColor(notActive);
        second.setTextColor(active);
        second.setHintTextColor(active);
    }

    protected Runnable createSwitchRunnable(final View v1, final View v2, final int duration) {
        return new SwitchRunnable(this, v1, v2, duration);
    }

    final void restorePhone() {
        // Refills the phone input only when a saved number exists and the field is empty, then
        // moves the cursor to its end.
        if (!TextUtils.isEmpty(savedPhone)
                && TextUtils.isEmpty(phoneInput.getText().toString())) {
            phoneInput.setText(savedPhone);
            phoneInput.setSelection(phoneInput.getText().length());
        }
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);
        restored = true;
    }

    public EditText getCurrentInput() {
        return currentInput;
    }

    @Override
    public boolean isVisible() {
        // False while the phone input is current and before any switch has finished.
        return emailInput.equals(currentInput);
    }

    @Override
    public String getLabel() {
        return LayoutUtils.normalize(getCurrentInput().getText().toString());
    }

    @Override
    public String getValue() {
        return LayoutUtils.normalize(emailInput.getText().toString());
    }

    /**
     * Which input the value comes from: "email" while the email input is current, else "phone".
     */
    @Override
    public String getKey() {
        return isVisible() ? "email" : "phone";
    }

    public boolean hasCurrentInput() {
        return getCurrentInput() != null;
    }

    public String getText() {
        // Returns an empty string before any input has become current, and otherwise its
        // normalized text.
        return getCurrentInput() != null ? LayoutUtils.normalize(currentInput.getText().toString()) : "";
    }

    @Override
    public void show() {
        getCurrentInput().requestFocus();
    }

    @Override
    public void hide() {
        if (getCurrentInput() != null) {
            // Attaches the colour scheme built in init to the current input, if there is one.
            colorScheme.attach(getCurrentInput());
        }
    }

    @Override
    public void refresh() {
        // Focus goes through onFocusChange, so refresh switches to the email input and dismiss
        // switches to the phone input.
        emailInput.requestFocus();
    }

    @Override
    public void dismiss() {
        phoneInput.requestFocus();
    }

}
