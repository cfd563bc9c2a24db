/*
 * Builds SpannableStrings for list text. Each builder wraps its source and gives the whole text a
 * first-line leading margin. Most builders also color the part up to and including the first colon
 * with the CO_T2 color. createKeywordSpan and createTagSpan additionally mark the first occurrence
 * of a keyword, and createTagSpan draws a tag with a rounded background span. createMentionSpan
 * attaches a MemberProfileSpan with the member id to each "@nickname" it finds.
 */
package app.collections;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.discoverfriend.MemberProfileSpan;

import java.util.ArrayList;

import util.AccountUtils;
import sg.selsavik.R;

public class SpanUtils {
    /**
     * 构造关键字
     */
    public static SpannableString createKeywordSpan(CharSequence source, int startmargin, int keywordcolor, String keyword){
        SpannableString span = new SpannableString(source);
        String newSource = "" + source;
        // Only the first occurrence of keyword is colored; if it is absent, the text gets no
        // keyword span.
        int start = newSource.indexOf(keyword);
        if(start >= 0){
            span.setSpan(new ForegroundColorSpan(keywordcolor), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colored prefix ends after the first colon only when source is a String; any other
        // CharSequence, such as a Spanned, is colored in full. For example, "Tom: hi" gives end 4,
        // which covers "Tom:".
        int end = source.length();
        if (source instanceof String) {
            String temp = String.valueOf(source);
            if (temp.contains(":")) {
                end = temp.indexOf(":") + 1;
            }
        }

        span.setSpan(new ForegroundColorSpan(util.ColorUtils.getColor(R.color.CO_T2)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LeadingMarginSpan.Standard(startmargin, 0) indents only the first line of each paragraph
        // by startmargin pixels, and the following lines start at zero.
        span.setSpan(new LeadingMarginSpan.Standard(startmargin, 0), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 构造关键字
     */
    public static SpannableString createTagSpan(CharSequence source, int startmargin, int keywordcolor, String keyword, String tag, int textColor, int horizontalPaddingDp, int borderColor){
        SpannableString span = new SpannableString(source);
        String newSource = "" + source;
        // The keyword is optional here and is skipped when AccountUtils.isEmpty reports it empty.
        if(!AccountUtils.isEmpty(keyword)){
            int start = newSource.indexOf(keyword);
            if(start >= 0){
                span.setSpan(new ForegroundColorSpan(keywordcolor), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Only the first occurrence of tag gets the rounded background. The radius of 9, top
        // padding of 4 and stroke of 2 are converted from dp to pixels, while the horizontal
        // padding is passed through as given.
        int start = newSource.indexOf(tag);
        if(start >= 0){
            int radius = DimensionsKt.dpToPx(9.0F);
            int topPaddingPx = DimensionsKt.dpToPx(4.0F);
            int strokeWidthPx = DimensionsKt.dpToPx(2.0F);
            span.setSpan(new RoundBackgroundSpan(radius, topPaddingPx, strokeWidthPx, textColor, borderColor, horizontalPaddingDp), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int end = source.length();
        if (source instanceof String) {
            String temp = String.valueOf(source);
            if (temp.contains(":")) {
                end = temp.indexOf(":") + 1;
            }
        }

        span.setSpan(new ForegroundColorSpan(util.ColorUtils.getColor(R.color.CO_T2)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new LeadingMarginSpan.Standard(startmargin, 0), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 构造*
     */
    public static SpannableString createBulletSpan(CharSequence prefix){
        // Prepends "* " and colors only index 0, the asterisk; for example, "item" becomes "*
        // item" with the star in CO_H3.
        SpannableString span = new SpannableString("* " + prefix);
        span.setSpan(new ForegroundColorSpan(util.ColorUtils.getColor(R.color.CO_H3)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 构造空格
     */
    public static SpannableString createIndentSpan(CharSequence prefix,int leadingMargin){
        SpannableString span = new SpannableString(prefix);
        span.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     *构造@Span
     */
    public static SpannableString createMentionSpan(CharSequence prefix,ArrayList<MemberInfoBean> beanList,int leadingMargin,boolean highlighted){
        String nsource = "" + prefix;
        SpannableString span = new SpannableString(prefix);
        span.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = prefix.length();
        if (prefix instanceof String){
            String temp = String.valueOf(prefix);
            if (temp.contains(":")) {
                end = temp.indexOf(":") + 1;
            }
        }
        int color = util.ColorUtils.getColor(R.color.CO_T2);
        span.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // For each member, scans the text for "@" plus the nickname and spans each match with the
        // member id. The search resumes one past the end of the match, so "@ann @ann" matches at 0
        // to 4 and at 5 to 9.
        for (MemberInfoBean beanwrap: beanList) {
            // Declared outside the loop because the update expression reads it; the break
            // guarantees it is set before any update runs.
            int memberend;
            for(int startpos=0; startpos < prefix.length(); startpos = memberend + 1){
                int memberpos = nsource.indexOf("@"+ beanwrap.nickName, startpos);
                if(memberpos == -1){
                    break;
                }
                memberend = memberpos + ("@"+ beanwrap.nickName).length();
                span.setSpan(new MemberProfileSpan(beanwrap.id), memberpos, memberend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return span;
    }

    /**
     * Applies the same margin and colon-prefix coloring as createMentionSpan, without mention
     * spans; for example, "Ann: hello" colors "Ann:".
     */
    public static SpannableString createPrefixSpan(CharSequence prefix, int leadingMargin){
        SpannableString span = new SpannableString(prefix);
        span.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int end = prefix.length();
        if (prefix instanceof String){
            String temp = String.valueOf(prefix);
            if (temp.contains(":")) {
                end = temp.indexOf(":") + 1;
            }
        }
        int color = util.ColorUtils.getColor(R.color.CO_T2);
        span.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }
}
