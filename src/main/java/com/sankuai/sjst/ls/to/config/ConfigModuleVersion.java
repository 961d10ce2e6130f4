/*
 * Carries fourteen optional 64-bit version numbers, one per configuration module, and reads and
 * writes them as a Thrift struct. Each field's presence is one bit in __isset_bitfield: the
 * setters and read() turn it on, and clear() and setFieldValue with null turn it off. equals,
 * hashCode, compareTo and write() all look at those bits, so an unset field holding 0 differs from
 * one set to 0, while toString prints every value. _Fields and metaDataMap tie field ids and names
 * to fields for the Thrift runtime. read() skips unknown ids and wrong wire types, and write()
 * emits only set fields, in id order.
 */
package com.sankuai.sjst.ls.to.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 各配置模块本机已有的版本，与本地服务同步配置时上送
 */
public class ConfigModuleVersion implements Serializable, Cloneable, TBase<ConfigModuleVersion, ConfigModuleVersion._Fields> {
    /**
     * Struct name passed to writeStructBegin at the start of write().
     */
    private static final TStruct STRUCT_DESC = new TStruct("ConfigModuleVersion");
    /**
     * Each descriptor carries the wire name, the type code 10 (Thrift's I64) and the field id.
     * write() sends these, and read() matches incoming fields by the same id and type code.
     */
    private static final TField MENU_FIELD_DESC = new TField("menu", (byte) 10, (short) 1);
    private static final TField TABLE_FIELD_DESC = new TField("table", (byte) 10, (short) 2);
    private static final TField PRINTER_FIELD_DESC = new TField("printer", (byte) 10, (short) 3);
    private static final TField CAMPAIGN_FIELD_DESC = new TField("campaign", (byte) 10, (short) 4);
    private static final TField CRM_FIELD_DESC = new TField("crm", (byte) 10, (short) 5);
    private static final TField PAY_FIELD_DESC = new TField("pay", (byte) 10, (short) 6);
    private static final TField ONLINE_BUSINESS_FIELD_DESC = new TField("onlineBusiness", (byte) 10, (short) 7);
    private static final TField DEBTOR_FIELD_DESC = new TField("debtor", (byte) 10, (short) 8);
    private static final TField SECONDARY_SCREEN_FIELD_DESC = new TField("secondaryScreen", (byte) 10, (short) 9);
    private static final TField BUSINESS_FIELD_DESC = new TField("business", (byte) 10, (short) 10);
    private static final TField PERMISSION_FIELD_DESC = new TField("permission", (byte) 10, (short) 11);
    private static final TField STAFF_FIELD_DESC = new TField("staff", (byte) 10, (short) 12);
    private static final TField POI_BUSINESS_FIELD_DESC = new TField("poiBusiness", (byte) 10, (short) 13);
    /**
     * Ids run from 1 to 14 with no gaps. The same numbers appear in _Fields, findByThriftId and
     * the cases of read(), and all four must change together, or a value is read into the wrong
     * field.
     */
    private static final TField POI_INFO_FIELD_DESC = new TField("poiInfo", (byte) 10, (short) 14);

    /**
     * The fields are public, but assigning one directly leaves its isset bit off, so write()
     * leaves it out and equals ignores it. The setters store the value and set the bit together.
     */
    public long menu; // optional
    public long table; // optional
    public long printer; // optional
    public long campaign; // optional
    public long crm; // optional
    public long pay; // optional
    public long onlineBusiness; // optional
    public long debtor; // optional
    public long secondaryScreen; // optional
    public long business; // optional
    public long permission; // optional
    public long staff; // optional
    public long poiBusiness; // optional
    public long poiInfo; // optional

    /**
     * Lists the fields with their Thrift ids and wire names, so code working on TBase in general
     * can address a field through fieldForId, getFieldValue, setFieldValue and isSet without
     * knowing this class.
     */
    public enum _Fields implements TFieldIdEnum {
        MENU((short) 1, "menu"),
        TABLE((short) 2, "table"),
        PRINTER((short) 3, "printer"),
        CAMPAIGN((short) 4, "campaign"),
        CRM((short) 5, "crm"),
        PAY((short) 6, "pay"),
        ONLINE_BUSINESS((short) 7, "onlineBusiness"),
        DEBTOR((short) 8, "debtor"),
        SECONDARY_SCREEN((short) 9, "secondaryScreen"),
        BUSINESS((short) 10, "business"),
        PERMISSION((short) 11, "permission"),
        STAFF((short) 12, "staff"),
        POI_BUSINESS((short) 13, "poiBusiness"),
        POI_INFO((short) 14, "poiInfo");

