package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final MP4VideoView videoView;

    VideoPreparedListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The state is set first, so the seekTo and start calls below act immediately instead of
        // being deferred.
        videoView.currentState = MP4VideoView.STATE_PREPARED;
        videoView.canPause = videoView.canSeekBackward = videoView.canSeekForward = true;
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(videoView.mediaPlayer);
        }
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // The value is copied first because seekTo sets seekWhenPrepared back to 0 once the player
        // is in a playback state.
        int seekToPosition = videoView.seekWhenPrepared;  // mSeekWhenPrepared may be changed after seekTo() call
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            if (videoView.surfaceWidth == videoView.videoWidth
                && videoView.surfaceHeight == videoView.videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (videoView.targetState == MP4VideoView.STATE_PLAYING) {
                    videoView.start();
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.targetState == MP4VideoView.STATE_PLAYING) {
                videoView.start();
            }
        }
    }
}
