/*
 * Product data for one payment, filled by PlatformBase.doPay from the game's map.
 */
package com.s.plugin.platform.data;

/**
 * <h1>支付的商品信息</h1>
 */
public final class ProductInfo {
    public String productId;
    public String productName;
    /**
     * 金额
     */
    public double amount;
    public int quantity;
}
