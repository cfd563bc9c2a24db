/*
 * Passes the video to preview between screens through a static field, and starts the preview
 * activity with the launch extras from a small builder.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.preview;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zhihu.matisse.ResultItem;

public class PreviewHolder {

    /**
     * Shared global state: the preview activity reads it in onCreate and clears it in onDestroy.
     */
    public static ResultItem selectedItem;

    public static void clearSelected() {
        selectedItem = null;
    }

    public static final class PreviewBuilder {

        public final int openFrom;
        public boolean selected;

        public PreviewBuilder(int openFrom) {
            this.openFrom = openFrom;
        }

        public void start(@NonNull Context context) {
            // setSelectedItem must be called before start, or nothing is launched.
            if (PreviewHolder.selectedItem == null) {
                return;
            }
            Intent intent = new Intent(context, ActivityEditSourcePreview.class);
            intent.putExtra("key_open_from", openFrom);
            intent.putExtra("key_selected", selected);
            context.startActivity(intent);
        }

        public PreviewBuilder setSelectedItem(ResultItem item) {
            PreviewHolder.selectedItem = item;
            return this;
        }

        public PreviewBuilder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }
    }
}
