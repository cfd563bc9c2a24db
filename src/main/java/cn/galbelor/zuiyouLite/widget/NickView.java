/*
 * Shows a member's nickname followed by a row of small image badges sized to the name text.
 * initAttributes reads text size, color, font style, the gender and mover flags and the badge size
 * from XML, then inflates the name view and the badge container. bindMember is the main entry
 * point: it clears old badges, sets the name and gender icon, adds the mover medal when enabled,
 * and then adds the member's medals, optionally filtered by type. Each badge gets a click handler
 * that opens a dialog or menu for it.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solvevio.basedatawrapper.post.data.Medal;

import app.collections.PostOperationHelper;

import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class NickView extends EllipsizeLayout {
    public AppCompatTextView nameView;
    public LinearLayout medalContainer;
    public boolean showGender;
    public boolean showMoverInfo;
    /**
     * Holds a color resource id, not a color value; ColorUtils resolves it whenever the color is
     * applied.
     */
    public int nameColorId = 0;
    /**
     * Badge edge length in pixels. A value of 0 means badges are sized from the name's font
     * metrics.
     */
    public int medalSize = 0;

    public NickView(Context context) {
        this(context, null);
    }

    private void addMedalView(Medal medal) {
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(medal.url)
                .setOldController(view.getController())
                .build());
        Paint.FontMetricsInt fontMetrics = nameView.getPaint().getFontMetricsInt();
        LayoutParams layoutParams;
        // Badges are square and match the name's text height, descent minus ascent. For example,
        // ascent -28 and descent 7 give 35px, unless medalSize overrides it.
        int size = fontMetrics.descent - fontMetrics.ascent;
        if (medalSize > 0) {
            size = medalSize;
        }
        layoutParams = new LayoutParams(size, size);
        // The left margin of 5 is raw pixels, not dp, and is set only when this layout has exactly
        // one child. The 5dp right margin spaces the badges apart.
        if (getChildCount() == 1) {
            layoutParams.leftMargin = 5;
        }
        layoutParams.rightMargin = DensityUtils.dpToPx(5);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener((v) -> onMedalClick(medal, v));
        medalContainer.addView(view);
        invalidate();
    }

    public void addIconView(@DrawableRes int resouseId, final int recommend_type) {
        final AppCompatImageView view = new AppCompatImageView(getContext());
        view.setImageResource(resouseId);
        Paint.FontMetricsInt fontMetrics = nameView.getPaint().getFontMetricsInt();
        int size = fontMetrics.descent - fontMetrics.ascent;
        if (medalSize > 0) {
            size = medalSize;
        }
        LayoutParams layoutParams = new LayoutParams(size, size);
        view.setLayoutParams(layoutParams);
        if (getChildCount() == 1) {
            layoutParams.leftMargin = 5;
        }
        // Type 1 opens the official icon dialog, and any other type opens the recommend menu
        // anchored to this icon. Unlike medals, icons get no right margin.
        if (recommend_type == 1) {
            view.setOnClickListener((v) -> onOfficialIconClick(recommend_type, v));
        } else {
            view.setOnClickListener((v) -> onIconClick(view, recommend_type, v));
        }
        medalContainer.addView(view);
        invalidate();
    }

    public final void addMoverMedal(MemberInfoBean bean) {
        // Requires a member, its mover info and a non-empty medal url; otherwise nothing is added.
        if (null == bean || null == bean.moverInfo || TextUtils.isEmpty(bean.moverInfo.medalUrl)) {
            return;
        }
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(bean.moverInfo.medalUrl)
                .setOldController(view.getController())
                .build());
        Paint.FontMetricsInt fontMetrics = nameView.getPaint().getFontMetricsInt();
        int size = fontMetrics.descent - fontMetrics.ascent;
        if (medalSize > 0) {
            size = medalSize;
        }
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.rightMargin = DensityUtils.dpToPx(5);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the mover info has no scheme url, even though the badge
                // is shown.
                if (getContext() == null || TextUtils.isEmpty(bean.moverInfo.schemeUrl)) {
                    return;
                }
                MedalDialogs.INSTANCE.showMoverDialog(bean.moverInfo, getContext());
            }
        });
        medalContainer.addView(view);
        invalidate();
    }

    public void addMoverMedalIfEnabled(MemberInfoBean bean) {
        if (!showMoverInfo) {
            return;
        }
        addMoverMedal(bean);
    }

    public NickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // All attributes are read and the array is recycled before the layout is inflated. The
        // values are applied only after nameView exists.
        TypedArray a = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.NickView);
        float textSize = a.getDimension(2, DensityUtils.dpToPx(12));
        nameColorId = a.getResourceId(1, R.color.CO_T1);
        int style = a.getInt(3, 0);
        showGender = a.getBoolean(4, false);
        showMoverInfo = a.getBoolean(5, false);
        // The dimension at index 0 is truncated to whole pixels. The default of 0 keeps font-based
        // sizing.
        medalSize = (int) a.getDimension(0, 0);
        a.recycle();

        setGravity(Gravity.CENTER_VERTICAL);
        setClipToPadding(false);
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.view_nick, this);

        nameView = findViewById(R.id.nick_view_text);
        medalContainer = findViewById(R.id.ll_medal_container);

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setTextColor(ColorUtils.getColor(nameColorId));

        if (style == 1) {
            nameView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else if (style == 2) {
            nameView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
    }

    public final void onOfficialIconClick(int type, View v) {
        MedalDialogs.INSTANCE.showIconDialog(R.drawable.official_dialog_big_icon, type, getContext());
    }

    public final void onIconClick(AppCompatImageView v, int type, View inV) {
        PostOperationHelper.showRecommendMenu(getContext(), v, type);
    }

    public final void onMedalClick(Medal medal, View v) {
        MedalDialogs.INSTANCE.showMedalDialog(medal, getContext());
    }

    public void clearMedals() {
        if (medalContainer != null) {
            medalContainer.removeAllViews();
        }
    }

    /**
     * A medals row: the member's medals next to a caption ({@code desc}, or the nick when null).
     * MemberMedalView (the profile's medal row) lays this out its own way.
     */
    public void bindMedals(String desc, MemberInfoBean member) {
        // Binds with medals on and no type filter. A non-null desc then replaces the nickname
        // text, while the gender icon and badges stay.
        bindMember(member, true, false, null);
        if (desc != null) {
            nameView.setText(desc);
        }
    }

    public void bindMember(MemberInfoBean bean, boolean enableMedals, boolean onlyCertainType, List<Integer> allowTypes) {
        // Clearing first lets a recycled view be rebound without stacking badges from the previous
        // member. bean must be non-null, because its nickname is read directly.
        clearMedals();
        nameView.setText(bean.nickName);
        if (showGender) {
            // Gender 1 shows the male icon and gender 2 the female icon, to the right of the name.
            // Any other value shows no icon.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.gender == 1 ? R.mipmap.icon_male : bean.gender == 2 ? R.mipmap.icon_female : 0, 0);
            nameView.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (!enableMedals) {
            addMoverMedalIfEnabled(bean);
            return;
        }
        List<Medal> medals = bean.getBadgeMedals(true);
        if (null == medals) {
            addMoverMedalIfEnabled(bean);
            return;
        }
        // On every path that reaches the medals, the mover medal is added before them, so it comes
        // first in the row.
        addMoverMedalIfEnabled(bean);
        // When onlyCertainType is set, allowTypes must be non-null. Medals whose type is not in it
        // are skipped.
        if (onlyCertainType) {
            for (Medal medal : medals) {
                if (allowTypes.contains(medal.type)) {
                    addMedalView(medal);
                }
            }
        } else {
            for (Medal medal : medals) {
                addMedalView(medal);
            }
        }
    }

    public void setNameColorId(int id) {
        if (nameView != null) {
            nameColorId = id;
            nameView.setTextColor(ColorUtils.getColor(nameColorId));
            // This also resets the typeface to normal, dropping any medium or bold style chosen
            // from attributes. Nothing happens before nameView is inflated.
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }

    public void setNick(String nick) {
        // Removes the badges but leaves any gender icon set by an earlier bindMember.
        clearMedals();
        this.nameView.setText(nick);
    }

    public void setNick(MemberInfoBean bean) {
        bindMember(bean, true, false, null);
    }
}
