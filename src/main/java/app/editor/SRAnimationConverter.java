/*
 * Translates a board item's animation layers into settings on a TextModel. Layers typed 101 to 399
 * become shader animations. Layers above 401 become a canvas AnimSet built from scale, move,
 * rotate and alpha sub-effects plus an optional bezier curve. Two flags record which kinds were
 * seen, and they pick the final text animation code.
 */
package app.editor;

import android.graphics.PointF;

import animation.AlphaInfo;
import animation.AnimSet;
import animation.RotateInfo;
import animation.ScaleInfo;
import animation.ShaderAnimInfo;
import animation.TranslationInfo;

import app.text.model.TextModel;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseItem;

import status.editor.EffectLayer;
import status.editor.EffectParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SRAnimationConverter {

    public static void applyAnimations(SRBaseItem srItem, TextModel textModel) {
        ArrayList<EffectLayer> array = srItem.animations;

        // byteSign[0] marks a canvas layer and byteSign[1] a shader layer.
        byte[] byteSign = new byte[2];
        ArrayList<ShaderAnimInfo> shaderAnims = new ArrayList<>(0);
        // A null or empty animation list still selects code 6003 and leaves shader and canvas
        // settings untouched.
        if (array == null || array.size() == 0) {
            textModel.setTextAnimation(6003);
            return;
        }
        for (EffectLayer layer : array) {
            int itemType = layer.type;
            // Types 400 and 401 fall in neither branch and are ignored.
            if (itemType >= 101 && itemType < 400) {
                byteSign[1] = 1;
                ShaderAnimInfo shaderAnimInfo = new ShaderAnimInfo((int) layer.range.start,
                        (int) layer.range.duration,
                        layer.repeatCount,
                        itemType, layer.method);
                shaderAnims.add(shaderAnimInfo);
            }
            if (layer.type > 401) {//preset 为自定义动画 动画类型暂定为大于401
                byteSign[0] = 1;
                ArrayList<EffectParam> subs = layer.subs;
                AnimSet animSet = new AnimSet();
                ArrayList<TranslationInfo> translationInfos = new ArrayList<>(0);
                ArrayList<RotateInfo> rotateInfos = new ArrayList<>(0);
                ArrayList<ScaleInfo> scaleInfos = new ArrayList<>(0);
                ArrayList<AlphaInfo> alphaInfos = new ArrayList<>(0);
                if (subs == null || subs.size() == 0) {
                    // This skips only this layer and moves on to the next one. byteSign[0] is
                    // already set, but no AnimSet is applied for this layer.
                    continue;
                }
                for (EffectParam param : subs) {
                    // The sub-effect id is read from the decimal text of param.type.
                    int subEffectId = Integer.valueOf(String.valueOf(param.type));
                    JSONObject info = param.params;
                    if (subEffectId == 401) {//scale
                        ScaleInfo scaleInfo = new ScaleInfo((int) param.range.start, (int) param.range.duration);
                        // Fractional factors are kept; a missing key gives 0.
                        scaleInfo.fromScale = (float) info.optDouble("b_zoom", 0);
                        scaleInfo.toScale = (float) info.optDouble("e_zoom", 0);
                        scaleInfos.add(scaleInfo);
                    } else if (subEffectId == 402) {//move
                        TranslationInfo translationInfo = new TranslationInfo((int) param.range.start, (int) param.range.duration);
                        float speed = param.speed;
                        // optLong truncates before scaling, e.g. b_x_translation 2.7 with speed
                        // 1.5 gives 2 * 1.5 = 3.0; a missing key gives 0.
                        translationInfo.fromTranslationX = info.optLong("b_x_translation") * speed;
                        translationInfo.toTranslationX = info.optLong("e_x_translation") * speed;
                        translationInfo.fromTranslationY = info.optLong("b_y_translation") * speed;
                        translationInfo.toTranslationY = info.optLong("e_y_translation") * speed;
                        translationInfos.add(translationInfo);
                    } else if (subEffectId == 403) {//rotate
                        RotateInfo rotateInfo = new RotateInfo((int) param.range.start, (int) param.range.duration);
                        // Angles are truncated to whole numbers the same way.
                        rotateInfo.fromAngle = info.optLong("b_rotation");
                        rotateInfo.toAngle = info.optLong("e_rotation");
                        rotateInfos.add(rotateInfo);
                    } else if (subEffectId == 404) {//alpha
                        AlphaInfo alphaInfo = new AlphaInfo((int) param.range.start, (int) param.range.duration);
                        alphaInfo.fromAlpha = (float) info.optDouble("b_alpha", 0);
                        alphaInfo.toAlpha = (float) info.optDouble("e_alpha", 0);
                        alphaInfos.add(alphaInfo);
                    }
                }

                // The curve list holds x,y pairs between fixed endpoints (0,0) and (1,1). For
                // example, [0.25, 0.1, 0.25, 1] yields four points, and a trailing odd value is
                // dropped by the i + 1 bound.
                if (layer.hasBezierCurve()) {
                    ArrayList<Float> bezierCurve = layer.bezierCurve;
                    ArrayList<PointF> pointFs = new ArrayList<>(2 + (bezierCurve.size() % 2));
                    pointFs.add(new PointF(0, 0));
                    for (int i = 0; i + 1 < bezierCurve.size(); i = i + 2) {
                        PointF pointF = new PointF(bezierCurve.get(i), bezierCurve.get(i + 1));
                        pointFs.add(pointF);
                    }
                    pointFs.add(new PointF(1, 1));
                    animSet.bezierPoints = (pointFs);
                }
                animSet.alphaInfos = (alphaInfos);
                animSet.scaleInfos = (scaleInfos);
                animSet.rotateInfos = (rotateInfos);
                animSet.translationInfos = (translationInfos);
                // This runs for every canvas layer with sub-effects, in list order.
                textModel.setCanvasAnimInfo(animSet);
            }
        }

        // An empty shader list is passed as null.
        textModel.setShaderAnims((shaderAnims.size() == 0 ? null : shaderAnims));
        // Both kinds give 6001, canvas only gives 6002, and shader only gives 6003. With neither,
        // for example only type 400 layers, no code is set.
        if (byteSign[0] == 1 && byteSign[1] == 1) {
            textModel.setTextAnimation(6001);
        } else if (byteSign[0] == 1) {
            textModel.setTextAnimation(6002);
        } else if (byteSign[1] == 1) {
            textModel.setTextAnimation(6003);
        }

    }

}
