/*
 * Records the video size each time the player reports it, reading it from the player rather than
 * from the arguments. When both sides are non-zero, it fixes the surface buffer to that size and
 * requests a new layout, so onMeasure can apply the aspect ratio.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;

class VideoSizeChangedListener implements android.media.MediaPlayer.OnVideoSizeChangedListener {

    final MP4VideoView videoView;

    VideoSizeChangedListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            videoView.requestLayout();
        }
    }
}
