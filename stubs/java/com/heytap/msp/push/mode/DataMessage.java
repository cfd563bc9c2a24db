// Stand-in for the HeyTap (OPPO) push SDK's data message (type 4103).
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
    @Override
    public int getType() {
        return 4103;
    }
}
