package com.evvanor.common.model;

/**
 * 初始化参数（此渠道不需要）
 */
public class QxInitParams {
}
