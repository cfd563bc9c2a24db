/*
 * Fills the base entry banner for activity effects. It shows a rank label, the user's name in a
 * fixed resource color, an animated APNG head image and an APNG footer background loaded from
 * local file paths, and a horizontal color gradient behind the content. The static show builds the
 * view, fills it through updateByJson and then hands it to the base show, which attaches and
 * animates it. The returned view is what the caller later releases.
 */
package cn.galbelor.live.ui.views.user_enter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.EffectOfActivity;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import app.shared.live.ui.widget.RankLabelHelper;

import com.github.penfeizhou.animation.loader.FileLoader;

/**
 * 进场特效
 */
public class UserEnterViewForActivity extends UserEnterViewBase {
    private View contentBg;
    private ImageView headView;
    private ImageView textBgView;
    private TextView lvText;
    private TextView labelUser;

    public UserEnterViewForActivity(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public UserEnterViewForActivity(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserEnterViewForActivity(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_user_enter_for_activity, this, true);
        headView = findViewById(R.id.webp_head);
        textBgView = findViewById(R.id.image_content_bg);
        contentBg = findViewById(R.id.view_content_bg);
        lvText = findViewById(R.id.label_user_live_rank);
        labelUser = findViewById(R.id.label_user_name_and_text);
    }

    /**
     * 创建进场视图并开始进场动画
     */
    public static UserEnterViewBase show(
            ConstraintLayout constraintLayout,
            EffectOfActivity effectOfActivity,
            LiveUserSimpleInfo userSimpleInfo,
            boolean isUsePortrait) {
        UserEnterViewForActivity enterView = new UserEnterViewForActivity(constraintLayout.getContext());
        // Content is set before attaching, so the base show lays out and animates a filled view.
        enterView.updateByJson(effectOfActivity, userSimpleInfo);
        enterView.show(constraintLayout, isUsePortrait);
        return enterView;
    }


    /**
     * 更新头像区数据
     */
    public void updateByJson(EffectOfActivity effectOfActivity, LiveUserSimpleInfo userSimpleInfo) {
        RankLabelHelper.setRank(lvText, userSimpleInfo.rank);
        int color = getResources().getColor(R.color.live_bullet_main_text_color);
        SpannableString spannableString = new SpannableString(userSimpleInfo.name);
        // The name must be non-null, since its length bounds the span covering the whole name.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, userSimpleInfo.name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        labelUser.setText(spannableString);

        // FileLoader reads both paths as local files. The head is fit centered, and the footer is
        // stretched to fill its view.
        FileLoader headLoader = new FileLoader(effectOfActivity.headApngPath);
        APNGDrawable headDrawable = new APNGDrawable(headLoader);
        headView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        headView.setImageDrawable(headDrawable);

        FileLoader footerLoader = new FileLoader(effectOfActivity.footerApngPath);
        APNGDrawable footerDrawable = new APNGDrawable(footerLoader);
        textBgView.setScaleType(ImageView.ScaleType.FIT_XY);
        textBgView.setImageDrawable(footerDrawable);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        // ShapeDrawable calls the factory's resize with its bounds whenever its size changes, so
        // the gradient always spans the current width.
        shapeDrawable.setShaderFactory(new UserEnterViewForActivity.MyShaderFactor(effectOfActivity.colors, effectOfActivity.colorsPositions));
        contentBg.setBackground(shapeDrawable);

    }

    //渐变色
    public static class MyShaderFactor extends ShapeDrawable.ShaderFactory {

        private int[] colors;
        private float[] positions;

        public MyShaderFactor(int[] colors, float[] positions) {
            this.colors = colors;
            this.positions = positions;
        }

        /**
         * Spans the full width from left to right. LinearGradient needs at least two colors; a
         * null positions array spaces them evenly, and a non-null one must match the colors in
         * length.
         */
        @Override
        public Shader resize(int width, int height) {
            // 色彩渐变着色器
            LinearGradient lg = new LinearGradient(0, 0, width, 0, this.colors, this.positions, Shader.TileMode.CLAMP);
            return lg;
        }
    }

}
