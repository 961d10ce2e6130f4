/*
 * Implements the push library's base configuration; PushManager.init creates it with the same
 * debug flag. Each getter returns a new anonymous adapter whose methods read user info, build info
 * and the server clock at call time, so values follow the current login rather than a snapshot.
 * The pull handler and push listener both resolve to the callback stored in the PushManager
 * singleton, which is null until PushManager.init assigns it. The message database file lives
 * under the external storage root.
 */
package com.sankuai.erp.message;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.time.ServerClock;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.common.push.config.AccountInfo;
import com.sankuai.ng.common.push.config.AppInfo;
import com.sankuai.ng.common.push.config.LoginChecker;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.config.PushListener;
import com.sankuai.ng.common.push.db.ActionMessageService;
import com.sankuai.ng.commonutils.NumberUtils;

import java.io.File;
import java.util.concurrent.Executor;

public class PushServiceConfig extends com.sankuai.ng.common.push.config.BasePushConfig {
    public static final String DB_NAME = "erpBizPlat2.db";
    private boolean debug;

    public PushServiceConfig(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public AccountInfo getAccountInfo() {
        return new AccountInfo() {
            @Override
            public int getPoiId() {
                // The store id is held as a string by UserInfoManager; 0 is the default passed to
                // the parser.
                return NumberUtils.parseInt(UserInfoManager.getInstance().getPoiId(), 0);
            }

            @Override
            public String getUuid() {
                return BaseConfig.getUuid();
            }

            @Override
            public long getServerTime() {
                return ServerClock.currentTimeMillis();
            }

            @Override
            public int getUserId() {
                // The user id is narrowed with a cast to the int this interface requires.
                return (int) UserInfoManager.getInstance().getUserId();
            }
        };
    }

    @Override
    public com.sankuai.ng.common.push.PushLogger.LogPrinter getLogger() {
        return new com.sankuai.ng.common.push.PushLogger.LogPrinter() {
            @Override
            public void print(int level, String tag, String msg, Throwable throwable) {
                // A null or empty tag is replaced with a fixed default tag.
                if (TextUtils.isEmpty(tag)) {
                    tag = "MobileErp";
                }
                // Log.getStackTraceString returns an empty string for a null throwable, so plain
                // messages pass through unchanged. Otherwise the trace is appended with no
                // separator.
                msg = msg + Log.getStackTraceString(throwable);

                // Levels 0 to 5 map to verbose through fatal; any other level prints nothing.
                switch (level) {
                    case 0:
                        Logger2.verbose(tag, msg);
                        break;
                    case 1:
                        Logger2.debug(tag, msg);
                        break;
                    case 2:
                        Logger2.info(tag, msg);
                        break;
                    case 3:
                        Logger2.warn(tag, msg);
                        break;
                    case 4:
                        Logger2.error(tag, msg);
                        break;
                    case 5:
                        Logger2.fatal(tag, msg);
                        break;
                    default:
                }
            }
        };
    }

    @Override
    public LoginChecker getLoginChecker() {
        return new LoginChecker() {
            @Override
            public boolean isLoggedIn() {
                // The user counts as logged in exactly when a non-empty poi id is present.
                return !TextUtils.isEmpty(UserInfoManager.getInstance().getPoiId());
            }
        };
    }

    @Override
    public AppInfo getAppInfo() {
        return new AppInfo() {
            @Override
            public String getVersionName() {
                return BuildInfoManager.getInstance().getVersionName();
            }

            @Override
            public int getPlatform() {
                return 1;
            }

            @Override
            public int getPageSize() {
                return 100;
            }
        };
    }

    @Override
    public String getDbPath() {
        // The path is resolved against the external storage root on every call, with DB_NAME as
        // the file name inside fixed subfolders.
        return new File(Environment.getExternalStorageDirectory(), "meituan/erp/" + DB_NAME).getAbsolutePath();
    }

    @Override
    public ActionMessageService getMessageService() {
        // Each call creates a new service instance.
        return new com.sankuai.ng.common.android.db.ActionMessageServiceImpl();
    }

    @Override
    public PullHandler getPullHandler() {
        // Both handler getters return the same MessageCallback object, which may be null before
        // PushManager.init has run.
        return PushManager.getInstance().getCallback();
    }

    @Override
    public PushListener getPushListener() {
        return PushManager.getInstance().getCallback();
    }

    @Override
    public NetworkProvider getNetworkProvider() {
        return null;
    }

    @Override
    public Executor getExecutor() {
        return null;
    }

    @Override
    public boolean isPullEnabled() {
        // Pulling stays enabled, and pull requests go to the handler returned by getPullHandler.
        return true;
    }
}
