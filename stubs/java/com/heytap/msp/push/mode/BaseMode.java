// Stand-in for the HeyTap (OPPO) push SDK's message base type (no HeyTap push here).
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
