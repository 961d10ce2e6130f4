// Stand-in for the maker's location SDK Mars (com.meituan.mars.android.libmain), written from its callers.
package com.meituan.mars.android.libmain;

import android.location.Location;

/**
 * A location fix; the address and other details travel in getExtras().
 */
public class MtLocation extends Location {

    private String message;

    public MtLocation(String provider) {
        super(provider);
    }

    /**
     * What went wrong, for a fix handed to onError.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
