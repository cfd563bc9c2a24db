/*
 * Contract for handing a received push mode, with its context and transfer API, to a handler.
 */
package push.callback;

import android.content.Context;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

public interface DataMessageCallback {
    void onMessageReceived(Context context, BaseMode mode, IDataMessageCallBackService clientPushTransApi);
}
