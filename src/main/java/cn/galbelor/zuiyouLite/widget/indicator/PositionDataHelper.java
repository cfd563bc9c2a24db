/*
 * Resolves the position rectangle for a page index, synthesizing one when the index lies past
 * either end of the list.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.annotation.TargetApi;

import java.util.List;

@TargetApi(11)
public class PositionDataHelper {
    // Indices outside the list are extrapolated from the nearest end item, shifted by whole item widths.
    public static PositionData getInterpolatedPositionData(List<PositionData> data, int currentIndex) {
        // In-range indices return the stored instance itself, so changes to the result alter the
        // list; an empty list throws from data.get.
        if (currentIndex >= 0 && currentIndex <= data.size() - 1) {
            return data.get(currentIndex);
        }

        PositionData result = new PositionData();
        int offsetX;
        PositionData refer;
        if (currentIndex < 0) {
            refer = data.get(0);
            offsetX = currentIndex;
        } else {
            refer = data.get(data.size() - 1);
            // With 3 items and index 4, offsetX is 4 - 3 + 1 = 2, so the last rectangle shifts
            // right by two of its widths; vertical edges are copied unchanged.
            offsetX = currentIndex - data.size() + 1;
        }

        result.left = refer.left + offsetX * refer.width();
        result.top = refer.top;
        result.right = refer.right + offsetX * refer.width();
        result.bottom = refer.bottom;
        result.contentLeft = refer.contentLeft + offsetX * refer.width();
        result.contentTop = refer.contentTop;
        result.contentRight = refer.contentRight + offsetX * refer.width();
        result.contentBottom = refer.contentBottom;
        return result;
    }
}
