/*
 * Abstract chat row that inflates a received or sent layout, then fills it from a ChatItem through
 * bind: body text, time, a message-type marker and, when the profile is loaded, the author name
 * and avatar. Subclasses choose the layouts and supply getBodyText. The base turns that text into
 * an Editable, optionally parsing it as HTML after removing anchor tags from senders outside an
 * allowed list, then applies emoji. A tap on the body goes through BodyClickListener to the same
 * listener as a tap on the whole row.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.ArrayResourceIds;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.FeatureFlagIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.manager.EmojiManager;
import com.galbeto.sdk.manager.ProfileListController;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.ui.communications.ChatItem;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tn.network.core.models.data.profile.Profile;

/**
 * Communication
 * Base layout for chat message
 */
public abstract class BaseChatMessage extends FrameLayout {

    /**
     * True for the current user's own messages; set once by the constructor and used by initViews
     * to pick the self layout.
     */
    protected boolean self;
    protected DatingApplication application;
    protected ProfileListController profileManager;
    /**
     * Package-private so BodyClickListener can read it when it forwards body taps.
     */
    OnClickListener itemClickListener;
    protected ChatMessageUserAvatar avatarView;
    protected TextView bodyView;
    protected TextView timeView;
    protected ViewGroup rootView;
    protected ChatItem item;
    private EmojiManager linkifier;
    /**
     * When true, bindBody skips the emoji pass; subclasses can set it.
     */
    protected boolean skipLinkify;
    /**
     * Sender ids loaded from a resource array; a message whose sId is in this list keeps its
     * links.
     */
    private List<String> allowedApps;
    /**
     * Matches one anchor element; group 1 is its inner text, taken lazily up to the first closing
     * tag, e.g. <a href="x">Hi</a> gives Hi.
     */
    private String linkTagRegex = "<a href[^>]*>(.*?)</a>";
    /**
     * Captures the value between &sId= and the next ampersand, e.g. &sId=abc&t=1 gives abc.
     */
    private String senderIdRegex = "&sId=(.*?)&";
    protected TextView authorView;
    protected AppCompatImageView markerView;
    private OnClickListener avatarClickListener;
    /**
     * Off by default; when off, the body is shown as plain text and no links are stripped.
     */
    private boolean htmlEnabled;
    private OnClickListener bodyClickListener = new BodyClickListener(this);

    /**
     * Field initializers, including bodyClickListener, run after super(context) and before
     * initViews, so initBody can attach that listener.
     */
    public BaseChatMessage(Context context, boolean self) {
        super(context);
        this.self = self;
        initViews();
    }

    protected int getLayoutResId() {
        return LayoutIds.list_item_communications_message;
    }

    protected int getSelfLayoutResId() {
        return LayoutIds.list_item_communications_message_self;
    }

    /**
     * Runs inside the constructor, so any subclass override runs before the subclass's own
     * constructor body. Services come from the application context, and the findViewById lookups
     * work only after the layout has been inflated into this view.
     */
    protected void initViews() {
        application = (DatingApplication) getContext().getApplicationContext();
        linkifier = application.getEmojiManager();
        profileManager = application.getProfileListController();
        allowedApps = Arrays.asList(application.getResources().getStringArray(ArrayResourceIds.allowed_apps_for_cross_imb));
        int layout = self ? getSelfLayoutResId() : getLayoutResId();
        inflate(getContext(), layout, this);
        setOnClickListener(itemClickListener);
        initBody();
        authorView = (TextView) findViewById(R.id.chat_message_author);
        timeView = (TextView) findViewById(R.id.chat_message_time);
        markerView = (AppCompatImageView) findViewById(R.id.chat_marker);
        initAvatar();
        rootView = (ViewGroup) findViewById(R.id.chat_message_root);
    }

    protected void initAvatar() {
        avatarView = (ChatMessageUserAvatar) findViewById(R.id.user_avatar);
    }

    protected void initBody() {
        bodyView = (TextView) findViewById(R.id.chat_message_body_text_view);
        bodyView.setOnClickListener(bodyClickListener);
    }

    /**
     * Stores the item for getItem, then binds the body, time and marker. The author is bound only
     * when the profile exists and isInited is true; otherwise the author view and avatar keep
     * whatever they showed before.
     */
    public void bind(ChatItem item) {
        this.item = item;
        bindBody(item);
        bindTime(item);
        updateMarker(item);
        boolean bindAuthor = item.getProfile() != null && item.getProfile().isInited();
        if (bindAuthor) {
            bindAuthor(item);
        }
    }