        /**
         * Lookup from wire name to constant, used by findByName. It is filled once in the static
         * block below and only read afterwards.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // The names are all distinct, so each put adds a new entry. A duplicated name would
            // let the later constant win and hide the earlier one from findByName.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Maps a wire id to its constant through a switch. Any id other than 1 to 14, such as 0 or
         * 15, gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return MENU;
                case 2:
                    return TABLE;
                case 3:
                    return PRINTER;
                case 4:
                    return CAMPAIGN;
                case 5:
                    return CRM;
                case 6:
                    return PAY;
                case 7:
                    return ONLINE_BUSINESS;
                case 8:
                    return DEBTOR;
                case 9:
                    return SECONDARY_SCREEN;
                case 10:
                    return BUSINESS;
                case 11:
                    return PERMISSION;
                case 12:
                    return STAFF;
                case 13:
                    return POI_BUSINESS;
                case 14:
                    return POI_INFO;
                default:
                    return null;
            }
        }

        /**
         * Exact, case-sensitive match on the wire name: findByName("poiInfo") returns POI_INFO,
         * while "poi_info" or "PoiInfo" returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Bit positions in __isset_bitfield, each one less than the field's Thrift id. So menu uses
     * bit 0 (value 1) and poiInfo uses bit 13 (value 8192).
     */
    private static final int __MENU_ISSET_ID = 0;
    private static final int __TABLE_ISSET_ID = 1;
    private static final int __PRINTER_ISSET_ID = 2;
    private static final int __CAMPAIGN_ISSET_ID = 3;
    private static final int __CRM_ISSET_ID = 4;
    private static final int __PAY_ISSET_ID = 5;
    private static final int __ONLINE_BUSINESS_ISSET_ID = 6;
    private static final int __DEBTOR_ISSET_ID = 7;
    private static final int __SECONDARY_SCREEN_ISSET_ID = 8;
    private static final int __BUSINESS_ISSET_ID = 9;
    private static final int __PERMISSION_ISSET_ID = 10;
    private static final int __STAFF_ISSET_ID = 11;
    private static final int __POI_BUSINESS_ISSET_ID = 12;
    private static final int __POI_INFO_ISSET_ID = 13;
    /**
     * Starts at 0, so every field of a new instance is unset. A short holds 16 bits, and the
     * fourteen flags use bits 0 to 13, reaching at most 16383 when all are set.
     */
    private short __isset_bitfield = 0;
    /**
     * Field metadata keyed by _Fields, built once in the static block and shared by all instances.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keeps its entries in declaration order, which here is also id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement type 2 marks the field optional in Thrift's metadata, and every value type
        // is TType.I64, in line with the long fields.
        tmpMap.put(_Fields.MENU, new FieldMetaData("menu", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.TABLE, new FieldMetaData("table", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.PRINTER, new FieldMetaData("printer", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CAMPAIGN, new FieldMetaData("campaign", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.CRM, new FieldMetaData("crm", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.PAY, new FieldMetaData("pay", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.ONLINE_BUSINESS, new FieldMetaData("onlineBusiness", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.DEBTOR, new FieldMetaData("debtor", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.SECONDARY_SCREEN, new FieldMetaData("secondaryScreen", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.BUSINESS, new FieldMetaData("business", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.PERMISSION, new FieldMetaData("permission", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.STAFF, new FieldMetaData("staff", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.POI_BUSINESS, new FieldMetaData("poiBusiness", (byte) 2, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.POI_INFO, new FieldMetaData("poiInfo", (byte) 2, new FieldValueMetaData(TType.I64)));
        // Wrapped as unmodifiable so code reading the public map cannot change the shared
        // metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift under this class, so
        // FieldMetaData.getStructMetaDataMap(ConfigModuleVersion.class) can return it.
        FieldMetaData.addStructMetaDataMap(ConfigModuleVersion.class, metaDataMap);
    }

    /**
     * Leaves every value at 0 with its bit off; the setters mark versions as present.
     */
    public ConfigModuleVersion() {
    }

