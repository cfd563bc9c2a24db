/*
 * Mutable holder for one notification entry: session name, id, latest message text, message count,
 * avatar bitmap, flags for read, silent and visible, and title and subtitle strings. Fields are
 * public and also have getters and setters, so both routes change the same state.
 */
package app.notify2;

import android.graphics.Bitmap;

public class NotifyInfo {

    public String sessionName;
    public int notifyId;
    public String lastMessage;
    /**
     * Starts at one instead of zero.
     */
    public int msgCount = 1;
    public Bitmap avatar;
    public boolean read = false;
    public boolean silent = false;
    public boolean visible = true;
    /**
     * Title and subtitle start empty rather than null.
     */
    public String title = "";
    public String subtitle = "";

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * silent has a setter but no getter; readers use the public field.
     */
    public void setSilent(boolean silent){
        this.silent = silent;
    }

    @Override
    public String toString() {
        // Only id, session name, last message and count appear; the bitmap and flags are left out.
        return "NotifyInfo{" +
                "notifyId='" + notifyId + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", lastMessage='" + lastMessage + '\'' +
                ", msgCount=" + msgCount +
                '}';
    }
}
