/*
 * Mutable record of one stat event: action, object type, stat source and an extra-data map.
 * StatTraceContext's builder fills it in, and toString prints the object type under the key otype.
 */
package stat.foreground;

import java.util.HashMap;

public class StatTrace {

    public String action;
    public HashMap<String, Object> extraData;
    public String objectType;
    public String statSource;

    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getExtraData() {
        return extraData;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getStatSource() {
        return statSource;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Keeps the given map itself, so later changes made by the caller show up in this trace.
     */
    public void setExtraData(HashMap<String, Object> extraData) {
        this.extraData = extraData;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setStatSource(String statSource) {
        this.statSource = statSource;
    }

    @Override
    public String toString() {
        return "StatTrace{" +
                "action='" + action + '\'' +
                ", otype='" + objectType + '\'' +
                ", statSource='" + statSource + '\'' +
                ", extraData=" + extraData +
                '}';
    }
}
