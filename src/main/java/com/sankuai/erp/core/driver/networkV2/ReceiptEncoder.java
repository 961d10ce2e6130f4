/*
 * Base for printer encoders. Subclasses turn a job into printer bytes, give the status query and
 * map the one reply byte to a DriverStatus. The shared lines helper reduces a markup template to
 * trimmed plain-text lines for them.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.driver.DriverHandler;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 把打印任务的模板（xml）转成打印机指令，并解释打印机的状态字节
 */
public abstract class ReceiptEncoder implements DriverHandler {

    /**
     * Subclasses use this charset when they turn text into bytes.
     */
    protected static final Charset CHARSET = Charset.forName("GBK");

    /**
     * 任务的全部打印数据
     */
    public abstract byte[] encode(PrintJob job);

    /**
     * 查询状态的指令，打印机回一个状态字节
     */
    public abstract byte[] statusCommand();

    public abstract DriverStatus parseStatus(byte status);

    /**
     * 模板中的文字，按行拆开：换行、div、tr、p 结束处分行，td 之间以空格隔开，其余标签去掉，空行不要
     */
    protected static List<String> lines(String template) {
        List<String> lines = new ArrayList<>();
        // A null template gives an empty list, not an exception.
        if (template == null) {
            return lines;
        }
        // Order matters here. Line-ending tags become newlines and </td> becomes a space before
        // all other tags are stripped. &amp; is decoded last, so "&amp;lt;" stays "&lt;". For
        // example, "<div>A<td>1</td><td>2</td></div>" becomes "A1 2 " and then "A1 2".
        String text = template
                .replaceAll("(?i)<br\\s*/?>|</(div|tr|p|line|textarea)>", "\n")
                .replaceAll("(?i)</td>", " ")
                .replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
        // Lines that are empty or only whitespace after trim are skipped.
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                lines.add(trimmed);
            }
        }
        return lines;
    }
}
