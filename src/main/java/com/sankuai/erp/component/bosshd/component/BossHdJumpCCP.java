/*
 * Route that opens a screen in this app from a JSON request. The body is parsed into ProtocolBean,
 * its schema and host are replaced by values from the app's resources, and the built URI is sent
 * as an ACTION_VIEW intent limited to this package. A parse, cast or launch failure becomes
 * onFailure(0, message), and success gets no callback.
 */
package com.sankuai.erp.component.bosshd.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.io.Serializable;

@Route(group = HostInfo.BOSSHD_GROUP_COMPONENT, name = HostInfo.BOSSHD_PATH_MANAGER)
public class BossHdJumpCCP implements CallableComponent {
    private final static String TAG = "BossHdJumpCCP";

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        if (ccpData.getBody() == null) {
            SdkLog.error(TAG, "no protocol data");
            return;
        }

        try {
            ProtocolBean protocolBean = JsonUtil.fromJson((String) ccpData.getBody(), ProtocolBean.class);
            // Any schema or host in the JSON is overwritten, so only path and data come from the
            // caller.
            protocolBean.host = context.getResources().getString(R.string.bosshd_host);
            protocolBean.schema = context.getResources().getString(R.string.bosshd_schema);
            Uri uri = Uri.parse(protocolBean.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage keeps intent resolution inside this application.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
            SdkLog.debug(TAG, protocolBean.toString());
        } catch (Exception e) {
            resultCallback.onFailure(0, e.getMessage());
            SdkLog.error(TAG, "", e);
        }
    }

    public static class ProtocolBean implements Serializable {
        public String schema;
        public String host;
        public String path;
        public String data;

        @Override
        public String toString() {
            return String.format("%s://%s/%s?%s", schema, host, path, data);
        }
    }
}
