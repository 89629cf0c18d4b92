// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player);
// not the real library. It plays nothing: it keeps the playlist, index and start time, shows the
// current video id as the view's text and reports to its listeners.
package com.google.android.youtube.player;

import java.util.List;

public class YouTubePlayer {

    public static final int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    public static final int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    public enum PlayerStyle {
        DEFAULT
    }

    public enum ErrorReason {
        NOT_PLAYABLE
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    private final YouTubePlayerView view;
    private OnFullscreenListener fullscreenListener;
    private PlayerStateChangeListener stateListener;
    private List<String> videoIds;
    private int index;
    private int timeMillis;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    public void setFullscreenControlFlags(int flags) {
    }

    public void setPlayerStyle(PlayerStyle style) {
    }

    /** An index outside the playlist plays nothing and is reported as an error. */
    public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
        if (startIndex < 0 || startIndex >= videoIds.size()) {
            view.setText(null);
            if (stateListener != null) {
                stateListener.onError(ErrorReason.NOT_PLAYABLE);
            }
            return;
        }
        String videoId = videoIds.get(startIndex);
        this.videoIds = videoIds;
        this.index = startIndex;
        this.timeMillis = timeMillis;
        view.setText(videoId);
        if (stateListener != null) {
            // These are called at once and in order here, where the real player reports them later
            // as playback goes on; onVideoEnded is never called.
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
            stateListener.onVideoStarted();
        }
    }

    public void setFullscreen(boolean fullscreen) {
        // Only informs the listener; the layout does not change, unlike in the real player.
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public void pause() {
    }

    /**
     * Returns the start time given to loadVideos, which never advances because nothing plays; it
     * is zero before any load.
     */
    public int getCurrentTimeMillis() {
        return timeMillis;
    }

    public void release() {
    }
}
