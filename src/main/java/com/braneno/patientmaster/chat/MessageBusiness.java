/*
 * Pulls the plain text out of IM messages; elements that are not text are skipped.
 */
package com.braneno.patientmaster.chat;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 解析 IM 消息
 */
public class MessageBusiness {

    private MessageBusiness() {}

    /**
     * 消息的文字内容（各文字元素连起来），没有文字（如语音）时为 ""
     */
    public static String resloveMessage(TIMMessage message) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            // For elements text "Hi", an image and text " there", the result is "Hi there".
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }
}
