/*
 * Carries three int values, three long values, two int-keyed maps of RotaPayItemTOThrift, an
 * int-keyed map of long lists and two lists of RotaVipPayTypeDetailTOThrift, and converts them to
 * and from Thrift protocols. Every one of these values is optional. Presence is the state
 * everything shares: the setters, the unset methods and both readers maintain it, and write,
 * equals, compareTo and toString all check it before they touch a value. read() and write() look
 * up a scheme in a static registry, keyed by the protocol's scheme class. The standard scheme
 * writes id-tagged fields ending in a STOP marker; the tuple scheme writes an 11-bit presence mask
 * and then bare values in id order.
 */
package com.sankuai.erp.component.rota.bean;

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
import java.util.Map.Entry;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * Thrift struct with eleven optional fields. The six numeric totals track presence in a bit
 * vector; the five containers count as present when non-null. Java serialization goes through the
 * compact protocol.
 */
public class RotaFreezeDataTOThrift implements Serializable, Cloneable, TBase<RotaFreezeDataTOThrift, RotaFreezeDataTOThrift._Fields> {
    /**
     * The standard writer passes this descriptor to writeStructBegin. The standard reader calls
     * readStructBegin but never compares the name, so renaming it does not affect reading.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RotaFreezeDataTOThrift");
    /**
     * The second argument is the Thrift wire type (8 i32, 10 i64, 13 map, 15 list) and the third
     * is the field id. Both must match what the schemes read and write.
     */
    private static final TField CHECKOUT_ORDER_SUM_FIELD_DESC = new TField("checkoutOrderSum", (byte)8, (short)1);
    /**
     * payedSum is field 2 and is carried as an i32, the same wire type as checkoutOrderSum. Its
     * standard-reader case accepts only type 8.
     */
    private static final TField PAYED_SUM_FIELD_DESC = new TField("payedSum", (byte)8, (short)2);
    private static final TField ACTUAL_CASH_FIELD_DESC = new TField("actualCash", (byte)8, (short)3);
    /**
     * From id 4 on, the numeric fields are i64 (type 10). The standard reader checks for type 10
     * in cases 4 to 6, so changing a type here must be matched there.
     */
    private static final TField ASSET_AMOUNT_FIELD_DESC = new TField("assetAmount", (byte)10, (short)4);
    private static final TField CASH_AMOUNT_FIELD_DESC = new TField("cashAmount", (byte)10, (short)5);
    private static final TField REFUND_AMOUNT_FIELD_DESC = new TField("refundAmount", (byte)10, (short)6);
    /**
     * The map descriptors give only the container type 13. The key and value types are supplied
     * separately in the TMap header that the standard writer builds for each map.
     */
    private static final TField IN_COME_PAY_ITEM_MAP_FIELD_DESC = new TField("inComePayItemMap", (byte)13, (short)7);
    private static final TField CHARGE_PAY_ITEM_MAP_FIELD_DESC = new TField("chargePayItemMap", (byte)13, (short)8);
    private static final TField USER_BILL_DETAIL_MAP_FIELD_DESC = new TField("userBillDetailMap", (byte)13, (short)9);
    /**
     * The list descriptors give only type 15. The element type, 12 for struct, is carried in the
     * TList header written next to them.
     */
    private static final TField VIP_IN_COME_LIST_FIELD_DESC = new TField("vipInComeList", (byte)15, (short)10);
    private static final TField VIP_REFUND_LIST_FIELD_DESC = new TField("vipRefundList", (byte)15, (short)11);
    /**
     * Filled once in the static block and only read afterwards, by read() and write(). The map
     * holds factories, and each lookup builds a fresh scheme from its factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Bit indexes into __isset_bit_vector. Each is the field's thrift id minus one, for ids 1 to
     * 6.
     */
    private static final int __CHECKOUTORDERSUM_ISSET_ID = 0;
    private static final int __PAYEDSUM_ISSET_ID = 1;
    private static final int __ACTUALCASH_ISSET_ID = 2;
    /**
     * assetAmount takes bit 3 even though it is the first long field. The bits follow the field
     * ids, not the value types.
     */
    private static final int __ASSETAMOUNT_ISSET_ID = 3;
    private static final int __CASHAMOUNT_ISSET_ID = 4;
    private static final int __REFUNDAMOUNT_ISSET_ID = 5;
    /**
     * Presence bits for the six primitive fields only, indexed 0 to 5 by the __*_ISSET_ID
     * constants. The accessors below use the same indexes as literals, so both must change
     * together. Container fields have no bit; they count as set when non-null.
     */
    private BitSet __isset_bit_vector = new BitSet(6);
    /**
     * Both constructors fill this array with all eleven fields in id order, matching the optional
     * requirement byte recorded in metaDataMap.
     */
    private RotaFreezeDataTOThrift._Fields[] optionals;
    /**
     * Assigned once in the static block, as an unmodifiable EnumMap view keyed by _Fields.
     */
    public static final Map<RotaFreezeDataTOThrift._Fields, FieldMetaData> metaDataMap;
    /**
     * The numeric fields are public, but assigning one directly does not set its presence bit.
     * Without a setter call, or the matching set...IsSet(true), the writers, equals, compareTo and
     * toString all treat the value as absent.
     */
    public int checkoutOrderSum;
    public int payedSum;
    public int actualCash;
    /**
     * The three long fields follow the same rule as the int fields. Their bits are 3, 4 and 5.
     */
    public long assetAmount;
    public long cashAmount;
    public long refundAmount;
    /**
     * Unlike the numeric fields, a direct assignment of a non-null map makes the field present at
     * once, because presence is the reference itself.
     */
    public Map<Integer, RotaPayItemTOThrift> inComePayItemMap;
    public Map<Integer, RotaPayItemTOThrift> chargePayItemMap;
    /**
     * Each value is a List<Long>. A null list, or a null element inside one, makes both writers
     * throw NullPointerException when they call size() or longValue().
     */
    public Map<Integer, List<Long>> userBillDetailMap;
    /**
     * Elements are serialized through their own write method and read back into new instances, in
     * list order.
     */
    public List<RotaVipPayTypeDetailTOThrift> vipInComeList;
    public List<RotaVipPayTypeDetailTOThrift> vipRefundList;

    /**
     * The field initializer leaves the bit vector empty, so all six numeric fields start unset at
     * 0 and all containers start null, which is to say absent.
     */
    public RotaFreezeDataTOThrift() {
        // Same eleven-entry array as in the copy constructor; the two must be kept alike.
        this.optionals = new RotaFreezeDataTOThrift._Fields[]{RotaFreezeDataTOThrift._Fields.CHECKOUT_ORDER_SUM, RotaFreezeDataTOThrift._Fields.PAYED_SUM, RotaFreezeDataTOThrift._Fields.ACTUAL_CASH, RotaFreezeDataTOThrift._Fields.ASSET_AMOUNT, RotaFreezeDataTOThrift._Fields.CASH_AMOUNT, RotaFreezeDataTOThrift._Fields.REFUND_AMOUNT, RotaFreezeDataTOThrift._Fields.IN_COME_PAY_ITEM_MAP, RotaFreezeDataTOThrift._Fields.CHARGE_PAY_ITEM_MAP, RotaFreezeDataTOThrift._Fields.USER_BILL_DETAIL_MAP, RotaFreezeDataTOThrift._Fields.VIP_IN_COME_LIST, RotaFreezeDataTOThrift._Fields.VIP_REFUND_LIST};
    }

