/*
 * Drops the input method manager's references to views that belong to ctx, so those views no
 * longer keep that context reachable. Three private fields of InputMethodManager are read by
 * reflection in order. Each one that holds a View whose getContext() is the same object as ctx is
 * set to null.
 */
package cn.galbelor.zuiyouLite.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakFixer {
    public static void fixLeak(Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager)
                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            //使用反射获取当前所持有View的引用
            String[] strArray = new String[]{
                    "mCurRootView",
                    "mServedView",
                    "mNextServedView"
            };
            // Each field has its own try, so a missing field (NoSuchFieldException) is printed and
            // the loop goes on to the next name.
            for (String variableName : strArray) {
                try {
                    Field field =
                            imm.getClass().getDeclaredField(variableName);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object viewTmp = field.get(imm);
                    if (viewTmp != null && viewTmp instanceof View) {
                        View view = (View) viewTmp;
                        // A view from another context ends the whole method, not just this field,
                        // so the remaining fields in the array stay untouched.
                        if( view.getContext() != ctx ) {
                            return;
                        }
                        //置空，破坏掉path to gc节点
                        field.set(imm, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
