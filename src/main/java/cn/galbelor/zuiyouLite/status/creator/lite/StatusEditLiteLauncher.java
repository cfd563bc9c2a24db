/*
 * Opens the editor screen, first recording the screen size in static fields and handing the board
 * data to the shared VideoEditor.
 */
package cn.galbelor.zuiyouLite.status.creator.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;


import util.DensityUtils;

import app.editor.VideoEditor;

/**
 * 编辑页启动器
 */
public class StatusEditLiteLauncher {

    /**
     * Set true on each launch; the text input screen sets it false while it is open and true again
     * when it is destroyed.
     */
    public static boolean keepState = true;

    /**
     * Overwritten on every launch, so it holds the size measured at the latest launch.
     */
    public static int displayWidth, displayHeight;

    public static void launch(Context context, @Nullable SRBoardJson boardJson) {
        if (context instanceof Activity) {
            displayWidth = DensityUtils.getScreenWidth((Activity) context);
            displayHeight = DensityUtils.getScreenHeight(context);
        } else {
            displayWidth = DensityUtils.getScreenWidthByContext(context);
            displayHeight = DensityUtils.getScreenHeight(context);
        }

        // The board, which may be null, reaches the editor through the VideoEditor singleton
        // rather than through the Intent.
        VideoEditor.getInstance().setBoardData(boardJson);
        keepState = true;
        Intent intent = new Intent(context, ActivityStatusEditLite.class);
        // A start from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or Android
        // refuses it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
