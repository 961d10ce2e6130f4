/*
 * Display contract for one MaitonBean's detail, or an error message in its place.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;

public interface MaitonInfoView {
    void  setMaintonInfo(MaitonBean bean);

    void showErrorMessage(String message);
}
