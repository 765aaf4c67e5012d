/*
 * Carries one content string and prints it whole in toString, so long text gives equally long
 * output.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class ProtocolResult extends BaseResult {

    private static final long serialVersionUID = 4548432317440530725L;

    public String content;

    @Override
    public String toString() {
        return "ProtocolResult{" +
                "content='" + content + '\'' +
                '}';
    }
}
