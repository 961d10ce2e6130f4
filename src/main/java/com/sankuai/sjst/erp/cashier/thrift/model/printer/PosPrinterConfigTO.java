/*
 * Holds one printer configuration record in public fields and moves it across Thrift protocols. A
 * primitive counts as present when its bit is on; a string counts as present when it is non-null.
 * That presence decides what the writers emit, how equals and compareTo treat each field, and what
 * toString prints. read and write ask the protocol which scheme it wants, look up that scheme's
 * factory and let the new scheme fill or drain this object. Java serialization passes through the
 * same write and read with a compact protocol. The standard scheme carries field ids and checks
 * required fields at its end marker, while the tuple scheme relies only on position and a 17-bit
 * presence set.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.printer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Thrift struct with 23 fields: six required (configId, name, type, width, cate, num) and 17
 * optional. Presence of a primitive field is tracked in a bitset; a string field counts as present
 * when it is non-null. It has two wire encodings, standard and tuple, and Java serialization goes
 * through the compact protocol.
 */
public class PosPrinterConfigTO implements Serializable, Cloneable, TBase<PosPrinterConfigTO, PosPrinterConfigTO._Fields> {
    /**
     * These are bit positions in __isset_bit_vector. They are unrelated to the Thrift field ids
     * and to the bit numbers of the tuple scheme's optional set.
     */
    private static final int __AREATYPE_ISSET_ID = 8;
    private static final int __CATE_ISSET_ID = 5;
    /**
     * The fifteen constants use each bit number from 0 to 14 exactly once. A new primitive field
     * needs an unused number; reusing one would make two fields share a presence bit, so setting
     * one would mark the other present too.
     */
    private static final int __CONFIGID_ISSET_ID = 1;
    private static final int __ISBUZZE_ISSET_ID = 11;
    private static final int __ISCOMBINE_ISSET_ID = 9;
    private static final int __ISCOMBOCOMBINE_ISSET_ID = 12;
    private static final int __ISDISH_ISSET_ID = 10;
    private static final int __NUM_ISSET_ID = 6;
    private static final int __OPERATION_ISSET_ID = 0;
    private static final int __PORT_ISSET_ID = 4;
    private static final int __PRINTTYPE_ISSET_ID = 7;
    private static final int __TYPE_ISSET_ID = 2;
    private static final int __UPGRADE_ISSET_ID = 13;
    private static final int __VERSION_ISSET_ID = 14;
    private static final int __WIDTH_ISSET_ID = 3;
    /**
     * Used only as the argument to writeStructBegin in the standard write. No other code in this
     * class reads it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PosPrinterConfigTO");
    /**
     * The byte is the Thrift wire type (8 = i32, 10 = i64, 11 = string) and the short is the field
     * id. Peers match fields by id and type, not by name, so neither may change.
     */
    private static final TField OPERATION_FIELD_DESC = new TField("operation", (byte) 8, (short) 1);
    /**
     * configId is the only i64 field, so it alone uses wire type 10. Both schemes read it with
     * readI64 and write it with writeI64, and setFieldValue expects a Long for it.
     */
    private static final TField CONFIG_ID_FIELD_DESC = new TField("configId", (byte) 10, (short) 2);
    /**
     * Wire type 11 is shared by all eight string fields: name, ip, brand, dishIds, areaIds,
     * billIds, localId and puid. The other 15 fields are primitives, 14 of them i32 and one i64.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 3);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 4);
    private static final TField WIDTH_FIELD_DESC = new TField("width", (byte) 8, (short) 5);
    private static final TField IP_FIELD_DESC = new TField("ip", (byte) 11, (short) 6);
    private static final TField PORT_FIELD_DESC = new TField("port", (byte) 8, (short) 7);
    private static final TField BRAND_FIELD_DESC = new TField("brand", (byte) 11, (short) 8);
    private static final TField CATE_FIELD_DESC = new TField("cate", (byte) 8, (short) 9);
    private static final TField NUM_FIELD_DESC = new TField("num", (byte) 8, (short) 10);
    private static final TField PRINT_TYPE_FIELD_DESC = new TField("printType", (byte) 8, (short) 11);
    private static final TField AREA_TYPE_FIELD_DESC = new TField("areaType", (byte) 8, (short) 12);
    private static final TField IS_COMBINE_FIELD_DESC = new TField("isCombine", (byte) 8, (short) 13);
    private static final TField IS_DISH_FIELD_DESC = new TField("isDish", (byte) 8, (short) 14);
    private static final TField IS_BUZZE_FIELD_DESC = new TField("isBuzze", (byte) 8, (short) 15);
    private static final TField IS_COMBO_COMBINE_FIELD_DESC = new TField("isComboCombine", (byte) 8, (short) 16);
    private static final TField DISH_IDS_FIELD_DESC = new TField("dishIds", (byte) 11, (short) 17);
    private static final TField AREA_IDS_FIELD_DESC = new TField("areaIds", (byte) 11, (short) 18);
    private static final TField BILL_IDS_FIELD_DESC = new TField("billIds", (byte) 11, (short) 19);
    private static final TField LOCAL_ID_FIELD_DESC = new TField("localId", (byte) 11, (short) 20);
    private static final TField PUID_FIELD_DESC = new TField("puid", (byte) 11, (short) 21);
    private static final TField UPGRADE_FIELD_DESC = new TField("upgrade", (byte) 8, (short) 22);
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 8, (short) 23);
    /**
     * Keyed by scheme class. read and write choose the factory whose key the protocol reports;
     * both factories are registered in the static block.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Filled and wrapped read-only in the static block below. Each _Fields constant maps to its
     * name, its requirement level and its wire value type.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Fields are public. Assigning a primitive directly does not set its presence bit, so an
     * optional value assigned that way is not written by either scheme; the setters keep value and
     * bit together.
     */
    public String name;
    /**
     * type, width, cate and num are the required int fields. Their presence bits are 2, 3, 5 and
     * 6, and the standard read checks all four at the stop marker.
     */
    public int type;
    public int width;
    public int cate;
    public int num;
    /**
     * operation is optional. It uses presence bit 0, tuple bit 0 and field id 1, so it happens to
     * come first in every ordering this class uses.
     */
    public int operation;
    public String ip;
    public int port;
    public String brand;
    public int printType;
    public int areaType;
    public int isCombine;
    public int isDish;
    public int isBuzze;
    public int isComboCombine;

    /**
     * dishIds, areaIds and billIds are each carried as a single string. This class neither splits
     * nor checks their contents; an empty string counts as set like any other non-null value.
     */
    public String dishIds;

    public String areaIds;

    public String billIds;
    public String localId;
    public String puid;
    public int upgrade;
    public int version;
    /**
     * Declared last but numbered 2 on the wire. The order of the field declarations has no effect
     * on encoding, which follows the explicit order in each scheme's write.
     */
    public long configId;
    /**
     * One presence bit per primitive field, numbered 0 to 14 as in the __*_ISSET_ID constants: 15
     * bits for 15 primitives.
     */
    private BitSet __isset_bit_vector = new BitSet(15);
    private _Fields[] optionals = new _Fields[]{_Fields.OPERATION, _Fields.IP, _Fields.PORT, _Fields.BRAND, _Fields.PRINT_TYPE, _Fields.AREA_TYPE, _Fields.IS_COMBINE, _Fields.IS_DISH, _Fields.IS_BUZZE, _Fields.IS_COMBO_COMBINE, _Fields.DISH_IDS, _Fields.AREA_IDS, _Fields.BILL_IDS, _Fields.LOCAL_ID, _Fields.PUID, _Fields.UPGRADE, _Fields.VERSION};

    /**
     * Leaves every primitive at 0 with its bit clear and every string null. Writing such an object
     * fails at once, because validate finds name null.
     */
    public PosPrinterConfigTO() {
    }

    /**
     * Takes exactly the required fields and marks each primitive present. name has no presence
     * bit, so passing null leaves it unset, and a later validate or write then fails.
     */
    public PosPrinterConfigTO(long configId, String name, int type, int width, int cate, int num) {
        // The presence bits already exist from the field initializer, so this call adds nothing
        // beyond the defaults.
        this();
        // Each required primitive is assigned and then marked present, so isSetConfigId, isSetType
        // and the others return true and compareTo treats them as set. The writers send required
        // primitives whether or not their bits are on.
        this.configId = configId;
        setConfigIdIsSet(true);
        this.name = name;
        this.type = type;
        setTypeIsSet(true);
        this.width = width;
        setWidthIsSet(true);
        this.cate = cate;
        setCateIsSet(true);
        this.num = num;
        setNumIsSet(true);
    }

    /**
     * The presence bits are copied as a whole before the values, so an unset primitive keeps its
     * value but stays unset in the copy. Strings are immutable, so sharing their references
     * already yields an independent copy. A null other throws NullPointerException.
     */
    public PosPrinterConfigTO(PosPrinterConfigTO other) {
        // clear followed by or makes this object's bits an exact copy of other's. The two objects
        // keep separate BitSet instances, so a later set or unset on one does not affect the
        // other.
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.operation = other.operation;
        this.configId = other.configId;
        // A string is copied only when other's is non-null. When it is null, this field stays null
        // from its declaration, which gives the same result as copying the null.
        if (other.isSetName()) {
            this.name = other.name;
        }
        this.type = other.type;
        this.width = other.width;
        if (other.isSetIp()) {
            this.ip = other.ip;
        }
        this.port = other.port;
        if (other.isSetBrand()) {
            this.brand = other.brand;
        }
        this.cate = other.cate;
        this.num = other.num;
        this.printType = other.printType;
        this.areaType = other.areaType;
        this.isCombine = other.isCombine;
        this.isDish = other.isDish;
        this.isBuzze = other.isBuzze;
        this.isComboCombine = other.isComboCombine;
        if (other.isSetDishIds()) {
            this.dishIds = other.dishIds;
        }
        if (other.isSetAreaIds()) {
            this.areaIds = other.areaIds;
        }
        if (other.isSetBillIds()) {
            this.billIds = other.billIds;
        }
        if (other.isSetLocalId()) {
            this.localId = other.localId;
        }
        if (other.isSetPuid()) {
            this.puid = other.puid;
        }
        this.upgrade = other.upgrade;
        this.version = other.version;
    }

