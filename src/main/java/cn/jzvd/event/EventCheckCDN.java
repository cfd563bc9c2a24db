/*
 * Carries the url being checked, its source as FROM_VIDEO or FROM_DOWNLOAD, and whether the url is
 * marked as contained, all settable after construction.
 */
package cn.jzvd.event;

public class EventCheckCDN {
    public static int FROM_VIDEO = 1;
    public static int FROM_DOWNLOAD = 2;
    private int from;
    private String curUrl;

    public boolean isContainCurUrl() {
        return isContainCurUrl;
    }

    public void setContainCurUrl(boolean containCurUrl) {
        isContainCurUrl = containCurUrl;
    }

    /**
     * This initializer runs before either constructor body, so the three-argument constructor
     * overrides the false default while the two-argument one keeps it.
     */
    private boolean isContainCurUrl = false;

  public EventCheckCDN(String curUrl,int from){
      this.curUrl = curUrl;
      this.from = from;
  }

    public String getCurUrl() {
        return curUrl;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setCurUrl(String curUrl) {
        this.curUrl = curUrl;
    }

    public EventCheckCDN(String curUrl, boolean containCurUrl,int from) {
        this.curUrl = curUrl;
        isContainCurUrl = containCurUrl;
        this.from = from;
    }
}
