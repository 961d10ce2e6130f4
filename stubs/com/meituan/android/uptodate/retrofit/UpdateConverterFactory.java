// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
package com.meituan.android.uptodate.retrofit;

import com.sankuai.meituan.retrofit2.Converter;

/**
 * Converter of the update server's answers; the stand-in asks the server nothing, so it converts none.
 */
public class UpdateConverterFactory extends Converter.Factory {

    public static UpdateConverterFactory create() {
        return new UpdateConverterFactory();
    }
}
