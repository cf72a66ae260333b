/*
 * Login field variant that pairs an email input and a phone input, each inside a TextInputLayout,
 * with a spinner listing the mail hint and then the phone hint. The email input starts as current,
 * so getKey reports "email" before any choice is made. Switching posts a runnable from
 * createSwitchRunnable, and fadeOut, slideDown and fadeIn build unstarted animators for such
 * switches. While attached to a window, the view listens for ChatEvent on the application bus and
 * answers each one with show.
 */
package com.galbeto.multisite.ui.widget.logininput;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.widget.util.EditTextColorizer;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.events.ChatEvent;
import com.galbeto.sdk.ui.widget.callback.WidgetCallback;
import com.galbeto.sdk.util.LayoutUtils;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class SpinnerLoginInputSwitcher extends RelativeLayout implements WidgetCallback {

    /**
     * When false, animateSwitch posts the runnable with zero duration instead of 300.
     */
    protected boolean animationsEnabled = false;

    protected TextInputLayout emailHolder;
    protected TextInputLayout phoneHolder;

    protected EditText emailInput;
    protected EditText phoneInput;

    private Spinner spinner;
    private EditTextColorizer colorScheme;

    /**
     * Assigned at the end of inflateLayout, and used by show and by the event bus hooks.
     */
    private DatingApplication application;

    private List<String> dropdownItems;

    private EditText currentInput;

    public SpinnerLoginInputSwitcher(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerLoginInputSwitcher(final Context context, final AttributeSet attrs, final int defStyleAttr) {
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
        inflate(context, LayoutIds.section_login_input_material, this);

        findEmailViews();
        findPhoneViews();

        // Added here, but SpinnerLayoutListener only removes itself on the first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());

        spinner = (Spinner) findViewById(R.id.login_variants);
        dropdownItems = new ArrayList<>();
        dropdownItems.add(getContext().getString(R.string.login_mail_hint));
        dropdownItems.add(getContext().getString(R.string.login_phone_hint));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), LayoutIds.login_variant_row, dropdownItems);
        adapter.setDropDownViewResource(LayoutIds.login_variant_dropdown_row);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(createSpinnerListener());
        // Sets the starting input directly, so no switch, animation or focus change happens here.
        setCurrentInput(emailInput);

        application = (DatingApplication) getContext().getApplicationContext();
    }

    protected void findEmailViews() {
        emailHolder = (TextInputLayout) findViewById(R.id.emailHolder);
        emailInput = (EditText) findViewById(R.id.input_email);
    }

    protected void findPhoneViews() {
        phoneHolder = (TextInputLayout) findViewById(R.id.phoneHolder);
        phoneInput = (EditText) findViewById(R.id.input_phone);
    }

    protected ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new SpinnerLayoutListener(this);
    }

    protected Runnable createSwitchRunnable(final View v1, final View v2, final int duration) {
        // The duration argument is not passed on, because AnimateSwitchRunner receives only the
        // switcher and both views.
        return new AnimateSwitchRunner(this, v1, v2);
    }

    /**
     * Returns an unstarted animator that takes alpha from 1 to 0, with a HideViewOnAnimationEnd
     * listener; no duration is set here.
     */
    Animator fadeOut(final View v) {
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        fadeOutAnimator.addListener(new HideViewOnAnimationEnd(this, v));
        return fadeOutAnimator;
    }

    /**
     * Moves the view down by the LoginInputSwitcher_Animation_Move_Offset dimension, with a
     * ResetTranslationOnAnimationEnd listener attached.
     */
    Animator slideDown(final View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, getContext().getResources()
                .getDimension(R.dimen.LoginInputSwitcher_Animation_Move_Offset));
        animator.addListener(new ResetTranslationOnAnimationEnd(this, view));
        return animator;
    }

    /**
     * Counterpart of fadeOut that takes alpha from 0 to 1, with a ShowViewOnAnimationStart
     * listener; it is final, so subclasses cannot replace it.
     */
    final Animator fadeIn(final View v) {
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        fadeInAnimator.addListener(new ShowViewOnAnimationStart(this, v));
        return fadeInAnimator;
    }

    protected void switchInput(final View v1, final View v2) {
        animateSwitch(v1, v2, 300);
    }

    private void animateSwitch(final View v1, final View v2, final int duration) {
        post(createSwitchRunnable(v1, v2, !animationsEnabled ? 0 : duration));
    }

    public EditText getCurrentInput() {
        return currentInput;
    }

    /**
     * Any ChatEvent, whatever its content, re-runs show.
     */
    public void onEvent(final ChatEvent chatEvent) {
        show();
    }

    private Spinner.OnItemSelectedListener createSpinnerListener() {
        return new SpinnerSelectionListener(this);
    }

    @Override
    public String getValue() {
        return LayoutUtils.normalize(emailInput.getText().toString());
    }

    @Override
    public void setValue(final String value) {
        // setValue writes the phone input and setLabel the email input, while getValue reads the
        // email input and getLabel reads the current one.
        phoneInput.setText(value);
    }

    @Override
    public void setLabel(final String label) {
        emailInput.setText(label);
    }

    @Override
    public void refresh() {
        emailInput.requestFocus();
    }

    @Override
    public void dismiss() {
        phoneInput.requestFocus();
    }

    @Override
    public String getLabel() {
        return LayoutUtils.normalize(getCurrentInput().getText().toString());
    }

    @Override
    public void show() {
        // Clearing focus first makes the next request a fresh focus gain even when the input
        // already had focus; the navigator is then told which input is active.
        getCurrentInput().clearFocus();
        getCurrentInput().requestFocus();
        application.getMainNavigator().setActiveInput(getCurrentInput());
    }

    @Override
    public void hide() {
        if (getCurrentInput() != null) {
            colorScheme.attach(getCurrentInput());
        }
    }

    @Override
    public boolean isVisible() {
        // True only while the email input is current.
        return emailInput.equals(currentInput);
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
        // Empty string when no input is current, and otherwise its normalized text.
        return getCurrentInput() != null ? LayoutUtils.normalize(currentInput.getText().toString()) : "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration follows window attachment, so events stop once the view leaves the window.
        application.getEventBus().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        application.getEventBus().register(this, ChatEvent.class);
    }

    protected void setCurrentInput(final EditText currentInput) {
        this.currentInput = currentInput;
    }

}
