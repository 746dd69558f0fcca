/*
 * Reads the fields of a Weixin order from the nested orderinfo object of a server response into
 * public fields.
 */
package com.ixraren.xuetuan.student.pay;

import org.json.JSONObject;

public class WeixinOrderInfo {
    public String tradeType;
    public String prepayId;
    public long timestamp;
    public String nonceStr;
    public String returnCode;
    public String returnMsg;
    public String sign;
    public String mchId;
    public String appId;
    public String resultCode;

    /**
     * Throws when orderinfo is missing or is not an object. Inside it, each field is optional: a
     * missing string becomes empty and a missing timestamp becomes 0.
     */
    public static WeixinOrderInfo parse(JSONObject json) throws Exception {
        WeixinOrderInfo info = new WeixinOrderInfo();
        JSONObject orderInfoJson = json.getJSONObject("orderinfo");
        info.tradeType = orderInfoJson.optString("trade_type");
        info.prepayId = orderInfoJson.optString("prepay_id");
        // The timestamp is read as a long, so values beyond the int range keep their full
        // precision.
        info.timestamp = orderInfoJson.optLong("timestamp");
        info.nonceStr = orderInfoJson.optString("nonce_str");
        info.returnCode = orderInfoJson.optString("return_code");
        info.returnMsg = orderInfoJson.optString("return_msg");
        info.sign = orderInfoJson.optString("sign");
        info.mchId = orderInfoJson.optString("mch_id");
        info.appId = orderInfoJson.optString("appid");
        info.resultCode = orderInfoJson.optString("result_code");
        return info;
    }
}
