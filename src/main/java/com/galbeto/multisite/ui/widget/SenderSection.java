/*
 * Provides a chat input bar with a text field, send, photos and smiles buttons, plus a sticker
 * panel that opens in place of the keyboard. The constructors read styled attributes and inflate
 * the layout. onFinishInflate then finds the child views and wires the listeners.
 * onAttachedToWindow builds the panel, which needs the activity's drawer layout found during
 * setup. With a hardware keyboard the panel sits inside an activity holder view. Otherwise it sits
 * in a PopupWindow sized to the measured soft keyboard. Draft text is written per room id on every
 * state save and read back by setDraft, while smileShown travels through SavedState and is
 * re-applied on attach.
 */
package com.galbeto.multisite.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.chat.SenderDelegate;
import com.galbeto.sdk.event.StickerClickedEvent;
import com.galbeto.sdk.manager.ChatRoomController;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.widget.emojismile.EmojiEditText;
import com.galbeto.sdk.ui.widget.sticker.StickerPanel;
import com.galbeto.sdk.util.LayoutUtils;

import java.util.Arrays;
import java.util.List;

public class SenderSection extends RelativeLayout {

    private final String tag = "EditTextSender";
    protected EmojiEditText editText;
    /**
     * Room delegate supplied through setDraft; null until then, so the draft store is keyed by a
     * null room id and sticker events must not arrive before it is set.
     */
    SenderDelegate draft;
    /**
     * True while the panel is showing; saved in SavedState and re-applied in onAttachedToWindow,
     * where it makes showSmilePanel run again.
     */
    boolean smileShown = false;
    ImageButton smilesButton;
    PopupWindow smilePopup;
    StickerPanel stickerPanel;
    protected BaseActivity activity;
    /**
     * Selects the panel mode: true puts the panel inline in the activity, false puts it in a popup
     * over the keyboard area.
     */
    boolean hardwareKeyboard;
    DatingApplication application;
    private SenderType senderType;
    private List<SenderAction> senderActions;

    private int editTextMinHeight;
    private InputMethodManager inputMethodManager;

