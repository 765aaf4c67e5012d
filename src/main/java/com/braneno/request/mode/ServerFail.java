/*
 * Holds the details of a failed call: the request path, server message, timestamp, error text and
 * status. It also keeps a separate statusCode and the Throwable involved, and toString prints all
 * of them for logging.
 */
package com.braneno.request.mode;

import java.io.Serializable;

public class ServerFail implements Serializable {
    private static final long serialVersionUID = -4040134080376475099L;

    public String path;
    public String message;
    public long timestamp;
    public String error;
    public int status;

    /**
     * 服务器响应状态
     */
    public int statusCode;
    public Throwable throwable;

    @Override
    public String toString() {
        // Throwable is printed through string concatenation, so a null one shows as "null" rather
        // than throwing.
        return "ServerFail{" +
                "path='" + path + '\'' +
                ", message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", error='" + error + '\'' +
                ", status=" + status +
                ", throwable=" + throwable +
                ", statusCode=" + statusCode +
                '}';
    }
}
