/*
 * Central error handler for MP4VideoView. It logs the codes, puts both the current and the target
 * state into STATE_ERROR, and lets the view's errorListener claim the error. An unclaimed error
 * shows a dialog that cannot be cancelled if the view is attached to a window.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;

import com.galbeto.multisite.R;
import com.galbeto.sdk.util.AppLogger;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final MP4VideoView videoView;

    VideoErrorListener(MP4VideoView view) {
        videoView = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        AppLogger.log(MP4VideoView.TAG, "Error: " + framework_err + "," + impl_err);
        videoView.currentState = MP4VideoView.STATE_ERROR;
        videoView.targetState = MP4VideoView.STATE_ERROR;
        if (videoView.errorListener != null) {
            if (videoView.errorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
                // Returning true tells MediaPlayer the error was handled, so MediaPlayer itself
                // does not go on to call the completion listener.
                return true;
            }
        }
        Context context = videoView.getContext();
        // Without a window token no dialog can be shown, so an error in a detached view goes no
        // further than the log.
        if (videoView.getWindowToken() != null) {
            int messageId;
            if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = R.string.VideoView_error_text_invalid_progressive_playback;
            } else {
                messageId = R.string.VideoView_error_text_unknown;
            }
            new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.VideoView_error_button,
                    new ErrorDialogClickListener(this))
                .setCancelable(false)
                .show();
        }
        // Also returns true when no dialog was shown, so every error is reported to MediaPlayer as
        // handled.
        return true;
    }
}
