/*
 * Holds three optional nested settings structs (menu, table and printer) and converts them to and
 * from Thrift wire formats. A field counts as present exactly when its reference is non-null, and
 * the setters, unset methods, presence checks, equality, ordering and both serializers all rest on
 * that null test. read and write pick a scheme factory by the protocol's scheme class. The
 * standard scheme writes tagged fields ended by a stop marker. The tuple scheme writes a three-bit
 * presence mask followed by the present structs in field order. Java serialization is routed
 * through the compact protocol, so an ObjectOutputStream receives Thrift bytes instead of default
 * Java field data.
 */
package com.sankuai.sjst.erp.cashier.thrift.model.base;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Config,设置
 */
public class Config implements Serializable, Cloneable, TBase<Config, Config._Fields> {

    /**
     * The struct descriptor names the struct when the standard scheme opens its output with
     * writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Config");
    /**
     * Type code 12 is TType.STRUCT. Ids 1 to 3 are the wire tags that the standard reader matches
     * in its switch, so changing an id makes data already written unreadable for that field.
     */
    private static final TField MENU_CONFIG_FIELD_DESC = new TField("menuConfig", (byte) 12, (short) 1);
    private static final TField TABLE_CONFIG_FIELD_DESC = new TField("tableConfig", (byte) 12, (short) 2);
    private static final TField PRINTER_CONFIG_FIELD_DESC = new TField("printerConfig", (byte) 12, (short) 3);
    
    /**
     * Keyed by the class that a protocol reports from getScheme(). read and write call get with
     * that key, so a protocol reporting any other scheme class gets null here and fails with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    
    static {
        schemes.put(StandardScheme.class, new ConfigStandardSchemeFactory());
        schemes.put(TupleScheme.class, new ConfigTupleSchemeFactory());
    }

    private _Fields[] optionals = {_Fields.MENU_CONFIG, _Fields.TABLE_CONFIG, _Fields.PRINTER_CONFIG};

    /**
     * Menu settings. Null means absent, and none of the three fields has a separate presence flag.
     */
    public MenuConfig menuConfig;
    /**
     * 桌台
     */
    public TableConfig tableConfig;
    /**
     * 打印
     */
    public PrinterConfig printerConfig;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        MENU_CONFIG((short) 1, "menuConfig"),
        /**
         * 桌台
         */
        TABLE_CONFIG((short) 2, "tableConfig"),
        /**
         * 打印
         */
        PRINTER_CONFIG((short) 3, "printerConfig");

        /**
         * Filled once from every constant's field name. findByName therefore returns null for a
         * name that is not one of the three declared names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Maps the numeric wire id to a constant and returns null for any other id. fieldForId
         * exposes this null result directly to its callers.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: // MENU_CONFIG
                    return MENU_CONFIG;
                case 2: // TABLE_CONFIG
                    return TABLE_CONFIG;
                case 3: // PRINTER_CONFIG
                    return PRINTER_CONFIG;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps the lookup so that an unknown id fails fast with the id in the message,
            // instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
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
     * Requirement byte 2 marks each field as optional in Thrift metadata. Registering the map
     * under Config.class lets generic Thrift code look up these descriptors by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.MENU_CONFIG, new FieldMetaData("menuConfig",
                (byte) 2, new StructMetaData((byte) 12, MenuConfig.class)));
        tmpMap.put(_Fields.TABLE_CONFIG, new FieldMetaData("tableConfig",
                (byte) 2, new StructMetaData((byte) 12, TableConfig.class)));
        tmpMap.put(_Fields.PRINTER_CONFIG, new FieldMetaData("printerConfig",
                (byte) 2, new StructMetaData((byte) 12, PrinterConfig.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Config.class, metaDataMap);
    }

    public Config() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public Config(Config other) {
        if (other.isSetMenuConfig()) {
            this.menuConfig = new MenuConfig(other.menuConfig);
        }
        if (other.isSetTableConfig()) {
            this.tableConfig = new TableConfig(other.tableConfig);
        }
        if (other.isSetPrinterConfig()) {
            this.printerConfig = new PrinterConfig(other.printerConfig);
        }
    }

    @Override
    public Config deepCopy() {
        return new Config(this);
    }

    @Override
    public void clear() {
        this.menuConfig = null;
        this.tableConfig = null;
        this.printerConfig = null;
    }

    public MenuConfig getMenuConfig() {
        return this.menuConfig;
    }

    /**
     * Returns this so that calls can be chained. Passing null has the same effect as
     * unsetMenuConfig.
     */
    public Config setMenuConfig(MenuConfig menuConfig) {
        this.menuConfig = menuConfig;
        return this;
    }

    public void unsetMenuConfig() {
        this.menuConfig = null;
    }

    /**
     * Returns true if field menuConfig is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMenuConfig() {
        return this.menuConfig != null;
    }

    /**
     * Passing true does nothing, since presence is the reference itself. Only false changes state,
     * by nulling the field. The readers call this with true just after assigning a new struct.
     */
    public void setMenuConfigIsSet(boolean value) {
        if (!value) {
            this.menuConfig = null;
        }
    }

