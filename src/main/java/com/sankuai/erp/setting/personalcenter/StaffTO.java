/*
 * A serializable staff record that the personal center presenter reads from stored JSON with Gson.
 * Lombok generates getters, setters, equals and hashCode over all fields. Its equals compares the
 * poiId array by contents rather than by reference. Alongside each value field there is a boolean
 * set flag, plus a poi count and an iterator field. Nothing in this class links a flag to its
 * value, so callers must keep them in step themselves.
 */
package com.sankuai.erp.setting.personalcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.io.Serializable;
import java.util.Arrays;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@NoProGuard
@Getter
@Setter
@EqualsAndHashCode
public class StaffTO implements Serializable {
    /**
     * id
     */
    private int id;

    /**
     * 帐号Id
     */
    private int bizAccId;

    /**
     * 登录帐号
     */
    private String bizAcctLogin;

    /**
     * 员工名称
     */
    private String name;

    /**
     * 性别
     */
    private int gender;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 租户ID
     */
    private int tenantId;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 商家ID
     */
    private int[] poiId;

    /**
     * 角色id
     */
    private int roleId;
    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 状态
     */
    private int status;

    /**
     * 是否设置了Id字段
     */
    private boolean setId;
    /**
     * 是否设置了bizAccId字段
     */
    private boolean setBizAccId;
    /**
     * 是否设置了bizAcctLogin字段
     */
    private boolean setBizAcctLogin;
    /**
     * 是否设置了name字段
     */
    private boolean setName;
    /**
     * 是否设置了gender字段
     */
    private boolean setGender;
    /**
     * 是否设置了phone字段
     */
    private boolean setPhone;
    /**
     * 是否设置了idCard字段
     */
    private boolean setIdCard;
    /**
     * 是否设置了tenantId字段
     */
    private boolean setTenantId;
    /**
     * 是否设置了avatar字段
     */
    private boolean setAvatar;

    /**
     *当前员工被授权的商家数量
     */
    private int poiIdSize;
    private int poiIdIterator;

    /**
     * 是否设置了poiId字段
     */
    private boolean setPoiId;
    /**
     * 是否设置了roleId字段
     */
    private boolean setRoleId;
    /**
     * 是否设置了roleName字段
     */
    private boolean setRoleName;
    /**
     * 是否设置了status字段
     */
    private boolean setStatus;

    /**
     * Written by hand rather than by Lombok. It lists every field, and prints poiId element by
     * element through Arrays.toString instead of as an array reference. The output includes the
     * phone and idCard values as stored.
     */
    @Override
    public String toString() {
        return "StaffTO{id=" + id + ", bizAccId=" + bizAccId + ", bizAcctLogin='" + bizAcctLogin + "', name='" + name
                + "', gender=" + gender + ", phone='" + phone + "', idCard='" + idCard + "', tenantId=" + tenantId
                + ", avatar='" + avatar + "', poiId=" + Arrays.toString(poiId) + ", roleId=" + roleId + ", roleName='"
                + roleName + "', status=" + status + ", setId=" + setId + ", setBizAccId=" + setBizAccId
                + ", setBizAcctLogin=" + setBizAcctLogin + ", setName=" + setName + ", setGender=" + setGender
                + ", setPhone=" + setPhone + ", setIdCard=" + setIdCard + ", setTenantId=" + setTenantId
                + ", setAvatar=" + setAvatar + ", poiIdSize=" + poiIdSize + ", poiIdIterator=" + poiIdIterator
                + ", setPoiId=" + setPoiId + ", setRoleId=" + setRoleId + ", setRoleName=" + setRoleName
                + ", setStatus=" + setStatus + "}";
    }
}
