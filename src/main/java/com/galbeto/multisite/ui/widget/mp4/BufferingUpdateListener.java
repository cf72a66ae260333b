/*
 * Stores each buffering percentage the MediaPlayer reports in the video view's bufferPercentage
 * field, which getBufferPercentage returns while a player exists.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final MP4VideoView videoView;

    BufferingUpdateListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercentage = percent;
    }
}