    /**
     * Presence bits and primitive values are copied as they are. Nested RotaPayItemTOThrift and
     * RotaVipPayTypeDetailTOThrift values go through their own copy constructors, and the lists
     * inside userBillDetailMap are rebuilt. Containers that are absent in other stay null here.
     */
    public RotaFreezeDataTOThrift(RotaFreezeDataTOThrift other) {
        // The copy constructor does not call this(), so it fills the optionals array on its own.
        this.optionals = new RotaFreezeDataTOThrift._Fields[]{RotaFreezeDataTOThrift._Fields.CHECKOUT_ORDER_SUM, RotaFreezeDataTOThrift._Fields.PAYED_SUM, RotaFreezeDataTOThrift._Fields.ACTUAL_CASH, RotaFreezeDataTOThrift._Fields.ASSET_AMOUNT, RotaFreezeDataTOThrift._Fields.CASH_AMOUNT, RotaFreezeDataTOThrift._Fields.REFUND_AMOUNT, RotaFreezeDataTOThrift._Fields.IN_COME_PAY_ITEM_MAP, RotaFreezeDataTOThrift._Fields.CHARGE_PAY_ITEM_MAP, RotaFreezeDataTOThrift._Fields.USER_BILL_DETAIL_MAP, RotaFreezeDataTOThrift._Fields.VIP_IN_COME_LIST, RotaFreezeDataTOThrift._Fields.VIP_REFUND_LIST};
        // clear followed by or copies other's bits exactly while this instance keeps its own
        // BitSet.
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        // Values are copied whatever their presence. An unset field that still holds a value, such
        // as 7 after unsetPayedSum(), keeps that 7 in the copy, still unset.
        this.checkoutOrderSum = other.checkoutOrderSum;
        this.payedSum = other.payedSum;
        this.actualCash = other.actualCash;
        this.assetAmount = other.assetAmount;
        this.cashAmount = other.cashAmount;
        this.refundAmount = other.refundAmount;
        // These locals are shared by both pay-item map copies below, which run one after the
        // other.
        Map<Integer, RotaPayItemTOThrift> payItemMapCopy;
        Entry<Integer, RotaPayItemTOThrift> payItemEntry;
        RotaPayItemTOThrift payItemValue;
        Iterator<Entry<Integer, RotaPayItemTOThrift>> payItemIterator;
        // Only present maps are copied. A present but empty map is copied as an empty map.
        if(other.isSetInComePayItemMap()) {
            payItemMapCopy = new HashMap<Integer, RotaPayItemTOThrift>();
            payItemIterator = other.inComePayItemMap.entrySet().iterator();

            while(payItemIterator.hasNext()) {
                payItemEntry = payItemIterator.next();
                Integer key = payItemEntry.getKey();
                payItemValue = payItemEntry.getValue();
                // Integer keys are immutable and are reused. Each value goes through its copy
                // constructor, so later edits to the copy do not reach other.
                payItemMapCopy.put(key, new RotaPayItemTOThrift(payItemValue));
            }

            this.inComePayItemMap = payItemMapCopy;
        }

        // chargePayItemMap is copied the same way as inComePayItemMap. Each value gets its own
        // RotaPayItemTOThrift copy, and the Integer keys are reused.
        if(other.isSetChargePayItemMap()) {
            payItemMapCopy = new HashMap<Integer, RotaPayItemTOThrift>();
            payItemIterator = other.chargePayItemMap.entrySet().iterator();

            while(payItemIterator.hasNext()) {
                payItemEntry = payItemIterator.next();
                Integer key = payItemEntry.getKey();
                payItemValue = payItemEntry.getValue();
                payItemMapCopy.put(key, new RotaPayItemTOThrift(payItemValue));
            }

            this.chargePayItemMap = payItemMapCopy;
        }

        // In userBillDetailMap the inner lists are mutable, so each one is rebuilt rather than
        // shared.
        Map<Integer, List<Long>> detailMapCopy;
        Iterator<Entry<Integer, List<Long>>> detailIterator;
        Entry<Integer, List<Long>> detailEntry;
        if(other.isSetUserBillDetailMap()) {
            detailMapCopy = new HashMap<Integer, List<Long>>();
            detailIterator = other.userBillDetailMap.entrySet().iterator();

            while(detailIterator.hasNext()) {
                detailEntry = detailIterator.next();
                Integer key = detailEntry.getKey();
                List<Long> detailValues = detailEntry.getValue();
                // Long elements are immutable, so copying the references into a fresh list is
                // enough to keep the copy independent.
                ArrayList<Long> detailValuesCopy = new ArrayList<Long>();
                Iterator<Long> valueIterator = detailValues.iterator();

                while(valueIterator.hasNext()) {
                    Long detailValue = valueIterator.next();
                    detailValuesCopy.add(detailValue);
                }

                // A new ArrayList is made even when the source list is a different List type, so
                // the copy's inner lists are always ArrayLists.
                detailMapCopy.put(key, detailValuesCopy);
            }

            this.userBillDetailMap = detailMapCopy;
        }

        // Both vip lists are copied element by element through the copy constructor, which keeps
        // the source order.
        RotaVipPayTypeDetailTOThrift vipDetail;
        if(other.isSetVipInComeList()) {
            List<RotaVipPayTypeDetailTOThrift> vipInComeListCopy = new ArrayList<RotaVipPayTypeDetailTOThrift>();
            Iterator<RotaVipPayTypeDetailTOThrift> vipIterator = other.vipInComeList.iterator();

            while(vipIterator.hasNext()) {
                vipDetail = vipIterator.next();
                RotaVipPayTypeDetailTOThrift vipDetailCopy = new RotaVipPayTypeDetailTOThrift(vipDetail);
                vipInComeListCopy.add(vipDetailCopy);
            }

            this.vipInComeList = vipInComeListCopy;
        }

        // vipRefundList is handled exactly like vipInComeList, with the iterator local redeclared
        // in its own block.
        if(other.isSetVipRefundList()) {
            List<RotaVipPayTypeDetailTOThrift> vipRefundListCopy = new ArrayList<RotaVipPayTypeDetailTOThrift>();
            Iterator<RotaVipPayTypeDetailTOThrift> vipIterator = other.vipRefundList.iterator();

            while(vipIterator.hasNext()) {
                vipDetail = vipIterator.next();
                RotaVipPayTypeDetailTOThrift vipDetailCopy = new RotaVipPayTypeDetailTOThrift(vipDetail);
                vipRefundListCopy.add(vipDetailCopy);
            }

            this.vipRefundList = vipRefundListCopy;
        }

    }

    /**
     * Delegates to the copy constructor, so the result shares no map or list with this instance.
     */
    public RotaFreezeDataTOThrift deepCopy() {
        return new RotaFreezeDataTOThrift(this);
    }

    /**
     * Returns the struct to the state of a new instance: primitives zero and unset, containers
     * null.
     */
    public void clear() {
        // Each numeric field has its bit cleared and its value reset to 0. Resetting matters
        // because the getters and getFieldValue return the value even when it is unset.
        this.setCheckoutOrderSumIsSet(false);
        this.checkoutOrderSum = 0;
        this.setPayedSumIsSet(false);
        this.payedSum = 0;
        this.setActualCashIsSet(false);
        this.actualCash = 0;
        this.setAssetAmountIsSet(false);
        this.assetAmount = 0L;
        this.setCashAmountIsSet(false);
        this.cashAmount = 0L;
        this.setRefundAmountIsSet(false);
        this.refundAmount = 0L;
        // Only this struct's references are dropped. A map or list still held by a caller keeps
        // its contents, since clear() never empties it.
        this.inComePayItemMap = null;
        this.chargePayItemMap = null;
        this.userBillDetailMap = null;
        this.vipInComeList = null;
        this.vipRefundList = null;
    }

    /**
     * Returns the stored int whether or not it is set. A field that was never set returns 0, so
     * only isSetCheckoutOrderSum() tells 0 apart from absent.
     */
    public int getCheckoutOrderSum() {
        return this.checkoutOrderSum;
    }

