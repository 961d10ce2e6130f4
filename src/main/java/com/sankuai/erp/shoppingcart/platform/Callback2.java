/*
 * Callback that receives a non-null result whose type implements Completable.
 */
package com.sankuai.erp.shoppingcart.platform;

import android.support.annotation.NonNull;

public interface Callback2<T extends Completable> {

    void onResult(@NonNull T t);
}
