/*
 * One coloured segment of a bag tip: content holding ${key} placeholders, an optional colour
 * string, and the values for those placeholders.
 */
package cn.galbelor.live.gift.model;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class TipPart {
    public String content;
    public String color;
    public Map<String, String> args;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass()!= o.getClass()) return false;

        TipPart tipPart = (TipPart) o;

        if (content!= null ? !content.equals(tipPart.content) : tipPart.content != null) return false;
        if (color!= null ? !color.equals(tipPart.color) : tipPart.color != null) return false;
        return args!= null ? args.equals(tipPart.args) : tipPart.args == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, with null counting as 0, so equal
        // parts give equal hashes.
        int result = content!= null ? content.hashCode() : 0;
        result = 31 * result + (color!= null ? color.hashCode() : 0);
        result = 31 * result + (args!= null ? args.hashCode() : 0);
        return result;
    }
}
