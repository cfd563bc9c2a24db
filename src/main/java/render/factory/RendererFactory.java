/*
 * Maps numeric ids to Effect instances for two separate lookups: plain effects, and styles that
 * also take a color filter id. Each branch calls a static factory on the matching class with the
 * same first argument, 3000, so every renderer built here shares that value. Ids outside a
 * lookup's cases fall out of the switch and the method returns null, so callers must check the
 * result.
 */
package render.factory;

import com.solvevio.sauron.animation.Effect;

import com.solvevio.sauron.effects.DefaultEffect;
import com.solvevio.sauron.effects.Effect301;
import com.solvevio.sauron.effects.Effect302;
import com.solvevio.sauron.effects.Effect303;
import com.solvevio.sauron.effects.Effect304;
import com.solvevio.sauron.effects.Effect305;
import com.solvevio.sauron.effects.Effect306;
import com.solvevio.sauron.effects.Effect307;
import com.solvevio.sauron.effects.Effect308;
import com.solvevio.sauron.effects.Effect309;
import com.solvevio.sauron.effects.Effect310;
import com.solvevio.sauron.effects.Effect311;
import com.solvevio.sauron.effects.Effect312;

import com.solvevio.sauron.styles.DirectionalStyle;
import com.solvevio.sauron.styles.Style101;
import com.solvevio.sauron.styles.Style106;
import com.solvevio.sauron.styles.Style107;
import com.solvevio.sauron.styles.Style108;
import com.solvevio.sauron.styles.Style109;
import com.solvevio.sauron.styles.Style110;
import com.solvevio.sauron.styles.Style111;
import com.solvevio.sauron.styles.Style112;
import com.solvevio.sauron.styles.Style113;
import com.solvevio.sauron.styles.Style114;
import com.solvevio.sauron.styles.Style115;
import com.solvevio.sauron.styles.Style116;
import com.solvevio.sauron.styles.VariantStyle;

public class RendererFactory {
    /**
     * 创建特效渲染器
     *
     * @param effectId 特效id
     * @return 渲染器
     */
    public static Effect createEffectRenderer(int effectId) {
        Effect effect = null;
        // Valid ids are 0 and the run 301 through 312, each mapped to the class with the same
        // number; for example 305 yields Effect305.create(3000), while 313 or -1 yields null.
        switch (effectId) {
            case 0:
                // Id 0 is the only value below 301 that produces an effect.
                effect = DefaultEffect.create(3000);
                break;
            case 301:
                effect = Effect301.create(3000);
                break;
            case 302:
                effect = Effect302.create(3000);
                break;
            case 303:
                effect = Effect303.create(3000);
                break;
            case 304:
                effect = Effect304.create(3000);
                break;
            case 305:
                effect = Effect305.create(3000);
                break;
            case 306:
                effect = Effect306.create(3000);
                break;
            case 307:
                effect = Effect307.create(3000);
                break;
            case 308:
                effect = Effect308.create(3000);
                break;
            case 309:
                effect = Effect309.create(3000);
                break;
            case 310:
                effect = Effect310.create(3000);
                break;
            case 311:
                effect = Effect311.create(3000);
                break;
            case 312:
                effect = Effect312.create(3000);
                break;
        }


        return effect;
    }

    /**
     * 创建样式渲染器
     * @param styleId 样式id
     * @param colorFilterId 色彩滤镜id
     * @return 渲染器
     */
    public static Effect createStyleRenderer(int styleId, int colorFilterId) {
        Effect styleEffect = null;

        // Valid ids run 101 through 120, and colorFilterId is forwarded unchanged to every branch
        // without being checked here.
        switch (styleId) {
            case 101:
                styleEffect = Style101.create(3000, colorFilterId);
                break;
            case 102:
                // For 102–105 the middle argument is the id minus 101, so 104 gives
                // DirectionalStyle.create(3000, 3, colorFilterId).
                styleEffect = DirectionalStyle.create(3000, 1, colorFilterId);
                break;
            case 103:
                styleEffect = DirectionalStyle.create(3000, 2, colorFilterId);
                break;
            case 104:
                styleEffect = DirectionalStyle.create(3000, 3, colorFilterId);
                break;
            case 105:
                styleEffect = DirectionalStyle.create(3000, 4, colorFilterId);
                break;
            case 106:
                styleEffect = Style106.create(3000, colorFilterId);
                break;
            case 107:
                styleEffect = Style107.create(3000, colorFilterId);
                break;
            case 108:
                // The only branch that calls newInstance rather than create; the arguments are the
                // same.
                styleEffect = Style108.newInstance(3000, colorFilterId);
                break;
            case 109:
                styleEffect = Style109.create(3000, colorFilterId);
                break;
            case 110:
                styleEffect = Style110.create(3000, colorFilterId);
                break;
            case 111:
                styleEffect = Style111.create(3000, colorFilterId);
                break;
            case 112:
                styleEffect = Style112.create(3000, colorFilterId);
                break;
            case 113:
                styleEffect = Style113.create(3000, colorFilterId);
                break;
            case 114:
                styleEffect = Style114.create(3000, colorFilterId);
                break;
            case 115:
                styleEffect = Style115.create(3000, colorFilterId);
                break;
            case 116:
                styleEffect = Style116.create(3000, colorFilterId);
                break;
            case 117:
                // For 117–120 the middle argument is the id minus 116, giving 1 through 4.
                styleEffect = VariantStyle.create(3000, 1, colorFilterId);
                break;
            case 118:
                styleEffect = VariantStyle.create(3000, 2, colorFilterId);
                break;
            case 119:
                styleEffect = VariantStyle.create(3000, 3, colorFilterId);
                break;
            case 120:
                styleEffect = VariantStyle.create(3000, 4, colorFilterId);
                break;
        }
        // Null for any id outside 101–120, whatever colorFilterId was passed.
        return styleEffect;
    }

}
