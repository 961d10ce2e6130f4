/*
 * Wraps a list of message items so they travel as one object.
 */
package com.sankuai.erp.component.model;

import java.util.List;

import lombok.Data;

/**
 * 一组待弹出的消息
 */
@Data
public class MessageList {
    private List<MessageVO> list;
}
