package com.sankuai.erp.domain.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The local config database as the settings repository reaches it: the start hands DbRepository
 * its open helper, Dagger's factory builds the ORMLite dao on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigMirrorDaoTest {

    /** Saved configs read back per store; a type saved again is updated; delete removes it; a batch lands whole. */
    @Test
    public void configsAreStoredPerStore() {
        DbRepository.setOpenHelper(new ConfigDbHelper(RuntimeEnvironment.getApplication()));
        ConfigMirrorDao dao = ConfigMirrorDao_Factory.create().get();

        dao.insertOrUpdate(mirror(1L, "tax=0", 7));
        dao.insertOrUpdate(mirror(1L, "tax=6", 7));
        assertEquals("tax=6", dao.queryById(1, 7, 1L).getContent());
        assertNull(dao.queryById(1, 8, 1L));

        dao.insertOrUpdateInTx(Arrays.asList(mirror(2L, "round=1", 7), mirror(3L, "wipe=0", 7)));
        assertEquals(3, dao.queryAll(1, 7).size());
        dao.deleteById(1, 7, 1L);
        assertNull(dao.queryById(1, 7, 1L));
        assertEquals(2, dao.queryAll(1, 7).size());
    }

    private static ConfigMirror mirror(long type, String content, int poiId) {
        ConfigMirror mirror = new ConfigMirror();
        mirror.setType(type);
        mirror.setContent(content);
        mirror.setPoiId(poiId);
        mirror.setTenantId(1);
        mirror.setModifyTime(1L);
        return mirror;
    }
}
