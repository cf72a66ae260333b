/*
 * Chat message view that plays a looping video when a ChatMessageEvent carrying its own message id
 * arrives on the application event bus. It inflates its layout and finds the MP4VideoView, and it
 * is registered on the bus only while attached to a window. On a matching event it hands the URI
 * to the video view, together with a ChatVideoPreparedListener that starts playback.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.events.ChatMessageEvent;

public class ChatMP4MsgView extends RelativeLayout {

    MP4VideoView videoView;
    private String messageId;

    public ChatMP4MsgView(Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
        bindViews();
    }

    /**
     * This constructor does not bind views itself; it relies on onFinishInflate to look up the
     * video view.
     */
    public ChatMP4MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
    }

    private int getLayoutId() {
        return LayoutIds.chat_mp4_msg_layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistration on detach, so a view that is off screen
        // receives no events.
        getDatingApplication().getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getDatingApplication().getEventBus().unregister(this);
        super.onDetachedFromWindow();
    }

    private DatingApplicationMS getDatingApplication() {
        // The cast requires the application object to be a DatingApplicationMS.
        return (DatingApplicationMS) getContext().getApplicationContext();
    }

    private void bindViews() {
        videoView = (MP4VideoView) findViewById(R.id.video_view);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
        // A null id leaves visibility unchanged, and onEvent then never matches an event.
        if (messageId != null) {
            setVisibility(VISIBLE);
        }
    }

    public void onEvent(ChatMessageEvent action) {
        if (messageId != null && messageId.equals(action.getMessageId())) {
            playVideo(action.getVideoUri());
        }
    }

    private void playVideo(final Uri videoUri) {
        videoView.setVideoURI(videoUri);
        // Setting this after setVideoURI still works: preparation is asynchronous, and the
        // internal prepared callback reads preparedListener only when it fires.
        videoView.setOnPreparedListener(new ChatVideoPreparedListener(this));
    }


}
