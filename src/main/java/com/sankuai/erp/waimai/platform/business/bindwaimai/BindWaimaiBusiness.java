/*
 * Contract for takeaway shop binding, covering binding, unbinding, listing bound shops by token
 * and fetching the bind advertisement. Each operation reports its result asynchronously through an
 * ApiCallback and returns nothing.
 */
package com.sankuai.erp.waimai.platform.business.bindwaimai;

import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindAdTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindResultTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;

import java.util.List;

public interface BindWaimaiBusiness {
    /**
     * 外卖绑定
     */
    void bindWaimaiShop(WaimaiShopTO shop, ApiCallback<WaimaiBindResultTO> callback);

    /**
     * 解除外卖绑定
     */
    void unBindWaimaiShop(String waimaiToken, ApiCallback<String> callback);

    /**
     * 获取已绑定的门店信息
     */
    void getWaimaiShopList(String token, ApiCallback<List<WaimaiShopTO>> callback);

    /**
     * 获取外卖绑定广告图
     */
    void getWaimaiBindAD(ApiCallback<WaimaiBindAdTO> callback);
}