    /**
     * 桌台
     */
    public TableConfig getTableConfig() {
        return this.tableConfig;
    }

    /**
     * 桌台
     */
    public Config setTableConfig(TableConfig tableConfig) {
        this.tableConfig = tableConfig;
        return this;
    }

    public void unsetTableConfig() {
        this.tableConfig = null;
    }

    /**
     * Returns true if field tableConfig is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTableConfig() {
        return this.tableConfig != null;
    }

    public void setTableConfigIsSet(boolean value) {
        if (!value) {
            this.tableConfig = null;
        }
    }

    /**
     * 打印
     */
    public PrinterConfig getPrinterConfig() {
        return this.printerConfig;
    }

    /**
     * 打印
     */
    public Config setPrinterConfig(PrinterConfig printerConfig) {
        this.printerConfig = printerConfig;
        return this;
    }

    public void unsetPrinterConfig() {
        this.printerConfig = null;
    }

    /**
     * Returns true if field printerConfig is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPrinterConfig() {
        return this.printerConfig != null;
    }

    public void setPrinterConfigIsSet(boolean value) {
        if (!value) {
            this.printerConfig = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case MENU_CONFIG:
                if (value == null) {
                    unsetMenuConfig();
                } else {
                    setMenuConfig((MenuConfig) value);
                }
                break;
            case TABLE_CONFIG:
                if (value == null) {
                    unsetTableConfig();
                } else {
                    setTableConfig((TableConfig) value);
                }
                break;
            case PRINTER_CONFIG:
                if (value == null) {
                    unsetPrinterConfig();
                } else {
                    setPrinterConfig((PrinterConfig) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case MENU_CONFIG:
                return getMenuConfig();
            case TABLE_CONFIG:
                return getTableConfig();
            case PRINTER_CONFIG:
                return getPrinterConfig();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // Rejects null explicitly before the switch, so the caller gets an
        // IllegalArgumentException instead of a NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case MENU_CONFIG:
                return isSetMenuConfig();
            case TABLE_CONFIG:
                return isSetTableConfig();
            case PRINTER_CONFIG:
                return isSetPrinterConfig();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Any non-Config argument, including a subclass-unrelated object, is unequal.
        if (o instanceof Config) {
            return this.equals((Config) o);
        }
        return false;
    }

    /**
     * For each field, both sides absent counts as equal, and one side present with the other
     * absent is unequal. When both are present, the nested equals decides. Example: both menus
     * null, tables equal, and printer set only on this gives false at the third field.
     */
    public boolean equals(Config that) {
        if (that == null) {
            return false;
        }

        boolean thisPresentMenuConfig = this.isSetMenuConfig();
        boolean thatPresentMenuConfig = that.isSetMenuConfig();
        if (thisPresentMenuConfig || thatPresentMenuConfig) {
            if (!(thisPresentMenuConfig && thatPresentMenuConfig)) {
                return false;
            }
            if (!this.menuConfig.equals(that.menuConfig)) {
                return false;
            }
        }

        boolean thisPresentTableConfig = this.isSetTableConfig();
        boolean thatPresentTableConfig = that.isSetTableConfig();
        if (thisPresentTableConfig || thatPresentTableConfig) {
            if (!(thisPresentTableConfig && thatPresentTableConfig)) {
                return false;
            }
            if (!this.tableConfig.equals(that.tableConfig)) {
                return false;
            }
        }

        boolean thisPresentPrinterConfig = this.isSetPrinterConfig();
        boolean thatPresentPrinterConfig = that.isSetPrinterConfig();
        if (thisPresentPrinterConfig || thatPresentPrinterConfig) {
            // For the last field, the presence check and the value check are folded into a single
            // return.
            return thisPresentPrinterConfig && thatPresentPrinterConfig
                    && this.printerConfig.equals(that.printerConfig);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Config other) {
        // Objects of different runtime classes are ordered by class name, before any field is
        // looked at. A null other throws a NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Presence is compared first, and false sorts before true. Example: if this has no menu
        // and other has one, the result is -1 at once, and the later fields are never compared.
        lastComparison = Boolean.valueOf(isSetMenuConfig()).compareTo(other.isSetMenuConfig());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides are present, since the line above has already
        // returned if presence differs.
        if (this.isSetMenuConfig()) {
            lastComparison = TBaseHelper.compareTo(this.menuConfig, other.menuConfig);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTableConfig()).compareTo(other.isSetTableConfig());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTableConfig()) {
            lastComparison = TBaseHelper.compareTo(this.tableConfig, other.tableConfig);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrinterConfig()).compareTo(other.isSetPrinterConfig());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPrinterConfig()) {
            lastComparison = TBaseHelper.compareTo(this.printerConfig, other.printerConfig);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for unknown ids, as findByThriftId does.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Both the standard and the tuple path fill this instance in place.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Only present fields are printed, separated by ", ". Example: with only tableConfig set,
        // the output is "Config(tableConfig:" plus the table's own text and ")". With nothing set,
        // it is "Config()".
        StringBuilder sb = new StringBuilder("Config(");
        boolean first = true;

        if (isSetMenuConfig()) {
            sb.append("menuConfig:");
            if (this.menuConfig == null) {
                sb.append("null");
            } else {
                sb.append(this.menuConfig);
            }
            first = false;
        }
        if (isSetTableConfig()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("tableConfig:");
            if (this.tableConfig == null) {
                sb.append("null");
            } else {
                sb.append(this.tableConfig);
            }
            first = false;
        }
        if (isSetPrinterConfig()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("printerConfig:");
            if (this.printerConfig == null) {
                sb.append("null");
            } else {
                sb.append(this.printerConfig);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, so any combination passes, including all three fields absent. Both standard
     * read and standard write call it.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook that encodes the struct with the compact protocol over the object
     * stream. A TException is rethrown as an IOException, so callers see the exception type that
     * ObjectOutputStream declares.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors writeObject. It must decode with the same compact protocol, because the stream holds
     * Thrift bytes, not default Java serialized fields.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class ConfigStandardSchemeFactory implements SchemeFactory {
        @Override
        public ConfigStandardScheme getScheme() {
            // A new scheme object is created for every read or write call.
            return new ConfigStandardScheme();
        }
    }

    private static class ConfigStandardScheme extends StandardScheme<Config> {

        @Override
        public void read(TProtocol iprot, Config struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // MENU_CONFIG
                        if (schemeField.type == TType.STRUCT) {
                            struct.menuConfig = new MenuConfig();
                            struct.menuConfig.read(iprot);
                            struct.setMenuConfigIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TABLE_CONFIG
                        if (schemeField.type == TType.STRUCT) {
                            struct.tableConfig = new TableConfig();
                            struct.tableConfig.read(iprot);
                            struct.setTableConfigIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // PRINTER_CONFIG
                        if (schemeField.type == TType.STRUCT) {
                            struct.printerConfig = new PrinterConfig();
                            struct.printerConfig.read(iprot);
                            struct.setPrinterConfigIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Called after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the whole struct is consumed. Because validate is empty, it accepts every
            // result.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, Config struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.menuConfig != null) {
                if (struct.isSetMenuConfig()) {
                    oprot.writeFieldBegin(MENU_CONFIG_FIELD_DESC);
                    struct.menuConfig.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.tableConfig != null) {
                if (struct.isSetTableConfig()) {
                    oprot.writeFieldBegin(TABLE_CONFIG_FIELD_DESC);
                    struct.tableConfig.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.printerConfig != null) {
                if (struct.isSetPrinterConfig()) {
                    oprot.writeFieldBegin(PRINTER_CONFIG_FIELD_DESC);
                    struct.printerConfig.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // Without this STOP field, the standard reader would keep reading past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class ConfigTupleSchemeFactory implements SchemeFactory {
        @Override
        public ConfigTupleScheme getScheme() {
            return new ConfigTupleScheme();
        }
    }

    private static class ConfigTupleScheme extends TupleScheme<Config> {

        @Override
        public void write(TProtocol prot, Config struct) throws TException {
            // The cast requires the caller to supply a TTupleProtocol. Any other protocol type
            // throws a ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0 stands for menu, bit 1 for table and bit 2 for printer. Example: with only
            // table and printer set, bits 1 and 2 are written, followed by the table bytes and
            // then the printer bytes. There are no field headers, so writer and reader must agree
            // on both bit positions and order.
            BitSet optionals = new BitSet();
            if (struct.isSetMenuConfig()) {
                optionals.set(0);
            }
            if (struct.isSetTableConfig()) {
                optionals.set(1);
            }
            if (struct.isSetPrinterConfig()) {
                optionals.set(2);
            }
            // Width 3 must match readBitSet(3) on the reading side, or the mask and the data that
            // follows would be misaligned.
            oprot.writeBitSet(optionals, 3);
            // Structs follow the mask in the fixed order menu, table, printer. This is the order
            // the tuple reader consumes them in.
            if (struct.isSetMenuConfig()) {
                struct.menuConfig.write(oprot);
            }
            if (struct.isSetTableConfig()) {
                struct.tableConfig.write(oprot);
            }
            if (struct.isSetPrinterConfig()) {
                struct.printerConfig.write(oprot);
            }
        }

        @Override
        public void read(TProtocol prot, Config struct) throws TException {
            // Reads the mask first, then reads only the structs whose bits are set, in the same
            // order as write. Fields whose bits are clear keep their existing values in struct.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The mask has three bits wide, matching the width the writer used.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.menuConfig = new MenuConfig();
                struct.menuConfig.read(iprot);
                struct.setMenuConfigIsSet(true);
            }
            if (incoming.get(1)) {
                struct.tableConfig = new TableConfig();
                struct.tableConfig.read(iprot);
                struct.setTableConfigIsSet(true);
            }
            if (incoming.get(2)) {
                struct.printerConfig = new PrinterConfig();
                struct.printerConfig.read(iprot);
                struct.setPrinterConfigIsSet(true);
            }
        }
    }

}
