/*
 * Holds one place or geocoding result that Gson fills from JSON keys such as "name", "lat" and
 * "lng", and that Android can pass between components as a Parcelable. The Parcel constructor and
 * writeToParcel move the fields by position, so both must list them in the same order with the
 * same types. A new field has to go in at the same spot in both, or every later field reads
 * shifted data.
 */
package cn.melsania.framework.api.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GeoResult implements Parcelable {
	@SerializedName("name")
	public String address;
	@SerializedName("lat")
	public double latitude = 0;
	@SerializedName("lng")
	public double longitude = 0;
	@SerializedName("province")
	public String province;
	@SerializedName("city")
	public String city;
	@SerializedName("city_code")
	public String cityCode;
	@SerializedName("ad_name")
	public String district;
	@SerializedName("ad_code")
	public String adCode;
	@SerializedName("country")
	public String country;
	@SerializedName("address")
	public String locationDetail;
	@SerializedName("poiId")
	public String poiId;
	@SerializedName("show")
	public int show = 1;
	@Expose(serialize = false, deserialize = false)
	public int errorCode;
	@Expose(serialize = false, deserialize = false)
	public String errorInfo;

	public GeoResult() {
	}

	/**
	 * Judges emptiness by address alone, so a result with coordinates but a null or "" address
	 * still counts as empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(address);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them.
	 */
	public GeoResult(Parcel in) {
		address = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		province = in.readString();
		city = in.readString();
		cityCode = in.readString();
		district = in.readString();
		adCode = in.readString();
		country = in.readString();
		locationDetail = in.readString();
		poiId = in.readString();
		show = in.readInt();
		errorCode = in.readInt();
		errorInfo = in.readString();
	}

	public static final Creator<GeoResult> CREATOR = new Creator<GeoResult>() {
		@Override
		public GeoResult createFromParcel(Parcel in) {
			return new GeoResult(in);
		}

		@Override
		public GeoResult[] newArray(int size) {
			return new GeoResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// errorCode and errorInfo are written too, although they have no JSON key, so they survive
		// a parcel round trip.
		dest.writeString(address);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(cityCode);
		dest.writeString(district);
		dest.writeString(adCode);
		dest.writeString(country);
		dest.writeString(locationDetail);
		dest.writeString(poiId);
		dest.writeInt(show);
		dest.writeInt(errorCode);
		dest.writeString(errorInfo);
	}
}
