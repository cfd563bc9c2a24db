// Stand-in for the keep-alive SDK (com.garnenix.keeplive, not served by any registry): what runs when
// the user taps the keep-alive foreground notification.
package alivecore;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
