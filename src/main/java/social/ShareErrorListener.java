/*
 * Callback that receives the platform key and the SocialException when a share attempt fails.
 */
package social;

import com.solvevio.auth.SocialException;

public interface ShareErrorListener {
    void onShareError(String platform, SocialException e);
}
