/*
 * Narrows received push modes to data messages and hands each one, with its context, to the
 * transfer API's processMessage through TaskRunner.execute instead of calling it inline.
 */
package push.callback;

import android.content.Context;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import pushutil.TaskRunner;

public class DataMessageDispatcher implements DataMessageCallback {

    @Override
    public void onMessageReceived(final Context context, BaseMode dmRet, final IDataMessageCallBackService clientPushTransApi) {
        // A null mode is dropped without any callback.
        if (dmRet == null) {
            return;
        }

        int type = dmRet.getType();
        // 4103: data message
        if (type == 4103) {

            // The cast runs only after the type check has passed, and the local is final so the
            // anonymous Runnable can capture it.
            final DataMessage dataMessage = (DataMessage) dmRet;

            // Without a transfer API the message is dropped and nothing is queued.
            if (clientPushTransApi != null) {

                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        clientPushTransApi.processMessage(context, dataMessage);
                    }
                });
            }
        }
    }
}
