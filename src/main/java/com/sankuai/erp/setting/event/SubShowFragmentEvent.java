/*
 * Carries one string that names which fragment to show, parcelled in the same way as the network
 * event. FeedbackFragment posts one with "SubMenuFragment" when its left title button is tapped.
 */
package com.sankuai.erp.setting.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class SubShowFragmentEvent implements Parcelable {
    public static final String TAG = "SubShowFragmentEvent";
    private String fragmentType;

    public SubShowFragmentEvent() {

    }

    protected SubShowFragmentEvent(Parcel in) {
        // Reads the single string that writeToParcel writes; a null fragmentType comes back as
        // null.
        fragmentType = in.readString();
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be named CREATOR for Android to unparcel this class; both overridden callbacks hand off
     * to the typed helpers.
     */
    public static final Parcelable.Creator<SubShowFragmentEvent> CREATOR = new Parcelable.Creator() {
        public SubShowFragmentEvent readEvent(Parcel parcel) {
            return new SubShowFragmentEvent(parcel);
        }

        public SubShowFragmentEvent[] newEventArray(int size) {
            return new SubShowFragmentEvent[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readEvent(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newEventArray(size);
        }
    };
}
