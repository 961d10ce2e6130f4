/*
 * A Thrift struct holding five optional lists: areas, actions, brands, default print configs and
 * dish categories, with field ids 1 to 5. A field counts as set exactly when its reference is
 * non-null, so every presence check, as well as equals, hashCode, compareTo and toString, turns on
 * null tests. read and write pick a serializer from the protocol's scheme class. The standard
 * scheme tags each set field with its id and type and ends with a stop marker. The tuple scheme
 * writes a five-bit presence mask and then the set lists in id order with no tags.
 */
package com.sankuai.erp.cashier.print.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 默认打印配置：区域、打印动作、品牌、各类别默认配置及菜品分类
 */
public class PrintDefaultConfigTO implements Serializable, Cloneable, Comparable<PrintDefaultConfigTO>, TBase<PrintDefaultConfigTO, PrintDefaultConfigTO._Fields> {
    /**
     * writeStructBegin receives this struct name, not the Java class name, and toString starts its
     * output with it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DefaultConfigTOThrift");

    /**
     * The standard scheme writes these ids and the LIST type before each field, and its reader
     * matches on the id. Changing an id means data written under the old id no longer lands in
     * this field.
     */
    private static final TField AREAS_FIELD_DESC = new TField("areas", TType.LIST, (short) 1);
    private static final TField ACTIONS_FIELD_DESC = new TField("actions", TType.LIST, (short) 2);
    private static final TField BRANDS_FIELD_DESC = new TField("brands", TType.LIST, (short) 3);
    private static final TField DEFAULT_CONFIGS_FIELD_DESC = new TField("defaultConfigs", TType.LIST, (short) 4);
    private static final TField DISH_CATES_FIELD_DESC = new TField("dishCates", TType.LIST, (short) 5);

    /**
     * Filled once in the static block below. read and write look up a factory here by the
     * protocol's scheme class, so only the standard and tuple schemes are available.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new PrintDefaultConfigTOStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PrintDefaultConfigTOTupleSchemeFactory());
    }

    /**
     * Public and assignable directly. Presence is just non-null, so direct assignment and the
     * setters have the same effect on isSet checks.
     */
    public List<AreaTO> areas; // optional
    public List<ActionTO> actions; // optional
    public List<String> brands; // optional
    public List<PrintConfigTO> defaultConfigs; // optional
    public List<DishCateTO> dishCates; // optional

    /**
     * Maps Thrift ids and field names to the five fields. It keys metaDataMap and drives the
     * generic getFieldValue, setFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        AREAS((short) 1, "areas"),
        ACTIONS((short) 2, "actions"),
        BRANDS((short) 3, "brands"),
        DEFAULT_CONFIGS((short) 4, "defaultConfigs"),
        DISH_CATES((short) 5, "dishCates");

        /**
         * Built at class load from every constant's field name, so findByName returns a constant
         * only for the exact names listed above and null otherwise.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Ids outside 1 to 5 give null, for example 6. fieldForId passes that null through
         * unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return AREAS;
                case 2:
                    return ACTIONS;
                case 3:
                    return BRANDS;
                case 4:
                    return DEFAULT_CONFIGS;
                case 5:
                    return DISH_CATES;
                default:
                    return null;
            }
        }

        /**
         * For example, id 0 throws IllegalArgumentException with the message "Field 0 doesn't
         * exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;

        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private static final _Fields optionals[] = {_Fields.AREAS, _Fields.ACTIONS, _Fields.BRANDS, _Fields.DEFAULT_CONFIGS, _Fields.DISH_CATES};
    /**
     * Describes each field as OPTIONAL together with its list element type: structs for four
     * fields and strings for brands. The map is read-only and is registered globally at class
     * load.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.AREAS, new FieldMetaData("areas", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AreaTO.class))));
        tmpMap.put(_Fields.ACTIONS, new FieldMetaData("actions", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ActionTO.class))));
        tmpMap.put(_Fields.BRANDS, new FieldMetaData("brands", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(_Fields.DEFAULT_CONFIGS, new FieldMetaData("defaultConfigs", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PrintConfigTO.class))));
        tmpMap.put(_Fields.DISH_CATES, new FieldMetaData("dishCates", org.apache.thrift.TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DishCateTO.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the field descriptions under this class, so generic Thrift code can look them
        // up without an instance.
        FieldMetaData.addStructMetaDataMap(PrintDefaultConfigTO.class, metaDataMap);
    }

    /**
     * All five lists start null, meaning unset. Writing a fresh instance yields only a stop marker
     * in the standard scheme, or a mask with no bits set in the tuple scheme.
     */
    public PrintDefaultConfigTO() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PrintDefaultConfigTO(PrintDefaultConfigTO other) {
        // other must be non-null, or the first isSet call throws NullPointerException. Each set
        // list becomes a new ArrayList of the same size. Struct elements go through their own
        // type's copy constructor, and lists unset in other stay null here.
        if (other.isSetAreas()) {
            List<AreaTO> __this__areas = new ArrayList<AreaTO>(other.areas.size());
            for (AreaTO other_element : other.areas) {
                __this__areas.add(new AreaTO(other_element));
            }
            this.areas = __this__areas;
        }
        if (other.isSetActions()) {
            List<ActionTO> __this__actions = new ArrayList<ActionTO>(other.actions.size());
            for (ActionTO other_element : other.actions) {
                __this__actions.add(new ActionTO(other_element));
            }
            this.actions = __this__actions;
        }
        if (other.isSetBrands()) {
            // Only the list is new; the String elements are shared, and since Strings cannot
            // change, the copy and the original stay independent.
            this.brands = new ArrayList<String>(other.brands);
        }
        if (other.isSetDefaultConfigs()) {
            List<PrintConfigTO> __this__defaultConfigs = new ArrayList<PrintConfigTO>(other.defaultConfigs.size());
            for (PrintConfigTO other_element : other.defaultConfigs) {
                __this__defaultConfigs.add(new PrintConfigTO(other_element));
            }
            this.defaultConfigs = __this__defaultConfigs;
        }
        if (other.isSetDishCates()) {
            List<DishCateTO> __this__dishCates = new ArrayList<DishCateTO>(other.dishCates.size());
            for (DishCateTO other_element : other.dishCates) {
                __this__dishCates.add(new DishCateTO(other_element));
            }
            this.dishCates = __this__dishCates;
        }
    }