    private CharSequence sendButtonText;
    private CharSequence hintText;
    private View sendButton;
    private View photosButton;
    DrawerLayout drawerLayout;
    /**
     * Per-room text store: restoreDraft reads from it and dispatchSaveInstanceState writes to it,
     * both keyed by the delegate's room id.
     */
    private ChatRoomController draftManager;
    private LinearLayout smilePagerHolder;
    private int smileWindowHeight;
    /**
     * Subtracted from the keyboard measurement so that only the keyboard's own height remains.
     */
    private int navBarHeight;
    boolean stickersEnabled;
    /**
     * -1 means not measured yet; setupSmilePanel fills both in popup mode, with lastPopupHeight
     * holding the height from the latest setup.
     */
    int popupHeight = -1;
    int lastPopupHeight = -1;
    /**
     * Added to the drawer layout's tree observer on attach and removed on detach, so it only runs
     * while this view is attached.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    public SenderSection(Context context) {
        this(context, null, 0);
    }

    public SenderSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(context, attrs);
        inflateLayout(context);
    }

    private void initFromAttrs(Context context, AttributeSet attrs) {
        application = (DatingApplication) context.getApplicationContext();
        draftManager = application.getStickerManager();
        readStyledAttributes(attrs);
        // When readStyledAttributes leaves the list null, every SenderAction is treated as
        // enabled.
        if (senderActions == null) {
            senderActions = Arrays.asList(SenderAction.values());
        }
    }

    public SenderSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttrs(context, attrs);
        inflateLayout(context);
    }

    private void readStyledAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Sender);
        try {
            // The stored int must be a valid SenderType ordinal; any other value makes the
            // values() lookup throw.
            int typeOrdinal = a.getInt(R.styleable.Sender_type, SenderType.SIMPLE.ordinal());
            senderType = SenderType.values()[typeOrdinal];
            senderActions = LayoutUtils.getEnumList(a, R.styleable.Sender_senderAction, SenderAction.values());
            hintText = a.getText(R.styleable.Sender_textHint);
            sendButtonText = a.getText(R.styleable.Sender_sendButtonText);
            editTextMinHeight = a.getDimensionPixelSize(R.styleable.Sender_editTextMinHeight, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            a.recycle();
        }
    }

    private void inflateLayout(Context context) {
        // The same layout is inflated whatever senderType was read.
        int layoutId = LayoutIds.section_sender_simple;
        inflate(context, layoutId, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views only exist once inflation has finished, so the lookups in setUpViews cannot
        // run earlier.
        setUpViews();
    }

    private void setUpViews() {
        // The hosting context must be a BaseActivity, otherwise this cast throws.
        activity = (BaseActivity) getContext();

        // Navigation bar height: real screen height minus the usable display height
        DisplayMetrics displayMetrics =  getResources().getDisplayMetrics();
        DisplayMetrics realDisplayMetrics =  new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;

        int displayHeight = displayMetrics.heightPixels;

        // Example: a real height of 1920 and a usable height of 1794 give a navBarHeight of 126
        // pixels.
        navBarHeight = (realHeight - displayHeight);

        editText = (EmojiEditText) findViewById(R.id.sender_edit_text);
        editText.setMinHeight(editTextMinHeight);
        sendButton = findViewById(R.id.sender_send_message_button);
        // The tags record which SenderAction each button stands for.
        sendButton.setTag(SenderAction.SEND);
        photosButton = findViewById(R.id.sender_photos_button);
        smilesButton = (ImageButton) findViewById(R.id.sender_smiles_button);
        smilesButton.setTag(SenderAction.SMILE);
        // Only a Button takes the custom text; any other send view ignores the attribute.
        if (sendButtonText != null && sendButton instanceof Button) {
            ((Button) sendButton).setText(sendButtonText);
        }

        editText.setHint(hintText);
        // In the layout editor no input service is fetched and no listeners are attached, so
        // inputMethodManager stays null there.
        if (!isInEditMode()) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            sendButton.setOnClickListener(new SendClickListener(this));
            editText.setOnEditorActionListener(new SenderEditorActionListener(this));
            photosButton.setOnClickListener(new SenderClickListener(this));
        }
        // The smiles button starts hidden and is shown only if SMILE is listed; the send button is
        // only ever switched on here and keeps its layout visibility when SEND is absent.
        updateButtonVisibility(this);

        // The activity must contain a DrawerLayout with this id; the popup, the keyboard
        // measurement and the layout listener all use it.
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.activity_main_root);
        setUpListeners();
    }

    final void flushDraft() {
        if (draft != null)
            draft.submit();
    }

    private void updateButtonVisibility(ViewGroup parent) {
        smilesButton.setVisibility(View.GONE);
        for (int i = 0; i < senderActions.size(); i++) {
            switch (senderActions.get(i)) {
                case SMILE:
                    smilesButton.setVisibility(View.VISIBLE);
                    break;
                case SEND:
                    sendButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        LayoutUtils.setViewsEnabled(this, enabled);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hides the soft keyboard before this bar disappears; this relies on inputMethodManager,
        // which is only assigned outside edit mode.
        if (visibility != View.VISIBLE) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.setVisibility(visibility);
    }

    public void clearText() {
        editText.setText(null);
    }

    public void appendText(String text) {
        editText.append(text);
    }

    /**
     * Replaces the room delegate and immediately loads that room's stored text into the field.
     */
    public void setDraft(SenderDelegate draft) {
        this.draft = draft;
        restoreDraft();
    }

