/*
 * SurfaceView video player that wraps one MediaPlayer at a time. It tracks a currentState and a
 * targetState, the state a caller has asked for. setVideoURI stores the source and calls
 * openVideo, which builds and asynchronously prepares a player only once VideoSurfaceCallback has
 * supplied a surface. The separate listener classes update this view's package-private fields as
 * the player reports preparation, size, completion, errors and buffering. Calls such as start or
 * seekTo made before preparation only record targetState or seekWhenPrepared, which the prepared
 * and surface callbacks apply later.
 */
package com.galbeto.multisite.ui.widget.mp4;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.galbeto.sdk.util.AppLogger;

import java.io.IOException;
import java.util.Map;

/**
 * SurfaceView that plays a video through a MediaPlayer, scaled to the layout width.
 */
public class MP4VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    /**
     * Tag for log messages written here and in VideoErrorListener.
     */
    static final String TAG = MP4VideoView.class.getSimpleName();
    // all possible internal states
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    /**
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED are the states in which isInPlaybackState
     * lets calls reach the player.
     */
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Kept so that openVideo can run again once the surface exists, since setVideoURI may be
     * called before one does.
     */
    private Uri videoUri;
    private int layoutWidth;
    /**
     * Optional request headers passed to setDataSource; the one-argument setVideoURI leaves them
     * null.
     */
    private Map<String, String> headers;

    /**
     * State the player is in now, written both here and by the listener classes.
     */
    int currentState = STATE_IDLE;
    /**
     * When preparation or the surface catches up, start() is called only if this is STATE_PLAYING.
     */
    int targetState = STATE_IDLE;
    /**
     * Video dimensions from the player, 0 until they are known; onMeasure applies the aspect ratio
     * only when both are positive.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Last surface size from surfaceChanged, compared with the video size to decide whether
     * playback can start.
     */
    int surfaceWidth;
    int surfaceHeight;

    // All the stuff we need for playing and showing a video
    SurfaceHolder surfaceHolder = null;

    /**
     * Null when no player is open; openVideo replaces it and release sets it back to null.
     */
    MediaPlayer mediaPlayer = null;

    /**
     * Outside listeners that the internal listener classes forward to; of these, only
     * preparedListener has a setter in this class.
     */
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Reset to 0 each time openVideo creates a new player.
     */
    int bufferPercentage;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    /**
     * Position in milliseconds to seek to once the player can seek; 0 means no seek is pending.
     */
    int seekWhenPrepared;

    // whether the current media supports pause, seeking forward,
    // seeking backward
    boolean canPause;
    /**
     * All three stay false until the prepared callback sets them to true.
     */
    boolean canSeekBackward;
    boolean canSeekForward;
    /**
     * Internal listeners are created once per view and attached to every player that openVideo
     * creates.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeChangedListener(this);
    MediaPlayer.OnPreparedListener internalPreparedListener = new VideoPreparedListener(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoCompletionListener(this);
    private MediaPlayer.OnInfoListener internalInfoListener = new VideoInfoListener(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new VideoErrorListener(this);
    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingUpdateListener(this);

    /**
     * Only an AttributeSet constructor exists; the layout width it reads drives onMeasure.
     */
    public MP4VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initVideoView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width});
        // Reads layout_width in pixels, or -1 when the attribute is absent or match_parent and -2
        // for wrap_content. onMeasure uses a pixel width as the fixed width once the video size is
        // known, and the measured width otherwise.
        layoutWidth = attributes.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // line.
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the video size is known, both video sizes are 0, so getDefaultSize returns the
        // spec size for AT_MOST or EXACTLY and 0 for UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        // Once the video size is known, the height ignores heightMeasureSpec entirely.
        if (videoWidth > 0 && videoHeight > 0) {
            double aspectRatio = (double) videoWidth / videoHeight;
            // The height keeps the video's aspect ratio at that width. Example: a 1280x720 video
            // with layoutWidth 600 gives a ratio of about 1.78 and a height of 337.
            width = layoutWidth > 0 ? layoutWidth : width;
            height = (int) (width / aspectRatio);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return MP4VideoView.class.getName();
    }

    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Clears any pending seek. If no surface exists yet, openVideo returns early and
     * surfaceCreated opens the video later.
     */
    public void setVideoURI(final Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    final void openVideo() {
        if (videoUri == null || surfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return;
        }
        // Drops any previous player but keeps targetState, so a start requested earlier still
        // takes effect on the new player.
        release(false);
        Context context = getContext();
        try {
            mediaPlayer = new MediaPlayer();

            // Listeners are attached before setDataSource and prepareAsync, so no callback from
            // the new player is missed.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(context, videoUri, headers);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // Preparation finishes asynchronously in VideoPreparedListener, which moves the state
            // to PREPARED.
            currentState = STATE_PREPARING;
        } catch (IOException ex) {
            // Open failures go down the same path as player errors, so the outside error listener
            // or the error dialog sees them too.
            AppLogger.error(TAG, "Unable to open content : " + videoUri + "\n" + ex.getMessage());
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            AppLogger.error(TAG, "Unable to open content : " + videoUri + "\n" + ex.getMessage());
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /*
     * release the media player in any state
     */
    void release(boolean cleartargetstate) {
        // With no player this does nothing and leaves both states as they are. Passing true also
        // forgets a requested start, as happens when the surface is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (cleartargetstate) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means touches are not consumed here and go back to the parent views.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void start() {
        // Before preparation only targetState changes; VideoPreparedListener or surfaceChanged
        // then calls start again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            // A player that is not playing is left alone, but targetState still becomes PAUSED, so
            // a later prepare or surface change will not start it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        // -1 signals that no duration is known while the player is not in a playback state.
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // Outside a playback state the position is stored and applied after preparation; seeking
        // to 0 therefore cannot be queued, because 0 means no pending seek.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();

    }

    @Override
    public int getBufferPercentage() {
        // Reports 0 when no player exists, even if bufferPercentage still holds an older value.
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
            currentState != STATE_ERROR &&
            currentState != STATE_IDLE &&
            currentState != STATE_PREPARING);
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Declared last, but, like all field initialisers, set before the constructor body runs, so
     * initVideoView can already register it.
     */
    SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
}
