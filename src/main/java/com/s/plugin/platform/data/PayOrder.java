package com.s.plugin.platform.data;

/**
 * <h1>服务器生成的订单</h1>
 */
public final class PayOrder {
    /**
     * 订单号
     */
    public String orderId;
}
