/*
 * When playback finishes, sets both the current and the target state to PLAYBACK_COMPLETED, so a
 * later surface change does not restart it. It then forwards to the view's completion listener if
 * one is set.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final MP4VideoView videoView;

    VideoCompletionListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.currentState  = MP4VideoView.STATE_PLAYBACK_COMPLETED;
        videoView.targetState  = MP4VideoView.STATE_PLAYBACK_COMPLETED;
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
