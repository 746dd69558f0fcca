/*
 * Parses the payment detail response into plain public fields, including an optional list of cost
 * items. Missing numbers default to 0, missing text to an empty string and a missing flag to
 * false.
 */
package com.ixraren.xuetuan.student.pay;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用支付详细数据
 */
public class PayDetail {
    public int balance;
    public boolean balanceIsEnough;
    /**
     * Stays null when the response has no cost_detail array, so callers must check before
     * iterating.
     */
    public ArrayList<PayDetail.CostItem> costDetails;
    public int paidBalance;     // 实际从余额中抵扣了多少
    public int totalCost;
    public String transactionId;
    public int showOrigin;
    public int originCost;
    public String name;

    public static PayDetail parse(JSONObject json) throws JSONException {
        PayDetail payDetail = new PayDetail();
        payDetail.balance = json.optInt("balance");
        payDetail.balanceIsEnough = json.optBoolean("balance_is_enough");
        JSONArray costDetailArray = json.optJSONArray("cost_detail");
        if (costDetailArray != null) {
            payDetail.costDetails = new ArrayList<>();
            for (int i = 0, len = costDetailArray.length(); i < len; i++) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                payDetail.costDetails.add(CostItem.parse(costDetailArray.getJSONObject(i)));
            }
        }
        payDetail.name = json.optString("name");
        payDetail.paidBalance = json.optInt("paid_balance");
        payDetail.totalCost = json.optInt("total_cost");
        payDetail.transactionId = json.optString("transaction_id");
        payDetail.showOrigin = json.optInt("show_origin");
        payDetail.originCost = json.optInt("origin_cost");
        return payDetail;
    }

    /**
     * Serializable, so single cost items can be put into intents or bundles.
     */
    public static class CostItem implements Serializable {
        public int chargeId;
        public String explain;
        public int price;

        /**
         * Every key is optional: a missing charge_id or price gives 0, and a missing explain gives
         * an empty string.
         */
        public static CostItem parse(JSONObject json) throws JSONException {
            CostItem item = new CostItem();
            item.chargeId = json.optInt("charge_id");
            item.price = json.optInt("price");
            item.explain = json.optString("explain");
            return item;
        }
    }
}