    /**
     * Copies the isset bits along with the values, so the copy writes, compares and hashes exactly
     * as the source. Since all fields are primitives, later changes to either object do not reach
     * the other.
     */
    public ConfigModuleVersion(ConfigModuleVersion other) {
        __isset_bitfield = other.__isset_bitfield;
        this.menu = other.menu;
        this.table = other.table;
        this.printer = other.printer;
        this.campaign = other.campaign;
        this.crm = other.crm;
        this.pay = other.pay;
        this.onlineBusiness = other.onlineBusiness;
        this.debtor = other.debtor;
        this.secondaryScreen = other.secondaryScreen;
        this.business = other.business;
        this.permission = other.permission;
        this.staff = other.staff;
        this.poiBusiness = other.poiBusiness;
        this.poiInfo = other.poiInfo;
    }

    @Override
    public ConfigModuleVersion deepCopy() {
        // Returns an independent copy through the copy constructor.
        return new ConfigModuleVersion(this);
    }

    @Override
    public void clear() {
        setMenuIsSet(false);
        this.menu = 0;
        setTableIsSet(false);
        this.table = 0;
        setPrinterIsSet(false);
        this.printer = 0;
        setCampaignIsSet(false);
        this.campaign = 0;
        setCrmIsSet(false);
        this.crm = 0;
        setPayIsSet(false);
        this.pay = 0;
        setOnlineBusinessIsSet(false);
        this.onlineBusiness = 0;
        setDebtorIsSet(false);
        this.debtor = 0;
        setSecondaryScreenIsSet(false);
        this.secondaryScreen = 0;
        setBusinessIsSet(false);
        this.business = 0;
        setPermissionIsSet(false);
        this.permission = 0;
        setStaffIsSet(false);
        this.staff = 0;
        setPoiBusinessIsSet(false);
        this.poiBusiness = 0;
        setPoiInfoIsSet(false);
        this.poiInfo = 0;
    }

    /**
     * Returns the stored value whether or not it is set; a fresh instance gives 0, so check
     * isSetMenu to tell an absent version from a real 0. The other getters behave the same way.
     */
    public long getMenu() {
        return this.menu;
    }

    /**
     * Stores the value and turns on bit 0 in one step, then returns this so calls can chain, as in
     * new ConfigModuleVersion().setMenu(3).setTable(5).
     */
    public ConfigModuleVersion setMenu(long menu) {
        this.menu = menu;
        setMenuIsSet(true);
        return this;
    }

    public boolean isSetMenu() {
        // True when bit 0 is on; EncodingUtils.testBit checks the single bit at the given
        // position.
        return EncodingUtils.testBit(__isset_bitfield, __MENU_ISSET_ID);
    }

    public void setMenuIsSet(boolean value) {
        // EncodingUtils.setBit returns a new short rather than changing its argument, so the
        // result must be assigned back to __isset_bitfield. Passing false clears the bit but
        // leaves menu's value in place.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MENU_ISSET_ID, value);
    }

    public long getTable() {
        return this.table;
    }

    /**
     * Turns on bit 1 (value 2), so after setMenu and setTable on a fresh instance the bitfield is
     * 3.
     */
    public ConfigModuleVersion setTable(long table) {
        this.table = table;
        setTableIsSet(true);
        return this;
    }

    public boolean isSetTable() {
        return EncodingUtils.testBit(__isset_bitfield, __TABLE_ISSET_ID);
    }

