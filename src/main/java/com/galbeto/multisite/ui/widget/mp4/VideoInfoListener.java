/*
 * Forwards player info events to the view's infoListener when one is set, and returns true whether
 * or not one is, reporting each info event as handled.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.media.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final MP4VideoView videoView;

    VideoInfoListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (videoView.infoListener != null) {
            videoView.infoListener.onInfo(mp, what, extra);
        }
        return true;
    }
}
