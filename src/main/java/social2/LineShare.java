package social2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import com.solvevio.auth.line.R;

import java.net.URLEncoder;
import java.util.List;

import util.ToastUtils;

import social.ShareErrorListener;
import social.SystemShareHandler;

public class LineShare extends SystemShareHandler {

    @Override
    public String getPackageName() {
        return "jp.naver.line.android";
    }

    @Override
    public void doShare(String scene, @NonNull Activity activity, List<ShareMedia> list, ShareErrorListener listener) {
        // A null or empty list returns without calling the listener.
        if (list == null || list.isEmpty()) return;
        for (ShareMedia shareMedia : list) {
            // Items that are not TrackMetadata are skipped.
            if (shareMedia instanceof TrackMetadata) {
                TrackMetadata trackMetadata = (TrackMetadata) shareMedia;

                try {
                    String title = trackMetadata.getTitle();
                    String id = trackMetadata.getId();
                    String content = (TextUtils.isEmpty(title) ? "" : title + " ") + id;
                    String encoded = URLEncoder.encode(content, "UTF-8");
                    Uri uri = Uri.parse("line://msg/text/" + encoded);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, including no app handling the link, shows the not-installed
                    // message; the listener is not told.
                    ToastUtils.show(activity.getString(R.string.app_line_not_installed));
                    e.printStackTrace();
                }
                // only the first matching item is shared
                break;
            }
        }
    }
}