    public void setTableIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TABLE_ISSET_ID, value);
    }

    public long getPrinter() {
        return this.printer;
    }

    /**
     * Bit 2 (value 4); with menu and table already set, the bitfield becomes 7.
     */
    public ConfigModuleVersion setPrinter(long printer) {
        this.printer = printer;
        setPrinterIsSet(true);
        return this;
    }

    public boolean isSetPrinter() {
        return EncodingUtils.testBit(__isset_bitfield, __PRINTER_ISSET_ID);
    }

    public void setPrinterIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PRINTER_ISSET_ID, value);
    }

    public long getCampaign() {
        return this.campaign;
    }

    /**
     * Bit 3 (value 8). Setting the same field twice only overwrites the value, since the bit is
     * already on.
     */
    public ConfigModuleVersion setCampaign(long campaign) {
        this.campaign = campaign;
        setCampaignIsSet(true);
        return this;
    }

    public boolean isSetCampaign() {
        return EncodingUtils.testBit(__isset_bitfield, __CAMPAIGN_ISSET_ID);
    }

    public void setCampaignIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CAMPAIGN_ISSET_ID, value);
    }

    public long getCrm() {
        return this.crm;
    }

    /**
     * Bit 4 (value 16).
     */
    public ConfigModuleVersion setCrm(long crm) {
        this.crm = crm;
        setCrmIsSet(true);
        return this;
    }

    public boolean isSetCrm() {
        return EncodingUtils.testBit(__isset_bitfield, __CRM_ISSET_ID);
    }

    public void setCrmIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CRM_ISSET_ID, value);
    }

    public long getPay() {
        return this.pay;
    }

    /**
     * Bit 5 (value 32).
     */
    public ConfigModuleVersion setPay(long pay) {
        this.pay = pay;
        setPayIsSet(true);
        return this;
    }

    public boolean isSetPay() {
        return EncodingUtils.testBit(__isset_bitfield, __PAY_ISSET_ID);
    }

    public void setPayIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAY_ISSET_ID, value);
    }

    public long getOnlineBusiness() {
        return this.onlineBusiness;
    }

    /**
     * Bit 6 (value 64).
     */
    public ConfigModuleVersion setOnlineBusiness(long onlineBusiness) {
        this.onlineBusiness = onlineBusiness;
        setOnlineBusinessIsSet(true);
        return this;
    }

    public boolean isSetOnlineBusiness() {
        return EncodingUtils.testBit(__isset_bitfield, __ONLINE_BUSINESS_ISSET_ID);
    }

    public void setOnlineBusinessIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ONLINE_BUSINESS_ISSET_ID, value);
    }

    public long getDebtor() {
        return this.debtor;
    }

    /**
     * Bit 7 (value 128), the last flag in the low byte of the short; later flags sit in the high
     * byte.
     */
    public ConfigModuleVersion setDebtor(long debtor) {
        this.debtor = debtor;
        setDebtorIsSet(true);
        return this;
    }

    public boolean isSetDebtor() {
        return EncodingUtils.testBit(__isset_bitfield, __DEBTOR_ISSET_ID);
    }

    public void setDebtorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEBTOR_ISSET_ID, value);
    }

    public long getSecondaryScreen() {
        return this.secondaryScreen;
    }

    /**
     * Bit 8 (value 256).
     */
    public ConfigModuleVersion setSecondaryScreen(long secondaryScreen) {
        this.secondaryScreen = secondaryScreen;
        setSecondaryScreenIsSet(true);
        return this;
    }

    public boolean isSetSecondaryScreen() {
        return EncodingUtils.testBit(__isset_bitfield, __SECONDARY_SCREEN_ISSET_ID);
    }

    public void setSecondaryScreenIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SECONDARY_SCREEN_ISSET_ID, value);
    }

    public long getBusiness() {
        return this.business;
    }

    /**
     * Bit 9 (value 512).
     */
    public ConfigModuleVersion setBusiness(long business) {
        this.business = business;
        setBusinessIsSet(true);
        return this;
    }

    public boolean isSetBusiness() {
        return EncodingUtils.testBit(__isset_bitfield, __BUSINESS_ISSET_ID);
    }

    public void setBusinessIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUSINESS_ISSET_ID, value);
    }

    public long getPermission() {
        return this.permission;
    }

    /**
     * Bit 10 (value 1024).
     */
    public ConfigModuleVersion setPermission(long permission) {
        this.permission = permission;
        setPermissionIsSet(true);
        return this;
    }

    public boolean isSetPermission() {
        return EncodingUtils.testBit(__isset_bitfield, __PERMISSION_ISSET_ID);
    }

    public void setPermissionIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PERMISSION_ISSET_ID, value);
    }

    public long getStaff() {
        return this.staff;
    }

    /**
     * Bit 11 (value 2048).
     */
    public ConfigModuleVersion setStaff(long staff) {
        this.staff = staff;
        setStaffIsSet(true);
        return this;
    }

    public boolean isSetStaff() {
        return EncodingUtils.testBit(__isset_bitfield, __STAFF_ISSET_ID);
    }

    public void setStaffIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STAFF_ISSET_ID, value);
    }

    public long getPoiBusiness() {
        return this.poiBusiness;
    }

    /**
     * Bit 12 (value 4096).
     */
    public ConfigModuleVersion setPoiBusiness(long poiBusiness) {
        this.poiBusiness = poiBusiness;
        setPoiBusinessIsSet(true);
        return this;
    }

    public boolean isSetPoiBusiness() {
        return EncodingUtils.testBit(__isset_bitfield, __POI_BUSINESS_ISSET_ID);
    }

    public void setPoiBusinessIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POI_BUSINESS_ISSET_ID, value);
    }

    public long getPoiInfo() {
        return this.poiInfo;
    }

    /**
     * Bit 13 (value 8192), the highest flag in use; with all fourteen fields set, the bitfield is
     * 16383.
     */
    public ConfigModuleVersion setPoiInfo(long poiInfo) {
        this.poiInfo = poiInfo;
        setPoiInfoIsSet(true);
        return this;
    }

    public boolean isSetPoiInfo() {
        return EncodingUtils.testBit(__isset_bitfield, __POI_INFO_ISSET_ID);
    }

    public void setPoiInfoIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POI_INFO_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // A null field makes this switch throw NullPointerException. Every constant has a case, so
        // default only completes the switch.
        switch (field) {
            case MENU:
                if (value == null) {
                    setMenuIsSet(false);
                } else {
                    setMenu((Long) value);
                }
                break;
            case TABLE:
                if (value == null) {
                    setTableIsSet(false);
                } else {
                    setTable((Long) value);
                }
                break;
            case PRINTER:
                if (value == null) {
                    setPrinterIsSet(false);
                } else {
                    setPrinter((Long) value);
                }
                break;
            case CAMPAIGN:
                if (value == null) {
                    setCampaignIsSet(false);
                } else {
                    setCampaign((Long) value);
                }
                break;
            case CRM:
                if (value == null) {
                    setCrmIsSet(false);
                } else {
                    setCrm((Long) value);
                }
                break;
            case PAY:
                if (value == null) {
                    setPayIsSet(false);
                } else {
                    setPay((Long) value);
                }
                break;
            case ONLINE_BUSINESS:
                if (value == null) {
                    setOnlineBusinessIsSet(false);
                } else {
                    setOnlineBusiness((Long) value);
                }
                break;
            case DEBTOR:
                if (value == null) {
                    setDebtorIsSet(false);
                } else {
                    setDebtor((Long) value);
                }
                break;
            case SECONDARY_SCREEN:
                if (value == null) {
                    setSecondaryScreenIsSet(false);
                } else {
                    setSecondaryScreen((Long) value);
                }
                break;
            case BUSINESS:
                if (value == null) {
                    setBusinessIsSet(false);
                } else {
                    setBusiness((Long) value);
                }
                break;
            case PERMISSION:
                if (value == null) {
                    setPermissionIsSet(false);
                } else {
                    setPermission((Long) value);
                }
                break;
            case STAFF:
                if (value == null) {
                    setStaffIsSet(false);
                } else {
                    setStaff((Long) value);
                }
                break;
            case POI_BUSINESS:
                if (value == null) {
                    setPoiBusinessIsSet(false);
                } else {
                    setPoiBusiness((Long) value);
                }
                break;
            case POI_INFO:
                if (value == null) {
                    setPoiInfoIsSet(false);
                } else {
                    setPoiInfo((Long) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case MENU:
                return getMenu();
            case TABLE:
                return getTable();
            case PRINTER:
                return getPrinter();
            case CAMPAIGN:
                return getCampaign();
            case CRM:
                return getCrm();
            case PAY:
                return getPay();
            case ONLINE_BUSINESS:
                return getOnlineBusiness();
            case DEBTOR:
                return getDebtor();
            case SECONDARY_SCREEN:
                return getSecondaryScreen();
            case BUSINESS:
                return getBusiness();
            case PERMISSION:
                return getPermission();
            case STAFF:
                return getStaff();
            case POI_BUSINESS:
                return getPoiBusiness();
            case POI_INFO:
                return getPoiInfo();
            default:
                // Not reached by any current constant; a null field throws NullPointerException at
                // the switch before getting here.
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case MENU:
                return isSetMenu();
            case TABLE:
                return isSetTable();
            case PRINTER:
                return isSetPrinter();
            case CAMPAIGN:
                return isSetCampaign();
            case CRM:
                return isSetCrm();
            case PAY:
                return isSetPay();
            case ONLINE_BUSINESS:
                return isSetOnlineBusiness();
            case DEBTOR:
                return isSetDebtor();
            case SECONDARY_SCREEN:
                return isSetSecondaryScreen();
            case BUSINESS:
                return isSetBusiness();
            case PERMISSION:
                return isSetPermission();
            case STAFF:
                return isSetStaff();
            case POI_BUSINESS:
                return isSetPoiBusiness();
            case POI_INFO:
                return isSetPoiInfo();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof ConfigModuleVersion)) {
            return false;
        }
        ConfigModuleVersion other = (ConfigModuleVersion) that;
        // The set flags must match first, and the values count only when set, so stale numbers
        // behind a cleared bit never make two objects differ.
        if (isSetMenu() != other.isSetMenu() || (isSetMenu() && this.menu != other.menu)) {
            return false;
        }
        if (isSetTable() != other.isSetTable() || (isSetTable() && this.table != other.table)) {
            return false;
        }
        if (isSetPrinter() != other.isSetPrinter() || (isSetPrinter() && this.printer != other.printer)) {
            return false;
        }
        if (isSetCampaign() != other.isSetCampaign() || (isSetCampaign() && this.campaign != other.campaign)) {
            return false;
        }
        if (isSetCrm() != other.isSetCrm() || (isSetCrm() && this.crm != other.crm)) {
            return false;
        }
        if (isSetPay() != other.isSetPay() || (isSetPay() && this.pay != other.pay)) {
            return false;
        }
        if (isSetOnlineBusiness() != other.isSetOnlineBusiness() || (isSetOnlineBusiness() && this.onlineBusiness != other.onlineBusiness)) {
            return false;
        }
        if (isSetDebtor() != other.isSetDebtor() || (isSetDebtor() && this.debtor != other.debtor)) {
            return false;
        }
        if (isSetSecondaryScreen() != other.isSetSecondaryScreen() || (isSetSecondaryScreen() && this.secondaryScreen != other.secondaryScreen)) {
            return false;
        }
        if (isSetBusiness() != other.isSetBusiness() || (isSetBusiness() && this.business != other.business)) {
            return false;
        }
        if (isSetPermission() != other.isSetPermission() || (isSetPermission() && this.permission != other.permission)) {
            return false;
        }
        if (isSetStaff() != other.isSetStaff() || (isSetStaff() && this.staff != other.staff)) {
            return false;
        }
        if (isSetPoiBusiness() != other.isSetPoiBusiness() || (isSetPoiBusiness() && this.poiBusiness != other.poiBusiness)) {
            return false;
        }
        if (isSetPoiInfo() != other.isSetPoiInfo() || (isSetPoiInfo() && this.poiInfo != other.poiInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        // The long is boxed to a Long, whose hashCode folds its high and low 32 bits together.
        list.add(isSetMenu() ? menu : null);
        list.add(isSetTable() ? table : null);
        list.add(isSetPrinter() ? printer : null);
        list.add(isSetCampaign() ? campaign : null);
        list.add(isSetCrm() ? crm : null);
        list.add(isSetPay() ? pay : null);
        list.add(isSetOnlineBusiness() ? onlineBusiness : null);
        list.add(isSetDebtor() ? debtor : null);
        list.add(isSetSecondaryScreen() ? secondaryScreen : null);
        list.add(isSetBusiness() ? business : null);
        list.add(isSetPermission() ? permission : null);
        list.add(isSetStaff() ? staff : null);
        list.add(isSetPoiBusiness() ? poiBusiness : null);
        list.add(isSetPoiInfo() ? poiInfo : null);
        // List.hashCode combines the elements in order, so swapping the values of two fields
        // changes the hash.
        return list.hashCode();
    }

    @Override
    public int compareTo(ConfigModuleVersion other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;
        // Boolean false sorts below true, which puts unset before set.
        lastComparison = Boolean.valueOf(isSetMenu()).compareTo(other.isSetMenu());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMenu()) {
            // Compares as signed longs, so -1 sorts below 0.
            lastComparison = TBaseHelper.compareTo(this.menu, other.menu);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTable()).compareTo(other.isSetTable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTable()) {
            lastComparison = TBaseHelper.compareTo(this.table, other.table);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrinter()).compareTo(other.isSetPrinter());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrinter()) {
            lastComparison = TBaseHelper.compareTo(this.printer, other.printer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCampaign()).compareTo(other.isSetCampaign());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCampaign()) {
            lastComparison = TBaseHelper.compareTo(this.campaign, other.campaign);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCrm()).compareTo(other.isSetCrm());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCrm()) {
            lastComparison = TBaseHelper.compareTo(this.crm, other.crm);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPay()).compareTo(other.isSetPay());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPay()) {
            lastComparison = TBaseHelper.compareTo(this.pay, other.pay);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOnlineBusiness()).compareTo(other.isSetOnlineBusiness());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOnlineBusiness()) {
            lastComparison = TBaseHelper.compareTo(this.onlineBusiness, other.onlineBusiness);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDebtor()).compareTo(other.isSetDebtor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDebtor()) {
            lastComparison = TBaseHelper.compareTo(this.debtor, other.debtor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSecondaryScreen()).compareTo(other.isSetSecondaryScreen());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSecondaryScreen()) {
            lastComparison = TBaseHelper.compareTo(this.secondaryScreen, other.secondaryScreen);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBusiness()).compareTo(other.isSetBusiness());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBusiness()) {
            lastComparison = TBaseHelper.compareTo(this.business, other.business);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPermission()).compareTo(other.isSetPermission());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPermission()) {
            lastComparison = TBaseHelper.compareTo(this.permission, other.permission);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStaff()).compareTo(other.isSetStaff());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStaff()) {
            lastComparison = TBaseHelper.compareTo(this.staff, other.staff);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPoiBusiness()).compareTo(other.isSetPoiBusiness());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPoiBusiness()) {
            lastComparison = TBaseHelper.compareTo(this.poiBusiness, other.poiBusiness);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPoiInfo()).compareTo(other.isSetPoiInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPoiInfo()) {
            lastComparison = TBaseHelper.compareTo(this.poiInfo, other.poiInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when every field agrees in both set state and value, the same condition
        // under which equals returns true.
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            // readFieldBegin returns the next field's id and wire type, and a STOP type ends the
            // struct.
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Only wire type 10 (I64) is accepted for menu. Any other type is skipped with
                    // TProtocolUtil.skip so the stream stays aligned, and menu is left as it was;
                    // the later cases follow the same rule.
                    if (schemeField.type == 10) {
                        menu = iprot.readI64();
                        setMenuIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 10) {
                        table = iprot.readI64();
                        setTableIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 10) {
                        printer = iprot.readI64();
                        setPrinterIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 10) {
                        campaign = iprot.readI64();
                        setCampaignIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 10) {
                        crm = iprot.readI64();
                        setCrmIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 10) {
                        pay = iprot.readI64();
                        setPayIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == 10) {
                        onlineBusiness = iprot.readI64();
                        setOnlineBusinessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == 10) {
                        debtor = iprot.readI64();
                        setDebtorIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == 10) {
                        secondaryScreen = iprot.readI64();
                        setSecondaryScreenIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10:
                    if (schemeField.type == 10) {
                        business = iprot.readI64();
                        setBusinessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11:
                    if (schemeField.type == 10) {
                        permission = iprot.readI64();
                        setPermissionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12:
                    if (schemeField.type == 10) {
                        staff = iprot.readI64();
                        setStaffIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13:
                    if (schemeField.type == 10) {
                        poiBusiness = iprot.readI64();
                        setPoiBusinessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14:
                    if (schemeField.type == 10) {
                        poiInfo = iprot.readI64();
                        setPoiInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Ids this class does not know, such as 15, are skipped rather than rejected,
                    // so input with extra fields still reads.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Each field, whether read or skipped, is closed before the next readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        // Each block opens the field with its descriptor, writes the 64-bit value and closes the
        // field; menu comes first because its id is 1.
        if (isSetMenu()) {
            oprot.writeFieldBegin(MENU_FIELD_DESC);
            oprot.writeI64(menu);
            oprot.writeFieldEnd();
        }
        if (isSetTable()) {
            oprot.writeFieldBegin(TABLE_FIELD_DESC);
            oprot.writeI64(table);
            oprot.writeFieldEnd();
        }
        if (isSetPrinter()) {
            oprot.writeFieldBegin(PRINTER_FIELD_DESC);
            oprot.writeI64(printer);
            oprot.writeFieldEnd();
        }
        if (isSetCampaign()) {
            oprot.writeFieldBegin(CAMPAIGN_FIELD_DESC);
            oprot.writeI64(campaign);
            oprot.writeFieldEnd();
        }
        if (isSetCrm()) {
            oprot.writeFieldBegin(CRM_FIELD_DESC);
            oprot.writeI64(crm);
            oprot.writeFieldEnd();
        }
        if (isSetPay()) {
            oprot.writeFieldBegin(PAY_FIELD_DESC);
            oprot.writeI64(pay);
            oprot.writeFieldEnd();
        }
        if (isSetOnlineBusiness()) {
            oprot.writeFieldBegin(ONLINE_BUSINESS_FIELD_DESC);
            oprot.writeI64(onlineBusiness);
            oprot.writeFieldEnd();
        }
        if (isSetDebtor()) {
            oprot.writeFieldBegin(DEBTOR_FIELD_DESC);
            oprot.writeI64(debtor);
            oprot.writeFieldEnd();
        }
        if (isSetSecondaryScreen()) {
            oprot.writeFieldBegin(SECONDARY_SCREEN_FIELD_DESC);
            oprot.writeI64(secondaryScreen);
            oprot.writeFieldEnd();
        }
        if (isSetBusiness()) {
            oprot.writeFieldBegin(BUSINESS_FIELD_DESC);
            oprot.writeI64(business);
            oprot.writeFieldEnd();
        }
        if (isSetPermission()) {
            oprot.writeFieldBegin(PERMISSION_FIELD_DESC);
            oprot.writeI64(permission);
            oprot.writeFieldEnd();
        }
        if (isSetStaff()) {
            oprot.writeFieldBegin(STAFF_FIELD_DESC);
            oprot.writeI64(staff);
            oprot.writeFieldEnd();
        }
        if (isSetPoiBusiness()) {
            oprot.writeFieldBegin(POI_BUSINESS_FIELD_DESC);
            oprot.writeI64(poiBusiness);
            oprot.writeFieldEnd();
        }
        // poiInfo, id 14, is the last field written before the STOP marker.
        if (isSetPoiInfo()) {
            oprot.writeFieldBegin(POI_INFO_FIELD_DESC);
            oprot.writeI64(poiInfo);
            oprot.writeFieldEnd();
        }
        // The STOP marker ends the reader's loop in read(); without it, the reader would run on
        // into whatever data follows.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * All fields are optional, so this accepts any state and never throws.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConfigModuleVersion(");
        sb.append("menu:").append(this.menu);
        sb.append(", table:").append(this.table);
        sb.append(", printer:").append(this.printer);
        sb.append(", campaign:").append(this.campaign);
        sb.append(", crm:").append(this.crm);
        sb.append(", pay:").append(this.pay);
        sb.append(", onlineBusiness:").append(this.onlineBusiness);
        sb.append(", debtor:").append(this.debtor);
        sb.append(", secondaryScreen:").append(this.secondaryScreen);
        sb.append(", business:").append(this.business);
        sb.append(", permission:").append(this.permission);
        sb.append(", staff:").append(this.staff);
        sb.append(", poiBusiness:").append(this.poiBusiness);
        sb.append(", poiInfo:").append(this.poiInfo);
        sb.append(")");
        return sb.toString();
    }
}
