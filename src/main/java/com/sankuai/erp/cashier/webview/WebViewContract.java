/*
 * Pairs the web view screen with its presenter: the presenter resolves a plain URL or an online
 * business, and the view shows the resulting URL through showUrl.
 */
package com.sankuai.erp.cashier.webview;

import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.platform.DetachableView;
import com.sankuai.erp.platform.Releasable;

public class WebViewContract {
    // 约定View层需实现的接口
    public interface View2 extends DetachableView<Presenter> {

        void showUrl(String url);
    }
    // 约定Presenter层需实现的接口
    public interface Presenter extends Releasable {
        void loadUrl(String url);

        void loadBusiness(OnlineBusinessEnum business);

    }
}
