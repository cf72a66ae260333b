/*
 * Once the chat video is prepared, sets it to loop, hides the message view's progress bar, gives
 * the video view focus and starts playback.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;
import android.view.View;
import com.galbeto.multisite.R;


class ChatVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final ChatMP4MsgView msgView;

    ChatVideoPreparedListener(ChatMP4MsgView view) {
        msgView = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        msgView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        msgView.videoView.requestFocus();
        msgView.videoView.start();
    }
}
