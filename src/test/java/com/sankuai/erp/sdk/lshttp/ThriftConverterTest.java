/*
 * Builds an order detail struct that nests other structs and lists, then encodes it with the
 * request-body converter from one ThriftCustomConverterFactory. The bytes it writes are wrapped in
 * a ResponseBody and decoded with that same factory's response-body converter. The test asserts
 * that the decoded order equals the original and spot-checks nested values. It also checks that
 * the factory declines a type that is not a Thrift struct.
 */
package com.sankuai.erp.sdk.lshttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDetailPaySummaryTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDetailTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;

public class ThriftConverterTest {

    /**
     * One shared empty array, passed as the annotation arguments in every converter lookup.
     */
    private static final Annotation[] NONE = new Annotation[0];

    /**
     * An order with nested structs and lists (dishes with a combo child, pays) is written by the
     * request converter and read back by the response converter with libthrift.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void orderDetailRoundTrip() throws Exception {
        // The child dish's zero price checks that a zero value survives inside a list that is
        // nested two levels deep.
        OrderDishTOThrift child = new OrderDishTOThrift().setDishNo("C1").setName("rice").setPrice(0).setCount(1);
        // The combo gives a double (1.5), a boolean and a nested list of structs, so those field
        // kinds are encoded too.
        OrderDishTOThrift combo = new OrderDishTOThrift().setDishNo("C").setName("set meal").setPrice(3000)
                .setCount(1).setWeightCount(1.5).setCombo(true).setChildren(Collections.singletonList(child));
        OrderDishTOThrift dish = new OrderDishTOThrift().setDishNo("A").setName("noodles").setPrice(1000).setCount(2);
        // Struct fields, lists of structs and plain strings together give one value that covers
        // each kind of nesting used here.
        OrderDetailTOThrift order = new OrderDetailTOThrift()
                .setOrderId("O1")
                .setOrderBase(new OrderBaseTOThrift().setOrderNo("N1").setStatus(2).setCustomerCount(4).setTableNo("T8").setReceivable(5000))
                .setDishList(Arrays.asList(combo, dish))
                .setOrderPayVOList(Collections.singletonList(new OrderPayTOThrift().setPayTypeId(1).setPayed(5000).setStatus(3)))
                .setPaySummary(new OrderDetailPaySummaryTOThrift().setAmount(5000).setReceivable(5000));

        ThriftCustomConverterFactory factory = ThriftCustomConverterFactory.create();
        // The factory returns a wildcard-typed converter, so this cast is unchecked; the last
        // argument is passed as null.
        Converter<OrderDetailTOThrift, RequestBody> writer = (Converter<OrderDetailTOThrift, RequestBody>)
                factory.requestBodyConverter(OrderDetailTOThrift.class, NONE, NONE, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RequestBody body = writer.convert(order);
        // The body writes its encoded bytes into the in-memory stream, which is later read back as
        // the response.
        body.writeTo(out);
        assertEquals("application/x-thrift", body.contentType());

        byte[] bytes = out.toByteArray();
        // The content length is exactly the number of bytes written, so the reader sees the whole
        // encoded order and nothing more.
        ResponseBody response = new ResponseBody.Builder().soure(new ByteArrayInputStream(bytes))
                .contentType("application/x-thrift").contentLength(bytes.length).build();
        OrderDetailTOThrift read = (OrderDetailTOThrift)
                factory.responseBodyConverter(OrderDetailTOThrift.class, NONE, null).convert(response);

        // Thrift-generated equals compares every set field, nested structs and lists included, so
        // any lost or changed field fails here.
        assertEquals(order, read);
        // The first dish is the combo, so this reaches the child list that is two levels down.
        assertEquals("rice", read.getDishList().get(0).getChildren().get(0).getName());
        assertEquals(5000, read.getOrderPayVOList().get(0).getPayed());
        assertEquals(5000, read.getOrderBase().getReceivable());
        // Types that are not Thrift structs are left to the next converter factory.
        assertNull(factory.responseBodyConverter(String.class, NONE, null));
    }
}
