/*
 * Turns a list of tip parts into one styled CharSequence. buildSpannableStr walks the parts in
 * order and fills the ${key} placeholders in each part's content from its args map. It then
 * appends the result and colours the range it just appended. Equality and hashing use the part
 * list alone, so the value of tipSpannableStr does not affect them.
 */
package cn.galbelor.live.gift.model;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;

import util.ColorUtils;
import app.live.common.utils.TimeUtils;
import cn.galbelor.live.utils.ResourceUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public class BagTipModel {
    public List<TipPart> tip;

    public SpannableStringBuilder tipSpannableStr = null;

    private static final String TIP_EXPIRE_TIME = "ExpireTime";

    /**
     * 从tip部分中获取富文本
     */
    public SpannableStringBuilder buildSpannableStr() {
        // A preset tipSpannableStr is returned as is. This method never assigns it, so without one
        // the text is rebuilt on every call.
        if (null != tipSpannableStr) {
            return tipSpannableStr;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (tip == null) {
            return builder;
        }

        // currStart equals the builder's length before the current part is appended, which gives
        // each part its own span range.
        int currStart = 0;
        for (TipPart p : tip) {
            String partContent = p.content;
            if (TextUtils.isEmpty(partContent)) {
                continue;
            }
            Iterator<Map.Entry<String, String>> iterator = p.args != null ? p.args.entrySet().iterator() : null;
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    try {
                        if (key.equals(TIP_EXPIRE_TIME)) {
                            long curServerTime = LiveRoomLongConnection.getInstance().getServerTime();
                            if (!TextUtils.isEmpty(value)) {
                                // A non-numeric value makes Long.valueOf throw, and the catch
                                // below absorbs it. An empty value is skipped. In both cases
                                // ${ExpireTime} stays in the text.
                                long expireTime = Long.valueOf(value);
                                if (expireTime == 0) {
                                    String replaceStr = ResourceUtils.getString(R.string.bag_expire_forever);
                                    partContent = partContent.replaceAll("\\$\\{" + key + "\\}", replaceStr);
                                } else {
                                    // The value passed is expireTime minus the server time. For
                                    // example, 5000 and 3200 give formatDuration(1800).
                                    String secStr = TimeUtils.formatDuration(expireTime - curServerTime);
                                    partContent = partContent.replaceAll("\\$\\{" + key + "\\}", secStr);
                                }
                            }
                        } else {
                            // The key goes into the regex unescaped and value is used as a
                            // replacement string. Special characters in either change the result
                            // or throw into the catch.
                            partContent = partContent.replaceAll("\\$\\{" + key + "\\}", value);
                        }
                    } catch (Exception e) {
                        // leave the placeholder as it is
                    }
                }
            }
            builder.append(partContent);
            if (!TextUtils.isEmpty(p.color)) {
                // For example, a part "Left " with no colour followed by "2d" with a colour gives
                // a span from 5 to 7 over the second part only.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorUtils.formatColor(p.color))), currStart, currStart + partContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            currStart += partContent.length();
        }

        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BagTipModel that = (BagTipModel) o;

        return tip != null ? tip.equals(that.tip) : that.tip == null;
    }

    @Override
    public int hashCode() {
        return tip != null ? tip.hashCode() : 0;
    }
}
