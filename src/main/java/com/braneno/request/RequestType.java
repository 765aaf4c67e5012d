/*
 * Lists the HTTP methods a RequestModel can name in requestType.
 */
package com.braneno.request;

public enum RequestType {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
