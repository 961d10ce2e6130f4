/*
 * Describes when a promotion applies: a date range as yyyyMMdd strings, a time-of-day range and a
 * list of weekdays, and derives display text and an elapsed day count from them. It is parceled
 * field by field in a fixed order and duplicated through deepCopy.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.android.time.Clock;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeLimit implements Parcelable {
    public String startDate; //yyyyMMdd;
    public String endDate; //yyyyMMdd
    public String startTime;
    public String endTime;
    public List<Integer> weekdays;


    /**
     * Joins both dates in yyyy/MM/dd form with a hyphen; the reformatting itself is left to
     * TimeUtils.reformatDate.
     */
    public String getDuring(){
        return getFormartDate(startDate)+"-"+getFormartDate(endDate);
    }

    public String getFormartDate(String date){
        return TimeUtils.reformatDate(date,"yyyyMMdd","yyyy/MM/dd");
    }

    /**
     * 距离开始时间已经过去了多长时间(单位：天)，最小为1
     */
    public int getLastData(){
       try {
           SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
           Date date = sdf.parse(startDate);
           long time = date.getTime();
           // Days are counted from midnight of startDate in the default time zone; integer
           // division truncates, and the +1 makes the start day count as day 1. For example, 36
           // hours after that midnight gives 36/24 = 1, plus 1, so 2. A start two days ahead gives
           // -2 + 1 = -1, which the next line raises to 1.
           int min = (int) ((Clock.currentTimeMillis()-time)/1000/3600/24+1);
           return min> 0?min:1;
       }catch (ParseException e){
           return 1 ;
       }
    }

    public TimeLimit(){}


    public TimeLimit deepCopy(){
        TimeLimit other = new TimeLimit();
        other.startDate = startDate;
        other.endDate = endDate;
        other.startTime = startTime;
        other.endTime = endTime;
        // An empty weekdays list is not copied, so the copy's weekdays stays null.
        if (weekdays != null && weekdays.size() > 0) other.weekdays = new ArrayList<>(weekdays);

        return other;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeList(this.weekdays);
    }

    protected TimeLimit(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // weekdays is created before readList fills it, so it is never null after unparceling.
        this.weekdays = new ArrayList<>();
        in.readList(this.weekdays, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TimeLimit> CREATOR = new Parcelable.Creator<TimeLimit>() {
        @Override
        public TimeLimit createFromParcel(Parcel source) {
            return new TimeLimit(source);
        }

        @Override
        public TimeLimit[] newArray(int size) {
            return new TimeLimit[size];
        }
    };
}
