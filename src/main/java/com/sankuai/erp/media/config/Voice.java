/*
 * Carries an enabled flag, a text string and a keyword array, and flattens them into an Android
 * Parcel and back. writeToParcel produces the bytes, and CREATOR rebuilds a Voice through the
 * protected Parcel constructor, so the two must agree on field order.
 */
package com.sankuai.erp.media.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Voice implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when unmarshalling, so it must
     * keep that name.
     */
    public static final Creator<Voice> CREATOR = new Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel parcel) {
            return new Voice(parcel);
        }

        @Override
        public Voice[] newArray(int i) {
            // Slots start null; the framework fills them afterwards.
            return new Voice[i];
        }
    };

    private boolean enabled;

    private String text;

    private String[] keywords;

    public Voice(boolean enabled, String text, String[] keywords) {
        this.enabled = enabled;
        this.text = text;
        this.keywords = keywords;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it change this Voice too.
     */
    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: enabled as a byte, then text, then keywords.
     * Changing one side alone misreads every field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeString(text);
        parcel.writeStringArray(keywords);
    }

    protected Voice(Parcel parcel) {
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        enabled = parcel.readByte() != 0;
        text = parcel.readString();
        keywords = parcel.createStringArray();
    }
}
