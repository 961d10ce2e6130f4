/*
 * Gson-mapped permission reply: an admin flag that passes every check, plus the list of granted
 * codes.
 */
package com.sankuai.erp.component.bosshd.permission;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PermissionInfo{
    @SerializedName("adminAccount")
    public boolean adminAccount;
    @SerializedName("permissionCodes")
    public ArrayList<String> permissionCodes;
}
