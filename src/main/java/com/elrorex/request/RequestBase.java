package com.elrorex.request;

/**
 * 请求基类
 */
public class RequestBase {
}
