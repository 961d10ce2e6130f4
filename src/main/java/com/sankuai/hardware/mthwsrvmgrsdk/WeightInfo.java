/*
 * Carries one weight reading: a weight, a tolerance and five status flags, filled through update
 * and read through getters. It crosses process boundaries as a Parcelable. writeToParcel writes
 * the five flags and then the two floats, and CREATOR rebuilds an instance through the private
 * Parcel constructor, which reads them back in the same order.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.annotation.RequiresApi;

public class WeightInfo implements Parcelable {
    private boolean stable;
    private boolean zeroed;
    private boolean overloaded;
    private boolean unstable;
    private boolean tared;
    private float tolerance;
    private float weight;

    /**
     * Replaces all seven fields in one call, so no field keeps a value from the previous reading.
     */
    public void update(boolean stable, boolean zeroed, boolean overloaded, boolean unstable, boolean tared, float tolerance, float weight) {
        this.stable = stable;
        this.zeroed = zeroed;
        this.unstable = unstable;
        this.overloaded = overloaded;
        this.tared = tared;
        this.tolerance = tolerance;
        this.weight = weight;
    }

    public boolean getStable() {
        return this.stable;
    }

    public boolean getOverloaded() {
        return this.overloaded;
    }

    public boolean getUnstable() {
        return this.unstable;
    }

    public boolean getTared() {
        return this.tared;
    }

    public float getWeight() {
        return this.weight;
    }

    public float getTolerance() {
        return this.tolerance;
    }

    /**
     * Parcel has readBoolean and writeBoolean only from API level 29, hence the annotation; a
     * Parcel carries no field names, so this read order must match writeToParcel exactly.
     */
    @RequiresApi(
            api = 29
    )
    private WeightInfo(Parcel parcel) {
        this.stable = parcel.readBoolean();
        this.zeroed = parcel.readBoolean();
        this.overloaded = parcel.readBoolean();
        this.unstable = parcel.readBoolean();
        this.tared = parcel.readBoolean();
        this.tolerance = parcel.readFloat();
        this.weight = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @RequiresApi(
            api = 29
    )
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBoolean(this.stable);
        parcel.writeBoolean(this.zeroed);
        parcel.writeBoolean(this.overloaded);
        parcel.writeBoolean(this.unstable);
        parcel.writeBoolean(this.tared);
        parcel.writeFloat(this.tolerance);
        parcel.writeFloat(this.weight);
    }

    /**
     * Android reads this static field to unparcel instances; createFromParcel and newArray
     * delegate to the helper methods beside them.
     */
    public static final Creator<WeightInfo> CREATOR = new Creator<WeightInfo>() {
        @RequiresApi(api = 29)
        public WeightInfo parseParcel(Parcel parcel) {
            return new WeightInfo(parcel);
        }

        @Override
        @RequiresApi(api = 29)
        public WeightInfo createFromParcel(Parcel parcel) {
            return this.parseParcel(parcel);
        }

        public WeightInfo[] newWeightArray(int size) {
            return new WeightInfo[size];
        }

        @Override
        public WeightInfo[] newArray(int size) {
            return this.newWeightArray(size);
        }
    };

    /**
     * Leaves every flag false and both floats at 0 until update is called.
     */
    public WeightInfo() {
    }
}
