/*
 * Reads and writes ConfigMirror rows through an ORMLite Dao built on DbRepository's shared
 * connection source, so DbRepository needs its open helper before this class is constructed.
 * Queries and deletes filter by tenantId and poiId, while writes are keyed on type alone. Every
 * SQLException is logged and rethrown as an unchecked DaoException, so callers are not forced to
 * catch it.
 */
package com.sankuai.erp.domain.config;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.greendao.DaoException;

@Singleton
public class ConfigMirrorDao {

    /**
     * Prefix for every log line of this DAO, combining the tag text with BaseConfig.versionCode.
     */
    private static final String LOG_TAG = MessageFormat.format("{0}{1}{2} - 配置 ",
            " [EPOS", BaseConfig.versionCode, "] ");

    private final Dao<ConfigMirror, Long> dao;
    private final ConnectionSource connectionSource;

    @Inject
    public ConfigMirrorDao() {
        try {
            // Uses the single connection source that DbRepository creates on first use, shared
            // with every other DAO on the same database.
            connectionSource = DbRepository.getConnectionSource();
            //noinspection unchecked
            dao = DaoManager.createDao(connectionSource, ConfigMirror.class);
            // 不使用对象缓存
            dao.setObjectCache(false);
            Logger2.trace(LOG_TAG, "ConfigMirrorDao init success");
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            // DaoException is unchecked, so a failed setup surfaces wherever the DAO is
            // constructed rather than as a declared checked error.
            throw new DaoException("ConfigMirrorDao-@constructor", e);
        }
    }

    /**
     * 添加.
     *
     * @param configMirror 配置
     */
    public void insertOrUpdate(ConfigMirror configMirror) {
        try {
            // Inserts when no row has this type as its id; otherwise updates that row, whatever
            // poiId or tenantId it held.
            dao.createOrUpdate(configMirror);
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            throw new DaoException("ConfigMirrorDao-@insertOrUpdateIn", e);
        }
    }

    /**
     * 删除
     */
    public void deleteById(int tenantId, int poiId, Long type) {
        // All three columns must match. Because type is the key, at most one row is deleted, and
        // none if the stored row belongs to another store or tenant.
        DeleteBuilder<ConfigMirror, Long> builder = this.dao.deleteBuilder();
        try {
            builder.where().eq(ConfigMirror.Properties.TYPE_COLUMN, type)
                    .and()
                    .eq(ConfigMirror.Properties.POI_ID_COLUMN, poiId)
                    .and()
                    .eq(ConfigMirror.Properties.TENANT_ID_COLUMN, tenantId);
            builder.delete();
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            throw new DaoException("ConfigMirrorDao-@deleteById", e);
        }
    }

    /**
     * 查询所有
     */
    public List<ConfigMirror> queryAll(int tenantId, int poiId) {
        try {
            // Returns an empty list, not null, when the store has no rows for this tenant.
            return this.dao.queryBuilder()
                    .where().eq(ConfigMirror.Properties.POI_ID_COLUMN, poiId)
                    .and().eq(ConfigMirror.Properties.TENANT_ID_COLUMN, tenantId)
                    .query();
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            throw new DaoException("ConfigMirrorDao-@queryAll", e);
        }
    }

    /**
     * 按类型查询配置
     */
    public ConfigMirror queryById(int tenantId, int poiId, Long type) {
        try {
            // queryForFirst gives null when no row matches, so callers must handle a missing
            // config.
            return this.dao.queryBuilder()
                    .where().eq(ConfigMirror.Properties.TYPE_COLUMN, type)
                    .and().eq(ConfigMirror.Properties.POI_ID_COLUMN, poiId)
                    .and().eq(ConfigMirror.Properties.TENANT_ID_COLUMN, tenantId)
                    .queryForFirst();
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            throw new DaoException("ConfigMirrorDao-@queryById", e);
        }
    }

    /**
     * 批量添加配置,在一个事务中。
     */
    public void insertOrUpdateInTx(final List<ConfigMirror> mirrors) {
        // Returns early when CollectionUtils reports the list empty, so no transaction is opened.
        if (CollectionUtils.isEmpty(mirrors)) {
            return;
        }
        try {
            // Writes all rows in one transaction, so if any createOrUpdate fails the whole batch
            // is rolled back rather than partly saved.
            TransactionManager.callInTransaction(connectionSource, new Callable<Object>() {
                @Override
                public Void call() throws Exception {
                    for (ConfigMirror mirror : mirrors) {
                        dao.createOrUpdate(mirror);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            Logger2.error(LOG_TAG, e);
            throw new DaoException("ConfigMirrorDao-@insertOrUpdateInTx", e);
        }
    }
}
