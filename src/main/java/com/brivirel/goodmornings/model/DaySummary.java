/*
 * Holds one day's summary values (score, timestamp, count, duration and an optional SleepQuality)
 * and lets them travel inside an Android Parcel. The Parcel constructor and writeToParcel read and
 * write the fields in the same fixed order. The status is written as its enum ordinal, or -1 when
 * it is null.
 */
package com.brivirel.goodmornings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.goodmornings.tracking.SleepQuality;

public class DaySummary implements Parcelable {

   private int score;
   private long timestamp;
   private int count;
   private long duration;


   private SleepQuality status;

   public DaySummary() {

   }

   /**
    * Reads the fields in exactly the order writeToParcel writes them, so changing the order on
    * either side misreads every later value. A -1 marker leaves status null. Any other value
    * indexes SleepQuality.values(), so reordering the enum constants changes what a stored ordinal
    * decodes to.
    */
   protected DaySummary(Parcel in) {
      score = in.readInt();
      timestamp = in.readLong();
      count = in.readInt();
      duration = in.readLong();
      int tmpStatus = in.readInt();

      if (tmpStatus != -1) {
         status = SleepQuality.values()[tmpStatus];
      }
   }

   public static final Creator<DaySummary> CREATOR = new Creator<DaySummary>() {
      @Override
      public DaySummary createFromParcel(Parcel in) {
         return new DaySummary(in);
      }

      @Override
      public DaySummary[] newArray(int size) {
         return new DaySummary[size];
      }
   };

   public long getTimestamp() {
      return timestamp;
   }

   public void setScore(int score) {
      this.score = score;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public void setStatus(SleepQuality status) {
      this.status = status;
   }

   public SleepQuality getStatus() {
      return status;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public int getCount() {
      return count;
   }

   public long getDuration() {
      return duration;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(score);
      dest.writeLong(timestamp);
      dest.writeInt(count);
      dest.writeLong(duration);

      // Null is encoded as -1 because ordinals start at 0; for example, the enum's third constant
      // is written as 2.
      if (status != null) {
         dest.writeInt(status.ordinal());
      } else {
         dest.writeInt(-1);
      }
   }
}