    /**
     * Delegates to the copy constructor, so the result follows the same per-field rules.
     */
    public PrintDefaultConfigTO deepCopy() {
        return new PrintDefaultConfigTO(this);
    }

    /**
     * Afterwards every isSet check returns false, and writing produces an empty struct.
     */
    @Override
    public void clear() {
        this.areas = null;
        this.actions = null;
        this.brands = null;
        this.defaultConfigs = null;
        this.dishCates = null;
    }

    public List<AreaTO> getAreas() {
        return this.areas;
    }

    /**
     * Stores the caller's list itself, so later changes through the caller's reference show up
     * here. Passing null has the same effect as unsetAreas. Returning this allows chains such as
     * setAreas(a).setBrands(b).
     */
    public PrintDefaultConfigTO setAreas(List<AreaTO> areas) {
        this.areas = areas;
        return this;
    }

    public void unsetAreas() {
        this.areas = null;
    }

    /** Returns true if field areas is set (has been assigned a value) and false otherwise */
    public boolean isSetAreas() {
        return this.areas != null;
    }

    /**
     * Only false has an effect, clearing the field. true is a no-op because presence is the
     * reference itself. The scheme readers call it with true right after assigning the list.
     */
    public void setAreasIsSet(boolean value) {
        if (!value) {
            this.areas = null;
        }
    }

    public List<ActionTO> getActions() {
        return this.actions;
    }

    /**
     * Same rules as setAreas: the list is stored as given, null unsets it, and this is returned.
     */
    public PrintDefaultConfigTO setActions(List<ActionTO> actions) {
        this.actions = actions;
        return this;
    }

    public void unsetActions() {
        this.actions = null;
    }

    /** Returns true if field actions is set (has been assigned a value) and false otherwise */
    public boolean isSetActions() {
        return this.actions != null;
    }

    /**
     * As for areas, true does nothing and false clears the list.
     */
    public void setActionsIsSet(boolean value) {
        if (!value) {
            this.actions = null;
        }
    }

    public List<String> getBrands() {
        return this.brands;
    }

    /**
     * Stores the given list of brand strings as is and returns this for chaining.
     */
    public PrintDefaultConfigTO setBrands(List<String> brands) {
        this.brands = brands;
        return this;
    }

    public void unsetBrands() {
        this.brands = null;
    }

    /** Returns true if field brands is set (has been assigned a value) and false otherwise */
    public boolean isSetBrands() {
        return this.brands != null;
    }

