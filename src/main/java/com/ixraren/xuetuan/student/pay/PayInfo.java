/*
 * Parses the basic payment summary using only opt lookups, so parse never throws and missing keys
 * fall back to 0, empty text or false.
 */
package com.ixraren.xuetuan.student.pay;

import org.json.JSONObject;

/**
 * 费用支付明细
 */
public class PayInfo {
    public int totalCost;
    public int balance;
    public String name;
    public String transactionId;
    public boolean balanceIsEnough;

    public static PayInfo parse(JSONObject json) {
        PayInfo payInfo = new PayInfo();
        payInfo.totalCost = json.optInt("total_cost");
        payInfo.balance = json.optInt("balance");
        payInfo.name = json.optString("name");
        payInfo.transactionId = json.optString("transaction_id");
        payInfo.balanceIsEnough = json.optBoolean("balance_is_enough");
        return payInfo;
    }
}
