/*
 * A clickable text span that carries a member id. A click opens that member's profile, and drawing
 * uses the app's link color with no underline.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.common.ColorResources;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;

public class MemberProfileSpan extends ClickableSpan {
    public long memberId;

    public MemberProfileSpan(long id) {
        this.memberId = id;
    }

    @Override
    public void onClick(@NonNull View widget) {
        MemberProfileActivity.open(widget.getContext(), memberId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the default link styling first, and the next two lines override it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ColorResources.getLinkColor());
    }
}