    /**
     * As for areas, only false changes anything.
     */
    public void setBrandsIsSet(boolean value) {
        if (!value) {
            this.brands = null;
        }
    }

    public List<PrintConfigTO> getDefaultConfigs() {
        return this.defaultConfigs;
    }

    /**
     * Stores the caller's list of configs directly, and null unsets the field.
     */
    public PrintDefaultConfigTO setDefaultConfigs(List<PrintConfigTO> defaultConfigs) {
        this.defaultConfigs = defaultConfigs;
        return this;
    }

    public void unsetDefaultConfigs() {
        this.defaultConfigs = null;
    }

    /** Returns true if field defaultConfigs is set (has been assigned a value) and false otherwise */
    public boolean isSetDefaultConfigs() {
        return this.defaultConfigs != null;
    }

    /**
     * As for areas, true is a no-op.
     */
    public void setDefaultConfigsIsSet(boolean value) {
        if (!value) {
            this.defaultConfigs = null;
        }
    }

    public List<DishCateTO> getDishCates() {
        return this.dishCates;
    }

    /**
     * Stores the given list and returns this, and null unsets the field.
     */
    public PrintDefaultConfigTO setDishCates(List<DishCateTO> dishCates) {
        this.dishCates = dishCates;
        return this;
    }

    public void unsetDishCates() {
        this.dishCates = null;
    }

    /** Returns true if field dishCates is set (has been assigned a value) and false otherwise */
    public boolean isSetDishCates() {
        return this.dishCates != null;
    }

    /**
     * As for areas, only false clears the list.
     */
    public void setDishCatesIsSet(boolean value) {
        if (!value) {
            this.dishCates = null;
        }
    }

    /**
     * A null value routes to the matching unset method. A non-null value is cast without element
     * checks, so the caller must pass a list of the field's element type: a wrong element type is
     * stored without error and fails only when an element is used.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case AREAS:
                if (value == null) {
                    unsetAreas();
                } else {
                    setAreas((List<AreaTO>) value);
                }
                break;
            case ACTIONS:
                if (value == null) {
                    unsetActions();
                } else {
                    setActions((List<ActionTO>) value);
                }
                break;
            case BRANDS:
                if (value == null) {
                    unsetBrands();
                } else {
                    setBrands((List<String>) value);
                }
                break;
            case DEFAULT_CONFIGS:
                if (value == null) {
                    unsetDefaultConfigs();
                } else {
                    setDefaultConfigs((List<PrintConfigTO>) value);
                }
                break;
            case DISH_CATES:
                if (value == null) {
                    unsetDishCates();
                } else {
                    setDishCates((List<DishCateTO>) value);
                }
                break;
        }
    }

    /**
     * Returns the live list or null when unset. A null field throws NullPointerException from the
     * switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case AREAS:
                return getAreas();
            case ACTIONS:
                return getActions();
            case BRANDS:
                return getBrands();
            case DEFAULT_CONFIGS:
                return getDefaultConfigs();
            case DISH_CATES:
                return getDishCates();
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case AREAS:
                return isSetAreas();
            case ACTIONS:
                return isSetActions();
            case BRANDS:
                return isSetBrands();
            case DEFAULT_CONFIGS:
                return isSetDefaultConfigs();
            case DISH_CATES:
                return isSetDishCates();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) return false;
        if (that instanceof PrintDefaultConfigTO) return this.equals((PrintDefaultConfigTO) that);
        return false;
    }

    /**
     * For each field, both unset counts as a match, exactly one set returns false, and both set
     * compares the lists element by element using the element types' equals. An empty areas list
     * therefore differs from null areas, because an empty list is set.
     */
    public boolean equals(PrintDefaultConfigTO that) {
        if (that == null) return false;
        boolean this_present_areas = true && this.isSetAreas();
        boolean that_present_areas = true && that.isSetAreas();
        if (this_present_areas || that_present_areas) {
            if (!(this_present_areas && that_present_areas)) return false;
            if (!this.areas.equals(that.areas)) return false;
        }
        boolean this_present_actions = true && this.isSetActions();
        boolean that_present_actions = true && that.isSetActions();
        if (this_present_actions || that_present_actions) {
            if (!(this_present_actions && that_present_actions)) return false;
            if (!this.actions.equals(that.actions)) return false;
        }
        boolean this_present_brands = true && this.isSetBrands();
        boolean that_present_brands = true && that.isSetBrands();
        if (this_present_brands || that_present_brands) {
            if (!(this_present_brands && that_present_brands)) return false;
            if (!this.brands.equals(that.brands)) return false;
        }
        boolean this_present_defaultConfigs = true && this.isSetDefaultConfigs();
        boolean that_present_defaultConfigs = true && that.isSetDefaultConfigs();
        if (this_present_defaultConfigs || that_present_defaultConfigs) {
            if (!(this_present_defaultConfigs && that_present_defaultConfigs)) return false;
            if (!this.defaultConfigs.equals(that.defaultConfigs)) return false;
        }
        boolean this_present_dishCates = true && this.isSetDishCates();
        boolean that_present_dishCates = true && that.isSetDishCates();
        if (this_present_dishCates || that_present_dishCates) {
            if (!(this_present_dishCates && that_present_dishCates)) return false;
            if (!this.dishCates.equals(that.dishCates)) return false;
        }
        return true;
    }

