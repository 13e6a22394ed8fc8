/*
 * ResultInfoCallBack declares no methods, so an implementation carries no result through this
 * type.
 */
package com.evvanor.utils.httpdns;

/**
 * 网络请求；此渠道只用到其下单回调的类型
 */
public class HttpsRequest {
    public interface ResultInfoCallBack {
    }
}
