package app.shared.live.ui.widget;

import android.view.View;
import android.widget.TextView;

/** The small "TOP n" label next to a member who ranks in a room's top three; hidden otherwise. */
public final class RankLabelHelper {

    private RankLabelHelper() {
    }

    public static void setRank(TextView label, int rank) {
        if (label == null) return;
        if (rank >= 1 && rank <= 3) {
            label.setText("TOP" + rank);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }
}