    static {
        // A protocol can be used only if its scheme class has an entry here. Otherwise schemes.get
        // returns null in read or write, and the following getScheme call throws
        // NullPointerException.
        schemes.put(StandardScheme.class, new PosPrinterConfigTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PosPrinterConfigTOTupleSchemeFactory());
        // EnumMap iterates in declaration order, so metaDataMap visits fields in id order. The map
        // is wrapped read-only before it is published.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // The requirement byte is 1 for required and 2 for optional. The required set (configId,
        // name, type, width, cate, num) matches the standard read's checks and the positional
        // fields of the tuple scheme.
        tmpMap.put(_Fields.OPERATION, new FieldMetaData("operation", (byte) 2, new FieldValueMetaData((byte) 8)));
        // configId's value type is 10, i64, matching CONFIG_ID_FIELD_DESC. Each entry's type byte
        // has to agree with the wire type in its field descriptor, or tools reading the metadata
        // will expect the wrong type.
        tmpMap.put(_Fields.CONFIG_ID, new FieldMetaData("configId", (byte) 1, new FieldValueMetaData((byte) 10)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.TYPE, new FieldMetaData("type", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.WIDTH, new FieldMetaData("width", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.IP, new FieldMetaData("ip", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PORT, new FieldMetaData("port", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.BRAND, new FieldMetaData("brand", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.CATE, new FieldMetaData("cate", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.NUM, new FieldMetaData("num", (byte) 1, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.PRINT_TYPE, new FieldMetaData("printType", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.AREA_TYPE, new FieldMetaData("areaType", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.IS_COMBINE, new FieldMetaData("isCombine", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.IS_DISH, new FieldMetaData("isDish", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.IS_BUZZE, new FieldMetaData("isBuzze", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.IS_COMBO_COMBINE, new FieldMetaData("isComboCombine", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.DISH_IDS, new FieldMetaData("dishIds", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.AREA_IDS, new FieldMetaData("areaIds", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.BILL_IDS, new FieldMetaData("billIds", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.LOCAL_ID, new FieldMetaData("localId", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PUID, new FieldMetaData("puid", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.UPGRADE, new FieldMetaData("upgrade", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(_Fields.VERSION, new FieldMetaData("version", (byte) 2, new FieldValueMetaData((byte) 8)));
        // After wrapping, any caller that tries to put into or remove from metaDataMap gets
        // UnsupportedOperationException, so every user sees the same field table.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class so that reflection-based helpers can look it up
        // by class.
        FieldMetaData.addStructMetaDataMap(PosPrinterConfigTO.class, metaDataMap);
    }

    /**
     * Produces the same result as the copy constructor, including any unset-but-nonzero primitive
     * values.
     */
    public PosPrinterConfigTO deepCopy() {
        return new PosPrinterConfigTO(this);
    }

    /**
     * Resets every field to its Java default and unsets it, so a primitive reads 0 afterwards.
     * name becomes null as well, so it must be set again before validate or any write succeeds.
     */
    public void clear() {
        // After clear, all 15 presence bits are off and isSet returns false for every _Fields
        // constant. The object is then in the same state as a default-constructed one.
        setOperationIsSet(false);
        this.operation = 0;
        setConfigIdIsSet(false);
        this.configId = 0;
        // String fields need no separate bit call. Assigning null is itself what unsets name, ip,
        // brand and the other strings.
        this.name = null;
        setTypeIsSet(false);
        this.type = 0;
        setWidthIsSet(false);
        this.width = 0;
        this.ip = null;
        setPortIsSet(false);
        this.port = 0;
        this.brand = null;
        setCateIsSet(false);
        this.cate = 0;
        setNumIsSet(false);
        this.num = 0;
        setPrintTypeIsSet(false);
        this.printType = 0;
        setAreaTypeIsSet(false);
        this.areaType = 0;
        setIsCombineIsSet(false);
        this.isCombine = 0;
        setIsDishIsSet(false);
        this.isDish = 0;
        setIsBuzzeIsSet(false);
        this.isBuzze = 0;
        setIsComboCombineIsSet(false);
        this.isComboCombine = 0;
        this.dishIds = null;
        this.areaIds = null;
        this.billIds = null;
        this.localId = null;
        this.puid = null;
        setUpgradeIsSet(false);
        this.upgrade = 0;
        setVersionIsSet(false);
        this.version = 0;
    }

    /**
     * Returns the stored value whether or not operation is present. Check isSetOperation to tell
     * an unset 0 apart from a 0 that was actually set or received.
     */
    public int getOperation() {
        return this.operation;
    }

    /**
     * Setting the value also raises its presence bit. Apart from direct assignment, the setters,
     * setFieldValue and the readers are the only paths that store a value.
     */
    public PosPrinterConfigTO setOperation(int operation) {
        this.operation = operation;
        setOperationIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The field keeps its old value, and getOperation still returns
     * it.
     */
    public void unsetOperation() {
        this.__isset_bit_vector.clear(__OPERATION_ISSET_ID);
    }

    /**
     * The answer comes from the bit alone, so a set operation holding 0 reports true and an unset
     * one holding 42 reports false.
     */
    public boolean isSetOperation() {
        return this.__isset_bit_vector.get(__OPERATION_ISSET_ID);
    }

    /**
     * Toggles presence without touching the value. Passing true on a field never assigned marks 0
     * as present, and both schemes will then write it.
     */
    public void setOperationIsSet(boolean value) {
        this.__isset_bit_vector.set(__OPERATION_ISSET_ID, value);
    }

    /**
     * configId is required, yet this getter cannot show whether it was ever set. A fresh object
     * returns 0 here, and isSetConfigId is the only way to tell.
     */
    public long getConfigId() {
        return this.configId;
    }

    /**
     * Like every setter here it returns this, so calls can be chained, for example new
     * PosPrinterConfigTO().setConfigId(5L).setType(1), leaving both values set and their bits
     * raised.
     */
    public PosPrinterConfigTO setConfigId(long configId) {
        this.configId = configId;
        setConfigIdIsSet(true);
        return this;
    }

    /**
     * Unsetting a required primitive does not stop it being sent: both writers still emit
     * configId's current value. compareTo, however, will now order this object before an otherwise
     * equal one whose configId is set.
     */
    public void unsetConfigId() {
        this.__isset_bit_vector.clear(__CONFIGID_ISSET_ID);
    }

    public boolean isSetConfigId() {
        return this.__isset_bit_vector.get(__CONFIGID_ISSET_ID);
    }

    /**
     * Called by the six-argument constructor, setConfigId and both readers. Passing false has the
     * same effect as unsetConfigId and leaves the value in place.
     */
    public void setConfigIdIsSet(boolean value) {
        this.__isset_bit_vector.set(__CONFIGID_ISSET_ID, value);
    }

    /**
     * Returns null exactly when name is unset. There is no separate presence bit to consult for
     * strings.
     */
    public String getName() {
        return this.name;
    }

    /**
     * A null argument leaves the field unset, because a string's presence is its being non-null.
     */
    public PosPrinterConfigTO setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Equivalent to setName(null). Afterwards validate, the standard write and writeObject all
     * fail until a non-null name is set again.
     */
    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Passing true does nothing. A string becomes present only once it holds a non-null value.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public int getType() {
        return this.type;
    }

    public PosPrinterConfigTO setType(int type) {
        this.type = type;
        setTypeIsSet(true);
        return this;
    }

    public void unsetType() {
        this.__isset_bit_vector.clear(__TYPE_ISSET_ID);
    }

    public boolean isSetType() {
        return this.__isset_bit_vector.get(__TYPE_ISSET_ID);
    }

    public void setTypeIsSet(boolean value) {
        this.__isset_bit_vector.set(__TYPE_ISSET_ID, value);
    }

    public int getWidth() {
        return this.width;
    }

    public PosPrinterConfigTO setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
        return this;
    }

    public void unsetWidth() {
        this.__isset_bit_vector.clear(__WIDTH_ISSET_ID);
    }

    public boolean isSetWidth() {
        return this.__isset_bit_vector.get(__WIDTH_ISSET_ID);
    }

    public void setWidthIsSet(boolean value) {
        this.__isset_bit_vector.set(__WIDTH_ISSET_ID, value);
    }

    /**
     * Returns null when ip is unset, and that null is also what isSetIp tests.
     */
    public String getIp() {
        return this.ip;
    }

    /**
     * Passing null unsets ip. The standard write then omits field 6, and the tuple write leaves
     * tuple bit 1 clear and sends no ip value.
     */
    public PosPrinterConfigTO setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public void unsetIp() {
        this.ip = null;
    }

    public boolean isSetIp() {
        return this.ip != null;
    }

    /**
     * Only false has an effect, and it nulls ip. The rule is the same as in setNameIsSet and every
     * other string field's IsSet method.
     */
    public void setIpIsSet(boolean value) {
        if (!value) {
            this.ip = null;
        }
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Any int is stored as given; no range check is made on port here or in either reader.
     */
    public PosPrinterConfigTO setPort(int port) {
        this.port = port;
        setPortIsSet(true);
        return this;
    }

    /**
     * The old value stays in the field, but port is optional, so neither writer sends it. A
     * receiver reading into a new object therefore sees port 0 with its bit clear.
     */
    public void unsetPort() {
        this.__isset_bit_vector.clear(__PORT_ISSET_ID);
    }

    public boolean isSetPort() {
        return this.__isset_bit_vector.get(__PORT_ISSET_ID);
    }

    public void setPortIsSet(boolean value) {
        this.__isset_bit_vector.set(__PORT_ISSET_ID, value);
    }

    public String getBrand() {
        return this.brand;
    }

    public PosPrinterConfigTO setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public void unsetBrand() {
        this.brand = null;
    }

    public boolean isSetBrand() {
        return this.brand != null;
    }

    public void setBrandIsSet(boolean value) {
        if (!value) {
            this.brand = null;
        }
    }

    public int getCate() {
        return this.cate;
    }

    /**
     * cate is required, but the writers send it whether or not its bit is on. The bit set here
     * matters for isSetCate and compareTo.
     */
    public PosPrinterConfigTO setCate(int cate) {
        this.cate = cate;
        setCateIsSet(true);
        return this;
    }

    public void unsetCate() {
        this.__isset_bit_vector.clear(__CATE_ISSET_ID);
    }

    /**
     * At the stop marker the standard read throws if this returns false on the decoded struct,
     * that is, when no well-typed field 9 arrived.
     */
    public boolean isSetCate() {
        return this.__isset_bit_vector.get(__CATE_ISSET_ID);
    }

    public void setCateIsSet(boolean value) {
        this.__isset_bit_vector.set(__CATE_ISSET_ID, value);
    }

    public int getNum() {
        return this.num;
    }

    public PosPrinterConfigTO setNum(int num) {
        this.num = num;
        setNumIsSet(true);
        return this;
    }

    public void unsetNum() {
        this.__isset_bit_vector.clear(__NUM_ISSET_ID);
    }

    /**
     * Checked last of the five required primitives in the standard read. A stream missing both
     * cate and num therefore reports cate, the earlier one.
     */
    public boolean isSetNum() {
        return this.__isset_bit_vector.get(__NUM_ISSET_ID);
    }

    public void setNumIsSet(boolean value) {
        this.__isset_bit_vector.set(__NUM_ISSET_ID, value);
    }

    public int getPrintType() {
        return this.printType;
    }

    public PosPrinterConfigTO setPrintType(int printType) {
        this.printType = printType;
        setPrintTypeIsSet(true);
        return this;
    }

    public void unsetPrintType() {
        this.__isset_bit_vector.clear(__PRINTTYPE_ISSET_ID);
    }

    public boolean isSetPrintType() {
        return this.__isset_bit_vector.get(__PRINTTYPE_ISSET_ID);
    }

    public void setPrintTypeIsSet(boolean value) {
        this.__isset_bit_vector.set(__PRINTTYPE_ISSET_ID, value);
    }

    public int getAreaType() {
        return this.areaType;
    }

    public PosPrinterConfigTO setAreaType(int areaType) {
        this.areaType = areaType;
        setAreaTypeIsSet(true);
        return this;
    }

    public void unsetAreaType() {
        this.__isset_bit_vector.clear(__AREATYPE_ISSET_ID);
    }

    public boolean isSetAreaType() {
        return this.__isset_bit_vector.get(__AREATYPE_ISSET_ID);
    }

    public void setAreaTypeIsSet(boolean value) {
        this.__isset_bit_vector.set(__AREATYPE_ISSET_ID, value);
    }

    public int getIsCombine() {
        return this.isCombine;
    }

    public PosPrinterConfigTO setIsCombine(int isCombine) {
        this.isCombine = isCombine;
        setIsCombineIsSet(true);
        return this;
    }

    public void unsetIsCombine() {
        this.__isset_bit_vector.clear(__ISCOMBINE_ISSET_ID);
    }

    public boolean isSetIsCombine() {
        return this.__isset_bit_vector.get(__ISCOMBINE_ISSET_ID);
    }

    public void setIsCombineIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISCOMBINE_ISSET_ID, value);
    }

    public int getIsDish() {
        return this.isDish;
    }

    public PosPrinterConfigTO setIsDish(int isDish) {
        this.isDish = isDish;
        setIsDishIsSet(true);
        return this;
    }

    public void unsetIsDish() {
        this.__isset_bit_vector.clear(__ISDISH_ISSET_ID);
    }

    public boolean isSetIsDish() {
        return this.__isset_bit_vector.get(__ISDISH_ISSET_ID);
    }

    public void setIsDishIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISDISH_ISSET_ID, value);
    }

    public int getIsBuzze() {
        return this.isBuzze;
    }

    public PosPrinterConfigTO setIsBuzze(int isBuzze) {
        this.isBuzze = isBuzze;
        setIsBuzzeIsSet(true);
        return this;
    }

    public void unsetIsBuzze() {
        this.__isset_bit_vector.clear(__ISBUZZE_ISSET_ID);
    }

    public boolean isSetIsBuzze() {
        return this.__isset_bit_vector.get(__ISBUZZE_ISSET_ID);
    }

    public void setIsBuzzeIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISBUZZE_ISSET_ID, value);
    }

    public int getIsComboCombine() {
        return this.isComboCombine;
    }

    public PosPrinterConfigTO setIsComboCombine(int isComboCombine) {
        this.isComboCombine = isComboCombine;
        setIsComboCombineIsSet(true);
        return this;
    }

    public void unsetIsComboCombine() {
        this.__isset_bit_vector.clear(__ISCOMBOCOMBINE_ISSET_ID);
    }

    public boolean isSetIsComboCombine() {
        return this.__isset_bit_vector.get(__ISCOMBOCOMBINE_ISSET_ID);
    }

    public void setIsComboCombineIsSet(boolean value) {
        this.__isset_bit_vector.set(__ISCOMBOCOMBINE_ISSET_ID, value);
    }

    public String getDishIds() {
        return this.dishIds;
    }

    /**
     * An empty string still counts as set, because presence is only a null test. It is written as
     * a zero-length string by both schemes and compares unequal to an unset field.
     */
    public PosPrinterConfigTO setDishIds(String dishIds) {
        this.dishIds = dishIds;
        return this;
    }

    public void unsetDishIds() {
        this.dishIds = null;
    }

    public boolean isSetDishIds() {
        return this.dishIds != null;
    }

    public void setDishIdsIsSet(boolean value) {
        if (!value) {
            this.dishIds = null;
        }
    }

    public String getAreaIds() {
        return this.areaIds;
    }

    public PosPrinterConfigTO setAreaIds(String areaIds) {
        this.areaIds = areaIds;
        return this;
    }

    public void unsetAreaIds() {
        this.areaIds = null;
    }

    public boolean isSetAreaIds() {
        return this.areaIds != null;
    }

    public void setAreaIdsIsSet(boolean value) {
        if (!value) {
            this.areaIds = null;
        }
    }

    public String getBillIds() {
        return this.billIds;
    }

    public PosPrinterConfigTO setBillIds(String billIds) {
        this.billIds = billIds;
        return this;
    }

    public void unsetBillIds() {
        this.billIds = null;
    }

    public boolean isSetBillIds() {
        return this.billIds != null;
    }

    public void setBillIdsIsSet(boolean value) {
        if (!value) {
            this.billIds = null;
        }
    }

    public String getLocalId() {
        return this.localId;
    }

    public PosPrinterConfigTO setLocalId(String localId) {
        this.localId = localId;
        return this;
    }

    public void unsetLocalId() {
        this.localId = null;
    }

    public boolean isSetLocalId() {
        return this.localId != null;
    }

    public void setLocalIdIsSet(boolean value) {
        if (!value) {
            this.localId = null;
        }
    }

    public String getPuid() {
        return this.puid;
    }

    public PosPrinterConfigTO setPuid(String puid) {
        this.puid = puid;
        return this;
    }

    public void unsetPuid() {
        this.puid = null;
    }

    public boolean isSetPuid() {
        return this.puid != null;
    }

    public void setPuidIsSet(boolean value) {
        if (!value) {
            this.puid = null;
        }
    }

    public int getUpgrade() {
        return this.upgrade;
    }

    public PosPrinterConfigTO setUpgrade(int upgrade) {
        this.upgrade = upgrade;
        setUpgradeIsSet(true);
        return this;
    }

    public void unsetUpgrade() {
        this.__isset_bit_vector.clear(__UPGRADE_ISSET_ID);
    }

    public boolean isSetUpgrade() {
        return this.__isset_bit_vector.get(__UPGRADE_ISSET_ID);
    }

    public void setUpgradeIsSet(boolean value) {
        this.__isset_bit_vector.set(__UPGRADE_ISSET_ID, value);
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * version is tuple bit 16, the highest of the 17 optional bits, and field id 23, the highest
     * id. Adding a field after it means extending both the id list and the tuple bit count.
     */
    public PosPrinterConfigTO setVersion(int version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public void unsetVersion() {
        this.__isset_bit_vector.clear(__VERSION_ISSET_ID);
    }

    public boolean isSetVersion() {
        return this.__isset_bit_vector.get(__VERSION_ISSET_ID);
    }

    public void setVersionIsSet(boolean value) {
        this.__isset_bit_vector.set(__VERSION_ISSET_ID, value);
    }

    /**
     * A null value unsets the field. Otherwise the value must be the boxed type of the field —
     * Integer for i32 fields, Long for configId, String for strings — or the cast throws
     * ClassCastException. A null field makes the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        // Each case delegates to the same unset method or setter a caller would use directly, so
        // presence bits follow exactly the same rules as on the typed paths.
        switch (field) {
            case OPERATION:
                if (value == null) {
                    unsetOperation();
                    return;
                } else {
                    // Example: setFieldValue(_Fields.OPERATION, 3) autoboxes 3 to Integer, so this
                    // line stores 3 and raises the operation bit. Passing 3L instead would fail
                    // the Integer cast with ClassCastException.
                    setOperation(((Integer) value).intValue());
                    return;
                }
            case CONFIG_ID:
                if (value == null) {
                    unsetConfigId();
                    return;
                } else {
                    // Here the value must be a Long. An Integer such as 5 fails the cast even
                    // though the number fits in a long.
                    setConfigId(((Long) value).longValue());
                    return;
                }
            case NAME:
                if (value == null) {
                    unsetName();
                    return;
                } else {
                    // A non-null String is stored as given. setFieldValue(NAME, null) goes to
                    // unsetName instead, which leaves name null in the same way.
                    setName((String) value);
                    return;
                }
            case TYPE:
                if (value == null) {
                    unsetType();
                    return;
                } else {
                    setType(((Integer) value).intValue());
                    return;
                }
            case WIDTH:
                if (value == null) {
                    unsetWidth();
                    return;
                } else {
                    setWidth(((Integer) value).intValue());
                    return;
                }
            case IP:
                if (value == null) {
                    unsetIp();
                    return;
                } else {
                    setIp((String) value);
                    return;
                }
            case PORT:
                if (value == null) {
                    unsetPort();
                    return;
                } else {
                    setPort(((Integer) value).intValue());
                    return;
                }
            case BRAND:
                if (value == null) {
                    unsetBrand();
                    return;
                } else {
                    setBrand((String) value);
                    return;
                }
            case CATE:
                if (value == null) {
                    unsetCate();
                    return;
                } else {
                    setCate(((Integer) value).intValue());
                    return;
                }
            case NUM:
                if (value == null) {
                    unsetNum();
                    return;
                } else {
                    setNum(((Integer) value).intValue());
                    return;
                }
            case PRINT_TYPE:
                if (value == null) {
                    unsetPrintType();
                    return;
                } else {
                    setPrintType(((Integer) value).intValue());
                    return;
                }
            case AREA_TYPE:
                if (value == null) {
                    unsetAreaType();
                    return;
                } else {
                    setAreaType(((Integer) value).intValue());
                    return;
                }
            case IS_COMBINE:
                if (value == null) {
                    unsetIsCombine();
                    return;
                } else {
                    setIsCombine(((Integer) value).intValue());
                    return;
                }
            case IS_DISH:
                if (value == null) {
                    unsetIsDish();
                    return;
                } else {
                    setIsDish(((Integer) value).intValue());
                    return;
                }
            case IS_BUZZE:
                if (value == null) {
                    unsetIsBuzze();
                    return;
                } else {
                    setIsBuzze(((Integer) value).intValue());
                    return;
                }
            case IS_COMBO_COMBINE:
                if (value == null) {
                    unsetIsComboCombine();
                    return;
                } else {
                    setIsComboCombine(((Integer) value).intValue());
                    return;
                }
            case DISH_IDS:
                if (value == null) {
                    unsetDishIds();
                    return;
                } else {
                    setDishIds((String) value);
                    return;
                }
            case AREA_IDS:
                if (value == null) {
                    unsetAreaIds();
                    return;
                } else {
                    setAreaIds((String) value);
                    return;
                }
            case BILL_IDS:
                if (value == null) {
                    unsetBillIds();
                    return;
                } else {
                    setBillIds((String) value);
                    return;
                }
            case LOCAL_ID:
                if (value == null) {
                    unsetLocalId();
                    return;
                } else {
                    setLocalId((String) value);
                    return;
                }
            case PUID:
                if (value == null) {
                    unsetPuid();
                    return;
                } else {
                    setPuid((String) value);
                    return;
                }
            case UPGRADE:
                if (value == null) {
                    unsetUpgrade();
                    return;
                } else {
                    setUpgrade(((Integer) value).intValue());
                    return;
                }
            case VERSION:
                if (value == null) {
                    unsetVersion();
                    return;
                } else {
                    setVersion(((Integer) value).intValue());
                    return;
                }
            // All 23 constants have their own case above, so no current _Fields value reaches this
            // branch.
            default:
                return;
        }
    }

    /**
     * Returns the boxed current value regardless of presence, so an unset primitive yields 0 or
     * its last value. Only string fields return null when unset.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case OPERATION:
                // Integer.valueOf boxes the int. For example, an operation of 7 comes back as
                // Integer 7 even if isSetOperation is false.
                return Integer.valueOf(getOperation());
            case CONFIG_ID:
                // configId is the one case that returns a Long, so callers must not cast every
                // numeric result to Integer.
                return Long.valueOf(getConfigId());
            case NAME:
                return getName();
            case TYPE:
                return Integer.valueOf(getType());
            case WIDTH:
                return Integer.valueOf(getWidth());
            case IP:
                return getIp();
            case PORT:
                return Integer.valueOf(getPort());
            case BRAND:
                return getBrand();
            case CATE:
                return Integer.valueOf(getCate());
            case NUM:
                return Integer.valueOf(getNum());
            case PRINT_TYPE:
                return Integer.valueOf(getPrintType());
            case AREA_TYPE:
                return Integer.valueOf(getAreaType());
            case IS_COMBINE:
                return Integer.valueOf(getIsCombine());
            case IS_DISH:
                return Integer.valueOf(getIsDish());
            case IS_BUZZE:
                return Integer.valueOf(getIsBuzze());
            case IS_COMBO_COMBINE:
                return Integer.valueOf(getIsComboCombine());
            case DISH_IDS:
                return getDishIds();
            case AREA_IDS:
                return getAreaIds();
            case BILL_IDS:
                return getBillIds();
            case LOCAL_ID:
                return getLocalId();
            case PUID:
                return getPuid();
            case UPGRADE:
                return Integer.valueOf(getUpgrade());
            case VERSION:
                return Integer.valueOf(getVersion());
            default:
                // Like the default in setFieldValue, this branch is not reached by any of the 23
                // current constants.
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException here. getFieldValue and setFieldValue throw
     * NullPointerException from their switch instead.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case OPERATION:
                    return isSetOperation();
                case CONFIG_ID:
                    return isSetConfigId();
                case NAME:
                    return isSetName();
                case TYPE:
                    return isSetType();
                case WIDTH:
                    return isSetWidth();
                case IP:
                    return isSetIp();
                case PORT:
                    return isSetPort();
                case BRAND:
                    return isSetBrand();
                case CATE:
                    return isSetCate();
                case NUM:
                    return isSetNum();
                case PRINT_TYPE:
                    return isSetPrintType();
                case AREA_TYPE:
                    return isSetAreaType();
                case IS_COMBINE:
                    return isSetIsCombine();
                case IS_DISH:
                    return isSetIsDish();
                case IS_BUZZE:
                    return isSetIsBuzze();
                case IS_COMBO_COMBINE:
                    return isSetIsComboCombine();
                case DISH_IDS:
                    return isSetDishIds();
                case AREA_IDS:
                    return isSetAreaIds();
                case BILL_IDS:
                    return isSetBillIds();
                case LOCAL_ID:
                    return isSetLocalId();
                case PUID:
                    return isSetPuid();
                case UPGRADE:
                    return isSetUpgrade();
                case VERSION:
                    return isSetVersion();
                default:
                    throw new IllegalStateException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Null or any object that is not this type yields false.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Delegates to the typed overload. A subclass instance also passes instanceof and is then
        // compared field by field.
        if (that instanceof PosPrinterConfigTO) {
            return equals((PosPrinterConfigTO) that);
        }
        return false;
    }

    /**
     * An optional field matches only if both sides have it unset, or both have it set with equal
     * values. The required primitives configId, type, width, cate and num are compared by value
     * alone, so an unset one equals a set one holding the same value.
     */
    public boolean equals(PosPrinterConfigTO that) {
        if (that == null) {
            return false;
        }
        // Each optional field follows one pattern: read both presence flags, return false if only
        // one side has the field, and compare values only when both do. Example: if operation is
        // unset on both sides with stored values 4 and 9, they still count as equal.
        boolean this_present_operation = isSetOperation();
        boolean that_present_operation = that.isSetOperation();
        if (this_present_operation || that_present_operation) {
            if (!this_present_operation || !that_present_operation) {
                return false;
            }
            if (this.operation != that.operation) {
                return false;
            }
        }
        if (this.configId != that.configId) {
            return false;
        }
        boolean this_present_name = isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            // Both names are non-null at this point, because a string's presence means non-null.
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        if (this.type != that.type) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        boolean this_present_ip = isSetIp();
        boolean that_present_ip = that.isSetIp();
        if (this_present_ip || that_present_ip) {
            if (!this_present_ip || !that_present_ip) {
                return false;
            }
            // Strings are compared with String.equals, so the test is case-sensitive and an empty
            // string is not equal to an unset, null field.
            if (!this.ip.equals(that.ip)) {
                return false;
            }
        }
        boolean this_present_port = isSetPort();
        boolean that_present_port = that.isSetPort();
        if (this_present_port || that_present_port) {
            if (!this_present_port || !that_present_port) {
                return false;
            }
            if (this.port != that.port) {
                return false;
            }
        }
        boolean this_present_brand = isSetBrand();
        boolean that_present_brand = that.isSetBrand();
        if (this_present_brand || that_present_brand) {
            if (!this_present_brand || !that_present_brand) {
                return false;
            }
            if (!this.brand.equals(that.brand)) {
                return false;
            }
        }
        if (this.cate != that.cate) {
            return false;
        }
        if (this.num != that.num) {
            return false;
        }
        boolean this_present_printType = isSetPrintType();
        boolean that_present_printType = that.isSetPrintType();
        if (this_present_printType || that_present_printType) {
            if (!this_present_printType || !that_present_printType) {
                return false;
            }
            if (this.printType != that.printType) {
                return false;
            }
        }
        boolean this_present_areaType = isSetAreaType();
        boolean that_present_areaType = that.isSetAreaType();
        if (this_present_areaType || that_present_areaType) {
            if (!this_present_areaType || !that_present_areaType) {
                return false;
            }
            if (this.areaType != that.areaType) {
                return false;
            }
        }
        boolean this_present_isCombine = isSetIsCombine();
        boolean that_present_isCombine = that.isSetIsCombine();
        if (this_present_isCombine || that_present_isCombine) {
            if (!this_present_isCombine || !that_present_isCombine) {
                return false;
            }
            if (this.isCombine != that.isCombine) {
                return false;
            }
        }
        boolean this_present_isDish = isSetIsDish();
        boolean that_present_isDish = that.isSetIsDish();
        if (this_present_isDish || that_present_isDish) {
            if (!this_present_isDish || !that_present_isDish) {
                return false;
            }
            if (this.isDish != that.isDish) {
                return false;
            }
        }
        boolean this_present_isBuzze = isSetIsBuzze();
        boolean that_present_isBuzze = that.isSetIsBuzze();
        if (this_present_isBuzze || that_present_isBuzze) {
            if (!this_present_isBuzze || !that_present_isBuzze) {
                return false;
            }
            if (this.isBuzze != that.isBuzze) {
                return false;
            }
        }
        boolean this_present_isComboCombine = isSetIsComboCombine();
        boolean that_present_isComboCombine = that.isSetIsComboCombine();
        if (this_present_isComboCombine || that_present_isComboCombine) {
            if (!this_present_isComboCombine || !that_present_isComboCombine) {
                return false;
            }
            if (this.isComboCombine != that.isComboCombine) {
                return false;
            }
        }
        boolean this_present_dishIds = isSetDishIds();
        boolean that_present_dishIds = that.isSetDishIds();
        if (this_present_dishIds || that_present_dishIds) {
            if (!this_present_dishIds || !that_present_dishIds) {
                return false;
            }
            // dishIds, areaIds and billIds are compared as whole strings. The same items in a
            // different order make the objects unequal.
            if (!this.dishIds.equals(that.dishIds)) {
                return false;
            }
        }
        boolean this_present_areaIds = isSetAreaIds();
        boolean that_present_areaIds = that.isSetAreaIds();
        if (this_present_areaIds || that_present_areaIds) {
            if (!this_present_areaIds || !that_present_areaIds) {
                return false;
            }
            if (!this.areaIds.equals(that.areaIds)) {
                return false;
            }
        }
        boolean this_present_billIds = isSetBillIds();
        boolean that_present_billIds = that.isSetBillIds();
        if (this_present_billIds || that_present_billIds) {
            if (!this_present_billIds || !that_present_billIds) {
                return false;
            }
            if (!this.billIds.equals(that.billIds)) {
                return false;
            }
        }
        boolean this_present_localId = isSetLocalId();
        boolean that_present_localId = that.isSetLocalId();
        if (this_present_localId || that_present_localId) {
            if (!this_present_localId || !that_present_localId) {
                return false;
            }
            if (!this.localId.equals(that.localId)) {
                return false;
            }
        }
        boolean this_present_puid = isSetPuid();
        boolean that_present_puid = that.isSetPuid();
        if (this_present_puid || that_present_puid) {
            if (!this_present_puid || !that_present_puid) {
                return false;
            }
            if (!this.puid.equals(that.puid)) {
                return false;
            }
        }
        boolean this_present_upgrade = isSetUpgrade();
        boolean that_present_upgrade = that.isSetUpgrade();
        if (this_present_upgrade || that_present_upgrade) {
            if (!this_present_upgrade || !that_present_upgrade) {
                return false;
            }
            if (this.upgrade != that.upgrade) {
                return false;
            }
        }
        boolean this_present_version = isSetVersion();
        boolean that_present_version = that.isSetVersion();
        if (this_present_version || that_present_version) {
            if (!this_present_version || !that_present_version) {
                return false;
            }
            if (this.version != that.version) {
                return false;
            }
        }
        // Reached only when every one of the 23 fields matched under its own rule, presence-aware
        // for optionals and value-only for the required primitives.
        return true;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Compares field by field in id order. For each field, unset sorts before set (false before
     * true), and values are compared only when both sides are set. Presence is compared for every
     * field, required primitives included.
     */
    public int compareTo(PosPrinterConfigTO other) {
        int lastComparison;
        // Objects of different runtime classes are ordered by class name, and no fields are
        // compared. A null other throws NullPointerException.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Example: if this object has operation unset and the other has it set, the result is
        // negative before any value is examined.
        lastComparison = Boolean.valueOf(isSetOperation()).compareTo(Boolean.valueOf(other.isSetOperation()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // By this point both sides agree on presence, so checking this side alone is enough.
        if (isSetOperation()) {
            // TBaseHelper.compareTo orders the ints numerically, so an operation of 3 sorts before
            // 10.
            lastComparison = TBaseHelper.compareTo(this.operation, other.operation);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Example: a default-constructed object and one built by the six-argument constructor with
        // configId 0 both have operation unset, so they tie on the first field. Here the default
        // one, with configId unset, sorts first, though equals may still call them equal if every
        // other field matches.
        lastComparison = Boolean.valueOf(isSetConfigId()).compareTo(Boolean.valueOf(other.isSetConfigId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConfigId()) {
            // The long comparison is numeric, so a negative configId sorts before any positive
            // one.
            lastComparison = TBaseHelper.compareTo(this.configId, other.configId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            // Strings are compared as String.compareTo does, lexicographically by character, so
            // the text 10 sorts before the text 9.
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetType()).compareTo(Boolean.valueOf(other.isSetType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetType()) {
            lastComparison = TBaseHelper.compareTo(this.type, other.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWidth()).compareTo(Boolean.valueOf(other.isSetWidth()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWidth()) {
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIp()).compareTo(Boolean.valueOf(other.isSetIp()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIp()) {
            lastComparison = TBaseHelper.compareTo(this.ip, other.ip);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPort()).compareTo(Boolean.valueOf(other.isSetPort()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPort()) {
            lastComparison = TBaseHelper.compareTo(this.port, other.port);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBrand()).compareTo(Boolean.valueOf(other.isSetBrand()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBrand()) {
            lastComparison = TBaseHelper.compareTo(this.brand, other.brand);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCate()).compareTo(Boolean.valueOf(other.isSetCate()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCate()) {
            lastComparison = TBaseHelper.compareTo(this.cate, other.cate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNum()).compareTo(Boolean.valueOf(other.isSetNum()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNum()) {
            lastComparison = TBaseHelper.compareTo(this.num, other.num);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrintType()).compareTo(Boolean.valueOf(other.isSetPrintType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrintType()) {
            lastComparison = TBaseHelper.compareTo(this.printType, other.printType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAreaType()).compareTo(Boolean.valueOf(other.isSetAreaType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaType()) {
            lastComparison = TBaseHelper.compareTo(this.areaType, other.areaType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsCombine()).compareTo(Boolean.valueOf(other.isSetIsCombine()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsCombine()) {
            lastComparison = TBaseHelper.compareTo(this.isCombine, other.isCombine);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsDish()).compareTo(Boolean.valueOf(other.isSetIsDish()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsDish()) {
            lastComparison = TBaseHelper.compareTo(this.isDish, other.isDish);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsBuzze()).compareTo(Boolean.valueOf(other.isSetIsBuzze()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsBuzze()) {
            lastComparison = TBaseHelper.compareTo(this.isBuzze, other.isBuzze);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsComboCombine()).compareTo(Boolean.valueOf(other.isSetIsComboCombine()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsComboCombine()) {
            lastComparison = TBaseHelper.compareTo(this.isComboCombine, other.isComboCombine);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishIds()).compareTo(Boolean.valueOf(other.isSetDishIds()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishIds()) {
            lastComparison = TBaseHelper.compareTo(this.dishIds, other.dishIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAreaIds()).compareTo(Boolean.valueOf(other.isSetAreaIds()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreaIds()) {
            lastComparison = TBaseHelper.compareTo(this.areaIds, other.areaIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBillIds()).compareTo(Boolean.valueOf(other.isSetBillIds()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBillIds()) {
            lastComparison = TBaseHelper.compareTo(this.billIds, other.billIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLocalId()).compareTo(Boolean.valueOf(other.isSetLocalId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocalId()) {
            lastComparison = TBaseHelper.compareTo(this.localId, other.localId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPuid()).compareTo(Boolean.valueOf(other.isSetPuid()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPuid()) {
            lastComparison = TBaseHelper.compareTo(this.puid, other.puid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUpgrade()).compareTo(Boolean.valueOf(other.isSetUpgrade()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUpgrade()) {
            lastComparison = TBaseHelper.compareTo(this.upgrade, other.upgrade);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(Boolean.valueOf(other.isSetVersion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersion()) {
            lastComparison = TBaseHelper.compareTo(this.version, other.version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // 0 means every presence flag and every present value matched. Values of unset fields are
        // never examined, so two objects can compare as 0 while holding different unset primitive
        // values.
        return 0;
    }

    /**
     * Returns null for ids this struct does not declare, just as findByThriftId does.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol reports which scheme it wants: the tuple protocol asks for TupleScheme, and
     * other protocols ask for StandardScheme. The two schemes produce different bytes, so both
     * ends must use the same protocol.
     */
    public void read(TProtocol iprot) throws TException {
        // The factory builds a new scheme object on every call, and the scheme writes the decoded
        // values directly into this object's public fields and presence bits.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Leaves this object unchanged. On the standard path validate can throw TProtocolException
     * before any bytes go out, while the tuple path calls no validate.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Required fields are always printed, with "null" shown for a missing name. Optional fields
     * appear only when set, each preceded by its separator.
     */
    public String toString() {
        // The text starts with the struct name and an opening parenthesis. The first flag records
        // whether anything has been appended yet, so that no leading separator is printed.
        StringBuilder sb = new StringBuilder("PosPrinterConfigTO(");
        boolean first = true;
        if (isSetOperation()) {
            sb.append("operation:");
            sb.append(this.operation);
            first = false;
        }
        // configId always follows, so this separator is needed only when operation was printed.
        if (!first) {
            sb.append(", ");
        }
        sb.append("configId:");
        sb.append(this.configId);
        sb.append(", ");
        sb.append("name:");
        // For a missing name the word null is printed, and no exception is thrown, so toString is
        // usable on an object that validate would reject.
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("type:");
        sb.append(this.type);
        sb.append(", ");
        sb.append("width:");
        sb.append(this.width);
        // Optional strings are shown only when non-null, so an unset ip leaves no ip entry at all
        // instead of printing ip:null.
        if (isSetIp()) {
            sb.append(", ");
            sb.append("ip:");
            if (this.ip == null) {
                sb.append("null");
            } else {
                sb.append(this.ip);
            }
        }
        if (isSetPort()) {
            sb.append(", ");
            sb.append("port:");
            sb.append(this.port);
        }
        if (isSetBrand()) {
            sb.append(", ");
            sb.append("brand:");
            if (this.brand == null) {
                sb.append("null");
            } else {
                sb.append(this.brand);
            }
        }
        sb.append(", ");
        sb.append("cate:");
        sb.append(this.cate);
        sb.append(", ");
        sb.append("num:");
        sb.append(this.num);
        // printType through version are printed only when set, in id order, the same order the
        // standard write uses.
        if (isSetPrintType()) {
            sb.append(", ");
            sb.append("printType:");
            sb.append(this.printType);
        }
        if (isSetAreaType()) {
            sb.append(", ");
            sb.append("areaType:");
            sb.append(this.areaType);
        }
        if (isSetIsCombine()) {
            sb.append(", ");
            sb.append("isCombine:");
            sb.append(this.isCombine);
        }
        if (isSetIsDish()) {
            sb.append(", ");
            sb.append("isDish:");
            sb.append(this.isDish);
        }
        if (isSetIsBuzze()) {
            sb.append(", ");
            sb.append("isBuzze:");
            sb.append(this.isBuzze);
        }
        if (isSetIsComboCombine()) {
            sb.append(", ");
            sb.append("isComboCombine:");
            sb.append(this.isComboCombine);
        }
        if (isSetDishIds()) {
            sb.append(", ");
            sb.append("dishIds:");
            if (this.dishIds == null) {
                sb.append("null");
            } else {
                sb.append(this.dishIds);
            }
        }
        if (isSetAreaIds()) {
            sb.append(", ");
            sb.append("areaIds:");
            if (this.areaIds == null) {
                sb.append("null");
            } else {
                sb.append(this.areaIds);
            }
        }
        if (isSetBillIds()) {
            sb.append(", ");
            sb.append("billIds:");
            if (this.billIds == null) {
                sb.append("null");
            } else {
                sb.append(this.billIds);
            }
        }
        if (isSetLocalId()) {
            sb.append(", ");
            sb.append("localId:");
            if (this.localId == null) {
                sb.append("null");
            } else {
                sb.append(this.localId);
            }
        }
        if (isSetPuid()) {
            sb.append(", ");
            sb.append("puid:");
            if (this.puid == null) {
                sb.append("null");
            } else {
                sb.append(this.puid);
            }
        }
        if (isSetUpgrade()) {
            sb.append(", ");
            sb.append("upgrade:");
            sb.append(this.upgrade);
        }
        if (isSetVersion()) {
            sb.append(", ");
            sb.append("version:");
            sb.append(this.version);
        }
        // Example: with configId 5, name P, type 1, width 2, cate 3, num 4 and no optional fields,
        // the result is PosPrinterConfigTO(configId:5, name:P, type:1, width:2, cate:3, num:4).
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only name is checked, because primitive fields cannot be null. The required check for
     * primitives lives in the standard read, where presence bits are consulted. The message embeds
     * this struct's toString.
     */
    public void validate() throws TException {
        if (this.name == null) {
            // The message includes the toString output, so every required value and every set
            // optional value appears in the exception text.
            throw new TProtocolException("Required field 'name' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization is routed through Thrift's compact protocol, which uses the standard
     * scheme, so the same required-field rules apply. A null name fails here with an IOException
     * that wraps the TException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // The transport wraps the ObjectOutputStream itself, so the compact-encoded bytes go
            // into the serialized stream where Java's default field data would otherwise be.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // The TException is kept as the cause, so callers who catch IOException can still
            // inspect the original Thrift error.
            throw new IOException(te);
        }
    }

    /**
     * State is restored from Thrift compact-protocol bytes, not from Java's default field layout.
     * This method and writeObject must change together.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization skips this class's field initializers, because its superclass
            // Object is not Serializable. The presence bits would therefore be null here, so a
            // fresh set is made before reading. The size is only a starting hint; BitSet grows as
            // bits up to 14 are set.
            this.__isset_bit_vector = new BitSet(1);
            // The standard scheme checks required fields at the stop marker. A serialized form
            // missing one therefore fails here with an IOException that wraps the
            // TProtocolException.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Each call returns a new scheme instance. The schemes keep no state between calls.
     */
    private static class PosPrinterConfigTOStandardSchemeFactory implements SchemeFactory {
        @Override
        public PosPrinterConfigTOStandardScheme getScheme() {
            return new PosPrinterConfigTOStandardScheme();
        }
    }

    /**
     * Self-describing layout: each field carries its id and wire type, and a stop marker ends the
     * struct. This lets the reader skip what it does not recognise.
     */
    private static class PosPrinterConfigTOStandardScheme extends StandardScheme<PosPrinterConfigTO> {
        /**
         * The struct is not cleared before reading. Reading into a reused instance keeps the
         * values and presence bits of any field absent from the input.
         */
        @Override
        public void read(TProtocol iprot, PosPrinterConfigTO struct) throws TException {
            // Fields are matched by id, not by the struct header, so the value read here is not
            // needed for decoding.
            iprot.readStructBegin();
            // Fields may arrive in any order. The loop ends only at the stop field, and required
            // fields are judged only after all fields have been seen.
            while (true) {
                // Each header gives a field id and a wire type. The id selects the case below, and
                // the type is checked before any value is decoded.
                TField schemeField = iprot.readFieldBegin();
                // Wire type 0 is Thrift's stop marker, which closes the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    // A missing required primitive can be detected only through its presence bit,
                    // because 0 is a valid value. The first missing one in this order is reported:
                    // configId, type, width, cate, num. name is checked afterwards by validate.
                    if (!struct.isSetConfigId()) {
                        // The message includes toString of what has been decoded so far, which
                        // shows which fields did arrive.
                        throw new TProtocolException("Required field 'configId' was not found in serialized data! Struct: " + struct.toString());
                    } else if (!struct.isSetType()) {
                        throw new TProtocolException("Required field 'type' was not found in serialized data! Struct: " + struct.toString());
                    } else if (!struct.isSetWidth()) {
                        throw new TProtocolException("Required field 'width' was not found in serialized data! Struct: " + struct.toString());
                    } else if (!struct.isSetCate()) {
                        throw new TProtocolException("Required field 'cate' was not found in serialized data! Struct: " + struct.toString());
                    } else if (!struct.isSetNum()) {
                        throw new TProtocolException("Required field 'num' was not found in serialized data! Struct: " + struct.toString());
                    } else {
                        // validate adds the name check. With configId through num all present, a
                        // stream that lacks field 3 fails at this call.
                        struct.validate();
                        return;
                    }
                } else {
                    switch (schemeField.id) {
                        case 1:
                            // A known id with an unexpected wire type is skipped instead of
                            // rejected, and the field keeps its previous state. For a required
                            // field, this then surfaces as a missing-field error at the stop
                            // marker.
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                // The value and its presence bit are set together, so an optional
                                // field received from the wire is sent again if this object is
                                // written back out.
                                struct.operation = iprot.readI32();
                                struct.setOperationIsSet(true);
                                break;
                            }
                        case 2:
                            if (schemeField.type != 10) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                // readI64 matches the type-10 check just above; configId is the
                                // only case here that uses it.
                                struct.configId = iprot.readI64();
                                struct.setConfigIdIsSet(true);
                                break;
                            }
                        case 3:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                // If the same id arrives twice, the later value overwrites the
                                // earlier one. This holds for every case in the switch, strings
                                // and primitives alike.
                                struct.name = iprot.readString();
                                struct.setNameIsSet(true);
                                break;
                            }
                        case 4:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.type = iprot.readI32();
                                struct.setTypeIsSet(true);
                                break;
                            }
                        case 5:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.width = iprot.readI32();
                                struct.setWidthIsSet(true);
                                break;
                            }
                        case 6:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.ip = iprot.readString();
                                struct.setIpIsSet(true);
                                break;
                            }
                        case 7:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.port = iprot.readI32();
                                struct.setPortIsSet(true);
                                break;
                            }
                        case 8:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.brand = iprot.readString();
                                struct.setBrandIsSet(true);
                                break;
                            }
                        case 9:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                // cate is read like any i32 field. Its required status is enforced
                                // only at the stop marker, not here.
                                struct.cate = iprot.readI32();
                                struct.setCateIsSet(true);
                                break;
                            }
                        case 10:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.num = iprot.readI32();
                                struct.setNumIsSet(true);
                                break;
                            }
                        case 11:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.printType = iprot.readI32();
                                struct.setPrintTypeIsSet(true);
                                break;
                            }
                        case 12:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.areaType = iprot.readI32();
                                struct.setAreaTypeIsSet(true);
                                break;
                            }
                        case 13:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.isCombine = iprot.readI32();
                                struct.setIsCombineIsSet(true);
                                break;
                            }
                        case 14:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.isDish = iprot.readI32();
                                struct.setIsDishIsSet(true);
                                break;
                            }
                        case 15:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.isBuzze = iprot.readI32();
                                struct.setIsBuzzeIsSet(true);
                                break;
                            }
                        case 16:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.isComboCombine = iprot.readI32();
                                struct.setIsComboCombineIsSet(true);
                                break;
                            }
                        case 17:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.dishIds = iprot.readString();
                                struct.setDishIdsIsSet(true);
                                break;
                            }
                        case 18:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.areaIds = iprot.readString();
                                struct.setAreaIdsIsSet(true);
                                break;
                            }
                        case 19:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.billIds = iprot.readString();
                                struct.setBillIdsIsSet(true);
                                break;
                            }
                        case 20:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.localId = iprot.readString();
                                struct.setLocalIdIsSet(true);
                                break;
                            }
                        case 21:
                            if (schemeField.type != 11) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.puid = iprot.readString();
                                struct.setPuidIsSet(true);
                                break;
                            }
                        case 22:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.upgrade = iprot.readI32();
                                struct.setUpgradeIsSet(true);
                                break;
                            }
                        case 23:
                            if (schemeField.type != 8) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.version = iprot.readI32();
                                struct.setVersionIsSet(true);
                                break;
                            }
                        // Unknown ids are skipped, so data carrying fields this class does not
                        // declare can still be read.
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // Every field, whether read or skipped, is closed before the next header is
                    // read.
                    iprot.readFieldEnd();
                }
            }
        }

        /**
         * validate runs before any bytes are emitted, so a missing name fails without producing a
         * partial struct.
         */
        @Override
        public void write(TProtocol oprot, PosPrinterConfigTO struct) throws TException {
            struct.validate();
            // Fields are written in id order from 1 to 23, though the standard read accepts them
            // in any order.
            oprot.writeStructBegin(PosPrinterConfigTO.STRUCT_DESC);
            // Optional primitives are written only when their presence bit is set. An unset one is
            // absent on the wire, and the reader keeps whatever value it already had.
            if (struct.isSetOperation()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.OPERATION_FIELD_DESC);
                oprot.writeI32(struct.operation);
                oprot.writeFieldEnd();
            }
            // Required primitives are written whether or not their presence bit is set. An unset
            // one goes out as its current value: 0 after construction or clear, or the last value
            // after an unset call.
            oprot.writeFieldBegin(PosPrinterConfigTO.CONFIG_ID_FIELD_DESC);
            // Example: after new PosPrinterConfigTO() and only a name set, this still writes
            // configId 0, and later type, width, cate and num as 0. A standard reader accepts
            // them, because receiving each field raises its bit.
            oprot.writeI64(struct.configId);
            oprot.writeFieldEnd();
            // This test always passes here, because validate has already rejected a null name.
            if (struct.name != null) {
                oprot.writeFieldBegin(PosPrinterConfigTO.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(PosPrinterConfigTO.TYPE_FIELD_DESC);
            oprot.writeI32(struct.type);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosPrinterConfigTO.WIDTH_FIELD_DESC);
            oprot.writeI32(struct.width);
            oprot.writeFieldEnd();
            // For string fields, being present and being non-null are the same test, so both
            // conditions always agree.
            if (struct.ip != null && struct.isSetIp()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.IP_FIELD_DESC);
                oprot.writeString(struct.ip);
                oprot.writeFieldEnd();
            }
            // port goes out only when its bit is set. A set port of 0 is written, while an unset
            // port is not written whatever value it holds.
            if (struct.isSetPort()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.PORT_FIELD_DESC);
                oprot.writeI32(struct.port);
                oprot.writeFieldEnd();
            }
            if (struct.brand != null && struct.isSetBrand()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.BRAND_FIELD_DESC);
                oprot.writeString(struct.brand);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(PosPrinterConfigTO.CATE_FIELD_DESC);
            oprot.writeI32(struct.cate);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PosPrinterConfigTO.NUM_FIELD_DESC);
            oprot.writeI32(struct.num);
            oprot.writeFieldEnd();
            if (struct.isSetPrintType()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.PRINT_TYPE_FIELD_DESC);
                oprot.writeI32(struct.printType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAreaType()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.AREA_TYPE_FIELD_DESC);
                oprot.writeI32(struct.areaType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsCombine()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.IS_COMBINE_FIELD_DESC);
                oprot.writeI32(struct.isCombine);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsDish()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.IS_DISH_FIELD_DESC);
                oprot.writeI32(struct.isDish);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsBuzze()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.IS_BUZZE_FIELD_DESC);
                oprot.writeI32(struct.isBuzze);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsComboCombine()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.IS_COMBO_COMBINE_FIELD_DESC);
                oprot.writeI32(struct.isComboCombine);
                oprot.writeFieldEnd();
            }
            if (struct.dishIds != null && struct.isSetDishIds()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.DISH_IDS_FIELD_DESC);
                oprot.writeString(struct.dishIds);
                oprot.writeFieldEnd();
            }
            if (struct.areaIds != null && struct.isSetAreaIds()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.AREA_IDS_FIELD_DESC);
                oprot.writeString(struct.areaIds);
                oprot.writeFieldEnd();
            }
            if (struct.billIds != null && struct.isSetBillIds()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.BILL_IDS_FIELD_DESC);
                oprot.writeString(struct.billIds);
                oprot.writeFieldEnd();
            }
            if (struct.localId != null && struct.isSetLocalId()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.LOCAL_ID_FIELD_DESC);
                oprot.writeString(struct.localId);
                oprot.writeFieldEnd();
            }
            if (struct.puid != null && struct.isSetPuid()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.PUID_FIELD_DESC);
                oprot.writeString(struct.puid);
                oprot.writeFieldEnd();
            }
            if (struct.isSetUpgrade()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.UPGRADE_FIELD_DESC);
                oprot.writeI32(struct.upgrade);
                oprot.writeFieldEnd();
            }
            if (struct.isSetVersion()) {
                oprot.writeFieldBegin(PosPrinterConfigTO.VERSION_FIELD_DESC);
                oprot.writeI32(struct.version);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list, which is what the reader's loop waits for.
            oprot.writeFieldStop();
            // Closes what writeStructBegin opened. The stop field has to be written before it for
            // the reader's loop to end.
            oprot.writeStructEnd();
        }
    }

    /**
     * Each call returns a new tuple scheme instance. The scheme keeps no state between calls.
     */
    private static class PosPrinterConfigTOTupleSchemeFactory implements SchemeFactory {
        @Override
        public PosPrinterConfigTOTupleScheme getScheme() {
            return new PosPrinterConfigTOTupleScheme();
        }
    }

    /**
     * Encodes the struct without field headers, trading self-description for size. Its read and
     * write mirror each other step for step and must be edited together.
     */
    private static class PosPrinterConfigTOTupleScheme extends TupleScheme<PosPrinterConfigTO> {
        /**
         * Positional layout: the six required values come first in a fixed order, then a 17-bit
         * presence set for the optional fields, then the values of the set optional fields in bit
         * order. No field ids or types are written, so both ends need identical field lists.
         */
        @Override
        public void write(TProtocol prot, PosPrinterConfigTO struct) throws TException {
            // The cast holds when the tuple protocol chose this scheme through its getScheme. Any
            // other protocol instance handed here would fail with ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Required fields go first, with no presence marker and in exactly this order. The
            // tuple read must consume them in the same order, or every later value is misread. An
            // unset required primitive is written as its current value.
            oprot.writeI64(struct.configId);
            oprot.writeString(struct.name);
            oprot.writeI32(struct.type);
            oprot.writeI32(struct.width);
            oprot.writeI32(struct.cate);
            oprot.writeI32(struct.num);
            // Presence flags for the 17 optional fields, using a numbering of their own. The bit
            // index is the position in this list, not the Thrift id and not the __isset bit. For
            // example, port is tuple bit 2, field id 7 and isset bit 4.
            BitSet optionals = new BitSet();
            // Each isSet test here must match the test in front of the corresponding value write
            // further down, or a bit and its value would disagree.
            if (struct.isSetOperation()) {
                optionals.set(0);
            }
            if (struct.isSetIp()) {
                optionals.set(1);
            }
            if (struct.isSetPort()) {
                optionals.set(2);
            }
            if (struct.isSetBrand()) {
                optionals.set(3);
            }
            if (struct.isSetPrintType()) {
                optionals.set(4);
            }
            if (struct.isSetAreaType()) {
                optionals.set(5);
            }
            if (struct.isSetIsCombine()) {
                optionals.set(6);
            }
            if (struct.isSetIsDish()) {
                optionals.set(7);
            }
            if (struct.isSetIsBuzze()) {
                optionals.set(8);
            }
            if (struct.isSetIsComboCombine()) {
                optionals.set(9);
            }
            if (struct.isSetDishIds()) {
                optionals.set(10);
            }
            if (struct.isSetAreaIds()) {
                optionals.set(11);
            }
            if (struct.isSetBillIds()) {
                optionals.set(12);
            }
            if (struct.isSetLocalId()) {
                optionals.set(13);
            }
            if (struct.isSetPuid()) {
                optionals.set(14);
            }
            if (struct.isSetUpgrade()) {
                optionals.set(15);
            }
            if (struct.isSetVersion()) {
                optionals.set(16);
            }
            // The fixed width of 17 must equal the width passed to readBitSet below; the tuple
            // protocol packs it into 3 bytes. Example: with only ip and version set, bits 1 and 16
            // are written, followed by the ip string and then the version i32.
            oprot.writeBitSet(optionals, 17);
            // Values follow in the same order as the bits above, and only for set bits. The reader
            // relies on both the order and the omission.
            if (struct.isSetOperation()) {
                // Example: with only operation and version set, the values after the bitset are
                // the operation i32 followed by the version i32, with nothing for bits 1 to 15.
                oprot.writeI32(struct.operation);
            }
            if (struct.isSetIp()) {
                oprot.writeString(struct.ip);
            }
            if (struct.isSetPort()) {
                oprot.writeI32(struct.port);
            }
            if (struct.isSetBrand()) {
                oprot.writeString(struct.brand);
            }
            if (struct.isSetPrintType()) {
                oprot.writeI32(struct.printType);
            }
            if (struct.isSetAreaType()) {
                oprot.writeI32(struct.areaType);
            }
            if (struct.isSetIsCombine()) {
                oprot.writeI32(struct.isCombine);
            }
            if (struct.isSetIsDish()) {
                oprot.writeI32(struct.isDish);
            }
            if (struct.isSetIsBuzze()) {
                oprot.writeI32(struct.isBuzze);
            }
            if (struct.isSetIsComboCombine()) {
                oprot.writeI32(struct.isComboCombine);
            }
            if (struct.isSetDishIds()) {
                oprot.writeString(struct.dishIds);
            }
            if (struct.isSetAreaIds()) {
                oprot.writeString(struct.areaIds);
            }
            if (struct.isSetBillIds()) {
                oprot.writeString(struct.billIds);
            }
            if (struct.isSetLocalId()) {
                oprot.writeString(struct.localId);
            }
            if (struct.isSetPuid()) {
                oprot.writeString(struct.puid);
            }
            if (struct.isSetUpgrade()) {
                oprot.writeI32(struct.upgrade);
            }
            if (struct.isSetVersion()) {
                oprot.writeI32(struct.version);
            }
        }

        /**
         * The reader has no field headers to go by. Any difference from the writer's order or bit
         * numbering shifts every following value.
         */
        @Override
        public void read(TProtocol prot, PosPrinterConfigTO struct) throws TException {
            // Same cast as in write, so this reader has to be paired with a tuple-scheme writer on
            // the other end.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Required fields are taken positionally and marked present without any check. Neither
            // validate nor the missing-field checks of the standard scheme run on this path.
            struct.configId = iprot.readI64();
            struct.setConfigIdIsSet(true);
            // The call with true has no effect for a string. name counts as present because it now
            // holds the value just read.
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
            struct.type = iprot.readI32();
            struct.setTypeIsSet(true);
            struct.width = iprot.readI32();
            struct.setWidthIsSet(true);
            struct.cate = iprot.readI32();
            struct.setCateIsSet(true);
            struct.num = iprot.readI32();
            struct.setNumIsSet(true);
            // Bit n here must mean the same field as bit n in the writer's list. One mismatched
            // bit makes every later optional value land in the wrong field.
            BitSet incoming = iprot.readBitSet(17);
            // A clear bit leaves its field untouched. Reading into a reused object therefore keeps
            // its earlier optional values and presence bits, just as the standard read does.
            if (incoming.get(0)) {
                struct.operation = iprot.readI32();
                struct.setOperationIsSet(true);
            }
            if (incoming.get(1)) {
                // Example: with incoming bits 1 and 16, only this ip read and the version read at
                // bit 16 consume bytes, in that order.
                struct.ip = iprot.readString();
                struct.setIpIsSet(true);
            }
            if (incoming.get(2)) {
                struct.port = iprot.readI32();
                struct.setPortIsSet(true);
            }
            if (incoming.get(3)) {
                struct.brand = iprot.readString();
                struct.setBrandIsSet(true);
            }
            if (incoming.get(4)) {
                struct.printType = iprot.readI32();
                struct.setPrintTypeIsSet(true);
            }
            if (incoming.get(5)) {
                struct.areaType = iprot.readI32();
                struct.setAreaTypeIsSet(true);
            }
            if (incoming.get(6)) {
                struct.isCombine = iprot.readI32();
                struct.setIsCombineIsSet(true);
            }
            if (incoming.get(7)) {
                struct.isDish = iprot.readI32();
                struct.setIsDishIsSet(true);
            }
            if (incoming.get(8)) {
                struct.isBuzze = iprot.readI32();
                struct.setIsBuzzeIsSet(true);
            }
            if (incoming.get(9)) {
                struct.isComboCombine = iprot.readI32();
                struct.setIsComboCombineIsSet(true);
            }
            if (incoming.get(10)) {
                struct.dishIds = iprot.readString();
                struct.setDishIdsIsSet(true);
            }
            if (incoming.get(11)) {
                struct.areaIds = iprot.readString();
                struct.setAreaIdsIsSet(true);
            }
            if (incoming.get(12)) {
                struct.billIds = iprot.readString();
                struct.setBillIdsIsSet(true);
            }
            if (incoming.get(13)) {
                struct.localId = iprot.readString();
                struct.setLocalIdIsSet(true);
            }
            if (incoming.get(14)) {
                struct.puid = iprot.readString();
                struct.setPuidIsSet(true);
            }
            if (incoming.get(15)) {
                struct.upgrade = iprot.readI32();
                struct.setUpgradeIsSet(true);
            }
            if (incoming.get(16)) {
                struct.version = iprot.readI32();
                struct.setVersionIsSet(true);
            }
        }
    }

    /**
     * Field ids and names as used on the wire and by reflection-based tools. The ids must match
     * the *_FIELD_DESC constants and the case labels in the standard read.
     */
    public static enum _Fields implements TFieldIdEnum {
        OPERATION((short) 1, "operation"),
        CONFIG_ID((short) 2, "configId"),
        NAME((short) 3, "name"),
        TYPE((short) 4, "type"),
        WIDTH((short) 5, "width"),
        IP((short) 6, "ip"),
        PORT((short) 7, "port"),
        BRAND((short) 8, "brand"),
        CATE((short) 9, "cate"),
        NUM((short) 10, "num"),
        PRINT_TYPE((short) 11, "printType"),
        AREA_TYPE((short) 12, "areaType"),
        IS_COMBINE((short) 13, "isCombine"),
        IS_DISH((short) 14, "isDish"),
        IS_BUZZE((short) 15, "isBuzze"),
        IS_COMBO_COMBINE((short) 16, "isComboCombine"),
        DISH_IDS((short) 17, "dishIds"),
        AREA_IDS((short) 18, "areaIds"),
        BILL_IDS((short) 19, "billIds"),
        LOCAL_ID((short) 20, "localId"),
        PUID((short) 21, "puid"),
        UPGRADE((short) 22, "upgrade"),
        VERSION((short) 23, "version");
        
        /**
         * Filled once from every constant in the static block below. findByName returns null for
         * any name not listed.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        /**
         * _fieldName is the key stored in byName and the value returned by getFieldName. _thriftId
         * is the wire id returned by getThriftFieldId.
         */
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Each constant's field name becomes a key, so the names must be unique for every
            // field to be found by name.
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 23; callers that need a failure instead use
         * findByThriftIdOrThrow.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return OPERATION;
                case 2:
                    return CONFIG_ID;
                case 3:
                    return NAME;
                case 4:
                    return TYPE;
                case 5:
                    return WIDTH;
                case 6:
                    return IP;
                case 7:
                    return PORT;
                case 8:
                    return BRAND;
                case 9:
                    return CATE;
                case 10:
                    return NUM;
                case 11:
                    return PRINT_TYPE;
                case 12:
                    return AREA_TYPE;
                case 13:
                    return IS_COMBINE;
                case 14:
                    return IS_DISH;
                case 15:
                    return IS_BUZZE;
                case 16:
                    return IS_COMBO_COMBINE;
                case 17:
                    return DISH_IDS;
                case 18:
                    return AREA_IDS;
                case 19:
                    return BILL_IDS;
                case 20:
                    return LOCAL_ID;
                case 21:
                    return PUID;
                case 22:
                    return UPGRADE;
                case 23:
                    return VERSION;
                default:
                    return null;
            }
        }

        /**
         * An unknown id throws IllegalArgumentException with the id in the message.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            // Example: findByThriftIdOrThrow(24) throws with the message Field 24 doesn't exist!
            // Any id that findByThriftId maps to null throws in the same way.
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
            // The lookup uses the exact, case-sensitive field name, so configId is found but
            // CONFIG_ID and configid are not. A null name returns null, since no null key is ever
            // stored.
            return byName.get(name);
        }

        /**
         * Enum constructors run once per constant during class initialization, before the static
         * block that fills byName, and they do not touch that map.
         */
        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }
    }
}
