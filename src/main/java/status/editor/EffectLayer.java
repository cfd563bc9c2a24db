/*
 * Gson-mapped description of one effect layer with its time range, optional bezier curve and
 * nested sub-parameters.
 */
package status.editor;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRRange;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EffectLayer {
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
    @SerializedName("method")
    public int method;
    @SerializedName("eid")
    public String effectId;
    @SerializedName("repeatCount")
    public int repeatCount;
    @SerializedName("bezierCurve")
    public ArrayList<Float> bezierCurve;
    @SerializedName("range")
    public SRRange range;
    @SerializedName("subs")
    public ArrayList<EffectParam> subs;

    public EffectLayer() {
    }

    /**
     * scaleSubs and rateSubs write the same speed field on every sub, so whichever runs later
     * wins; a null subs list makes both no-ops.
     */
    public void scaleSubs(float speed) {
        if (subs != null) {
            for (EffectParam sub : subs) {
                sub.setSpeed(speed);
            }
        }
    }

    public void rateSubs(float rate) {
        if (subs != null) {
            for (EffectParam sub : subs) {
                sub.setPlaybackRate(rate);
            }
        }
    }

    /**
     * An empty curve list counts as having no curve.
     */
    public boolean hasBezierCurve() {
        return bezierCurve != null && bezierCurve.size() > 0;
    }

}
