/*
 * FileProvider subclass with no added behaviour, giving the app its own provider class.
 */
package com.sankuai.erp.cashier.bind;

import android.support.v4.content.FileProvider;

public class PosFileProvider extends FileProvider {

}