    /**
     * Setting also marks the field present, so even an explicit 0 is serialized. Call
     * unsetCheckoutOrderSum() to leave it out.
     */
    public RotaFreezeDataTOThrift setCheckoutOrderSum(int checkoutOrderSum) {
        this.checkoutOrderSum = checkoutOrderSum;
        this.setCheckoutOrderSumIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored value remains and getCheckoutOrderSum() still
     * returns it, but it is no longer written, compared or printed.
     */
    public void unsetCheckoutOrderSum() {
        // Index 0 here must stay equal to __CHECKOUTORDERSUM_ISSET_ID and to bit 0 of the tuple
        // mask.
        this.__isset_bit_vector.clear(0);
    }

    public boolean isSetCheckoutOrderSum() {
        // Presence for this field comes only from bit 0, never from the value itself.
        return this.__isset_bit_vector.get(0);
    }

    /**
     * Both readers call this with true after assigning the field directly. Calling it with false
     * has the same effect as unsetCheckoutOrderSum().
     */
    public void setCheckoutOrderSumIsSet(boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    public int getPayedSum() {
        return this.payedSum;
    }

    /**
     * Follows the same rule as setCheckoutOrderSum, on bit 1: the value is stored first, then
     * marked present, and this is returned so calls can be chained.
     */
    public RotaFreezeDataTOThrift setPayedSum(int payedSum) {
        this.payedSum = payedSum;
        this.setPayedSumIsSet(true);
        return this;
    }

    /**
     * Same rule as unsetCheckoutOrderSum: only the bit is cleared, the value stays.
     */
    public void unsetPayedSum() {
        this.__isset_bit_vector.clear(1);
    }

    /**
     * Bit 1 corresponds to thrift id 2.
     */
    public boolean isSetPayedSum() {
        return this.__isset_bit_vector.get(1);
    }

    public void setPayedSumIsSet(boolean value) {
        this.__isset_bit_vector.set(1, value);
    }

    public int getActualCash() {
        return this.actualCash;
    }

    /**
     * Stores the value and sets bit 2, so an explicit 0 is written.
     */
    public RotaFreezeDataTOThrift setActualCash(int actualCash) {
        this.actualCash = actualCash;
        this.setActualCashIsSet(true);
        return this;
    }

    public void unsetActualCash() {
        this.__isset_bit_vector.clear(2);
    }

    public boolean isSetActualCash() {
        // Bit 2 corresponds to thrift id 3.
        return this.__isset_bit_vector.get(2);
    }

    public void setActualCashIsSet(boolean value) {
        this.__isset_bit_vector.set(2, value);
    }

    public long getAssetAmount() {
        return this.assetAmount;
    }

    /**
     * The first long setter. It stores the value and sets bit 3.
     */
    public RotaFreezeDataTOThrift setAssetAmount(long assetAmount) {
        this.assetAmount = assetAmount;
        this.setAssetAmountIsSet(true);
        return this;
    }

    public void unsetAssetAmount() {
        this.__isset_bit_vector.clear(3);
    }

    public boolean isSetAssetAmount() {
        // Bit 3 corresponds to thrift id 4.
        return this.__isset_bit_vector.get(3);
    }

    public void setAssetAmountIsSet(boolean value) {
        this.__isset_bit_vector.set(3, value);
    }

    public long getCashAmount() {
        return this.cashAmount;
    }

    /**
     * Stores the value and sets bit 4, which corresponds to thrift id 5.
     */
    public RotaFreezeDataTOThrift setCashAmount(long cashAmount) {
        this.cashAmount = cashAmount;
        this.setCashAmountIsSet(true);
        return this;
    }

    public void unsetCashAmount() {
        this.__isset_bit_vector.clear(4);
    }

    public boolean isSetCashAmount() {
        return this.__isset_bit_vector.get(4);
    }

    public void setCashAmountIsSet(boolean value) {
        this.__isset_bit_vector.set(4, value);
    }

    public long getRefundAmount() {
        return this.refundAmount;
    }

    /**
     * Uses bit 5, the highest bit used. That is why new BitSet(6) sizes the vector for six bits.
     */
    public RotaFreezeDataTOThrift setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
        this.setRefundAmountIsSet(true);
        return this;
    }

    public void unsetRefundAmount() {
        this.__isset_bit_vector.clear(5);
    }

    public boolean isSetRefundAmount() {
        // Bit 5 corresponds to thrift id 6.
        return this.__isset_bit_vector.get(5);
    }

    public void setRefundAmountIsSet(boolean value) {
        this.__isset_bit_vector.set(5, value);
    }

    /**
     * Returns 0 both when the map is null and when it is empty. Use isSetInComePayItemMap() to
     * tell the two apart.
     */
    public int getInComePayItemMapSize() {
        return this.inComePayItemMap == null?0:this.inComePayItemMap.size();
    }

    /**
     * Creates the map on first use, so adding an entry to an unset field makes it present. A
     * duplicate key replaces the previous value.
     */
    public void putToInComePayItemMap(int key, RotaPayItemTOThrift val) {
        // The map is created lazily as a raw HashMap, which is enough to make the field present
        // even before the put below completes.
        if(this.inComePayItemMap == null) {
            this.inComePayItemMap = new HashMap();
        }

        // The key is boxed with Integer.valueOf. A null val is stored as given, but both writers
        // then call write on it and throw NullPointerException.
        this.inComePayItemMap.put(Integer.valueOf(key), val);
    }

    public Map<Integer, RotaPayItemTOThrift> getInComePayItemMap() {
        // Returns the live map, or null when unset. Changes made through it are what the next
        // write sends.
        return this.inComePayItemMap;
    }

    /**
     * Keeps the given reference itself, so later changes by the caller show up here. Passing null
     * unsets the field.
     */
    public RotaFreezeDataTOThrift setInComePayItemMap(Map<Integer, RotaPayItemTOThrift> inComePayItemMap) {
        // No copy is made. The struct and the caller share the same map from here on.
        this.inComePayItemMap = inComePayItemMap;
        return this;
    }

    public void unsetInComePayItemMap() {
        // Same effect as setInComePayItemMapIsSet(false) or setInComePayItemMap(null).
        this.inComePayItemMap = null;
    }

    public boolean isSetInComePayItemMap() {
        return this.inComePayItemMap != null;
    }

    /**
     * Only false has an effect. A container's presence is its non-null reference, so passing true
     * cannot make an absent map present.
     */
    public void setInComePayItemMapIsSet(boolean value) {
        if(!value) {
            this.inComePayItemMap = null;
        }

    }

    /**
     * Returns 0 when the map is unset and also when it is empty.
     */
    public int getChargePayItemMapSize() {
        return this.chargePayItemMap == null?0:this.chargePayItemMap.size();
    }

    public void putToChargePayItemMap(int key, RotaPayItemTOThrift val) {
        // chargePayItemMap is created on demand, the same way as inComePayItemMap.
        if(this.chargePayItemMap == null) {
            this.chargePayItemMap = new HashMap();
        }

        this.chargePayItemMap.put(Integer.valueOf(key), val);
    }

    public Map<Integer, RotaPayItemTOThrift> getChargePayItemMap() {
        return this.chargePayItemMap;
    }

    public RotaFreezeDataTOThrift setChargePayItemMap(Map<Integer, RotaPayItemTOThrift> chargePayItemMap) {
        // Keeps the caller's map by reference, as setInComePayItemMap does.
        this.chargePayItemMap = chargePayItemMap;
        return this;
    }

    public void unsetChargePayItemMap() {
        this.chargePayItemMap = null;
    }

    public boolean isSetChargePayItemMap() {
        return this.chargePayItemMap != null;
    }

    public void setChargePayItemMapIsSet(boolean value) {
        // Only false clears the map. A true argument leaves a null map absent.
        if(!value) {
            this.chargePayItemMap = null;
        }

    }

    public int getUserBillDetailMapSize() {
        // Counts keys only, not the longs in the lists under them.
        return this.userBillDetailMap == null?0:this.userBillDetailMap.size();
    }

    public void putToUserBillDetailMap(int key, List<Long> val) {
        if(this.userBillDetailMap == null) {
            this.userBillDetailMap = new HashMap();
        }

        // The list is stored by reference. A later change to it by the caller shows up here, and a
        // null list fails when the struct is written.
        this.userBillDetailMap.put(Integer.valueOf(key), val);
    }

    public Map<Integer, List<Long>> getUserBillDetailMap() {
        return this.userBillDetailMap;
    }

    public RotaFreezeDataTOThrift setUserBillDetailMap(Map<Integer, List<Long>> userBillDetailMap) {
        // Keeps the given map itself, with its inner lists. Null unsets the field.
        this.userBillDetailMap = userBillDetailMap;
        return this;
    }

    public void unsetUserBillDetailMap() {
        this.userBillDetailMap = null;
    }

    public boolean isSetUserBillDetailMap() {
        return this.userBillDetailMap != null;
    }

    public void setUserBillDetailMapIsSet(boolean value) {
        // Only false has an effect, matching the other container IsSet methods.
        if(!value) {
            this.userBillDetailMap = null;
        }

    }

    public int getVipInComeListSize() {
        // Returns 0 for both an unset list and an empty one.
        return this.vipInComeList == null?0:this.vipInComeList.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is unset.
     */
    public Iterator<RotaVipPayTypeDetailTOThrift> getVipInComeListIterator() {
        return this.vipInComeList == null?null:this.vipInComeList.iterator();
    }

    /**
     * Creates the list on first use. Duplicates are kept, and elements stay in the order they were
     * added.
     */
    public void addToVipInComeList(RotaVipPayTypeDetailTOThrift elem) {
        // The list is created lazily as a raw ArrayList, so the first add makes the field present.
        if(this.vipInComeList == null) {
            this.vipInComeList = new ArrayList();
        }

        this.vipInComeList.add(elem);
    }

    public List<RotaVipPayTypeDetailTOThrift> getVipInComeList() {
        return this.vipInComeList;
    }

    public RotaFreezeDataTOThrift setVipInComeList(List<RotaVipPayTypeDetailTOThrift> vipInComeList) {
        // Keeps the given list reference. Null unsets the field.
        this.vipInComeList = vipInComeList;
        return this;
    }

    public void unsetVipInComeList() {
        // Drops the reference; the caller's list is not emptied.
        this.vipInComeList = null;
    }

    public boolean isSetVipInComeList() {
        return this.vipInComeList != null;
    }

    public void setVipInComeListIsSet(boolean value) {
        if(!value) {
            this.vipInComeList = null;
        }

    }

    public int getVipRefundListSize() {
        // Returns 0 for both an unset list and an empty one.
        return this.vipRefundList == null?0:this.vipRefundList.size();
    }

    public Iterator<RotaVipPayTypeDetailTOThrift> getVipRefundListIterator() {
        // Returns null, not an empty iterator, when the list is unset. Callers must check for null
        // first.
        return this.vipRefundList == null?null:this.vipRefundList.iterator();
    }

    public void addToVipRefundList(RotaVipPayTypeDetailTOThrift elem) {
        // Created on first use. Elements keep insertion order, and that order is written to the
        // wire.
        if(this.vipRefundList == null) {
            this.vipRefundList = new ArrayList();
        }

        this.vipRefundList.add(elem);
    }

    public List<RotaVipPayTypeDetailTOThrift> getVipRefundList() {
        return this.vipRefundList;
    }

    public RotaFreezeDataTOThrift setVipRefundList(List<RotaVipPayTypeDetailTOThrift> vipRefundList) {
        // Keeps the given list itself. Null unsets the field.
        this.vipRefundList = vipRefundList;
        return this;
    }

    public void unsetVipRefundList() {
        this.vipRefundList = null;
    }

    public boolean isSetVipRefundList() {
        return this.vipRefundList != null;
    }

    public void setVipRefundListIsSet(boolean value) {
        // Only false has an effect. A non-null list is the only way to make this field present.
        if(!value) {
            this.vipRefundList = null;
        }

    }

    /**
     * A null value unsets the field. Otherwise the value must be the exact boxed type: Integer for
     * the three int fields and Long for the three long fields. An Integer passed for assetAmount,
     * for example, throws ClassCastException. Map and List values are accepted without any check
     * of their element types.
     */
    public void setFieldValue(RotaFreezeDataTOThrift._Fields field, Object value) {
        // Switching on a null field throws NullPointerException here; unlike isSet, there is no
        // explicit check.
        switch(field) {
            case CHECKOUT_ORDER_SUM:
                if(value == null) {
                    this.unsetCheckoutOrderSum();
                } else {
                    this.setCheckoutOrderSum(((Integer)value).intValue());
                }
                break;
            case PAYED_SUM:
                if(value == null) {
                    this.unsetPayedSum();
                } else {
                    this.setPayedSum(((Integer)value).intValue());
                }
                break;
            case ACTUAL_CASH:
                if(value == null) {
                    this.unsetActualCash();
                } else {
                    this.setActualCash(((Integer)value).intValue());
                }
                break;
            case ASSET_AMOUNT:
                if(value == null) {
                    this.unsetAssetAmount();
                } else {
                    this.setAssetAmount(((Long)value).longValue());
                }
                break;
            case CASH_AMOUNT:
                if(value == null) {
                    this.unsetCashAmount();
                } else {
                    this.setCashAmount(((Long)value).longValue());
                }
                break;
            case REFUND_AMOUNT:
                if(value == null) {
                    this.unsetRefundAmount();
                } else {
                    this.setRefundAmount(((Long)value).longValue());
                }
                break;
            case IN_COME_PAY_ITEM_MAP:
                if(value == null) {
                    this.unsetInComePayItemMap();
                } else {
                    // The casts to Map and List are unchecked. Wrong element types pass here and
                    // fail later, with ClassCastException, when the struct is written or compared.
                    this.setInComePayItemMap((Map)value);
                }
                break;
            case CHARGE_PAY_ITEM_MAP:
                if(value == null) {
                    this.unsetChargePayItemMap();
                } else {
                    this.setChargePayItemMap((Map)value);
                }
                break;
            case USER_BILL_DETAIL_MAP:
                if(value == null) {
                    this.unsetUserBillDetailMap();
                } else {
                    this.setUserBillDetailMap((Map)value);
                }
                break;
            case VIP_IN_COME_LIST:
                if(value == null) {
                    this.unsetVipInComeList();
                } else {
                    this.setVipInComeList((List)value);
                }
                break;
            case VIP_REFUND_LIST:
                if(value == null) {
                    this.unsetVipRefundList();
                } else {
                    // The last case needs no break, because nothing follows it inside the switch.
                    this.setVipRefundList((List)value);
                }
        }

    }

    /**
     * Primitive fields are boxed from the current value even when unset. A null result therefore
     * comes only from an unset container.
     */
    public Object getFieldValue(RotaFreezeDataTOThrift._Fields field) {
        // A null field throws NullPointerException at this switch. Example: after unsetPayedSum()
        // on a value of 7, PAYED_SUM still yields Integer 7.
        switch(field) {
            case CHECKOUT_ORDER_SUM:
                return Integer.valueOf(this.getCheckoutOrderSum());
            case PAYED_SUM:
                return Integer.valueOf(this.getPayedSum());
            case ACTUAL_CASH:
                return Integer.valueOf(this.getActualCash());
            case ASSET_AMOUNT:
                return Long.valueOf(this.getAssetAmount());
            case CASH_AMOUNT:
                return Long.valueOf(this.getCashAmount());
            case REFUND_AMOUNT:
                return Long.valueOf(this.getRefundAmount());
            case IN_COME_PAY_ITEM_MAP:
                return this.getInComePayItemMap();
            case CHARGE_PAY_ITEM_MAP:
                return this.getChargePayItemMap();
            case USER_BILL_DETAIL_MAP:
                return this.getUserBillDetailMap();
            case VIP_IN_COME_LIST:
                return this.getVipInComeList();
            case VIP_REFUND_LIST:
                return this.getVipRefundList();
            // No listed constant reaches the default branch, since each of the eleven has a case.
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch is reached.
     */
    public boolean isSet(RotaFreezeDataTOThrift._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            // Each case delegates to the per-field isSet method, so this agrees with what the
            // writers use to decide what to send.
            switch(field) {
                case CHECKOUT_ORDER_SUM:
                    return this.isSetCheckoutOrderSum();
                case PAYED_SUM:
                    return this.isSetPayedSum();
                case ACTUAL_CASH:
                    return this.isSetActualCash();
                case ASSET_AMOUNT:
                    return this.isSetAssetAmount();
                case CASH_AMOUNT:
                    return this.isSetCashAmount();
                case REFUND_AMOUNT:
                    return this.isSetRefundAmount();
                case IN_COME_PAY_ITEM_MAP:
                    return this.isSetInComePayItemMap();
                case CHARGE_PAY_ITEM_MAP:
                    return this.isSetChargePayItemMap();
                case USER_BILL_DETAIL_MAP:
                    return this.isSetUserBillDetailMap();
                case VIP_IN_COME_LIST:
                    return this.isSetVipInComeList();
                case VIP_REFUND_LIST:
                    return this.isSetVipRefundList();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * A non-null instance of this class, or of any subclass, is passed on to the typed overload;
     * anything else is unequal.
     */
    public boolean equals(Object that) {
        if(that == null) {
            return false;
        } else if(that instanceof RotaFreezeDataTOThrift) {
            return this.equals((RotaFreezeDataTOThrift)that);
        } else {
            return false;
        }
    }

    /**
     * For each field, presence must agree first: set against unset is unequal even if the values
     * match. Two unset fields are equal whatever values they hold. Containers are compared with
     * their own equals, which for maps and lists is element by element.
     */
    public boolean equals(RotaFreezeDataTOThrift that) {
        if(that == null) {
            return false;
        } else {
            // The same three steps repeat for each of the eleven fields. If neither side is set,
            // the field is skipped. If only one side is set, the result is false. If both are set,
            // the values are compared. Example: payedSum unset with 7 on one side and unset with 0
            // on the other counts as equal for this field.
            boolean this_present_checkoutOrderSum = this.isSetCheckoutOrderSum();
            boolean that_present_checkoutOrderSum = that.isSetCheckoutOrderSum();
            if(this_present_checkoutOrderSum || that_present_checkoutOrderSum) {
                if(!this_present_checkoutOrderSum || !that_present_checkoutOrderSum) {
                    return false;
                }

                // The int fields are compared with !=, so any difference in value, sign included,
                // makes the structs unequal.
                if(this.checkoutOrderSum != that.checkoutOrderSum) {
                    return false;
                }
            }

            boolean this_present_payedSum = this.isSetPayedSum();
            boolean that_present_payedSum = that.isSetPayedSum();
            if(this_present_payedSum || that_present_payedSum) {
                if(!this_present_payedSum || !that_present_payedSum) {
                    return false;
                }

                if(this.payedSum != that.payedSum) {
                    return false;
                }
            }

            boolean this_present_actualCash = this.isSetActualCash();
            boolean that_present_actualCash = that.isSetActualCash();
            if(this_present_actualCash || that_present_actualCash) {
                if(!this_present_actualCash || !that_present_actualCash) {
                    return false;
                }

                if(this.actualCash != that.actualCash) {
                    return false;
                }
            }

            boolean this_present_assetAmount = this.isSetAssetAmount();
            boolean that_present_assetAmount = that.isSetAssetAmount();
            if(this_present_assetAmount || that_present_assetAmount) {
                if(!this_present_assetAmount || !that_present_assetAmount) {
                    return false;
                }

                // The long amounts are compared the same way, with no tolerance.
                if(this.assetAmount != that.assetAmount) {
                    return false;
                }
            }

            boolean this_present_cashAmount = this.isSetCashAmount();
            boolean that_present_cashAmount = that.isSetCashAmount();
            if(this_present_cashAmount || that_present_cashAmount) {
                if(!this_present_cashAmount || !that_present_cashAmount) {
                    return false;
                }

                if(this.cashAmount != that.cashAmount) {
                    return false;
                }
            }

            boolean this_present_refundAmount = this.isSetRefundAmount();
            boolean that_present_refundAmount = that.isSetRefundAmount();
            if(this_present_refundAmount || that_present_refundAmount) {
                if(!this_present_refundAmount || !that_present_refundAmount) {
                    return false;
                }

                if(this.refundAmount != that.refundAmount) {
                    return false;
                }
            }

            boolean this_present_inComePayItemMap = this.isSetInComePayItemMap();
            boolean that_present_inComePayItemMap = that.isSetInComePayItemMap();
            if(this_present_inComePayItemMap || that_present_inComePayItemMap) {
                if(!this_present_inComePayItemMap || !that_present_inComePayItemMap) {
                    return false;
                }

                // HashMap equality is by key set and by each value's own equals, so entry order
                // does not matter. The nested RotaPayItemTOThrift values decide equality for their
                // own contents.
                if(!this.inComePayItemMap.equals(that.inComePayItemMap)) {
                    return false;
                }
            }

            boolean this_present_chargePayItemMap = this.isSetChargePayItemMap();
            boolean that_present_chargePayItemMap = that.isSetChargePayItemMap();
            if(this_present_chargePayItemMap || that_present_chargePayItemMap) {
                if(!this_present_chargePayItemMap || !that_present_chargePayItemMap) {
                    return false;
                }

                if(!this.chargePayItemMap.equals(that.chargePayItemMap)) {
                    return false;
                }
            }

            boolean this_present_userBillDetailMap = this.isSetUserBillDetailMap();
            boolean that_present_userBillDetailMap = that.isSetUserBillDetailMap();
            if(this_present_userBillDetailMap || that_present_userBillDetailMap) {
                if(!this_present_userBillDetailMap || !that_present_userBillDetailMap) {
                    return false;
                }

                // Each inner List<Long> is compared in order. Lists [1, 2] and [2, 1] under the
                // same key make the structs unequal.
                if(!this.userBillDetailMap.equals(that.userBillDetailMap)) {
                    return false;
                }
            }

            boolean this_present_vipInComeList = this.isSetVipInComeList();
            boolean that_present_vipInComeList = that.isSetVipInComeList();
            if(this_present_vipInComeList || that_present_vipInComeList) {
                if(!this_present_vipInComeList || !that_present_vipInComeList) {
                    return false;
                }

                // List equality depends on order: the same details in a different order are
                // unequal.
                if(!this.vipInComeList.equals(that.vipInComeList)) {
                    return false;
                }
            }

            boolean this_present_vipRefundList = this.isSetVipRefundList();
            boolean that_present_vipRefundList = that.isSetVipRefundList();
            if(this_present_vipRefundList || that_present_vipRefundList) {
                if(!this_present_vipRefundList || !that_present_vipRefundList) {
                    return false;
                }

                if(!this.vipRefundList.equals(that.vipRefundList)) {
                    return false;
                }
            }

            // Reached only when all eleven fields passed their presence and value checks.
            return true;
        }
    }

    /**
     * Returns the same value for every instance, so any two structs that equals calls equal also
     * share a hash code. Hash-based collections then rely on equals alone to tell instances apart.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Compares field by field in id order. For each field, unset sorts before set, because false
     * orders before true; only when both are set are the values compared. For example, an unset
     * checkoutOrderSum sorts before one set to -5.
     */
    public int compareTo(RotaFreezeDataTOThrift other) {
        // A different runtime class orders by class name. A null other throws NullPointerException
        // at getClass().
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean.compareTo puts false before true, so the struct missing a field earlier in
            // id order sorts first, whatever the later fields hold.
            lastComparison = Boolean.valueOf(this.isSetCheckoutOrderSum()).compareTo(Boolean.valueOf(other.isSetCheckoutOrderSum()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetCheckoutOrderSum()) {
                    // Both sides are known to be set at this point, because an unequal presence
                    // has already returned.
                    lastComparison = TBaseHelper.compareTo(this.checkoutOrderSum, other.checkoutOrderSum);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetPayedSum()).compareTo(Boolean.valueOf(other.isSetPayedSum()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetPayedSum()) {
                        lastComparison = TBaseHelper.compareTo(this.payedSum, other.payedSum);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetActualCash()).compareTo(Boolean.valueOf(other.isSetActualCash()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetActualCash()) {
                            lastComparison = TBaseHelper.compareTo(this.actualCash, other.actualCash);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetAssetAmount()).compareTo(Boolean.valueOf(other.isSetAssetAmount()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetAssetAmount()) {
                                // Long values compare numerically. For example, an assetAmount of
                                // -1 sorts before 0 when both are set.
                                lastComparison = TBaseHelper.compareTo(this.assetAmount, other.assetAmount);
                                if(lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetCashAmount()).compareTo(Boolean.valueOf(other.isSetCashAmount()));
                            if(lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if(this.isSetCashAmount()) {
                                    lastComparison = TBaseHelper.compareTo(this.cashAmount, other.cashAmount);
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetRefundAmount()).compareTo(Boolean.valueOf(other.isSetRefundAmount()));
                                if(lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if(this.isSetRefundAmount()) {
                                        lastComparison = TBaseHelper.compareTo(this.refundAmount, other.refundAmount);
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetInComePayItemMap()).compareTo(Boolean.valueOf(other.isSetInComePayItemMap()));
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if(this.isSetInComePayItemMap()) {
                                            // Containers are handed to TBaseHelper only when both
                                            // are present; a null on one side has already been
                                            // ruled out by the presence check above.
                                            lastComparison = TBaseHelper.compareTo(this.inComePayItemMap, other.inComePayItemMap);
                                            if(lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetChargePayItemMap()).compareTo(Boolean.valueOf(other.isSetChargePayItemMap()));
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if(this.isSetChargePayItemMap()) {
                                                lastComparison = TBaseHelper.compareTo(this.chargePayItemMap, other.chargePayItemMap);
                                                if(lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetUserBillDetailMap()).compareTo(Boolean.valueOf(other.isSetUserBillDetailMap()));
                                            if(lastComparison != 0) {
                                                return lastComparison;
                                            } else {
                                                if(this.isSetUserBillDetailMap()) {
                                                    lastComparison = TBaseHelper.compareTo(this.userBillDetailMap, other.userBillDetailMap);
                                                    if(lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                lastComparison = Boolean.valueOf(this.isSetVipInComeList()).compareTo(Boolean.valueOf(other.isSetVipInComeList()));
                                                if(lastComparison != 0) {
                                                    return lastComparison;
                                                } else {
                                                    if(this.isSetVipInComeList()) {
                                                        lastComparison = TBaseHelper.compareTo(this.vipInComeList, other.vipInComeList);
                                                        if(lastComparison != 0) {
                                                            return lastComparison;
                                                        }
                                                    }

                                                    lastComparison = Boolean.valueOf(this.isSetVipRefundList()).compareTo(Boolean.valueOf(other.isSetVipRefundList()));
                                                    if(lastComparison != 0) {
                                                        return lastComparison;
                                                    } else {
                                                        if(this.isSetVipRefundList()) {
                                                            lastComparison = TBaseHelper.compareTo(this.vipRefundList, other.vipRefundList);
                                                            if(lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }

                                                        // Reached only when every field has the same
                                                        // presence and TBaseHelper finds no difference in
                                                        // any set value.
                                                        return 0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public RotaFreezeDataTOThrift._Fields fieldForId(int fieldId) {
        // Returns null for an unknown id instead of throwing.
        return RotaFreezeDataTOThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches on the protocol's scheme class. Only the two classes registered in the static
     * block resolve to a scheme.
     */
    public void read(TProtocol iprot) throws TException {
        // The registered factory builds a new scheme object for each call. A protocol whose scheme
        // class is not registered makes get() return null, and the call then throws
        // NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Which scheme writes depends only on the protocol passed in, so the same struct can be
        // sent in the tagged layout or the tuple layout.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only set fields, separated by ", ". Unset fields are left out, so a struct with
     * nothing set prints as "RotaFreezeDataTOThrift()".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaFreezeDataTOThrift(");
        boolean first = true;
        // first records whether anything has been appended yet, so ", " appears only between
        // entries and never after the opening parenthesis.
        if(this.isSetCheckoutOrderSum()) {
            sb.append("checkoutOrderSum:");
            // Only the value is printed, without its type. An int 5 and a long 5 look the same.
            sb.append(this.checkoutOrderSum);
            first = false;
        }

        if(this.isSetPayedSum()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("payedSum:");
            sb.append(this.payedSum);
            first = false;
        }

        if(this.isSetActualCash()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("actualCash:");
            sb.append(this.actualCash);
            first = false;
        }

        if(this.isSetAssetAmount()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("assetAmount:");
            sb.append(this.assetAmount);
            first = false;
        }

        if(this.isSetCashAmount()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("cashAmount:");
            sb.append(this.cashAmount);
            first = false;
        }

        if(this.isSetRefundAmount()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("refundAmount:");
            sb.append(this.refundAmount);
            first = false;
        }

        if(this.isSetInComePayItemMap()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("inComePayItemMap:");
            if(this.inComePayItemMap == null) {
                sb.append("null");
            } else {
                // The map is appended using its own toString, which in turn prints each nested
                // struct through that struct's toString.
                sb.append(this.inComePayItemMap);
            }

            first = false;
        }

        if(this.isSetChargePayItemMap()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("chargePayItemMap:");
            if(this.chargePayItemMap == null) {
                sb.append("null");
            } else {
                sb.append(this.chargePayItemMap);
            }

            first = false;
        }

        if(this.isSetUserBillDetailMap()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("userBillDetailMap:");
            if(this.userBillDetailMap == null) {
                sb.append("null");
            } else {
                sb.append(this.userBillDetailMap);
            }

            first = false;
        }

        if(this.isSetVipInComeList()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("vipInComeList:");
            if(this.vipInComeList == null) {
                sb.append("null");
            } else {
                sb.append(this.vipInComeList);
            }

            first = false;
        }

        if(this.isSetVipRefundList()) {
            if(!first) {
                sb.append(", ");
            }

            sb.append("vipRefundList:");
            if(this.vipRefundList == null) {
                sb.append("null");
            } else {
                // first is not updated after the last field, because no separator can follow it.
                sb.append(this.vipRefundList);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Every field is declared optional (requirement type 2 in metaDataMap), so there is no
     * required field to check.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization carries the compact-protocol encoding of the struct instead of the
     * default field dump. A TException is rethrown wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // TCompactProtocol is not a tuple protocol, so write() selects the standard scheme
            // here. The Java stream therefore carries field ids and the STOP marker.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Java deserialization does not run this class's field initializers, so the bit vector must be
     * created before read() sets presence bits on it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // A BitSet grows on demand, so a starting size of 1 still holds bits 0 to 5 as the
            // reader sets them.
            this.__isset_bit_vector = new BitSet(1);
            // Reading into this new, empty instance leaves unsent fields unset, with containers
            // null, just as they were when written.
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Schemes are keyed by class so that read() and write() can look them up from
        // protocol.getScheme().
        schemes.put(StandardScheme.class, new RotaFreezeDataTOThriftStandardSchemeFactory());
        // TupleScheme.class is chosen by TTupleProtocol; every other protocol falls under
        // StandardScheme.class.
        schemes.put(TupleScheme.class, new RotaFreezeDataTOThriftTupleSchemeFactory());
        // Field metadata for reflection-based Thrift tooling. Requirement byte 2 marks each field
        // optional, and the nested value types mirror the TField descriptors above.
        Map tmpMap = new EnumMap(RotaFreezeDataTOThrift._Fields.class);
        // The value type bytes here must agree with the TField descriptors: 8 for the int fields,
        // 10 for the long fields.
        tmpMap.put(RotaFreezeDataTOThrift._Fields.CHECKOUT_ORDER_SUM, new FieldMetaData("checkoutOrderSum", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.PAYED_SUM, new FieldMetaData("payedSum", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.ACTUAL_CASH, new FieldMetaData("actualCash", (byte)2, new FieldValueMetaData((byte)8)));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.ASSET_AMOUNT, new FieldMetaData("assetAmount", (byte)2, new FieldValueMetaData((byte)10)));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.CASH_AMOUNT, new FieldMetaData("cashAmount", (byte)2, new FieldValueMetaData((byte)10)));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.REFUND_AMOUNT, new FieldMetaData("refundAmount", (byte)2, new FieldValueMetaData((byte)10)));
        // A map with i32 keys (8) whose values are RotaPayItemTOThrift structs (12), the same
        // types the standard writer puts in its TMap header.
        tmpMap.put(RotaFreezeDataTOThrift._Fields.IN_COME_PAY_ITEM_MAP, new FieldMetaData("inComePayItemMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)8), new StructMetaData((byte)12, RotaPayItemTOThrift.class))));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.CHARGE_PAY_ITEM_MAP, new FieldMetaData("chargePayItemMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)8), new StructMetaData((byte)12, RotaPayItemTOThrift.class))));
        // Nested metadata: a map with i32 keys whose values are lists (15) of i64 (10), matching
        // both writers.
        tmpMap.put(RotaFreezeDataTOThrift._Fields.USER_BILL_DETAIL_MAP, new FieldMetaData("userBillDetailMap", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)8), new ListMetaData((byte)15, new FieldValueMetaData((byte)10)))));
        // A list of struct elements (12) of RotaVipPayTypeDetailTOThrift, used by both vip list
        // fields.
        tmpMap.put(RotaFreezeDataTOThrift._Fields.VIP_IN_COME_LIST, new FieldMetaData("vipInComeList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, RotaVipPayTypeDetailTOThrift.class))));
        tmpMap.put(RotaFreezeDataTOThrift._Fields.VIP_REFUND_LIST, new FieldMetaData("vipRefundList", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, RotaVipPayTypeDetailTOThrift.class))));
        // Wrapped read-only before it is published, so the shared metadata cannot be altered
        // through this map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class, so Thrift tooling that works by class can find the
        // field layout.
        FieldMetaData.addStructMetaDataMap(RotaFreezeDataTOThrift.class, metaDataMap);
    }

    /**
     * The factory keeps no state and returns a new tuple scheme on every call.
     */
    private static class RotaFreezeDataTOThriftTupleSchemeFactory implements SchemeFactory {
        private RotaFreezeDataTOThriftTupleSchemeFactory() {
        }

        public RotaFreezeDataTOThrift.RotaFreezeDataTOThriftTupleScheme getScheme() {
            return new RotaFreezeDataTOThrift.RotaFreezeDataTOThriftTupleScheme();
        }
    }

    /**
     * Used only for TTupleProtocol. Both methods cast the protocol to that type and throw
     * ClassCastException for any other.
     */
    private static class RotaFreezeDataTOThriftTupleScheme extends TupleScheme {
        private RotaFreezeDataTOThriftTupleScheme() {
        }

        /**
         * Tuple layout: an 11-bit presence mask comes first, then only the present values, in
         * field-id order, with no field ids or type tags. The reader depends on this exact order.
         * A new field must take the next bit and be written and read at the same position on both
         * sides.
         */
        public void write(TProtocol prot, TBase struct) throws TException {
            // The struct argument must be a RotaFreezeDataTOThrift, or this cast throws
            // ClassCastException.
            RotaFreezeDataTOThrift freezeData = (RotaFreezeDataTOThrift)struct;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // one bit per field telling which values follow
            BitSet optionals = new BitSet();
            if(freezeData.isSetCheckoutOrderSum()) {
                // Mask bit n marks thrift id n + 1, so bit 0 stands for checkoutOrderSum.
                optionals.set(0);
            }

            if(freezeData.isSetPayedSum()) {
                optionals.set(1);
            }

            if(freezeData.isSetActualCash()) {
                optionals.set(2);
            }

            if(freezeData.isSetAssetAmount()) {
                optionals.set(3);
            }

            if(freezeData.isSetCashAmount()) {
                optionals.set(4);
            }

            if(freezeData.isSetRefundAmount()) {
                optionals.set(5);
            }

            // Bits 6 to 10 cover the five containers. Each is set when the reference is non-null,
            // even for an empty container.
            if(freezeData.isSetInComePayItemMap()) {
                optionals.set(6);
            }

            if(freezeData.isSetChargePayItemMap()) {
                optionals.set(7);
            }

            if(freezeData.isSetUserBillDetailMap()) {
                optionals.set(8);
            }

            if(freezeData.isSetVipInComeList()) {
                optionals.set(9);
            }

            if(freezeData.isSetVipRefundList()) {
                optionals.set(10);
            }

            // The width 11 must equal the count passed to readBitSet in read(). Any mismatch
            // shifts every value that follows.
            oprot.writeBitSet(optionals, 11);
            Iterator<Entry<Integer, RotaPayItemTOThrift>> payItemIterator;
            // Example: with only payedSum = 3 and a two-element vipRefundList set, the mask has
            // bits 1 and 10, and what follows is the i32 3, the i32 count 2, and then the two
            // nested structs.
            if(freezeData.isSetCheckoutOrderSum()) {
                // No field id or type tag is written, so the reader must know from the mask that
                // this i32 is checkoutOrderSum.
                oprot.writeI32(freezeData.checkoutOrderSum);
            }

            if(freezeData.isSetPayedSum()) {
                oprot.writeI32(freezeData.payedSum);
            }

            if(freezeData.isSetActualCash()) {
                oprot.writeI32(freezeData.actualCash);
            }

            if(freezeData.isSetAssetAmount()) {
                // The long amounts are written as i64 values in the order assetAmount, cashAmount,
                // refundAmount.
                oprot.writeI64(freezeData.assetAmount);
            }

            if(freezeData.isSetCashAmount()) {
                oprot.writeI64(freezeData.cashAmount);
            }

            if(freezeData.isSetRefundAmount()) {
                oprot.writeI64(freezeData.refundAmount);
            }

            if(freezeData.isSetInComePayItemMap()) {
                // Entries follow as key then value, with no begin or end markers in this layout.
                oprot.writeI32(freezeData.inComePayItemMap.size());
                // Entries are written in the map's iteration order. The reader puts them into a
                // new HashMap, so that order is not preserved.
                payItemIterator = freezeData.inComePayItemMap.entrySet().iterator();

                while(payItemIterator.hasNext()) {
                    Entry<Integer, RotaPayItemTOThrift> payItemEntry = payItemIterator.next();
                    // Unboxing a null key here throws NullPointerException.
                    oprot.writeI32(payItemEntry.getKey().intValue());
                    // The nested struct writes itself on the same protocol, directly after its
                    // key.
                    payItemEntry.getValue().write(oprot);
                }
            }

            if(freezeData.isSetChargePayItemMap()) {
                // chargePayItemMap uses the same layout: a count, then key and struct pairs.
                oprot.writeI32(freezeData.chargePayItemMap.size());
                payItemIterator = freezeData.chargePayItemMap.entrySet().iterator();

                while(payItemIterator.hasNext()) {
                    Entry<Integer, RotaPayItemTOThrift> payItemEntry = payItemIterator.next();
                    oprot.writeI32(payItemEntry.getKey().intValue());
                    payItemEntry.getValue().write(oprot);
                }
            }

            Iterator<Long> valueIterator;
            Long detailValue;
            if(freezeData.isSetUserBillDetailMap()) {
                // The outer count is the number of keys. Each key is followed by its own list
                // count and that many i64 values.
                oprot.writeI32(freezeData.userBillDetailMap.size());
                Iterator<Entry<Integer, List<Long>>> detailIterator = freezeData.userBillDetailMap.entrySet().iterator();

                while(detailIterator.hasNext()) {
                    Entry<Integer, List<Long>> detailEntry = detailIterator.next();
                    oprot.writeI32(detailEntry.getKey().intValue());
                    // Each map value is prefixed by its own element count, then its i64 elements.
                    oprot.writeI32(detailEntry.getValue().size());
                    valueIterator = detailEntry.getValue().iterator();

                    while(valueIterator.hasNext()) {
                        detailValue = valueIterator.next();
                        // Unboxing a null element throws NullPointerException, partway through the
                        // output.
                        oprot.writeI64(detailValue.longValue());
                    }
                }
            }

            Iterator<RotaVipPayTypeDetailTOThrift> vipIterator;
            if(freezeData.isSetVipInComeList()) {
                // The count comes first, then each detail struct in list order, with no type tag.
                oprot.writeI32(freezeData.vipInComeList.size());
                vipIterator = freezeData.vipInComeList.iterator();

                while(vipIterator.hasNext()) {
                    RotaVipPayTypeDetailTOThrift vipDetail = vipIterator.next();
                    vipDetail.write(oprot);
                }
            }

            if(freezeData.isSetVipRefundList()) {
                // vipRefundList uses the same layout as vipInComeList and comes last, under bit
                // 10.
                oprot.writeI32(freezeData.vipRefundList.size());
                vipIterator = freezeData.vipRefundList.iterator();

                while(vipIterator.hasNext()) {
                    RotaVipPayTypeDetailTOThrift vipDetail = vipIterator.next();
                    vipDetail.write(oprot);
                }
            }

        }

        /**
         * Mirror of the tuple writer: bit n of the mask stands for the field with thrift id n + 1.
         * Element types are not on the wire, so the TMap and TList headers are built here from the
         * expected types, and only their sizes are read.
         */
        public void read(TProtocol prot, TBase struct) throws TException {
            RotaFreezeDataTOThrift freezeData = (RotaFreezeDataTOThrift)struct;
            // The cast requires a TTupleProtocol, because readBitSet exists only there.
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Must match the 11 bits written by the tuple writer.
            BitSet incoming = iprot.readBitSet(11);
            // One header variable is reused for the three maps, which are read one after another.
            TMap mapHeader;
            int index;
            // The fields are assigned directly instead of through the setters, so each presence
            // bit must be set here explicitly. Without it the value would be ignored by write,
            // equals, compareTo and toString.
            if(incoming.get(0)) {
                freezeData.checkoutOrderSum = iprot.readI32();
                freezeData.setCheckoutOrderSumIsSet(true);
            }

            if(incoming.get(1)) {
                freezeData.payedSum = iprot.readI32();
                freezeData.setPayedSumIsSet(true);
            }

            if(incoming.get(2)) {
                freezeData.actualCash = iprot.readI32();
                freezeData.setActualCashIsSet(true);
            }

            if(incoming.get(3)) {
                freezeData.assetAmount = iprot.readI64();
                freezeData.setAssetAmountIsSet(true);
            }

            if(incoming.get(4)) {
                freezeData.cashAmount = iprot.readI64();
                freezeData.setCashAmountIsSet(true);
            }

            if(incoming.get(5)) {
                freezeData.refundAmount = iprot.readI64();
                freezeData.setRefundAmountIsSet(true);
            }

            if(incoming.get(6)) {
                // Key and value types are fixed here, not read from the stream, and only the count
                // is read. A negative count makes the HashMap constructor throw
                // IllegalArgumentException.
                mapHeader = new TMap((byte)8, (byte)12, iprot.readI32());
                // Same doubled capacity as the standard reader, so filling never triggers a
                // rehash.
                freezeData.inComePayItemMap = new HashMap(2 * mapHeader.size);

                for(index = 0; index < mapHeader.size; ++index) {
                    int key = iprot.readI32();
                    RotaPayItemTOThrift value = new RotaPayItemTOThrift();
                    value.read(iprot);
                    // A key repeated on the wire replaces the earlier entry. Three entries that
                    // share one key leave a map of size 1.
                    freezeData.inComePayItemMap.put(Integer.valueOf(key), value);
                }

                // With true this call changes nothing. The map assigned above being non-null is
                // what makes the field present.
                freezeData.setInComePayItemMapIsSet(true);
            }

            if(incoming.get(7)) {
                // chargePayItemMap is read with the same layout as inComePayItemMap, under bit 7.
                mapHeader = new TMap((byte)8, (byte)12, iprot.readI32());
                freezeData.chargePayItemMap = new HashMap(2 * mapHeader.size);

                for(index = 0; index < mapHeader.size; ++index) {
                    int key = iprot.readI32();
                    RotaPayItemTOThrift value = new RotaPayItemTOThrift();
                    value.read(iprot);
                    freezeData.chargePayItemMap.put(Integer.valueOf(key), value);
                }

                freezeData.setChargePayItemMapIsSet(true);
            }

            if(incoming.get(8)) {
                // Fixed element types: i32 keys, with each value a list of i64.
                mapHeader = new TMap((byte)8, (byte)15, iprot.readI32());
                freezeData.userBillDetailMap = new HashMap(2 * mapHeader.size);

                for(index = 0; index < mapHeader.size; ++index) {
                    // The key is read before its list, which is the order the tuple writer used.
                    Integer key = Integer.valueOf(iprot.readI32());
                    // Each inner list carries its own element count before its values.
                    TList listHeader = new TList((byte)10, iprot.readI32());
                    // Sized from the count on the wire, so appending never grows the list.
                    ArrayList<Long> values = new ArrayList<Long>(listHeader.size);

                    int valueIndex;
                    for(valueIndex = 0; valueIndex < listHeader.size; ++valueIndex) {
                        long value = iprot.readI64();
                        values.add(Long.valueOf(value));
                    }

                    // A repeated key keeps only the last list read for it.
                    freezeData.userBillDetailMap.put(key, values);
                }

                freezeData.setUserBillDetailMapIsSet(true);
            }

            if(incoming.get(9)) {
                // The element type 12 is assumed, not read. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                TList inComeListHeader = new TList((byte)12, iprot.readI32());
                freezeData.vipInComeList = new ArrayList(inComeListHeader.size);

                for(index = 0; index < inComeListHeader.size; ++index) {
                    RotaVipPayTypeDetailTOThrift vipDetail = new RotaVipPayTypeDetailTOThrift();
                    vipDetail.read(iprot);
                    // Elements are appended in wire order, which rebuilds the list exactly as it
                    // was written.
                    freezeData.vipInComeList.add(vipDetail);
                }

                freezeData.setVipInComeListIsSet(true);
            }

            if(incoming.get(10)) {
                TList refundListHeader = new TList((byte)12, iprot.readI32());
                // vipRefundList is read last, matching its last place in the writer.
                freezeData.vipRefundList = new ArrayList(refundListHeader.size);

                for(index = 0; index < refundListHeader.size; ++index) {
                    RotaVipPayTypeDetailTOThrift vipDetail = new RotaVipPayTypeDetailTOThrift();
                    vipDetail.read(iprot);
                    freezeData.vipRefundList.add(vipDetail);
                }

                freezeData.setVipRefundListIsSet(true);
            }

        }
    }

    /**
     * The factory keeps no state and returns a new standard scheme for each read or write.
     */
    private static class RotaFreezeDataTOThriftStandardSchemeFactory implements SchemeFactory {
        private RotaFreezeDataTOThriftStandardSchemeFactory() {
        }

        public RotaFreezeDataTOThrift.RotaFreezeDataTOThriftStandardScheme getScheme() {
            return new RotaFreezeDataTOThrift.RotaFreezeDataTOThriftStandardScheme();
        }
    }

    /**
     * Used for every protocol that is not a tuple protocol, including the TCompactProtocol used by
     * Java serialization.
     */
    private static class RotaFreezeDataTOThriftStandardScheme extends StandardScheme {
        private RotaFreezeDataTOThriftStandardScheme() {
        }

        /**
         * Reads tagged fields until a STOP marker. An unknown id, or a known id with an unexpected
         * wire type, is skipped rather than failing, so data from a peer with more fields still
         * loads. The field in question then stays unset.
         */
        public void read(TProtocol iprot, TBase struct) throws TException {
            RotaFreezeDataTOThrift freezeData = (RotaFreezeDataTOThrift)struct;
            // Values already present in the struct remain for any field the stream does not carry.
            // Only fields that arrive are overwritten.
            iprot.readStructBegin();

            while(true) {
                // Each field header gives an id and a wire type. The loop ends only when a header
                // with type 0 arrives.
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the STOP marker. validate() runs only after the whole struct has been
                // consumed.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    freezeData.validate();
                    return;
                }

                TMap mapHeader;
                TList listHeader;
                // Dispatch is by numeric id, not by name, so these cases must match the ids in the
                // TField descriptors and in _Fields.
                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 8) {
                            // Direct assignment bypasses setCheckoutOrderSum, so the bit is set
                            // separately.
                            freezeData.checkoutOrderSum = iprot.readI32();
                            freezeData.setCheckoutOrderSumIsSet(true);
                        } else {
                            // On a type mismatch the value is skipped so the stream stays aligned
                            // for the next field header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == 8) {
                            // As with case 1, the value is assigned directly and then marked
                            // present.
                            freezeData.payedSum = iprot.readI32();
                            freezeData.setPayedSumIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == 8) {
                            freezeData.actualCash = iprot.readI32();
                            freezeData.setActualCashIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        // Only type 10 is accepted here. An i32 sent for assetAmount is skipped,
                        // not widened, and the field stays unset.
                        if(schemeField.type == 10) {
                            freezeData.assetAmount = iprot.readI64();
                            freezeData.setAssetAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if(schemeField.type == 10) {
                            freezeData.cashAmount = iprot.readI64();
                            freezeData.setCashAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if(schemeField.type == 10) {
                            freezeData.refundAmount = iprot.readI64();
                            freezeData.setRefundAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if(schemeField.type == 13) {
                            // The key and value types in the header are not checked. Entries are
                            // read as i32 keys followed by struct values.
                            mapHeader = iprot.readMapBegin();
                            // The capacity is twice the entry count, which keeps the map under
                            // HashMap's default 0.75 load factor while filling. For 6 entries the
                            // request of 12 rounds up to 16, whose threshold of 12 is never
                            // reached.
                            freezeData.inComePayItemMap = new HashMap(2 * mapHeader.size);

                            // Reads exactly the count from the header: an i32 key and then a
                            // nested struct for each entry.
                            for(int index = 0; index < mapHeader.size; ++index) {
                                int key = iprot.readI32();
                                RotaPayItemTOThrift value = new RotaPayItemTOThrift();
                                value.read(iprot);
                                // A key repeated on the wire replaces the earlier value, so the
                                // map can end up smaller than the count.
                                freezeData.inComePayItemMap.put(Integer.valueOf(key), value);
                            }

                            // Consumes the map's closing part, if the protocol has one, before the
                            // field ends.
                            iprot.readMapEnd();
                            freezeData.setInComePayItemMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if(schemeField.type == 13) {
                            mapHeader = iprot.readMapBegin();
                            // chargePayItemMap is read like inComePayItemMap and is replaced, not
                            // merged, when it appears.
                            freezeData.chargePayItemMap = new HashMap(2 * mapHeader.size);

                            for(int index = 0; index < mapHeader.size; ++index) {
                                int key = iprot.readI32();
                                RotaPayItemTOThrift value = new RotaPayItemTOThrift();
                                value.read(iprot);
                                freezeData.chargePayItemMap.put(Integer.valueOf(key), value);
                            }

                            iprot.readMapEnd();
                            freezeData.setChargePayItemMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if(schemeField.type == 13) {
                            mapHeader = iprot.readMapBegin();
                            freezeData.userBillDetailMap = new HashMap(2 * mapHeader.size);

                            for(int index = 0; index < mapHeader.size; ++index) {
                                Integer key = Integer.valueOf(iprot.readI32());
                                // The element type in the inner list header is not checked; each
                                // element is read as an i64.
                                listHeader = iprot.readListBegin();
                                ArrayList<Long> values = new ArrayList<Long>(listHeader.size);

                                int valueIndex;
                                for(valueIndex = 0; valueIndex < listHeader.size; ++valueIndex) {
                                    long value = iprot.readI64();
                                    values.add(Long.valueOf(value));
                                }

                                iprot.readListEnd();
                                // A repeated key keeps the list read last.
                                freezeData.userBillDetailMap.put(key, values);
                            }

                            iprot.readMapEnd();
                            freezeData.setUserBillDetailMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if(schemeField.type == 15) {
                            // The list element type is not checked; each element is read as a
                            // RotaVipPayTypeDetailTOThrift.
                            listHeader = iprot.readListBegin();
                            freezeData.vipInComeList = new ArrayList(listHeader.size);

                            for(int index = 0; index < listHeader.size; ++index) {
                                RotaVipPayTypeDetailTOThrift vipDetail = new RotaVipPayTypeDetailTOThrift();
                                vipDetail.read(iprot);
                                freezeData.vipInComeList.add(vipDetail);
                            }

                            iprot.readListEnd();
                            freezeData.setVipInComeListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if(schemeField.type == 15) {
                            listHeader = iprot.readListBegin();
                            // vipRefundList is rebuilt from scratch, so an earlier value in the
                            // struct is replaced rather than appended to.
                            freezeData.vipRefundList = new ArrayList(listHeader.size);

                            for(int index = 0; index < listHeader.size; ++index) {
                                RotaVipPayTypeDetailTOThrift vipDetail = new RotaVipPayTypeDetailTOThrift();
                                vipDetail.read(iprot);
                                freezeData.vipRefundList.add(vipDetail);
                            }

                            iprot.readListEnd();
                            freezeData.setVipRefundListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Ids outside 1 to 11 are skipped whole, whatever their type, so the
                        // stream stays aligned for the next header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, skipped ones included, to keep begin and end calls
                // paired.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, TBase struct) throws TException {
            RotaFreezeDataTOThrift freezeData = (RotaFreezeDataTOThrift)struct;
            // validate() runs before anything is written. Since it checks nothing, a struct with
            // no fields set is still written, as an empty struct followed by STOP.
            freezeData.validate();
            // Writes fields in id order: primitives only when their bit is set, containers only
            // when non-null, then a STOP marker.
            oprot.writeStructBegin(RotaFreezeDataTOThrift.STRUCT_DESC);
            // An unset field is left out entirely, so the reader keeps its own value for it.
            if(freezeData.isSetCheckoutOrderSum()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.CHECKOUT_ORDER_SUM_FIELD_DESC);
                oprot.writeI32(freezeData.checkoutOrderSum);
                oprot.writeFieldEnd();
            }

            if(freezeData.isSetPayedSum()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.PAYED_SUM_FIELD_DESC);
                oprot.writeI32(freezeData.payedSum);
                oprot.writeFieldEnd();
            }

            if(freezeData.isSetActualCash()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.ACTUAL_CASH_FIELD_DESC);
                oprot.writeI32(freezeData.actualCash);
                oprot.writeFieldEnd();
            }

            if(freezeData.isSetAssetAmount()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.ASSET_AMOUNT_FIELD_DESC);
                oprot.writeI64(freezeData.assetAmount);
                oprot.writeFieldEnd();
            }

            if(freezeData.isSetCashAmount()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.CASH_AMOUNT_FIELD_DESC);
                oprot.writeI64(freezeData.cashAmount);
                oprot.writeFieldEnd();
            }

            if(freezeData.isSetRefundAmount()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.REFUND_AMOUNT_FIELD_DESC);
                oprot.writeI64(freezeData.refundAmount);
                oprot.writeFieldEnd();
            }

            Iterator<Entry<Integer, RotaPayItemTOThrift>> payItemIterator;
            Entry<Integer, RotaPayItemTOThrift> payItemEntry;
            // The null check and isSet test the same thing. An empty but non-null map is still
            // written, with a count of 0.
            if(freezeData.inComePayItemMap != null && freezeData.isSetInComePayItemMap()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.IN_COME_PAY_ITEM_MAP_FIELD_DESC);
                // The header declares i32 keys (8) and struct values (12) along with the entry
                // count.
                oprot.writeMapBegin(new TMap((byte)8, (byte)12, freezeData.inComePayItemMap.size()));
                payItemIterator = freezeData.inComePayItemMap.entrySet().iterator();

                while(payItemIterator.hasNext()) {
                    payItemEntry = payItemIterator.next();
                    oprot.writeI32(payItemEntry.getKey().intValue());
                    payItemEntry.getValue().write(oprot);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if(freezeData.chargePayItemMap != null && freezeData.isSetChargePayItemMap()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.CHARGE_PAY_ITEM_MAP_FIELD_DESC);
                // Same header types as inComePayItemMap: i32 keys and struct values.
                oprot.writeMapBegin(new TMap((byte)8, (byte)12, freezeData.chargePayItemMap.size()));
                payItemIterator = freezeData.chargePayItemMap.entrySet().iterator();

                while(payItemIterator.hasNext()) {
                    payItemEntry = payItemIterator.next();
                    oprot.writeI32(payItemEntry.getKey().intValue());
                    payItemEntry.getValue().write(oprot);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if(freezeData.userBillDetailMap != null && freezeData.isSetUserBillDetailMap()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.USER_BILL_DETAIL_MAP_FIELD_DESC);
                // The header declares i32 keys and list values (15); each list then carries its
                // own i64 header.
                oprot.writeMapBegin(new TMap((byte)8, (byte)15, freezeData.userBillDetailMap.size()));
                Iterator<Entry<Integer, List<Long>>> detailIterator = freezeData.userBillDetailMap.entrySet().iterator();

                while(detailIterator.hasNext()) {
                    Entry<Integer, List<Long>> detailEntry = detailIterator.next();
                    oprot.writeI32(detailEntry.getKey().intValue());
                    // Each map value is written as a nested i64 list with its own header.
                    oprot.writeListBegin(new TList((byte)10, detailEntry.getValue().size()));
                    Iterator<Long> valueIterator = detailEntry.getValue().iterator();

                    while(valueIterator.hasNext()) {
                        Long detailValue = valueIterator.next();
                        // A null element throws NullPointerException here, after the map header
                        // has already been written.
                        oprot.writeI64(detailValue.longValue());
                    }

                    oprot.writeListEnd();
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            Iterator<RotaVipPayTypeDetailTOThrift> vipIterator;
            if(freezeData.vipInComeList != null && freezeData.isSetVipInComeList()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.VIP_IN_COME_LIST_FIELD_DESC);
                // The list header gives the struct element type (12) and the size, followed by
                // each element in list order.
                oprot.writeListBegin(new TList((byte)12, freezeData.vipInComeList.size()));
                vipIterator = freezeData.vipInComeList.iterator();

                while(vipIterator.hasNext()) {
                    RotaVipPayTypeDetailTOThrift vipDetail = vipIterator.next();
                    vipDetail.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(freezeData.vipRefundList != null && freezeData.isSetVipRefundList()) {
                oprot.writeFieldBegin(RotaFreezeDataTOThrift.VIP_REFUND_LIST_FIELD_DESC);
                // Written under id 11, after vipInComeList, keeping the fields in id order.
                oprot.writeListBegin(new TList((byte)12, freezeData.vipRefundList.size()));
                vipIterator = freezeData.vipRefundList.iterator();

                while(vipIterator.hasNext()) {
                    RotaVipPayTypeDetailTOThrift vipDetail = vipIterator.next();
                    vipDetail.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // This STOP marker is what ends the reader's field loop.
            oprot.writeFieldStop();
            // Closes the struct after the STOP marker, pairing the writeStructBegin above.
            oprot.writeStructEnd();
        }
    }

    /**
     * The ids here must match the TField descriptors, the case labels in the standard reader, and
     * findByThriftId.
     */
    public static enum _Fields implements TFieldIdEnum {
        /**
         * The ids run from 1 to 11 without gaps. The presence bit of each field, in both the bit
         * vector and the tuple mask, is its id minus one.
         */
        CHECKOUT_ORDER_SUM((short)1, "checkoutOrderSum"),
        PAYED_SUM((short)2, "payedSum"),
        ACTUAL_CASH((short)3, "actualCash"),
        ASSET_AMOUNT((short)4, "assetAmount"),
        CASH_AMOUNT((short)5, "cashAmount"),
        REFUND_AMOUNT((short)6, "refundAmount"),
        IN_COME_PAY_ITEM_MAP((short)7, "inComePayItemMap"),
        CHARGE_PAY_ITEM_MAP((short)8, "chargePayItemMap"),
        USER_BILL_DETAIL_MAP((short)9, "userBillDetailMap"),
        VIP_IN_COME_LIST((short)10, "vipInComeList"),
        VIP_REFUND_LIST((short)11, "vipRefundList");

        /**
         * Filled by the static block at the end of the enum, once all constants exist.
         */
        private static final Map<String, RotaFreezeDataTOThrift._Fields> byName = new HashMap();
        /**
         * Kept as a short to match the id type of TField, whose descriptors use the same numbers.
         */
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 11, so callers can skip unknown fields.
         */
        public static RotaFreezeDataTOThrift._Fields findByThriftId(int fieldId) {
            // A plain switch, so the lookup needs no map and takes no allocation.
            switch(fieldId) {
                case 1:
                    return CHECKOUT_ORDER_SUM;
                case 2:
                    return PAYED_SUM;
                case 3:
                    return ACTUAL_CASH;
                case 4:
                    return ASSET_AMOUNT;
                case 5:
                    return CASH_AMOUNT;
                case 6:
                    return REFUND_AMOUNT;
                case 7:
                    return IN_COME_PAY_ITEM_MAP;
                case 8:
                    return CHARGE_PAY_ITEM_MAP;
                case 9:
                    return USER_BILL_DETAIL_MAP;
                case 10:
                    return VIP_IN_COME_LIST;
                case 11:
                    return VIP_REFUND_LIST;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id throws IllegalArgumentException instead of returning
         * null.
         */
        public static RotaFreezeDataTOThrift._Fields findByThriftIdOrThrow(int fieldId) {
            // Reuses findByThriftId, so both lookups accept exactly the same ids.
            RotaFreezeDataTOThrift._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive match on the field names listed above. Any other name gives null.
         */
        public static RotaFreezeDataTOThrift._Fields findByName(String name) {
            // The lookup uses the names given to the constructor, such as "payedSum", not the
            // constant names such as PAYED_SUM.
            return (RotaFreezeDataTOThrift._Fields)byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            // Both values are fixed per constant and are returned as given by the two getters
            // below.
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            // The getter used by Thrift code that works by id.
            return this._thriftId;
        }

        public String getFieldName() {
            // Returns the name under which findByName indexes the constant.
            return this._fieldName;
        }

        static {
            // The name index is filled once, when the enum class is initialized.
            Iterator<RotaFreezeDataTOThrift._Fields> fieldIterator = EnumSet.allOf(RotaFreezeDataTOThrift._Fields.class).iterator();

            // EnumSet.allOf iterates in declaration order, so the entries are added for ids 1 to
            // 11.
            while(fieldIterator.hasNext()) {
                RotaFreezeDataTOThrift._Fields field = fieldIterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
