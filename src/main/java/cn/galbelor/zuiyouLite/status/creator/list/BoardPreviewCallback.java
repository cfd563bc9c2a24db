/*
 * Receives the results of loading one template for a given draft and activity. Failure, progress
 * and start events are passed, with this callback, to CallbackStubs. Success opens the editor
 * through ActivityBoardPreview.openEditor with the draft, the activity, the parsed board, the
 * title and the tag.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.app.Activity;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;

import post.data.PostDraft;

import app.template.TemplateManager;

import app.template.CallbackStubs;

public final class BoardPreviewCallback implements TemplateManager.TemplateCallback {
    public final PostDraft board;
    public final Activity activity;

    public BoardPreviewCallback(PostDraft board,
                                Activity activity) {
        this.board = board;
        this.activity = activity;
    }

    @Override
    public void failure(Throwable t, Object tag) {
        CallbackStubs.onFailure(this, t, tag);
    }

    @Override
    public void progress(long progress, long limit, Object tag) {
        CallbackStubs.onProgress(this, progress, limit, tag);
    }

    @Override
    public void start(String title, Object tag) {
        CallbackStubs.onStart(this, title, tag);
    }

    @Override
    public final void success(SRBoardJson srBoardJson, String title, Object tag) {
        // The tag must be a Long or null here; any other type makes the cast throw
        // ClassCastException.
        ActivityBoardPreview.openEditor(board, activity, srBoardJson, title, (Long) tag);
    }
}
