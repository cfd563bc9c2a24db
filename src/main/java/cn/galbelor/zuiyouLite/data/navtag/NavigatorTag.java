package cn.galbelor.zuiyouLite.data.navtag;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed tab: its filter name (ename, sent to the server), its display name, and its flags.
 */
public class NavigatorTag implements Parcelable {
    public String ename;
    public String name;
    public String icon;
    public boolean isInteractive;
    public boolean noWater;
    public int crumb;
    public boolean isSubTag;
    public String parentTag;
    public int fragmentViewContainerTopPaddingDp;
    public int fragmentViewContainerBottomPaddingDp;
    public List<NavigatorTag> subTabs;

    public NavigatorTag(String ename, String name, String icon) {
        this.ename = ename;
        this.name = name;
        this.icon = icon;
    }

    public NavigatorTag(AppConfigJson.homePageTab tab) {
        this(tab.filterName, tab.tabName, tab.tabIcon);
        this.isInteractive = tab.isInteractive();
        this.noWater = tab.dlNoWater;
        this.crumb = tab.showRedDot ? 0 : -1;
        if (tab.subTabs != null) {
            subTabs = new ArrayList<>();
            for (AppConfigJson.homePageTab sub : tab.subTabs) {
                if (sub.isVaild()) {
                    NavigatorTag subTag = new NavigatorTag(sub);
                    subTag.isSubTag = true;
                    subTag.parentTag = ename;
                    subTabs.add(subTag);
                }
            }
        }
    }

    protected NavigatorTag(Parcel in) {
        ename = in.readString();
        name = in.readString();
        icon = in.readString();
        isInteractive = in.readByte() != 0;
        noWater = in.readByte() != 0;
        crumb = in.readInt();
        isSubTag = in.readByte() != 0;
        parentTag = in.readString();
        fragmentViewContainerTopPaddingDp = in.readInt();
        fragmentViewContainerBottomPaddingDp = in.readInt();
        subTabs = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ename);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeByte((byte) (isInteractive ? 1 : 0));
        dest.writeByte((byte) (noWater ? 1 : 0));
        dest.writeInt(crumb);
        dest.writeByte((byte) (isSubTag ? 1 : 0));
        dest.writeString(parentTag);
        dest.writeInt(fragmentViewContainerTopPaddingDp);
        dest.writeInt(fragmentViewContainerBottomPaddingDp);
        dest.writeTypedList(subTabs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NavigatorTag> CREATOR = new Creator<NavigatorTag>() {
        @Override
        public NavigatorTag createFromParcel(Parcel in) {
            return new NavigatorTag(in);
        }

        @Override
        public NavigatorTag[] newArray(int size) {
            return new NavigatorTag[size];
        }
    };

    @Override
    public String toString() {
        return "NavigatorTag{" + ename + "," + name + "}";
    }
}
