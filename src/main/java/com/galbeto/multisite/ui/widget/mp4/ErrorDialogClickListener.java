package com.galbeto.multisite.ui.widget.mp4;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final VideoErrorListener errorListener;

    ErrorDialogClickListener(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        /* If we get here, no onError listener handled the error, so
         * * at least inform them that the video is over.
         * */
        if (errorListener.videoView.completionListener != null) {
            // mediaPlayer may be null here if the surface was destroyed before the button was
            // pressed.
            errorListener.videoView.completionListener.onCompletion(errorListener.videoView.mediaPlayer);
        }
    }
}
