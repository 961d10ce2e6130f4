/*
 * Runs checkout and printer objects through GsonThriftConverterFactory in both directions and
 * checks the bytes against libthrift's compact protocol. The first test writes a CheckoutTOThrift
 * through the factory's request converter and decodes the written bytes with a TDeserializer. The
 * second test reads two answers through the factory's response converter. The envelope helper
 * builds both answers by hand, one with printer data and one with only a status code. Each test
 * builds its own objects and converters, so the tests share no state beyond the empty annotation
 * array.
 */
package com.sankuai.ng.common.network.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.PosPrinterConfigTO;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.PosPrinterDishOperationTO;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.PrintReceiptTO;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.Printer;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBOThrift;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBOThrift;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleDishBOThrift;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRuleThrift;
import com.sankuai.sjst.ls.bo.crm.DishCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.FullCouponRuleThrift;
import com.sankuai.sjst.ls.bo.crm.PointRuleThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;

/**
 * Transfer objects of the checkout (with its campaign and member rules) and of the printers, written
 * and read with libthrift by the NG stack's converters: requests in compact Thrift as the local
 * server reads them, answers in the local server's {1: status, 2: data} envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThriftTransferTest {

    /**
     * Shared empty annotation array passed wherever the factory asks for annotations, so converter
     * lookup depends only on the type.
     */
    private static final Annotation[] NONE = new Annotation[0];
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own factory.
     */
    private final GsonThriftConverterFactory factory = GsonThriftConverterFactory.create();

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutWithCampaignsIsWrittenAsCompactThrift() throws Exception {
        // The campaign nests three levels deep (campaign, its preference rule, the rule's dish).
        // The deepest value, dish 7, is checked again after decoding.
        CampaignBaseBOThrift campaign = new CampaignBaseBOThrift().setCampaignId(9L).setTitle("2 for 1")
                .setPreferenceType(2).setIsTargetExclusion(true).setWeekdays(Arrays.asList(1, 5))
                .setRules(Collections.singletonList(new CampaignPreferenceRuleBOThrift().setId(91L).setConditionCount(2)
                        .setPreferenceRules(Collections.singletonList(new CampaignPreferenceRuleDishBOThrift()
                                .setDishId(7).setPreferencePrice(0)))));
        // Fills lists of structs (dishes, pays, campaigns) and single struct fields (point, coupon
        // and discount rules), so the round trip covers both kinds of nested field.
        CheckoutTOThrift checkout = new CheckoutTOThrift().setOrderId("O-9").setOrderVersion(3)
                .setOrderDishes(Collections.singletonList(new OrderDishTOThrift().setDishNo("D7").setPrice(1200).setCount(2)))
                .setOrderPays(Collections.singletonList(new OrderPayTOThrift().setPayTypeId(1).setPayed(1200)))
                .setOrderCampaigns(Collections.singletonList(new OrderCampaignTOThrift().setCampaignId(9L)
                        .setCampaignName("2 for 1").setPreferenceValue(1200).setIsCanceled(false)))
                .setCrmCampaignRule(campaign)
                .setVipPointRule(new PointRuleThrift().setCashRate(100).setUseRate(10).setAmount(50))
                .setVipFullCouponRule(new FullCouponRuleThrift().setCouponId("F1").setTargetAmount(10000).setReduction(1000))
                .setVipDishCouponRules(Collections.singletonList(new DishCouponRuleThrift().setCouponId("C1").setSkuId(7)
                        .setReduction(300).setEnable(true)))
                .setVipOrderDiscountRule(new OrderDiscountRuleThrift().setCampaignId(5L).setTitle("member 9折").setPreferenceValue(90));

        // The converter from the factory is cast to the concrete checkout type, which is why the
        // method suppresses unchecked warnings.
        Converter<CheckoutTOThrift, RequestBody> writer = (Converter<CheckoutTOThrift, RequestBody>)
                factory.requestBodyConverter(CheckoutTOThrift.class, NONE, NONE, null);
        RequestBody body = writer.convert(checkout);
        // The body is written into a byte array so the exact bytes a server would receive can be
        // decoded independently of the factory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        assertTrue(body.contentType().startsWith("application/x-thrift"));

        CheckoutTOThrift read = new CheckoutTOThrift();
        // A fresh TDeserializer on the compact protocol factory reads the bytes the way the local
        // server does. Bytes in any other encoding would fail here or decode to a different
        // object.
        new TDeserializer(new TCompactProtocol.Factory()).deserialize(read, out.toByteArray());
        // Whole-object equality catches any field dropped or altered on writing, not only the two
        // values spot-checked below.
        assertEquals(checkout, read);
        assertEquals(7, read.getCrmCampaignRule().getRules().get(0).getPreferenceRules().get(0).getDishId());
        assertEquals(90, read.getVipOrderDiscountRule().getPreferenceValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void printerAnswerIsReadFromTheEnvelope() throws Exception {
        // Mixes a list of strings (brands) with lists of structs, so the reader has to decode both
        // list element kinds inside the data field.
        Printer printer = new Printer().setRecover(1)
                .setPrintConfigs(Collections.singletonList(new PosPrinterConfigTO().setConfigId(3L).setName("kitchen")
                        .setType(2).setWidth(80).setIp("printer.local").setPort(9100).setDishIds("7,8").setVersion(4)))
                .setPrintReceipts(Collections.singletonList(new PrintReceiptTO().setReceiptId(12)))
                .setPrintDishOperations(Collections.singletonList(new PosPrinterDishOperationTO().setConfigId(3L)
                        .setDishId(7L).setOperation(1)))
                .setPrintBrands(Arrays.asList("GP", "XP"));

        Converter<ResponseBody, RestThriftResponse<Printer>> reader = (Converter<ResponseBody, RestThriftResponse<Printer>>)
                factory.responseBodyConverter(Printer.class, NONE, null);
        // Code 0 is the status this test expects back for a successful answer.
        byte[] answer = envelope(0, printer);
        // The converter is given only the raw envelope bytes. It must unwrap field 1 into the
        // status and field 2 into the Printer on its own.
        RestThriftResponse<Printer> response = reader.convert(ResponseBody.create("application/x-thrift", answer));
        assertEquals(0, response.getStatus().getCode());
        assertEquals(printer, response.getData());
        assertEquals("kitchen", response.getData().getPrintConfigs().get(0).getName());

        // a refused answer has a status and no data
        RestThriftResponse<Printer> refused = reader.convert(ResponseBody.create("application/x-thrift", envelope(3003, null)));
        // The refused answer still yields a response object: the status is filled and the data
        // stays null because field 2 was never written.
        assertEquals(3003, refused.getStatus().getCode());
        assertNull(refused.getData());
    }

    /** The local server's answer: struct {1: status {1: code}, 2: data}. */
    private static byte[] envelope(int code, Printer data) throws Exception {
        // 256 is only the starting capacity; the buffer grows when the printer struct needs more
        // room.
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        TCompactProtocol out = new TCompactProtocol(buffer);
        // Every writeStructBegin is paired with a writeStructEnd. The compact protocol encodes
        // field ids as deltas from the previous field of the same struct, and these calls save and
        // restore that last id for nested structs.
        out.writeStructBegin(new TStruct("Response"));
        out.writeFieldBegin(new TField("status", TType.STRUCT, (short) 1));
        out.writeStructBegin(new TStruct("Status"));
        out.writeFieldBegin(new TField("code", TType.I32, (short) 1));
        out.writeI32(code);
        out.writeFieldEnd();
        // This stop ends the inner status struct. The stop further down ends the outer response.
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeFieldEnd();
        // With null data, field 2 is left out entirely rather than written empty. This is what
        // makes the refused answer carry a status and no data.
        if (data != null) {
            out.writeFieldBegin(new TField("data", TType.STRUCT, (short) 2));
            // The Printer writes its own struct begin, fields, stop and end inside field 2.
            data.write(out);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        // The buffer's backing array can be longer than the bytes written (at least 256). Only
        // length() bytes are copied, so no trailing zeros reach the reader.
        return Arrays.copyOf(buffer.getArray(), buffer.length());
    }
}
