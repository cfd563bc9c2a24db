package check;

import app.share.ShareUtil;

/**
 * Which share channels a post can be sent to: those ShareUtil has a share type for.
 */
public class MetadataChecker {
    public static boolean isSupported(int channel) {
        return ShareUtil.getShareType(channel) != null;
    }
}