    /**
     * Adds a presence flag per field, then the list only when set, and hashes the combined list.
     * For example, only brands ["x"] set gives [false, false, true, ["x"], false, false]. Unset
     * fields add only false, which matches equals treating two unset fields as equal.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_areas = true && (isSetAreas());
        list.add(present_areas);
        if (present_areas) list.add(areas);
        boolean present_actions = true && (isSetActions());
        list.add(present_actions);
        if (present_actions) list.add(actions);
        boolean present_brands = true && (isSetBrands());
        list.add(present_brands);
        if (present_brands) list.add(brands);
        boolean present_defaultConfigs = true && (isSetDefaultConfigs());
        list.add(present_defaultConfigs);
        if (present_defaultConfigs) list.add(defaultConfigs);
        boolean present_dishCates = true && (isSetDishCates());
        list.add(present_dishCates);
        if (present_dishCates) list.add(dishCates);
        return list.hashCode();
    }

    /**
     * Instances of different runtime classes are ordered by class name. Otherwise fields are
     * compared in id order: an unset field sorts before a set one, because false is less than
     * true, and two set lists are compared by TBaseHelper. The first nonzero result wins. If this
     * has areas and other does not, the result is 1. A null other throws NullPointerException.
     */
    @Override
    public int compareTo(PrintDefaultConfigTO other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetAreas()).compareTo(other.isSetAreas());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAreas()) {
            lastComparison = TBaseHelper.compareTo(this.areas, other.areas);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetActions()).compareTo(other.isSetActions());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetActions()) {
            lastComparison = TBaseHelper.compareTo(this.actions, other.actions);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBrands()).compareTo(other.isSetBrands());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBrands()) {
            lastComparison = TBaseHelper.compareTo(this.brands, other.brands);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDefaultConfigs()).compareTo(other.isSetDefaultConfigs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDefaultConfigs()) {
            lastComparison = TBaseHelper.compareTo(this.defaultConfigs, other.defaultConfigs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDishCates()).compareTo(other.isSetDishCates());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDishCates()) {
            lastComparison = TBaseHelper.compareTo(this.dishCates, other.dishCates);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Each call creates a new scheme object through the factory. The struct is not cleared first,
     * so any field absent from the incoming data keeps its current value.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same scheme lookup as read, and the chosen scheme's write method calls validate
     * before writing.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, in id order and separated by commas. For example, only brands ["a"]
     * set prints DefaultConfigTOThrift(brands:[a]), and nothing set prints
     * DefaultConfigTOThrift().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DefaultConfigTOThrift(");
        boolean first = true;
        if (isSetAreas()) {
            if (!first) sb.append(", ");
            sb.append("areas:");
            if (this.areas == null) {
                sb.append("null");
            } else {
                sb.append(this.areas);
            }
            first = false;
        }
        if (isSetActions()) {
            if (!first) sb.append(", ");
            sb.append("actions:");
            if (this.actions == null) {
                sb.append("null");
            } else {
                sb.append(this.actions);
            }
            first = false;
        }
        if (isSetBrands()) {
            if (!first) sb.append(", ");
            sb.append("brands:");
            if (this.brands == null) {
                sb.append("null");
            } else {
                sb.append(this.brands);
            }
            first = false;
        }
        if (isSetDefaultConfigs()) {
            if (!first) sb.append(", ");
            sb.append("defaultConfigs:");
            if (this.defaultConfigs == null) {
                sb.append("null");
            } else {
                sb.append(this.defaultConfigs);
            }
            first = false;
        }
        if (isSetDishCates()) {
            if (!first) sb.append(", ");
            sb.append("dishCates:");
            if (this.dishCates == null) {
                sb.append("null");
            } else {
                sb.append(this.dishCates);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * There are no required fields, so it checks nothing and never throws. The standard scheme
     * still calls it at the end of read and the start of write.
     */
    public void validate() throws TException {
    }

    private static class PrintDefaultConfigTOStandardSchemeFactory implements SchemeFactory {
        public PrintDefaultConfigTOStandardScheme getScheme() {
            return new PrintDefaultConfigTOStandardScheme();
        }
    }

    /**
     * Field-tagged format: each set field is written with its id and type, and reading can
     * therefore accept fields in any order and skip unknown ones.
     */
    private static class PrintDefaultConfigTOStandardScheme extends StandardScheme<PrintDefaultConfigTO> {

        /**
         * Reads field headers until the STOP marker. A known id whose type is LIST rebuilds that
         * field. An unknown id, or a known id with another type, is skipped with
         * TProtocolUtil.skip, so data carrying extra fields still reads.
         */
        public void read(TProtocol iprot, PrintDefaultConfigTO struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // AREAS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Replaces any earlier list with a new one sized from the list
                                // header. Each element is read into a fresh AreaTO before being
                                // added.
                                struct.areas = new ArrayList<AreaTO>(_list0.size);
                                AreaTO _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new AreaTO();
                                    _elem0.read(iprot);
                                    struct.areas.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setAreasIsSet(true);
                        } else {
                            // The id matches but the type is not LIST, so the value is consumed
                            // and dropped, and areas keeps whatever it held before.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ACTIONS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                struct.actions = new ArrayList<ActionTO>(_list0.size);
                                ActionTO _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new ActionTO();
                                    _elem0.read(iprot);
                                    struct.actions.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setActionsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // BRANDS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // brands holds plain strings, so each element is read directly
                                // with readString instead of through a struct read.
                                struct.brands = new ArrayList<String>(_list0.size);
                                String _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = iprot.readString();
                                    struct.brands.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setBrandsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // DEFAULT_CONFIGS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // Same pattern as areas: a fresh PrintConfigTO is read for each
                                // element, and any earlier list is discarded.
                                struct.defaultConfigs = new ArrayList<PrintConfigTO>(_list0.size);
                                PrintConfigTO _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new PrintConfigTO();
                                    _elem0.read(iprot);
                                    struct.defaultConfigs.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setDefaultConfigsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // DISH_CATES
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                struct.dishCates = new ArrayList<DishCateTO>(_list0.size);
                                DishCateTO _elem0;
                                for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                                    _elem0 = new DishCateTO();
                                    _elem0.read(iprot);
                                    struct.dishCates.add(_elem0);
                                }
                                iprot.readListEnd();
                            }
                            struct.setDishCatesIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // An id outside 1 to 5 is consumed by type, so a peer sending extra fields
                        // does not break parsing.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            struct.validate();
        }

        /**
         * Each non-null field is written as a field header, a list header with its element type
         * and size, the elements, and the end markers. An empty but non-null list is still written
         * with size 0, because it counts as set.
         */
        public void write(TProtocol oprot, PrintDefaultConfigTO struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.areas != null) {
                if (struct.isSetAreas()) {
                    oprot.writeFieldBegin(AREAS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.areas.size()));
                        for (AreaTO _iter0 : struct.areas) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.actions != null) {
                if (struct.isSetActions()) {
                    oprot.writeFieldBegin(ACTIONS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.actions.size()));
                        for (ActionTO _iter0 : struct.actions) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.brands != null) {
                if (struct.isSetBrands()) {
                    oprot.writeFieldBegin(BRANDS_FIELD_DESC);
                    {
                        // The brands list header declares STRING elements, each written with
                        // writeString, while the struct lists declare STRUCT and delegate to the
                        // element's own write.
                        oprot.writeListBegin(new TList(TType.STRING, struct.brands.size()));
                        for (String _iter0 : struct.brands) {
                            oprot.writeString(_iter0);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.defaultConfigs != null) {
                if (struct.isSetDefaultConfigs()) {
                    oprot.writeFieldBegin(DEFAULT_CONFIGS_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.defaultConfigs.size()));
                        for (PrintConfigTO _iter0 : struct.defaultConfigs) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            if (struct.dishCates != null) {
                if (struct.isSetDishCates()) {
                    oprot.writeFieldBegin(DISH_CATES_FIELD_DESC);
                    {
                        oprot.writeListBegin(new TList(TType.STRUCT, struct.dishCates.size()));
                        for (DishCateTO _iter0 : struct.dishCates) {
                            _iter0.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker ends the struct, and the standard reader's loop breaks on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PrintDefaultConfigTOTupleSchemeFactory implements SchemeFactory {
        public PrintDefaultConfigTOTupleScheme getScheme() {
            return new PrintDefaultConfigTOTupleScheme();
        }
    }

    /**
     * Compact format with no field ids or types: correctness depends on both sides agreeing on the
     * five fields and their order, so new fields can only be appended. prot must be a
     * TTupleProtocol, or the cast throws ClassCastException.
     */
    private static class PrintDefaultConfigTOTupleScheme extends TupleScheme<PrintDefaultConfigTO> {

        @Override
        public void write(TProtocol prot, PrintDefaultConfigTO struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i+1. For example, with areas and dishCates set, bits 0 and
            // 4 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetAreas()) {
                optionals.set(0);
            }
            if (struct.isSetActions()) {
                optionals.set(1);
            }
            if (struct.isSetBrands()) {
                optionals.set(2);
            }
            if (struct.isSetDefaultConfigs()) {
                optionals.set(3);
            }
            if (struct.isSetDishCates()) {
                optionals.set(4);
            }
            // Exactly five bits are written, and the reader must ask for the same count.
            oprot.writeBitSet(optionals, 5);
            // Lists follow the mask in bit order with no headers, so this sequence must match the
            // reader's sequence exactly.
            if (struct.isSetAreas()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.areas.size()));
                    for (AreaTO _iter0 : struct.areas) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetActions()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.actions.size()));
                    for (ActionTO _iter0 : struct.actions) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetBrands()) {
                {
                    // Element type STRING, written with writeString, matches the reader's
                    // readString loop for bit 2.
                    oprot.writeListBegin(new TList(TType.STRING, struct.brands.size()));
                    for (String _iter0 : struct.brands) {
                        oprot.writeString(_iter0);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetDefaultConfigs()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.defaultConfigs.size()));
                    for (PrintConfigTO _iter0 : struct.defaultConfigs) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
            if (struct.isSetDishCates()) {
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.dishCates.size()));
                    for (DishCateTO _iter0 : struct.dishCates) {
                        _iter0.write(oprot);
                    }
                    oprot.writeListEnd();
                }
            }
        }

        @Override
        public void read(TProtocol prot, PrintDefaultConfigTO struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the five-bit mask written by write and then a list for each set bit in the
            // same order. A field whose bit is off is left as it was, not cleared.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.areas = new ArrayList<AreaTO>(_list0.size);
                    AreaTO _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new AreaTO();
                        _elem0.read(iprot);
                        struct.areas.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                // A no-op, since assigning the non-null list already made areas set.
                struct.setAreasIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.actions = new ArrayList<ActionTO>(_list0.size);
                    ActionTO _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new ActionTO();
                        _elem0.read(iprot);
                        struct.actions.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setActionsIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.brands = new ArrayList<String>(_list0.size);
                    String _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = iprot.readString();
                        struct.brands.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setBrandsIsSet(true);
            }
            // Bit 3 stands for defaultConfigs, read as PrintConfigTO structs in the same position
            // write used.
            if (incoming.get(3)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.defaultConfigs = new ArrayList<PrintConfigTO>(_list0.size);
                    PrintConfigTO _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new PrintConfigTO();
                        _elem0.read(iprot);
                        struct.defaultConfigs.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setDefaultConfigsIsSet(true);
            }
            // Bit 4, the last, stands for dishCates, so nothing in the stream follows this list
            // for this struct.
            if (incoming.get(4)) {
                {
                    TList _list0 = iprot.readListBegin();
                    struct.dishCates = new ArrayList<DishCateTO>(_list0.size);
                    DishCateTO _elem0;
                    for (int _i0 = 0; _i0 < _list0.size; ++_i0) {
                        _elem0 = new DishCateTO();
                        _elem0.read(iprot);
                        struct.dishCates.add(_elem0);
                    }
                    iprot.readListEnd();
                }
                struct.setDishCatesIsSet(true);
            }
        }
    }

}