    /**
     * The marker is shown only when the resource flag is on and the message is a MailMessage; in
     * every other case it is hidden.
     */
    private void updateMarker(ChatItem item) {
        boolean enabled = application.getResources().getBoolean(FeatureFlagIds.message_marker_enabled);
        if (item.getMessage() instanceof MailMessage && enabled) {
            MailMessage message = (MailMessage) item.getMessage();
            int markerRes;
            switch (message.getType()) {
                case AUTO_REPLY:
                    markerRes = R.drawable.ic_message_marker_autoreply;
                    break;

                case PRIVATE_CHAT:
                case INBOX:
                case DEFAULT:
                case CHAT:
                    markerRes = R.drawable.ic_message_marker_regular;
                    break;
                case ICE_BREAKER:
                    markerRes = R.drawable.ic_message_marker_icebreaker;
                    break;
                case PROMO:
                    markerRes = R.drawable.ic_message_marker_promo;
                    break;
                case FLIRTCAST:
                    markerRes = R.drawable.ic_message_marker_flirtcast;
                    break;
                // FROM_ADMIN and any type not listed above share the generic marker.
                case FROM_ADMIN:
                default:
                    markerRes = R.drawable.ic_message_marker_other;
            }
            markerView.setImageResource(markerRes);
            markerView.setVisibility(VISIBLE);
        } else {
            markerView.setVisibility(GONE);
        }
    }

    protected void bindAuthor(ChatItem item) {
        Profile author = item.getProfile();
        // findViewById returns null when the inflated layout has no author view, so the login is
        // set only if that view exists.
        if (authorView != null) {
            authorView.setText(author.getLogin());
        }
        // A null listener is passed on too; ChatMessageUserAvatar records it and then stops
        // intercepting touches.
        avatarView.setOnClickListener(avatarClickListener);
        avatarView.bindProfile(author);
    }

    protected void bindBody(ChatItem item) {
        // A null body from the subclass becomes empty text.
        String body = getBodyText(item);
        if (body == null) {
            body = "";
        }
        CharSequence bodyInput = body;
        if (htmlEnabled) {
            // Links are stripped before Html.fromHtml, while the anchor tags are still raw text.
            bodyInput = Html.fromHtml(stripCrossImbLinks(body));
        }
        // The text is copied into an Editable so applyEmoji can change it in place.
        Editable text = Editable.Factory.getInstance().newEditable(bodyInput);
        if (!skipLinkify) {
            linkifier.applyEmoji(application, text);
        }
        bodyView.setText(text);
    }

    /**
     * Replaces each anchor with its inner text, but only when an sId is found and it is not in
     * allowedApps; text with no sId, or with an allowed one, is returned unchanged. Each loop step
     * rewrites the first remaining anchor of the updated string, e.g. a <a href=x>b</a> becomes a
     * b.
     */
    private String stripCrossImbLinks(String s) {
        String senderId = extractSenderId(s);
        if (!TextUtils.isEmpty(senderId) && !allowedApps.contains(senderId)) {
            Matcher m = Pattern.compile(linkTagRegex).matcher(s);
            while (m.find()) {
                s = s.replaceFirst(linkTagRegex, Matcher.quoteReplacement(m.group(1)));
            }
        }
        return s;
    }

    /**
     * Returns the first sId value, or null when the text has none.
     */
    private String extractSenderId(String text) {
        String id = null;
        Pattern pattern = Pattern.compile(senderIdRegex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            id = matcher.group(1);
        }
        return id;
    }

    protected void bindTime(ChatItem item) {
        // A time of zero or less clears the time text instead of formatting it.
        if (item.getMessage().getTime() > 0) {
            String timeText = formatTime(item.getMessage().getTime());
            timeView.setText(timeText);
        } else {
            timeView.setText("");
        }
    }

    protected String formatTime(long messageTime) {
        return application.getSystemUtils().formatMessageTime(messageTime);
    }

    /**
     * Text for the body view; a null result is shown as empty text.
     */
    protected abstract String getBodyText(ChatItem item);

    /**
     * A tap on the item or its body; BodyClickListener reads it on a body tap, so it must be set
     * before the body is tapped.
     */
    public void setOnItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        setOnClickListener(itemClickListener);
    }

    public void setOnAvatarClickListener(OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setHtmlEnabled(boolean htmlEnabled) {
        this.htmlEnabled = htmlEnabled;
    }

    public ChatItem getItem() {
        return item;
    }
}
