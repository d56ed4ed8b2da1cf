/*
 * Holds an ad configuration (a float multiplier, an int wait timeout and an array of ad entries,
 * each with a phone key, a tablet key and a price) and lets it travel between components as a
 * Parcelable, for example as an Intent extra. Config writes its float, then its int, then its
 * typed array, and its Parcel constructor reads them back in that same order. The nested Ad does
 * the same with its two strings and its double. Each CREATOR is the hook that Parcel uses to
 * rebuild instances of its class.
 */
package com.brivirel.ads.advertiser.amvsinter.configloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.Arrays;

/**
 * Ad config model
 */
@Keep
public class Config implements Parcelable {


	public Ad[] ads;
	public float am3gCoef;
	public int interWaitTimeout;

	/**
	 * Reads the values in exactly the order writeToParcel writes them; reordering either side
	 * shifts every later value, so the two methods must change together.
	 */
	protected Config(Parcel in) {
		am3gCoef = in.readFloat();
		interWaitTimeout = in.readInt();
		// createTypedArray rebuilds each element through Ad.CREATOR, so Ad's own read and write
		// order must match too.
		ads = in.createTypedArray(Ad.CREATOR);
	}

	public static final Creator<Config> CREATOR = new Creator<Config>() {
		@Override
		public Config createFromParcel(Parcel in) {
			return new Config(in);
		}

		@Override
		public Config[] newArray(int size) {
			return new Config[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(am3gCoef);
		dest.writeInt(interWaitTimeout);
		dest.writeTypedArray(ads, flags);
	}

	@Keep
	public static class Ad implements Parcelable {
		public String phoneKey;
		public String tabletKey;
		public double price;

		/**
		 * Same ordering rule as Config: the two strings first, then the double, mirroring
		 * writeToParcel below.
		 */
		protected Ad(Parcel in) {
			phoneKey = in.readString();
			tabletKey = in.readString();
			price = in.readDouble();
		}

		public static final Creator<Ad> CREATOR = new Creator<Ad>() {
			@Override
			public Ad createFromParcel(Parcel in) {
				return new Ad(in);
			}

			@Override
			public Ad[] newArray(int size) {
				return new Ad[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString() {
			return "Ad{" +
			       "phoneKey='" + phoneKey + '\'' +
			       ", tabletKey='" + tabletKey + '\'' +
			       ", price=" + price +
			       '}';
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(phoneKey);
			dest.writeString(tabletKey);
			dest.writeDouble(price);
		}
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null ads array rather than throwing.
		return "Config{" +
		       "am3gCoef=" + am3gCoef +
		       ", interWaitTimeout=" + interWaitTimeout +
		       ", ads=" + Arrays.toString(ads) +
		       '}';
	}

}
