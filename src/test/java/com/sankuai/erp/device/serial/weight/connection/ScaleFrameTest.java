package com.sankuai.erp.device.serial.weight.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.serial.weight.parser.AbstractParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the scale driver reads from an electronic scale: the parser that ParserRegistry gives for
 * the chosen model turns the scale's byte frames into weights (and prices).
 */
public class ScaleFrameTest {
    private final List<WeightData> weights = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /** A Dahua 15Ab in active mode: LF CR, weight and prices without points, LF ends the frame; FFF marks an error. */
    @Test
    public void dahuaFramesGiveWeightAndPrices() {
        AbstractParser parser = parserOf(WeightModelEnum.DAHUA_15Ab.ACTIVE_MODE);
        feed(parser, "\n\r01250 1000 1250\n\r-0120 1000 0000\n\rFFFFF\n");
        assertEquals(3, weights.size());
        assertEquals("1.250", weights.get(0).weight);
        assertEquals("10.00", weights.get(0).unitPrice);
        assertEquals("12.50", weights.get(0).totalPrice);
        assertEquals("0.000", weights.get(1).weight); // below zero, and the scale's error mark, read as nothing on it
        assertEquals("0.000", weights.get(2).weight);
        assertTrue(errors.isEmpty());
    }

    /** A DingJian PBX: 01 02, flags for full and minus, six weight characters; the next 01 ends a frame. */
    @Test
    public void dingJianFlagsAndBadText() {
        AbstractParser parser = parserOf(WeightModelEnum.DINGJIAN_PBX.ACTIVE_MODE);
        feed(parser, "\1\2  01.250kg0000\1\2 -00.120kg0000\1\2F 99.999kg0000\1\2  0a.2x0kg0000\1");
        assertEquals(3, weights.size());
        assertEquals("01.250", weights.get(0).weight);
        assertEquals("0.000", weights.get(1).weight);
        assertEquals("full", weights.get(2).weight);
        assertEquals(1, errors.size());
    }

    private AbstractParser parserOf(WeightModelEnum model) {
        AbstractParser parser = ParserRegistry.getParserByModel(model);
        parser.setListener(new AbstractParser.ParseCallback() {
            @Override
            public void onParsed(WeightData weightData) {
                if (weightData != null) {
                    weights.add(weightData);
                }
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        return parser;
    }

    private static void feed(AbstractParser parser, String bytes) {
        byte[] data = bytes.getBytes(StandardCharsets.ISO_8859_1);
        parser.parse(data, data.length);
    }
}
