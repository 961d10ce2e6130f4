/*
 * Writes crash and ANR ReportData into the cache tables, either on the caller's thread or on its
 * own single background thread. Each crash item goes to CrashStore or CrashDao depending on
 * isStoreCrash, and each ANR item goes to AnrDao.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.ReportData;
import com.meituan.android.common.performance.statistics.anr.AnrInfo;
import com.meituan.android.common.performance.statistics.crash.CrashInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

class CrashSerializer {

    private static final String TAG = "CrashSerializeManager";
    
    private ExecutorService executor;
    
    public CrashSerializer() {
        this.executor = Executors.newSingleThreadExecutor();
    }
    
    /**
     * With sync true the write finishes before return; otherwise tasks run one at a time in
     * submission order.
     */
    public void save(final ReportData crashEntry, final ReportData anrEntry, boolean sync) {
        if(sync) {
            saveEntries(crashEntry, anrEntry);
        } else {
            executor.submit(new Runnable() {
                
                @Override
                public void run() {
                    saveEntries(crashEntry, anrEntry);
                }
            });
        }
    }
    
    private void saveEntries(ReportData crashEntry, ReportData anrEntry) {
        if(crashEntry != null) {
            // Elements are expected to be CrashInfo objects, as ReportManager.reportCrashAndAnr
            // puts them; a JSONException on one element skips only that element.
            for(int i = 0; i < crashEntry.infos.length(); i++) {
                try {
                    CrashInfo crashInfo = (CrashInfo) crashEntry.infos.get(i);
                    if(crashInfo.isStoreCrash()) {
                        CrashStore.saveCrash(crashInfo);
                    } else {
                        CrashDao.saveCrash(crashInfo);
                    }
                } catch (JSONException e) {
                }
            }
        }
        if(anrEntry != null) {
            for(int i = 0; i < anrEntry.infos.length(); i++) {
                try {
                    AnrDao.saveAnr((AnrInfo) anrEntry.infos.get(i));
                } catch (JSONException e) {
                }
            }
        }
    }

}
