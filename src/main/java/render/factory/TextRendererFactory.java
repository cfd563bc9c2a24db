/*
 * Turns a numeric renderer type into a new TextRenderer, with the cases grouped by thousands:
 * 1001–1011, 2001–2003, 3001–3008, 4001–4003, 5001–5023 and 6001–6003. Every renderer is built
 * with 1000 as its constructor argument, and each call returns a fresh instance. Unlike
 * RendererFactory, unknown types never yield null; they fall back to DefaultTitleRenderer. The
 * 2000 and 3000 ranges go through helper methods that configure a single renderer class with a
 * callback or an easing.
 */
package render.factory;

import additions.AdditionalRenderer;

import animation2.Easing;
import animation2.PathTextRenderer;
import animation2.RampEase;
import animation2.SteppedEase;
import animation2.SymmetricEase;
import animation2.TwoPhaseEase;

import callbacks.CallbackTextRenderer;
import callbacks.RenderCallback;
import callbacks.RenderCallback2001;
import callbacks.RenderCallback2002;
import callbacks.RenderCallback2003;

import captions.CaptionRenderer4001;
import captions.CaptionRenderer4002;
import captions.CaptionRenderer4003;

import extras.ExtraRenderer;

import transitions.Circle;
import transitions.DirectionalWipe;
import transitions.Dreamy;
import transitions.GlitchMemories;
import transitions.ParameterizedTransition;
import transitions.Radial;
import transitions.Ripple;
import transitions.Squares;
import transitions.Swap;

import titles.DefaultTitleRenderer;
import titles.DirectionalTitleRenderer;
import titles.TitleRenderer1001;
import titles.TitleRenderer1002;
import titles.TitleRenderer1003;
import titles.TitleRenderer1004;
import titles.TitleRenderer1005;
import titles.TitleRenderer1006;
import titles.TitleRenderer1007;

public class TextRendererFactory {
    public static TextRenderer createRenderer(int type) {
        switch (type) {
            case 1001:
                return new TitleRenderer1001(1000);
            case 1002:
                return new TitleRenderer1002(1000);
            case 1003:
                return new TitleRenderer1003(1000);
            case 1004:
                return new TitleRenderer1004(1000);
            case 1005:
                return new TitleRenderer1005(1000);
            case 1006:
                return new TitleRenderer1006(1000);
            case 1007:
                return new TitleRenderer1007(1000);
            case 1008:
                // 1008–1011 share DirectionalTitleRenderer and pass the id minus 1007 as the
                // second argument, 1 to 4.
                return new DirectionalTitleRenderer(1000, 1);
            case 1009:
                return new DirectionalTitleRenderer(1000, 2);
            case 1010:
                return new DirectionalTitleRenderer(1000, 3);
            case 1011:
                return new DirectionalTitleRenderer(1000, 4);
            case 2001:
                return createWithCallback(new RenderCallback2001());
            case 2002:
                return createWithCallback(new RenderCallback2002());
            case 2003:
                return createWithCallback(new RenderCallback2003());
            case 3001:
                // 3001–3004 and 3005–3008 use the same four easings in the same order and differ
                // only in the boolean passed on to setLooping: true for the first four, false for
                // the rest. So 3002 and 3006 each get their own new SymmetricEase.
                return createWithMode(new RampEase(), true);
            case 3002:
                return createWithMode(new SymmetricEase(), true);
            case 3003:
                return createWithMode(new TwoPhaseEase(), true);
            case 3004:
                return createWithMode(new SteppedEase(), true);
            case 3005:
                return createWithMode(new RampEase(), false);
            case 3006:
                return createWithMode(new SymmetricEase(), false);
            case 3007:
                return createWithMode(new TwoPhaseEase(), false);
            case 3008:
                return createWithMode(new SteppedEase(), false);
            case 4001:
                return new CaptionRenderer4001(1000);
            case 4002:
                return new CaptionRenderer4002(1000);
            case 4003:
                return new CaptionRenderer4003(1000);
            case 5001:
                return new Dreamy(1000);
            case 5002:
                return new Ripple(1000);
            case 5003:
                return new GlitchMemories(1000);
            case 5004:
                return new Squares(1000);
            case 5005:
                return new Swap(1000);
            case 5006:
                return new Circle(1000);
            case 5007:
                return new Radial(1000);
            case 5008:
                // 5008–5015 cycle the second argument through 1–4 twice, with the third argument 0
                // for 5008–5011 and 1 for 5012–5015; for example 5013 gives DirectionalWipe(1000,
                // 2, 1).
                return new DirectionalWipe(1000, 1, 0);
            case 5009:
                return new DirectionalWipe(1000, 2, 0);
            case 5010:
                return new DirectionalWipe(1000, 3, 0);
            case 5011:
                return new DirectionalWipe(1000, 4, 0);
            case 5012:
                return new DirectionalWipe(1000, 1, 1);
            case 5013:
                return new DirectionalWipe(1000, 2, 1);
            case 5014:
                return new DirectionalWipe(1000, 3, 1);
            case 5015:
                return new DirectionalWipe(1000, 4, 1);
            case 5016:
                // ParameterizedTransition follows the same pattern over 5016–5023: second argument
                // 1–4, third argument 0 and then 1.
                return new ParameterizedTransition(1000, 1, 0);
            case 5017:
                return new ParameterizedTransition(1000, 2, 0);
            case 5018:
                return new ParameterizedTransition(1000, 3, 0);
            case 5019:
                return new ParameterizedTransition(1000, 4, 0);
            case 5020:
                return new ParameterizedTransition(1000, 1, 1);
            case 5021:
                return new ParameterizedTransition(1000, 2, 1);
            case 5022:
                return new ParameterizedTransition(1000, 3, 1);
            case 5023:
                return new ParameterizedTransition(1000, 4, 1);
            case 6001:
                // 6001 and 6002 build identical ExtraRenderer instances.
                return new ExtraRenderer(1000);
            case 6002:
                return new ExtraRenderer(1000);
            case 6003:
                return new AdditionalRenderer(1000);
            default:
                // Any other value, including 0 and negative numbers, lands here instead of
                // failing.
                return new DefaultTitleRenderer(1000);
        }
    }

    public static CallbackTextRenderer createWithCallback(RenderCallback callback) {
        // Each call makes a new CallbackTextRenderer, and the callback is set before it is
        // returned, so callers receive it fully configured.
        CallbackTextRenderer textEffectRenderer = new CallbackTextRenderer(1000);
        textEffectRenderer.setCallback(callback);
        return textEffectRenderer;
    }

    public static PathTextRenderer createWithMode(Easing easingMode, boolean isPath) {
        // The boolean is what setLooping receives; from createRenderer it is true for 3001–3004
        // and false for 3005–3008.
        PathTextRenderer pathTextRenderer = new PathTextRenderer(1000);
        pathTextRenderer.setEasing(easingMode);
        pathTextRenderer.setLooping(isPath);
        return pathTextRenderer;
    }
}
