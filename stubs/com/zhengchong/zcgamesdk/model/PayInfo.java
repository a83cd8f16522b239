package com.zhengchong.zcgamesdk.model;

/**
 * Stand-in of the ZC game SDK's payment request (not the real SDK), written from the zennotro plug-in's calls.
 */
public final class PayInfo {
    private String zone, zoneId, role, roleId, order, orderAmount, productId, productName, productQuantity, callback;

    public void setZone(String zone) { this.zone = zone; }

    public void setZone_id(String zoneId) { this.zoneId = zoneId; }

    public void setRole(String role) { this.role = role; }

    public void setRole_id(String roleId) { this.roleId = roleId; }

    public void setOrder(String order) { this.order = order; }

    public void setOrder_amount(String orderAmount) { this.orderAmount = orderAmount; }

    public void setProduct_id(String productId) { this.productId = productId; }

    public void setProduct_name(String productName) { this.productName = productName; }

    public void setProduct_quantity(String productQuantity) { this.productQuantity = productQuantity; }

    public void setCallback(String callback) { this.callback = callback; }

    @Override
    public String toString() {
        return "order=" + order + " amount=" + orderAmount + " product=" + productId + "/" + productName + " x" + productQuantity
                + " zone=" + zoneId + "/" + zone + " role=" + roleId + "/" + role + " callback=" + callback;
    }
}