    private void restoreDraft() {
        if (draft != null) {
            String roomId = draft.getRoomId();
            CharSequence msg = draftManager.getRoomMessage(roomId);
            // Stored text is applied only when the field exists and the text is non-empty, and the
            // cursor is then moved to its end.
            if (editText != null && !TextUtils.isEmpty(msg)) {
                editText.setText(msg);
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.smileShown = smileShown;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState carries smileShown; the wrapped parent state is always handed on to
        // the superclass.
        BaseSavedState savedState = (BaseSavedState) state;
        if (savedState instanceof SavedState) {
            smileShown = ((SavedState) state).smileShown;
        }
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);

        Editable editableText = editText != null ? editText.getText() : null;
        String chatRoom = draft != null ? draft.getRoomId() : null;
        // Runs after the children have saved their state and writes the current text to the store
        // under the room id, which is null when no delegate is set.
        draftManager.sendMessage(chatRoom, editableText);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }

    /**
     * Unlike hideSmilePanel, this drops the popup reference so the next setupSmilePanel builds a
     * new popup and panel; smileShown is left unchanged.
     */
    public void hideSmiles() {
        if (smilePopup != null) {
            smilePopup.dismiss();
            smilePopup = null;
            smilesButton.setImageResource(R.drawable.button_chatroom_smile);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status bar dimension; 0 is returned when the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setUpListeners() {
        smileWindowHeight = activity.getResources().getDimensionPixelSize(R.dimen.Sender_Section_SmileWindow_Height);
        // true when a hardware QWERTY keyboard is attached
        hardwareKeyboard = activity.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY;
        // The field's click listener is only needed when the soft keyboard is in use.
        if (!hardwareKeyboard)
            editText.setOnClickListener(new EditTextClickListener(this));
        editText.setBackPressedListener(new SenderBackPressedListener(this));
        smilesButton.setOnClickListener(new SmilesButtonClickListener(this));
    }

    /**
     * Both modes reuse an existing panel or popup. Hardware mode gives the inline panel a fixed
     * height and hides it. Popup mode measures the keyboard on every call, but the popup keeps the
     * height it was created with.
     */
    final void setupSmilePanel() {
        if (hardwareKeyboard) {
            smilePagerHolder = (LinearLayout) activity.findViewById(R.id.smile_pager_holder);
            if (stickerPanel == null) {
                stickerPanel = createStickerPanel();
                smilePagerHolder.addView(stickerPanel);
            }
            stickerPanel.getLayoutParams().height = smileWindowHeight;
            stickerPanel.setVisibility(View.GONE);
        } else {
            popupHeight = measureKeyboardHeight();
            if (smilePopup == null) {
                smilePopup = new PopupWindow(drawerLayout, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, false);
                stickerPanel = createStickerPanel();
                smilePopup.setContentView(stickerPanel);
                smilePopup.getContentView().setVisibility(GONE);
                // A measured height of 0 leaves the new popup created but not shown.
                if (popupHeight != 0) {
                    smilePopup.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
                }
            }
            lastPopupHeight = popupHeight;
            stickerPanel.setBackgroundColor(getContext().getResources().getColor(R.color.Communication_Smiles_BG));
        }
    }

    protected StickerPanel createStickerPanel() {
        // Subclasses can override this; both panel modes get their panel from it.
        return new StickerPanel(activity, editText, 6, 7);
    }

    public void onEvent(StickerClickedEvent event) {
        // Delivered by the event bus while attached; requires setDraft to have been called.
        draft.sendSticker(event.getSticker());
    }

    public void setStickerPanelEnabled(boolean enabled) {
        // The panel exists only after setupSmilePanel, that is, after attachment.
        stickerPanel.setStickersEnabled(enabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        application.getSessionController().refreshData();
        application.getEventBus().register(this);
        // The panel is built before a restored smileShown asks for it to be shown, because
        // showSmilePanel needs the panel or popup to exist.
        setupSmilePanel();
        if (smileShown) {
            showSmilePanel();
        }
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
        LayoutUtils.removeOnGlobalLayoutListener(drawerLayout, layoutListener);
    }

    final int measureKeyboardHeight() {
        Rect visibleFrame = new Rect();
        drawerLayout.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: root 1920, visible frame 63..1100 (1037), status bar 63 and nav bar 126 give
        // 1920-1037-63-126 = 694; a frame of 63..1794 gives 0.
        return drawerLayout.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) - getStatusBarHeight() - navBarHeight;
    }

    public void hideSmilePanel() {
        if (hardwareKeyboard) {
            if (stickerPanel != null)
                stickerPanel.setVisibility(View.GONE);
        } else {
            if (smilePopup != null) {
                smilePopup.getContentView().setVisibility(View.GONE);
                // The popup reference is kept, so showSmilePanel can show the same popup again.
                smilePopup.dismiss();
            }
        }
        smilesButton.setImageResource(R.drawable.button_chatroom_smile);
        smileShown = false;
    }

    final void showSmilePanel() {
        // Hardware mode needs the panel created in setupSmilePanel; in popup mode nothing is shown
        // if no popup exists, but the icon and flag still change.
        if (hardwareKeyboard)
            stickerPanel.setVisibility(View.VISIBLE);
        else {
            if (smilePopup != null) {
                smilePopup.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0);
                smilePopup.getContentView().setVisibility(View.VISIBLE);
            }
        }
        smilesButton.setImageResource(R.drawable.button_chatroom_keyboard);
        smileShown = true;
    }

    public void setPhotosButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        photosButton.setVisibility(visibility);
    }

    /**
     * Parcel form of smileShown, stored as 1 or 0 after the parent state; reads must follow the
     * same order as writes.
     */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        boolean smileShown;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            smileShown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(smileShown ? 1 : 0);
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void animateOut() {
        // Fades to transparent while sliding down by the view's own height; resetTransform undoes
        // both properties.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, translationY);
        animatorSet.addListener(new AnimateOutListener(this));
        animatorSet.start();
    }

    public void resetTransform() {
        setTranslationY(0);
        setAlpha(1);
    }
}
