/*
 * Links the surface lifecycle to the player. A created surface lets openVideo build the player,
 * and a destroyed one releases it and clears the target state. A size change starts playback only
 * if a player exists, start was requested and the surface already matches the video size, applying
 * any pending seek first.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final MP4VideoView videoView;

    VideoSurfaceCallback(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        boolean isValidState =  (videoView.targetState == MP4VideoView.STATE_PLAYING);
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        videoView.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;
        videoView.release(true);
    }
}
