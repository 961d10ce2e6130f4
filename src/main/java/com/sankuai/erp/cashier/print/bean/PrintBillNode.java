/*
 * Models one node of a printable bill as a Thrift struct with thirteen optional fields, and a
 * node's children are nodes of the same type, so nodes form a tree. Callers build nodes with the
 * chained setters and add methods. Presence is tracked per field: an object field is set when
 * non-null, and each of the four primitives is set when its bit in a shared byte is on. Copying,
 * equals, hashCode, compareTo, toString and both encoders all go by that presence, not by raw
 * values. read and write choose between a standard scheme, which tags each field with its id and
 * type, and a tuple scheme, which sends a presence mask followed by bare values. Java
 * serialization goes through the compact protocol, which reports the standard scheme, so it uses
 * the standard encoding.
 */
package com.sankuai.erp.cashier.print.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 打印节点结构化类
 */
public class PrintBillNode
        implements Serializable, Cloneable, Comparable<PrintBillNode>, TBase<PrintBillNode, PrintBillNode._Fields> {
    /**
     * Struct name used on the wire, in toString and as the element type name of children in
     * metaDataMap. It differs from the class name, so renaming the class does not change it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ReceiptNodeTOThrift");
    /**
     * Type codes follow TType: 11 string, 2 bool, 8 i32, 15 list. Field ids 1 to 13 are each
     * field's wire identity and must match _Fields and the cases in both schemes.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
    private static final TField TAG_FIELD_DESC = new TField("tag", (byte) 11, (short) 2);
    private static final TField TEXT_FIELD_DESC = new TField("text", (byte) 11, (short) 3);
    /**
     * hide, fontDisable and isTemplate are all bool (type 2), and width is the only i32 (type 8).
     * A reader that finds a different type under one of these ids skips the value instead of
     * decoding it.
     */
    private static final TField HIDE_FIELD_DESC = new TField("hide", (byte) 2, (short) 4);
    private static final TField WIDTH_FIELD_DESC = new TField("width", (byte) 8, (short) 5);
    private static final TField FONT_FIELD_DESC = new TField("font", (byte) 11, (short) 6);
    private static final TField ALIGN_FIELD_DESC = new TField("align", (byte) 11, (short) 7);
    /**
     * The list fields 8, 9 and 10 have the same header type 15. The element type is not in the
     * field header; the standard writer puts it in the list header.
     */
    private static final TField PREV_ADDITIVE_FIELD_DESC = new TField("prevAdditive", (byte) 15, (short) 8);
    private static final TField NEXT_ADDITIVE_FIELD_DESC = new TField("nextAdditive", (byte) 15, (short) 9);
    private static final TField CHILDREN_FIELD_DESC = new TField("children", (byte) 15, (short) 10);
    private static final TField FONT_DISABLE_FIELD_DESC = new TField("fontDisable", (byte) 2, (short) 11);
    private static final TField IS_TEMPLATE_FIELD_DESC = new TField("isTemplate", (byte) 2, (short) 12);
    private static final TField SRC_FIELD_DESC = new TField("src", (byte) 11, (short) 13);
    /**
     * Both factories are stateless and shared by every instance. scheme() picks one of them on
     * each read or write, so one node can be encoded either way depending on the protocol passed
     * in.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();

    /**
     * Keyed by _Fields and read-only once the static block has finished, so callers can look up
     * each field's name, requirement and type but cannot change them.
     */
    public static final Map<PrintBillNode._Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap iterates in _Fields declaration order, which is also field id order, so
        // anything walking metaDataMap sees id 1 through 13 in sequence.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Requirement type 2 is OPTIONAL: any field may be absent, which is why validate checks
        // nothing.
        tmpMap.put(_Fields.ID,
                new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        tmpMap.put(_Fields.TAG,
                new FieldMetaData("tag", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        tmpMap.put(_Fields.TEXT,
                new FieldMetaData("text", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        tmpMap.put(_Fields.HIDE,
                new FieldMetaData("hide", (byte) 2, new FieldValueMetaData((byte) 2)
                )
        );
        tmpMap.put(_Fields.WIDTH,
                new FieldMetaData("width", (byte) 2, new FieldValueMetaData((byte) 8)
                )
        );
        tmpMap.put(_Fields.FONT,
                new FieldMetaData("font", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        tmpMap.put(_Fields.ALIGN,
                new FieldMetaData("align", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        tmpMap.put(_Fields.PREV_ADDITIVE,
                new FieldMetaData("prevAdditive", (byte) 2,
                        new ListMetaData((byte) 15,
                                new FieldValueMetaData((byte) 11))
                )
        );
        tmpMap.put(_Fields.NEXT_ADDITIVE,
                new FieldMetaData("nextAdditive", (byte) 2,
                        new ListMetaData((byte) 15,
                                new FieldValueMetaData((byte) 11))
                )
        );
        // Children are a list of structs (type 12) of this same type, so nodes form a tree.
        tmpMap.put(_Fields.CHILDREN,
                new FieldMetaData("children", (byte) 2,
                        new ListMetaData((byte) 15,
                                new FieldValueMetaData((byte) 12, "ReceiptNodeTOThrift")
                        )
                )
        );
        tmpMap.put(_Fields.FONT_DISABLE,
                new FieldMetaData("fontDisable", (byte) 2, new FieldValueMetaData((byte) 2)
                )
        );
        tmpMap.put(_Fields.IS_TEMPLATE,
                new FieldMetaData("isTemplate", (byte) 2, new FieldValueMetaData((byte) 2)
                )
        );
        tmpMap.put(_Fields.SRC,
                new FieldMetaData("src", (byte) 2, new FieldValueMetaData((byte) 11)
                )
        );
        // The wrap happens only after all thirteen entries are in, so the published map is
        // complete from the moment the class is initialised.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata for this class globally, so Thrift's metadata lookups by class
        // find these fields.
        FieldMetaData.addStructMetaDataMap(PrintBillNode.class, metaDataMap);
    }

    /**
     * Bit positions of the four primitive fields in __isset_bitfield. The accessors use the
     * literals 0 to 3 directly, so these values must stay in step with them.
     */
    private static final int __FONTDISABLE_ISSET_ID = 2;
    private static final int __HIDE_ISSET_ID = 0;
    private static final int __ISTEMPLATE_ISSET_ID = 3;
    private static final int __WIDTH_ISSET_ID = 1;
    /**
     * Lists every field in id order, the same order the tuple scheme uses for its mask bits, where
     * bit i stands for the field with id i + 1.
     */
    private static final PrintBillNode._Fields[] optionals = new PrintBillNode._Fields[]{
            PrintBillNode._Fields.ID,
            PrintBillNode._Fields.TAG,
            PrintBillNode._Fields.TEXT,
            PrintBillNode._Fields.HIDE,
            PrintBillNode._Fields.WIDTH,
            PrintBillNode._Fields.FONT,
            PrintBillNode._Fields.ALIGN,
            PrintBillNode._Fields.PREV_ADDITIVE,
            PrintBillNode._Fields.NEXT_ADDITIVE,
            PrintBillNode._Fields.CHILDREN,
            PrintBillNode._Fields.FONT_DISABLE,
            PrintBillNode._Fields.IS_TEMPLATE,
            PrintBillNode._Fields.SRC};
    /**
     * Presence of the primitives hide, width, fontDisable and isTemplate, which cannot be null.
     * Object fields count as set when non-null instead. A byte holds 8 bits and four are used.
     */
    private byte __isset_bitfield = 0;
    /**
     * The fields are public, so code can assign them without going through the setters. For a
     * string or list that is enough, because presence is non-null. For hide, width, fontDisable
     * and isTemplate, a direct assignment leaves the presence bit off, and equals, hashCode,
     * compareTo, toString and both writers then ignore the value.
     */
    public String id;
    public String tag;
    public String text;
    public boolean hide;
    public int width;
    public String font;
    public String align;
    public List<String> prevAdditive;
    public List<String> nextAdditive;
    /**
     * Elements must be non-null: the copy constructor reads fields of each child and both writers
     * call write on each child, so a null child makes them throw NullPointerException.
     */
    public List<PrintBillNode> children;
    public boolean fontDisable;
    public boolean isTemplate;
    public String src;

    /**
     * Leaves every field unset: each object field is null and the presence byte is 0, so hide,
     * width, fontDisable and isTemplate are unset as well.
     */
    public PrintBillNode() {
    }

    /**
     * Strings are shared as they are immutable, and string lists are copied into new ArrayLists
     * holding the same strings. Children are copied recursively, so editing the copy's tree never
     * touches the original.
     */
    public PrintBillNode(PrintBillNode other) {
        // Copying the bits first keeps each primitive set or unset exactly as in the source. The
        // values themselves are copied below without checking presence.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetId()) {
            this.id = other.id;
        }
        if (other.isSetTag()) {
            this.tag = other.tag;
        }
        if (other.isSetText()) {
            this.text = other.text;
        }
        this.hide = other.hide;
        this.width = other.width;
        if (other.isSetFont()) {
            this.font = other.font;
        }
        if (other.isSetAlign()) {
            this.align = other.align;
        }
        if (other.isSetPrevAdditive()) {
            List<String> prevAdditiveCopy = new ArrayList<>(other.prevAdditive);
            this.prevAdditive = prevAdditiveCopy;
        }
        if (other.isSetNextAdditive()) {
            List<String> nextAdditiveCopy = new ArrayList<>(other.nextAdditive);
            this.nextAdditive = nextAdditiveCopy;
        }
        if (other.isSetChildren()) {
            // The new list is given the source size up front, so adding the copied children never
            // needs to grow it.
            List<PrintBillNode> childrenCopy = new ArrayList<>(other.children.size());
            for (PrintBillNode other_element : other.children) {
                // Each child is copied through this same constructor, so the copy goes as deep as
                // the tree.
                childrenCopy.add(new PrintBillNode(other_element));
            }
            this.children = childrenCopy;
        }
        this.fontDisable = other.fontDisable;
        this.isTemplate = other.isTemplate;
        if (other.isSetSrc()) {
            this.src = other.src;
        }
    }

    /**
     * The result shares no list or child object with this node, so changing the copy's lists or
     * tree leaves this node as it was; only the immutable strings are shared.
     */
    public PrintBillNode deepCopy() {
        return new PrintBillNode(this);
    }

    /**
     * Returns the node to the state of a new one: object fields null, presence bits cleared,
     * primitives false or 0.
     */
    @Override
    public void clear() {
        // Object fields are unset just by nulling them, because there is no presence bit for them.
        this.id = null;
        this.tag = null;
        this.text = null;
        // Each primitive has its bit cleared and its value reset as well, so isHide and getWidth
        // return false and 0 afterwards. The unset methods differ here: they clear the bit but
        // keep the value.
        setHideIsSet(false);
        this.hide = false;
        setWidthIsSet(false);
        this.width = 0;
        this.font = null;
        this.align = null;
        this.prevAdditive = null;
        this.nextAdditive = null;
        // Only this node's reference is dropped. A list the caller passed in through setChildren
        // is not emptied and still holds its children.
        this.children = null;
        setFontDisableIsSet(false);
        this.fontDisable = false;
        setIsTemplateIsSet(false);
        this.isTemplate = false;
        this.src = null;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns this so calls can be chained. For example, new
     * PrintBillNode().setId("a").setWidth(3) gives a node with only id and width set.
     */
    public PrintBillNode setId(String id) {
        this.id = id;
        return this;
    }

    public void unsetId() {
        this.id = null;
    }

    /**
     * No separate flag exists for object fields, so setId(null) has the same effect as unsetId().
     */
    public boolean isSetId() {
        return this.id != null;
    }

    /**
     * Passing true does nothing; the field only becomes set by assigning a non-null value.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }
    }

    public String getTag() {
        return this.tag;
    }

    public PrintBillNode setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void unsetTag() {
        this.tag = null;
    }

    /**
     * As with id, presence only means non-null. An empty tag string still counts as set, and it is
     * compared, hashed and encoded like any other value.
     */
    public boolean isSetTag() {
        return this.tag != null;
    }

    public void setTagIsSet(boolean value) {
        if (!value) {
            this.tag = null;
        }
    }

    public String getText() {
        return this.text;
    }

    public PrintBillNode setText(String text) {
        this.text = text;
        return this;
    }

    public void unsetText() {
        this.text = null;
    }

    /**
     * An empty text is present, so two nodes differ when one has text "" and the other has no text
     * at all.
     */
    public boolean isSetText() {
        return this.text != null;
    }

    public void setTextIsSet(boolean value) {
        if (!value) {
            this.text = null;
        }
    }

    /**
     * A new node returns false here while isSetHide is also false, so a caller that must tell "not
     * given" apart from "false" has to check isSetHide.
     */
    public boolean isHide() {
        return this.hide;
    }

    /**
     * Setting a primitive also marks it present, so setHide(false) differs from never calling it.
     */
    public PrintBillNode setHide(boolean hide) {
        this.hide = hide;
        setHideIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. hide keeps its last value, which isHide still returns. equals,
     * hashCode, compareTo, toString and both writers ignore that value.
     */
    public void unsetHide() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHide() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setHideIsSet(boolean value) {
        // Passing false clears bit 0 and passing true sets it. Setting the bit without assigning
        // hide makes whatever value hide holds at that moment count as present.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * A width that was never set reads as 0, the same as a width set to 0; only isSetWidth tells
     * the two apart.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Any int is accepted, negative values included; no range is checked here.
     */
    public PrintBillNode setWidth(int width) {
        this.width = width;
        setWidthIsSet(true);
        return this;
    }

    public void unsetWidth() {
        // Only bit 1 changes and the other bits keep their state. For example, a byte of 3 (hide
        // and width set) becomes 1 (hide only).
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetWidth() {
        // Bit 1 is the value 2 in the byte, so a byte of 3 or 2 reports width as set, and a byte
        // of 1 does not.
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setWidthIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getFont() {
        return this.font;
    }

    public PrintBillNode setFont(String font) {
        this.font = font;
        return this;
    }

    public void unsetFont() {
        this.font = null;
    }

    public boolean isSetFont() {
        return this.font != null;
    }

    public void setFontIsSet(boolean value) {
        if (!value) {
            this.font = null;
        }
    }

    public String getAlign() {
        return this.align;
    }

    /**
     * The align string is stored as given; this class checks no list of allowed values.
     */
    public PrintBillNode setAlign(String align) {
        this.align = align;
        return this;
    }

    public void unsetAlign() {
        this.align = null;
    }

    public boolean isSetAlign() {
        return this.align != null;
    }

    public void setAlignIsSet(boolean value) {
        if (!value) {
            this.align = null;
        }
    }

    /**
     * Returns 0 both when the list is unset and when it is empty; isSetPrevAdditive tells the two
     * apart.
     */
    public int getPrevAdditiveSize() {
        return this.prevAdditive == null ? 0 : this.prevAdditive.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is unset.
     */
    public Iterator<String> getPrevAdditiveIterator() {
        return this.prevAdditive == null ? null : this.prevAdditive.iterator();
    }

    /**
     * The list is created on first add, so adding an element also makes the field set.
     */
    public void addToPrevAdditive(String elem) {
        if (this.prevAdditive == null) {
            this.prevAdditive = new ArrayList<>();
        }
        // The element is added at the end, so the order of the calls is the order of the list on
        // the wire and in equals.
        this.prevAdditive.add(elem);
    }

    /**
     * Returns the live list, not a copy, so adding to it or removing from it changes this node. It
     * is null when unset.
     */
    public List<String> getPrevAdditive() {
        return this.prevAdditive;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show up in this node.
     */
    public PrintBillNode setPrevAdditive(List<String> prevAdditive) {
        this.prevAdditive = prevAdditive;
        return this;
    }

    /**
     * Only the reference is dropped; a list held elsewhere keeps its contents.
     */
    public void unsetPrevAdditive() {
        this.prevAdditive = null;
    }

    public boolean isSetPrevAdditive() {
        return this.prevAdditive != null;
    }

    public void setPrevAdditiveIsSet(boolean value) {
        if (!value) {
            this.prevAdditive = null;
        }
    }

    /**
     * Same rule as for prevAdditive: 0 for a missing list and 0 for an empty one;
     * isSetNextAdditive tells them apart.
     */
    public int getNextAdditiveSize() {
        return this.nextAdditive == null ? 0 : this.nextAdditive.size();
    }

    /**
     * Returns null rather than an empty iterator when nextAdditive is unset, so callers must check
     * before looping.
     */
    public Iterator<String> getNextAdditiveIterator() {
        return this.nextAdditive == null ? null : this.nextAdditive.iterator();
    }

    /**
     * Creates the list on first use, so this also turns nextAdditive from unset to set.
     */
    public void addToNextAdditive(String elem) {
        if (this.nextAdditive == null) {
            this.nextAdditive = new ArrayList<>();
        }
        this.nextAdditive.add(elem);
    }

    /**
     * Returns the live list; changes made through it show up in this node and in anything that
     * encodes it later.
     */
    public List<String> getNextAdditive() {
        return this.nextAdditive;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in this node.
     */
    public PrintBillNode setNextAdditive(List<String> nextAdditive) {
        this.nextAdditive = nextAdditive;
        return this;
    }

    public void unsetNextAdditive() {
        this.nextAdditive = null;
    }

    public boolean isSetNextAdditive() {
        return this.nextAdditive != null;
    }

    public void setNextAdditiveIsSet(boolean value) {
        if (!value) {
            this.nextAdditive = null;
        }
    }

    /**
     * Counts only the direct children, not the whole subtree. For example, a node with two
     * children that each have three children returns 2.
     */
    public int getChildrenSize() {
        return this.children == null ? 0 : this.children.size();
    }

    /**
     * Returns null rather than an empty iterator when there are no children at all.
     */
    public Iterator<PrintBillNode> getChildrenIterator() {
        return this.children == null ? null : this.children.iterator();
    }

    /**
     * Created on first add like the other lists; adding a child makes children set.
     */
    public void addToChildren(PrintBillNode elem) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(elem);
    }

    /**
     * Returns the live list. Editing a child taken from it edits that child inside this tree.
     */
    public List<PrintBillNode> getChildren() {
        return this.children;
    }

    /**
     * Both the list and the child objects in it are kept by reference, not copied, so the same
     * child object can end up under more than one parent.
     */
    public PrintBillNode setChildren(List<PrintBillNode> children) {
        this.children = children;
        return this;
    }

    public void unsetChildren() {
        this.children = null;
    }

    public boolean isSetChildren() {
        return this.children != null;
    }

    public void setChildrenIsSet(boolean value) {
        if (!value) {
            this.children = null;
        }
    }

    public boolean isFontDisable() {
        return this.fontDisable;
    }

    /**
     * Sets bit 2, which is the value 4. For example, on a new node the presence byte goes from 0
     * to 4.
     */
    public PrintBillNode setFontDisable(boolean fontDisable) {
        this.fontDisable = fontDisable;
        setFontDisableIsSet(true);
        return this;
    }

    public void unsetFontDisable() {
        // Clears bit 2 only; fontDisable keeps its value, and that value is then left out of
        // equals, hashing and writing.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetFontDisable() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setFontDisableIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public boolean isIsTemplate() {
        return this.isTemplate;
    }

    /**
     * Sets bit 3, which is the value 8. With hide and width also set, the presence byte is 1 + 2 +
     * 8 = 11.
     */
    public PrintBillNode setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
        setIsTemplateIsSet(true);
        return this;
    }

    public void unsetIsTemplate() {
        // Clears bit 3 only; isIsTemplate still returns the stored value afterwards.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetIsTemplate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setIsTemplateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public String getSrc() {
        return this.src;
    }

    public PrintBillNode setSrc(String src) {
        this.src = src;
        return this;
    }

    public void unsetSrc() {
        this.src = null;
    }

    /**
     * Presence is non-null, as for the other string fields; an empty src counts as set.
     */
    public boolean isSetSrc() {
        return this.src != null;
    }

    public void setSrcIsSet(boolean value) {
        if (!value) {
            this.src = null;
        }
    }

    /**
     * A null value unsets the field. A value of the wrong type throws ClassCastException, and
     * lists are stored by reference after an unchecked cast.
     */
    public void setFieldValue(PrintBillNode._Fields field, Object value) {
        // Each case calls the matching setter or unset method, so primitive presence bits change
        // exactly as they would for a direct setter call. A null field throws NullPointerException
        // at the switch before any case runs.
        switch (field) {
            case ID:
                if (value == null) {
                    unsetId();
                } else {
                    setId((String) value);
                }
                break;
            case TAG:
                if (value == null) {
                    unsetTag();
                } else {
                    setTag((String) value);
                }
                break;
            case TEXT:
                if (value == null) {
                    unsetText();
                } else {
                    setText((String) value);
                }
                break;
            case HIDE:
                if (value == null) {
                    unsetHide();
                } else {
                    // The value is unboxed and then passed to setHide, which marks the bit, so
                    // setFieldValue(HIDE, Boolean.FALSE) makes hide present with value false.
                    setHide(((Boolean) value).booleanValue());
                }
                break;
            case WIDTH:
                if (value == null) {
                    unsetWidth();
                } else {
                    // Only an Integer passes the cast; a Long or a Short fails with
                    // ClassCastException even when the number fits in an int.
                    setWidth(((Integer) value).intValue());
                }
                break;
            case FONT:
                if (value == null) {
                    unsetFont();
                } else {
                    setFont((String) value);
                }
                break;
            case ALIGN:
                if (value == null) {
                    unsetAlign();
                } else {
                    setAlign((String) value);
                }
                break;
            case PREV_ADDITIVE:
                if (value == null) {
                    unsetPrevAdditive();
                } else {
                    setPrevAdditive((List<String>) value);
                }
                break;
            case NEXT_ADDITIVE:
                if (value == null) {
                    unsetNextAdditive();
                } else {
                    setNextAdditive((List<String>) value);
                }
                break;
            case CHILDREN:
                if (value == null) {
                    unsetChildren();
                } else {
                    // The cast does not check element types. An element that is not a
                    // PrintBillNode throws ClassCastException only later, where it is used as one.
                    setChildren((List<PrintBillNode>) value);
                }
                break;
            case FONT_DISABLE:
                if (value == null) {
                    unsetFontDisable();
                } else {
                    setFontDisable(((Boolean) value).booleanValue());
                }
                break;
            case IS_TEMPLATE:
                if (value == null) {
                    unsetIsTemplate();
                } else {
                    setIsTemplate(((Boolean) value).booleanValue());
                }
                break;
            case SRC:
                if (value == null) {
                    unsetSrc();
                } else {
                    setSrc((String) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Primitives come back boxed even when unset, carrying their stored value (false or 0 after
     * clear), so check presence with isSet.
     */
    public Object getFieldValue(PrintBillNode._Fields field) {
        // Each case reads through the public getter, so the result is what the getter returns,
        // including null for an unset object field.
        switch (field) {
            case ID:
                return getId();
            case TAG:
                return getTag();
            case TEXT:
                return getText();
            case HIDE:
                return Boolean.valueOf(isHide());
            case WIDTH:
                return Integer.valueOf(getWidth());
            case FONT:
                return getFont();
            case ALIGN:
                return getAlign();
            case PREV_ADDITIVE:
                return getPrevAdditive();
            case NEXT_ADDITIVE:
                return getNextAdditive();
            case CHILDREN:
                return getChildren();
            case FONT_DISABLE:
                return Boolean.valueOf(isFontDisable());
            case IS_TEMPLATE:
                return Boolean.valueOf(isIsTemplate());
            case SRC:
                return getSrc();
        }
        // Reached only when the switch found no case for the field; a null field fails earlier, at
        // the switch, with NullPointerException.
        throw new IllegalStateException();
    }

    /**
     * Presence is decided per field: non-null for object fields, a bit in __isset_bitfield for
     * primitives. A null field is rejected.
     */
    public boolean isSet(PrintBillNode._Fields field) {
        // The explicit check gives IllegalArgumentException for null, where the switch alone would
        // throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case TAG:
                return isSetTag();
            case TEXT:
                return isSetText();
            case HIDE:
                return isSetHide();
            case WIDTH:
                return isSetWidth();
            case FONT:
                return isSetFont();
            case ALIGN:
                return isSetAlign();
            case PREV_ADDITIVE:
                return isSetPrevAdditive();
            case NEXT_ADDITIVE:
                return isSetNextAdditive();
            case CHILDREN:
                return isSetChildren();
            case FONT_DISABLE:
                return isSetFontDisable();
            case IS_TEMPLATE:
                return isSetIsTemplate();
            case SRC:
                return isSetSrc();
        }
        // Reached only when no case matched the given constant.
        throw new IllegalStateException();
    }

    /**
     * null and anything that is not a PrintBillNode are unequal. Otherwise the typed overload
     * decides.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof PrintBillNode)) {
            return equals((PrintBillNode) that);
        }
        return false;
    }

    /**
     * Nodes are equal when each field is either unset in both or set in both with equal values.
     * The stored value of an unset primitive is ignored. Children compare through List.equals,
     * which calls back into this method for each child.
     */
    public boolean equals(PrintBillNode that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        boolean this_present_id = isSetId();
        boolean that_present_id = that.isSetId();
        if (this_present_id || that_present_id) {
            if ((!this_present_id) || (!that_present_id)) {
                return false;
            }
            // Both ids are non-null here, because presence for a string means non-null, so this
            // call cannot throw.
            if (!this.id.equals(that.id)) {
                return false;
            }
        }
        boolean this_present_tag = isSetTag();
        boolean that_present_tag = that.isSetTag();
        if (this_present_tag || that_present_tag) {
            if ((!this_present_tag) || (!that_present_tag)) {
                return false;
            }
            if (!this.tag.equals(that.tag)) {
                return false;
            }
        }
        boolean this_present_text = isSetText();
        boolean that_present_text = that.isSetText();
        if (this_present_text || that_present_text) {
            if ((!this_present_text) || (!that_present_text)) {
                return false;
            }
            if (!this.text.equals(that.text)) {
                return false;
            }
        }
        // For example, two nodes that both have hide unset are equal on this field even if one
        // stores true and the other false.
        boolean this_present_hide = isSetHide();
        boolean that_present_hide = that.isSetHide();
        if (this_present_hide || that_present_hide) {
            if ((!this_present_hide) || (!that_present_hide)) {
                return false;
            }
            if (this.hide != that.hide) {
                return false;
            }
        }
        boolean this_present_width = isSetWidth();
        boolean that_present_width = that.isSetWidth();
        if (this_present_width || that_present_width) {
            if ((!this_present_width) || (!that_present_width)) {
                return false;
            }
            if (this.width != that.width) {
                return false;
            }
        }
        boolean this_present_font = isSetFont();
        boolean that_present_font = that.isSetFont();
        if (this_present_font || that_present_font) {
            if ((!this_present_font) || (!that_present_font)) {
                return false;
            }
            if (!this.font.equals(that.font)) {
                return false;
            }
        }
        boolean this_present_align = isSetAlign();
        boolean that_present_align = that.isSetAlign();
        if (this_present_align || that_present_align) {
            if ((!this_present_align) || (!that_present_align)) {
                return false;
            }
            if (!this.align.equals(that.align)) {
                return false;
            }
        }
        boolean this_present_prevAdditive = isSetPrevAdditive();
        boolean that_present_prevAdditive = that.isSetPrevAdditive();
        if (this_present_prevAdditive || that_present_prevAdditive) {
            if ((!this_present_prevAdditive) || (!that_present_prevAdditive)) {
                return false;
            }
            // List.equals compares size and then elements in order, so the same strings in a
            // different order make the nodes unequal.
            if (!this.prevAdditive.equals(that.prevAdditive)) {
                return false;
            }
        }
        boolean this_present_nextAdditive = isSetNextAdditive();
        boolean that_present_nextAdditive = that.isSetNextAdditive();
        if (this_present_nextAdditive || that_present_nextAdditive) {
            if ((!this_present_nextAdditive) || (!that_present_nextAdditive)) {
                return false;
            }
            if (!this.nextAdditive.equals(that.nextAdditive)) {
                return false;
            }
        }
        boolean this_present_children = isSetChildren();
        boolean that_present_children = that.isSetChildren();
        if (this_present_children || that_present_children) {
            if ((!this_present_children) || (!that_present_children)) {
                return false;
            }
            if (!this.children.equals(that.children)) {
                return false;
            }
        }
        boolean this_present_fontDisable = isSetFontDisable();
        boolean that_present_fontDisable = that.isSetFontDisable();
        if (this_present_fontDisable || that_present_fontDisable) {
            if ((!this_present_fontDisable) || (!that_present_fontDisable)) {
                return false;
            }
            if (this.fontDisable != that.fontDisable) {
                return false;
            }
        }
        boolean this_present_isTemplate = isSetIsTemplate();
        boolean that_present_isTemplate = that.isSetIsTemplate();
        if (this_present_isTemplate || that_present_isTemplate) {
            if ((!this_present_isTemplate) || (!that_present_isTemplate)) {
                return false;
            }
            if (this.isTemplate != that.isTemplate) {
                return false;
            }
        }
        boolean this_present_src = isSetSrc();
        boolean that_present_src = that.isSetSrc();
        if (this_present_src || that_present_src) {
            if ((!this_present_src) || (!that_present_src)) {
                return false;
            }
            if (!this.src.equals(that.src)) {
                return false;
            }
        }
        // Reached only when all thirteen fields matched in presence and, where set, in value.
        return true;
    }

    /**
     * For each field, a presence marker is mixed in, then the value only when set, which keeps
     * hashing consistent with equals. For an empty node the first step gives 1 * 8191 + 524287 =
     * 532478. Each later unset field applies * 8191 + 524287 again, and int overflow simply wraps.
     */
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + (isSetId() ? 131071 : 524287);
        if (isSetId()) {
            // A string adds its own hash after the marker step. For example, a node with only id
            // "a" goes 1 * 8191 + 131071 = 139262, then 139262 * 8191 + 97 = 1140695139, before
            // the unset markers for the other twelve fields.
            hashCode = hashCode * 8191 + this.id.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetTag() ? 131071 : 524287);
        if (isSetTag()) {
            hashCode = hashCode * 8191 + this.tag.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetText() ? 131071 : 524287);
        if (isSetText()) {
            hashCode = hashCode * 8191 + this.text.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetHide() ? 131071 : 524287);
        if (isSetHide()) {
            // A boolean contributes one of the two marker constants rather than 1 or 0.
            hashCode = hashCode * 8191 + (this.hide ? 131071 : 524287);
        }
        hashCode = hashCode * 8191 + (isSetWidth() ? 131071 : 524287);
        if (isSetWidth()) {
            // width adds its own int value, so a width of 3 adds 3 at this step before later
            // multiplications mix it in.
            hashCode = hashCode * 8191 + this.width;
        }
        hashCode = hashCode * 8191 + (isSetFont() ? 131071 : 524287);
        if (isSetFont()) {
            hashCode = hashCode * 8191 + this.font.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetAlign() ? 131071 : 524287);
        if (isSetAlign()) {
            hashCode = hashCode * 8191 + this.align.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetPrevAdditive() ? 131071 : 524287);
        if (isSetPrevAdditive()) {
            // List.hashCode depends on element order, which matches the ordered comparison in
            // equals.
            hashCode = hashCode * 8191 + this.prevAdditive.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetNextAdditive() ? 131071 : 524287);
        if (isSetNextAdditive()) {
            hashCode = hashCode * 8191 + this.nextAdditive.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetChildren() ? 131071 : 524287);
        if (isSetChildren()) {
            // Hashing children calls each child's hashCode, which hashes its own children, so the
            // work grows with the size of the whole subtree.
            hashCode = hashCode * 8191 + this.children.hashCode();
        }
        hashCode = hashCode * 8191 + (isSetFontDisable() ? 131071 : 524287);
        if (isSetFontDisable()) {
            hashCode = hashCode * 8191 + (this.fontDisable ? 131071 : 524287);
        }
        hashCode = hashCode * 8191 + (isSetIsTemplate() ? 131071 : 524287);
        if (isSetIsTemplate()) {
            hashCode = hashCode * 8191 + (this.isTemplate ? 131071 : 524287);
        }
        hashCode = hashCode * 8191 + (isSetSrc() ? 131071 : 524287);
        if (isSetSrc()) {
            hashCode = hashCode * 8191 + this.src.hashCode();
        }
        // The result is consistent with equals: equal nodes have the same presence pattern and the
        // same set values, so every step matches.
        return hashCode;
    }

    /**
     * Compares fields in id order. For each field, unset sorts before set (false < true), then
     * values are compared when both are set. Children lists compare element by element through
     * TBaseHelper. other must not be null.
     */
    @Override
    public int compareTo(final PrintBillNode other) {
        // Objects of different runtime classes order by class name; field comparison only runs for
        // the same class.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts an unset field first. For example, a node without id sorts before
        // any node with an id, whatever the other fields hold.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // Both ids are set here, so TBaseHelper compares them by the natural String order.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTag()).compareTo(other.isSetTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTag()) {
            lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetText()).compareTo(other.isSetText());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetText()) {
            lastComparison = TBaseHelper.compareTo(this.text, other.text);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHide()).compareTo(other.isSetHide());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHide()) {
            // For booleans, false sorts before true.
            lastComparison = TBaseHelper.compareTo(this.hide, other.hide);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWidth()).compareTo(other.isSetWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWidth()) {
            // Widths compare as numbers, so -1 sorts before 0 and 0 before 3.
            lastComparison = TBaseHelper.compareTo(this.width, other.width);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFont()).compareTo(other.isSetFont());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFont()) {
            lastComparison = TBaseHelper.compareTo(this.font, other.font);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAlign()).compareTo(other.isSetAlign());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAlign()) {
            lastComparison = TBaseHelper.compareTo(this.align, other.align);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrevAdditive()).compareTo(other.isSetPrevAdditive());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrevAdditive()) {
            // TBaseHelper compares list sizes first and elements only when the sizes are equal.
            // For example, ["z"] sorts before ["a", "b"] because it is shorter.
            lastComparison = TBaseHelper.compareTo(this.prevAdditive, other.prevAdditive);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNextAdditive()).compareTo(other.isSetNextAdditive());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNextAdditive()) {
            lastComparison = TBaseHelper.compareTo(this.nextAdditive, other.nextAdditive);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetChildren()).compareTo(other.isSetChildren());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChildren()) {
            // Children are compared pair by pair with the same size-first rule, and each pair goes
            // back through this compareTo, so the comparison can descend the whole tree.
            lastComparison = TBaseHelper.compareTo(this.children, other.children);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFontDisable()).compareTo(other.isSetFontDisable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFontDisable()) {
            lastComparison = TBaseHelper.compareTo(this.fontDisable, other.fontDisable);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsTemplate()).compareTo(other.isSetIsTemplate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsTemplate()) {
            lastComparison = TBaseHelper.compareTo(this.isTemplate, other.isTemplate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSrc()).compareTo(other.isSetSrc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSrc()) {
            lastComparison = TBaseHelper.compareTo(this.src, other.src);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // 0 means every field matched in presence and, where set, in value, the same condition
        // under which equals returns true.
        return 0;
    }

    /**
     * Returns null for any id outside 1 to 13.
     */
    public PrintBillNode._Fields fieldForId(int fieldId) {
        // For example, 10 gives CHILDREN, and 0 or 14 give null.
        return PrintBillNode._Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Decodes into this instance in place, using the scheme that matches the protocol.
        scheme(iprot).read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // The protocol decides the encoding, so the same node can be written in standard or tuple
        // form.
        scheme(oprot).write(oprot, this);
    }

    /**
     * Prints only set fields. For example, a node with id "a" and width 3 prints
     * ReceiptNodeTOThrift(id:a, width:3). Children print through their own toString.
     */
    public String toString() {
        // The label is the wire struct name, not the Java class name.
        StringBuilder sb = new StringBuilder("ReceiptNodeTOThrift(");
        boolean first = true;
        if (isSetId()) {
            sb.append("id:");
            if (this.id == null) {
                sb.append("null");
            } else {
                sb.append(this.id);
            }
            first = false;
        }
        if (isSetTag()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("tag:");
            if (this.tag == null) {
                sb.append("null");
            } else {
                sb.append(this.tag);
            }
            first = false;
        }
        if (isSetText()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("text:");
            if (this.text == null) {
                sb.append("null");
            } else {
                sb.append(this.text);
            }
            first = false;
        }
        if (isSetHide()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("hide:");
            // A set primitive prints its stored value directly; an unset one is not printed at
            // all, whatever it holds.
            sb.append(this.hide);
            first = false;
        }
        if (isSetWidth()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("width:");
            sb.append(this.width);
            first = false;
        }
        if (isSetFont()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("font:");
            if (this.font == null) {
                sb.append("null");
            } else {
                sb.append(this.font);
            }
            first = false;
        }
        if (isSetAlign()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("align:");
            if (this.align == null) {
                sb.append("null");
            } else {
                sb.append(this.align);
            }
            first = false;
        }
        if (isSetPrevAdditive()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("prevAdditive:");
            if (this.prevAdditive == null) {
                sb.append("null");
            } else {
                sb.append(this.prevAdditive);
            }
            first = false;
        }
        if (isSetNextAdditive()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("nextAdditive:");
            if (this.nextAdditive == null) {
                sb.append("null");
            } else {
                sb.append(this.nextAdditive);
            }
            first = false;
        }
        if (isSetChildren()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("children:");
            if (this.children == null) {
                sb.append("null");
            } else {
                // Lists print through their own toString. For example, string lists print as [a,
                // b], and children print as a bracketed list of nested ReceiptNodeTOThrift(...)
                // entries.
                sb.append(this.children);
            }
            first = false;
        }
        if (isSetFontDisable()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("fontDisable:");
            sb.append(this.fontDisable);
            first = false;
        }
        if (isSetIsTemplate()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("isTemplate:");
            sb.append(this.isTemplate);
            first = false;
        }
        // src comes last, so first is not updated after it.
        if (isSetSrc()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("src:");
            if (this.src == null) {
                sb.append("null");
            } else {
                sb.append(this.src);
            }
        }
        // An empty node prints as ReceiptNodeTOThrift().
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check. Both schemes still call this on read and
     * write.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization of this class writes the compact Thrift encoding instead of the default
     * field-by-field form. Thrift errors are wrapped in IOException, the type ObjectOutputStream
     * callers expect.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The compact protocol reports the standard scheme, so the stream holds field headers and
        // ends with a stop field.
        try {
            write(new TCompactProtocol(
                    new TIOStreamTransport(out)));
        } catch (TException te) {
            // The TException is kept as the cause, so its message and stack stay available to the
            // caller of writeObject.
            throw new IOException(te);
        }
    }

    /**
     * Inverse of writeObject. It must decode with TCompactProtocol because that is what
     * writeObject produced.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Field initializers do not run during Java deserialization, so the presence bits are
            // zeroed explicitly. Only fields found in the stream then count as set.
            this.__isset_bitfield = 0;
            // The same standard scheme is picked here as in writeObject, so reader and writer
            // match.
            read(new TCompactProtocol(
                    new TIOStreamTransport(in)));
        } catch (TException te) {
            // The TException is kept as the cause, as in writeObject.
            throw new IOException(te);
        }
    }

    // Standard scheme for the standard protocol, tuple scheme for everything else
    private static <S extends IScheme> S scheme(TProtocol proto) {
        // proto.getScheme() names the scheme family the protocol uses. A new scheme object is
        // created on every call.
        return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY)
                .getScheme();
    }

    /**
     * A single instance is held in a static field; each getScheme call returns a new scheme.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        /**
         * Private, so the only instance is the one in STANDARD_SCHEME_FACTORY.
         */
        private StandardSchemeFactory() {
        }

        public PrintBillNode.PrintBillNodeStandardScheme getScheme() {
            return new PrintBillNode.PrintBillNodeStandardScheme();
        }
    }

    /**
     * Standard encoding: every field is framed by its id and type, and the struct ends with a stop
     * field. This lets a reader skip ids it does not know and fields whose type does not match.
     */
    private static class PrintBillNodeStandardScheme extends StandardScheme<PrintBillNode> {
        private PrintBillNodeStandardScheme() {
        }

        /**
         * Decodes into the given instance without clearing it first. A field absent from the input
         * keeps whatever value and presence the instance already had.
         */
        public void read(TProtocol iprot, PrintBillNode struct) throws TException {
            // Pairs with readStructEnd after the loop. The compact protocol uses these calls to
            // keep field-id tracking separate for each nested struct.
            iprot.readStructBegin();
            do {
                // Returns the next field's type and id, read from the header the writer produced
                // with writeFieldBegin.
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP, the end marker written by writeFieldStop, and it ends the
                // loop.
                if (schemeField.type == 0) {
                    break;
                }
                // Dispatches on the wire id, which must match the ids in the *_FIELD_DESC
                // constants and in _Fields.
                switch (schemeField.id) {
                    case 1:
                        // A known id with an unexpected wire type is skipped rather than rejected,
                        // leaving the field as it was.
                        if (schemeField.type == 11) {
                            struct.id = iprot.readString();
                            // This call has no effect for a string, because presence already
                            // follows from the non-null value just read.
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.tag = iprot.readString();
                            struct.setTagIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.text = iprot.readString();
                            struct.setTextIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 2) {
                            struct.hide = iprot.readBool();
                            // For a primitive this call is what sets the presence bit. Without it,
                            // the value just read would be ignored by equals and by the writers.
                            struct.setHideIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 8) {
                            // Any i32 from the stream is accepted; negative widths are not
                            // rejected.
                            struct.width = iprot.readI32();
                            struct.setWidthIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 11) {
                            struct.font = iprot.readString();
                            struct.setFontIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 11) {
                            struct.align = iprot.readString();
                            struct.setAlignIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // The capacity comes from the count in the list header, and exactly
                            // that many strings are then read. The new list replaces any list the
                            // node held rather than adding to it.
                            struct.prevAdditive = new ArrayList<>(list.size);
                            for (int index = 0; index < list.size; index++) {
                                String element = iprot.readString();
                                struct.prevAdditive.add(element);
                            }
                            // Closes the list before the field, matching the writeListEnd and
                            // writeFieldEnd order on the writing side.
                            iprot.readListEnd();
                            struct.setPrevAdditiveIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // As for prevAdditive, the decoded list replaces the old one and keeps
                            // the order the strings had on the wire.
                            struct.nextAdditive = new ArrayList<>(list.size);
                            for (int index = 0; index < list.size; index++) {
                                String element = iprot.readString();
                                struct.nextAdditive.add(element);
                            }
                            iprot.readListEnd();
                            struct.setNextAdditiveIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // A fresh list replaces any children the node already had; earlier
                            // child objects are not reused.
                            struct.children = new ArrayList<>(list.size);
                            for (int index = 0; index < list.size; index++) {
                                // Each child decodes through its own read, so nested children are
                                // handled at any depth.
                                PrintBillNode child = new PrintBillNode();
                                // child.read reaches this same scheme again through the protocol,
                                // so decoding recurses once per tree level.
                                child.read(iprot);
                                struct.children.add(child);
                            }
                            iprot.readListEnd();
                            struct.setChildrenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == 2) {
                            struct.fontDisable = iprot.readBool();
                            struct.setFontDisableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12:
                        if (schemeField.type == 2) {
                            struct.isTemplate = iprot.readBool();
                            struct.setIsTemplateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13:
                        if (schemeField.type == 11) {
                            struct.src = iprot.readString();
                            struct.setSrcIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, so input carrying extra fields still decodes.
                    default:
                        // skip consumes the whole value by its wire type, nested structs and lists
                        // included, so the loop continues at the next field header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Every field header, handled or skipped, is closed before the next
                // readFieldBegin.
                iprot.readFieldEnd();
            }
            while (true);
            iprot.readStructEnd();

            // validate has nothing to check because every field is optional.
            struct.validate();
        }

        public void write(TProtocol oprot, PrintBillNode struct) throws TException {
            // validate runs before any bytes are written.
            struct.validate();

            oprot.writeStructBegin(PrintBillNode.STRUCT_DESC);
            // Unset fields are left out of the output entirely, and the reader then leaves them
            // unset.
            if ((struct.id != null) && (struct.isSetId())) {
                // Emits id 1 with type 11, taken from ID_FIELD_DESC; the reader's case 1 expects
                // exactly that type.
                oprot.writeFieldBegin(PrintBillNode.ID_FIELD_DESC);
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if ((struct.tag != null) && (struct.isSetTag())) {
                oprot.writeFieldBegin(PrintBillNode.TAG_FIELD_DESC);
                oprot.writeString(struct.tag);
                oprot.writeFieldEnd();
            }
            if ((struct.text != null) && (struct.isSetText())) {
                oprot.writeFieldBegin(PrintBillNode.TEXT_FIELD_DESC);
                oprot.writeString(struct.text);
                oprot.writeFieldEnd();
            }
            // Primitive fields are written by presence bit alone. An unset hide is not sent even
            // if the field holds true.
            if (struct.isSetHide()) {
                oprot.writeFieldBegin(PrintBillNode.HIDE_FIELD_DESC);
                // The stored value goes out only because the bit was set; an unset hide never
                // reaches the wire.
                oprot.writeBool(struct.hide);
                oprot.writeFieldEnd();
            }
            if (struct.isSetWidth()) {
                oprot.writeFieldBegin(PrintBillNode.WIDTH_FIELD_DESC);
                // width goes out as a plain i32, including 0 when 0 was set explicitly.
                oprot.writeI32(struct.width);
                oprot.writeFieldEnd();
            }
            if ((struct.font != null) && (struct.isSetFont())) {
                oprot.writeFieldBegin(PrintBillNode.FONT_FIELD_DESC);
                oprot.writeString(struct.font);
                oprot.writeFieldEnd();
            }
            if ((struct.align != null) && (struct.isSetAlign())) {
                oprot.writeFieldBegin(PrintBillNode.ALIGN_FIELD_DESC);
                oprot.writeString(struct.align);
                oprot.writeFieldEnd();
            }
            if ((struct.prevAdditive != null) && (struct.isSetPrevAdditive())) {
                oprot.writeFieldBegin(PrintBillNode.PREV_ADDITIVE_FIELD_DESC);
                // Type 11 in the list header declares string elements; the count is taken from
                // size() at write time.
                oprot.writeListBegin(new TList((byte) 11, struct.prevAdditive.size()));
                // Elements go out in list order, and the reader adds them back in the same order.
                for (String element : struct.prevAdditive) {
                    oprot.writeString(element);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if ((struct.nextAdditive != null) && (struct.isSetNextAdditive())) {
                oprot.writeFieldBegin(PrintBillNode.NEXT_ADDITIVE_FIELD_DESC);
                // Same layout as prevAdditive: a header with string element type and the size at
                // write time, then each string.
                oprot.writeListBegin(new TList((byte) 11, struct.nextAdditive.size()));
                for (String element : struct.nextAdditive) {
                    oprot.writeString(element);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if ((struct.children != null) && (struct.isSetChildren())) {
                oprot.writeFieldBegin(PrintBillNode.CHILDREN_FIELD_DESC);
                // Type 12 declares struct elements. Each child writes its own fields and its own
                // stop marker.
                oprot.writeListBegin(new TList((byte) 12, struct.children.size()));
                for (PrintBillNode child : struct.children) {
                    // child.write takes its scheme from the same protocol, so each child is
                    // encoded the same way as its parent.
                    child.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetFontDisable()) {
                oprot.writeFieldBegin(PrintBillNode.FONT_DISABLE_FIELD_DESC);
                oprot.writeBool(struct.fontDisable);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsTemplate()) {
                oprot.writeFieldBegin(PrintBillNode.IS_TEMPLATE_FIELD_DESC);
                oprot.writeBool(struct.isTemplate);
                oprot.writeFieldEnd();
            }
            if ((struct.src != null) && (struct.isSetSrc())) {
                oprot.writeFieldBegin(PrintBillNode.SRC_FIELD_DESC);
                oprot.writeString(struct.src);
                oprot.writeFieldEnd();
            }
            // The stop field is what ends the reader's loop; without it the reader would run into
            // the next data.
            oprot.writeFieldStop();
            // Matches writeStructBegin and closes this node's struct in the protocol.
            oprot.writeStructEnd();
        }
    }

    /**
     * A single instance is held in a static field; each getScheme call returns a new scheme.
     */
    private static class TupleSchemeFactory implements SchemeFactory {
        /**
         * Private, so the only instance is the one in TUPLE_SCHEME_FACTORY.
         */
        private TupleSchemeFactory() {
        }

        public PrintBillNode.PrintBillNodeTupleScheme getScheme() {
            return new PrintBillNode.PrintBillNodeTupleScheme();
        }
    }

    /**
     * Tuple encoding: a 13-bit presence mask, then the values of the set fields only, in field
     * order, with no field ids or type tags. Reader and writer must use the same field list in the
     * same order. A field cannot be skipped by an unaware reader, and reordering breaks data
     * already written.
     */
    private static class PrintBillNodeTupleScheme extends TupleScheme<PrintBillNode> {
        private PrintBillNodeTupleScheme() {
        }

        public void write(TProtocol prot, PrintBillNode struct) throws TException {
            // This scheme works only over TTupleProtocol; any other protocol fails here with
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // This local BitSet hides the static optionals array of the same name; only this
            // BitSet is sent.
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                // Bit 0 is id, and each later field takes the next bit, so the bit number is the
                // field id minus one, up to bit 12 for src.
                optionals.set(0);
            }
            if (struct.isSetTag()) {
                optionals.set(1);
            }
            if (struct.isSetText()) {
                optionals.set(2);
            }
            if (struct.isSetHide()) {
                optionals.set(3);
            }
            if (struct.isSetWidth()) {
                optionals.set(4);
            }
            if (struct.isSetFont()) {
                optionals.set(5);
            }
            if (struct.isSetAlign()) {
                optionals.set(6);
            }
            if (struct.isSetPrevAdditive()) {
                optionals.set(7);
            }
            if (struct.isSetNextAdditive()) {
                optionals.set(8);
            }
            if (struct.isSetChildren()) {
                optionals.set(9);
            }
            if (struct.isSetFontDisable()) {
                optionals.set(10);
            }
            if (struct.isSetIsTemplate()) {
                optionals.set(11);
            }
            if (struct.isSetSrc()) {
                optionals.set(12);
            }
            // The width 13 must equal readBitSet(13) in read and the number of fields. Bit i marks
            // the i-th field in id order. For example, a node with only id and width set sends
            // bits 0 and 4, then a string and an i32.
            oprot.writeBitSet(optionals, 13);
            if (struct.isSetId()) {
                // Values follow the mask in the order the bits were set, which the reader relies
                // on, because no ids or types are sent.
                oprot.writeString(struct.id);
            }
            if (struct.isSetTag()) {
                oprot.writeString(struct.tag);
            }
            if (struct.isSetText()) {
                oprot.writeString(struct.text);
            }
            if (struct.isSetHide()) {
                oprot.writeBool(struct.hide);
            }
            if (struct.isSetWidth()) {
                oprot.writeI32(struct.width);
            }
            if (struct.isSetFont()) {
                oprot.writeString(struct.font);
            }
            if (struct.isSetAlign()) {
                oprot.writeString(struct.align);
            }
            if (struct.isSetPrevAdditive()) {
                // Lists carry only an i32 count, with no element type, unlike the standard
                // scheme's list header.
                oprot.writeI32(struct.prevAdditive.size());
                for (String element : struct.prevAdditive) {
                    oprot.writeString(element);
                }
            }
            if (struct.isSetNextAdditive()) {
                oprot.writeI32(struct.nextAdditive.size());
                for (String element : struct.nextAdditive) {
                    oprot.writeString(element);
                }
            }
            if (struct.isSetChildren()) {
                oprot.writeI32(struct.children.size());
                for (PrintBillNode child : struct.children) {
                    // Each child writes its own 13-bit mask and values, because child.write comes
                    // back to this scheme over the same tuple protocol.
                    child.write(oprot);
                }
            }
            if (struct.isSetFontDisable()) {
                oprot.writeBool(struct.fontDisable);
            }
            if (struct.isSetIsTemplate()) {
                oprot.writeBool(struct.isTemplate);
            }
            if (struct.isSetSrc()) {
                oprot.writeString(struct.src);
            }
        }

        public void read(TProtocol prot, PrintBillNode struct) throws TException {
            // Same cast as in write; a protocol that is not TTupleProtocol fails here.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read exactly as many bits as write sent (13), or every value after the mask is
            // misaligned.
            BitSet incoming = iprot.readBitSet(13);
            // Fields whose bits are off keep whatever the instance already held, as in the
            // standard reader.
            if (incoming.get(0)) {
                struct.id = iprot.readString();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.tag = iprot.readString();
                struct.setTagIsSet(true);
            }
            if (incoming.get(2)) {
                struct.text = iprot.readString();
                struct.setTextIsSet(true);
            }
            if (incoming.get(3)) {
                struct.hide = iprot.readBool();
                struct.setHideIsSet(true);
            }
            if (incoming.get(4)) {
                struct.width = iprot.readI32();
                struct.setWidthIsSet(true);
            }
            if (incoming.get(5)) {
                struct.font = iprot.readString();
                struct.setFontIsSet(true);
            }
            if (incoming.get(6)) {
                struct.align = iprot.readString();
                struct.setAlignIsSet(true);
            }
            if (incoming.get(7)) {
                // The element type is fixed here on the reading side; only the count comes from
                // the stream.
                TList list = new TList((byte) 11, iprot.readI32());
                // The count comes straight from the stream. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                struct.prevAdditive = new ArrayList<>(list.size);
                for (int index = 0; index < list.size; index++) {
                    String element = iprot.readString();
                    struct.prevAdditive.add(element);
                }
                struct.setPrevAdditiveIsSet(true);
            }
            if (incoming.get(8)) {
                TList list = new TList((byte) 11, iprot.readI32());
                struct.nextAdditive = new ArrayList<>(list.size);
                for (int index = 0; index < list.size; index++) {
                    String element = iprot.readString();
                    struct.nextAdditive.add(element);
                }
                struct.setNextAdditiveIsSet(true);
            }
            if (incoming.get(9)) {
                // Type 12 marks struct elements, although only list.size is used below.
                TList list = new TList((byte) 12, iprot.readI32());
                struct.children = new ArrayList<>(list.size);
                for (int index = 0; index < list.size; index++) {
                    PrintBillNode child = new PrintBillNode();
                    // Each child reads its own mask and values through this scheme, mirroring
                    // child.write on the writing side.
                    child.read(iprot);
                    struct.children.add(child);
                }
                struct.setChildrenIsSet(true);
            }
            if (incoming.get(10)) {
                struct.fontDisable = iprot.readBool();
                struct.setFontDisableIsSet(true);
            }
            if (incoming.get(11)) {
                struct.isTemplate = iprot.readBool();
                struct.setIsTemplateIsSet(true);
            }
            if (incoming.get(12)) {
                // src is last in the mask, so nothing is read after it for this node.
                struct.src = iprot.readString();
                struct.setSrcIsSet(true);
            }
        }
    }

    /**
     * Links each field to its Thrift id and name; the ids must match the *_FIELD_DESC constants.
     */
    public static enum _Fields implements TFieldIdEnum {
        /**
         * Declaration order is id order. EnumMap and EnumSet iterate in this order, so metaDataMap
         * and byName are built in id order too.
         */
        ID((short) 1, "id"), TAG((short) 2, "tag"), TEXT((short) 3, "text"), HIDE((short) 4, "hide"), WIDTH((short) 5, "width"), FONT((short) 6, "font"), ALIGN((short) 7, "align"), PREV_ADDITIVE((short) 8, "prevAdditive"), NEXT_ADDITIVE((short) 9, "nextAdditive"), CHILDREN((short) 10, "children"), FONT_DISABLE((short) 11, "fontDisable"), IS_TEMPLATE((short) 12, "isTemplate"), SRC((short) 13, "src");

        /**
         * Filled once from all constants; findByName returns null for an unknown name.
         */
        private static final Map<String, PrintBillNode._Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Each name is distinct, so no entry overwrites another and every constant can be
            // found by its name.
            for (PrintBillNode._Fields field : EnumSet.allOf(PrintBillNode._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for unknown ids; findByThriftIdOrThrow covers callers that treat that as an
         * error.
         */
        public static PrintBillNode._Fields findByThriftId(int fieldId) {
            // Maps each wire id to its constant. For example, 4 gives HIDE.
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return TAG;
                case 3:
                    return TEXT;
                case 4:
                    return HIDE;
                case 5:
                    return WIDTH;
                case 6:
                    return FONT;
                case 7:
                    return ALIGN;
                case 8:
                    return PREV_ADDITIVE;
                case 9:
                    return NEXT_ADDITIVE;
                case 10:
                    return CHILDREN;
                case 11:
                    return FONT_DISABLE;
                case 12:
                    return IS_TEMPLATE;
                case 13:
                    return SRC;
            }
            return null;
        }

        /**
         * Turns an unknown id into an exception. For example, 14 throws IllegalArgumentException
         * with the message "Field 14 doesn't exist!".
         */
        public static PrintBillNode._Fields findByThriftIdOrThrow(int fieldId) {
            PrintBillNode._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Looks up by the wire field name, with case counting. For example, "fontDisable" finds
         * FONT_DISABLE, while "FONT_DISABLE" returns null.
         */
        public static PrintBillNode._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * The same number the standard scheme writes in field headers and switches on when
         * reading.
         */
        public short getThriftFieldId() {
            return this._thriftId;
        }

        /**
         * The name used in metaDataMap, in byName and as the label in toString.
         */
        public String getFieldName() {
            return this._fieldName;
        }
    }
}
