package app.player3;

import android.content.Context;

import videoplayer.PlayerStatusReporter;

/**
 * Tells the page of a player its state (VideoPlayer's codes): the same as PlayerStatusReporter,
 * which keeps the screen on while the video plays.
 */
public class PlayerStateNotifier {

    public static void notifyState(Context context, int status) {
        PlayerStatusReporter.report(context, status);
    }
}
