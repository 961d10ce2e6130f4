/*
 * Holds staff configurations in an enum singleton list that init rebuilds from transfer objects.
 * Lookups scan the list in order and return the first match, either by business account id or by
 * staff id. The name and login helpers turn a miss into an empty string. getStaffConfigs hands out
 * a copy, so callers cannot change the held list.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.staff.StaffConfig;
import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;
import com.sankuai.erp.component.configcenter.util.TagHelper;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

enum StaffConfigServiceImpl implements StaffConfigService {

    INSTANCE;

    private final static String TAG = "StaffConfigServiceImpl";

    /**
     * Created on the first init call and cleared, not replaced, on later ones.
     */
    private List<StaffConfig> mStaffConfigs;

    @Override
    public List<StaffConfig> getStaffConfigs() {
        if (CollectionUtils.isEmpty(mStaffConfigs)) {
            return Collections.emptyList();
        }

        // A new list each call; adding to or removing from it leaves the held list unchanged.
        List<StaffConfig> result = new ArrayList<>(mStaffConfigs.size() + 1);
        result.addAll(mStaffConfigs);
        return result;
    }

    @Override
    public StaffConfig getStaffConfigByBizAcc(int bizAccId) {
        if (CollectionUtils.isEmpty(mStaffConfigs)) {
            return null;
        }

        StaffConfig staffConfig;
        // Linear scan in list order; when two entries share a business account id, the earlier one
        // is returned.
        for (int index = 0; index < mStaffConfigs.size(); ++index) {
            staffConfig = mStaffConfigs.get(index);
            if (bizAccId == staffConfig.getBizAccId()) {
                return staffConfig;
            }
        }
        return null;
    }

    @Override
    public String loadStaffNameByBizAccId(int bizAccId) {
        StaffConfig staffConfig = getStaffConfigByBizAcc(bizAccId);
        // A miss yields an empty string rather than null.
        return staffConfig != null ? staffConfig.getName() : "";
    }

    @Override
    public String loadStaffLoginAccountByBizAccId(int bizAccId) {
        StaffConfig staffConfig = getStaffConfigByBizAcc(bizAccId);
        return staffConfig != null ? staffConfig.getBizAcctLogin() : "";
    }

    @Override
    public StaffConfig getStaffConfigByStaff(int staffId) {
        if (CollectionUtils.isEmpty(mStaffConfigs)) {
            return null;
        }

        StaffConfig staffConfig;
        for (int index = 0; index < mStaffConfigs.size(); ++index) {
            staffConfig = mStaffConfigs.get(index);
            // Same first-match rule as the business account lookup, applied to the staff id.
            if (staffId == staffConfig.getStaffId()) {
                return staffConfig;
            }
        }
        return null;
    }

    @Override
    public String loadStaffNameByStaffId(int staffId) {
        StaffConfig staffConfig = getStaffConfigByStaff(staffId);
        return staffConfig != null ? staffConfig.getName() : "";
    }

    @Override
    public String loadStaffLoginAccountByStaffId(int staffId) {
        StaffConfig staffConfig = getStaffConfigByStaff(staffId);
        return staffConfig != null ? staffConfig.getBizAcctLogin() : "";
    }

    public void init(List<StaffInfoConfigTO> staffConfigs) {

        // Reusing the list drops the previous staff before the new ones are added.
        if (mStaffConfigs == null) {
            mStaffConfigs = new LinkedList<>();
        } else {
            mStaffConfigs.clear();
        }

        // An empty input is logged and leaves the list empty.
        if (CollectionUtils.isEmpty(staffConfigs)) {
            SLog.info(TagHelper.tag(TAG), TAG + " -> init -> 员工配置为空");
            return;
        }

        for (int index = 0; index < staffConfigs.size(); ++index) {
            // Entries keep the order of the input list, which decides which entry wins on
            // duplicate ids.
            mStaffConfigs.add(new StaffConfig(staffConfigs.get(index)));
        }
    }

}
