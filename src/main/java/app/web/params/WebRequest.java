/*
 * Parcelable description of a web page to open: a title, a target, a numeric id and cover, and an
 * optional Bundle of extras. writeToParcel and the Parcel constructor must keep the same field
 * order (id, title, target, cover, extras), because a Parcel is read back by position.
 */
package app.web.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WebRequest implements Parcelable {
    public long id;
    public String title;
    public String target;
    public long cover;
    public Bundle extras;

    public static WebRequest createRequest(String title, String target) {
        return new WebRequest(title, target);
    }

    public WebRequest(String title, String target) {
        this.title = title;
        this.target = target;
    }

    public WebRequest() {}

    /**
     * A null target and an empty target both count as having no target.
     */
    public boolean hasTarget() {
        return !TextUtils.isEmpty(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The text leaves out extras.
        return "WebRequest{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", target='" + target + '\'' +
                ", cover='" + cover +
                '}';
    }

    /**
     * Android rebuilds instances from a Parcel through this creator, which calls the Parcel
     * constructor below.
     */
    public static final Creator<WebRequest> CREATOR = new Creator<WebRequest>() {
        @Override
        public WebRequest createFromParcel(Parcel in) {
            return new WebRequest(in);
        }

        @Override
        public WebRequest[] newArray(int size) {
            return new WebRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(title);
        parcel.writeString(target);
        parcel.writeLong(cover);
        // A null extras Bundle is written as null and read back as null.
        parcel.writeBundle(extras);
    }

    public WebRequest(Parcel in) {
        id = in.readLong();
        title = in.readString();
        target = in.readString();
        cover = in.readLong();
        extras = in.readBundle();
    }
}
