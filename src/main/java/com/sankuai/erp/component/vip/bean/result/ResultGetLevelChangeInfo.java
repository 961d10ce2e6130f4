/*
 * Level-change reply: a nested LevelInfo with sort order, name and rights list, plus member
 * number, type, experience, money and point values.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

@NoProGuard
public class ResultGetLevelChangeInfo {

    public LevelInfo levelInfo;
    public String memberNo;
    public int type;
    public long experience;
    public long money;
    public long point;

    /**
     * Static, so instances need no enclosing ResultGetLevelChangeInfo.
     */
    @NoProGuard
    public static class LevelInfo {
        public int levelSort;
        public String levelName;
        public List<String> rights;
    }
}
