package com.ixraren.xuetuan.student.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.student.R;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.ResourceHelper;

import org.json.JSONObject;

/**
 * 选择支付方式: the order for a study group (extra "xuetuan_id") from the prepay request, and
 * "找人代付", which shows the QR codes of its WeChat and Alipay orders to a friend in
 * PayDaifuActivity. Paying on this phone (balance, WeChat, Alipay) is not in the build. When the
 * friend has paid, this screen closes with result 200 too.
 */
public class PaySelectActivity extends BaseActivity {
    private static final int REQUEST_PREBUY = 1;
    private static final int REQUEST_DAIFU = 2;
    private final BackClickCallback backClickCallback = new BackClickCallback(this);
    /** The prepay reply's "detail": the order (PayDetail) and its two orders a friend can pay. */
    private JSONObject detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_pay_select);
        ((TextView) findViewById(R.id.home_left)).setText("选择支付方式");
        findViewById(R.id.pay_daifu).setOnClickListener(this);
        RequestBuilder.create(REQUEST_PREBUY, ApiConfig.prebuyXuetuanUrl, 1, this)
                .setShowProgress(true)
                .execute("xuetuan_id", getIntent().getIntExtra("xuetuan_id", 0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home) {
            backClickCallback.onBackClick();
        } else if (id == R.id.pay_daifu && detail != null) {
            Intent intent = new Intent(this, PayDaifuActivity.class);
            intent.putExtra("total_cost", detail.optInt("total_cost"));
            intent.putExtra("weixin_transaction_id", detail.optString("weixin_transaction_id"));
            intent.putExtra("weixin_orderinfo", detail.optString("weixin_orderinfo"));
            intent.putExtra("ali_transaction_id", detail.optString("ali_transaction_id"));
            intent.putExtra("ali_orderinfo", detail.optString("ali_orderinfo"));
            startActivityForResult(intent, REQUEST_DAIFU);
        }
    }

    @Override
    public Object parseResponse(ResponseData r) {
        try {
            return new JSONObject(r.response.body).getJSONObject("detail");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResponse(ResponseData r) {
        super.onResponse(r);
        if (r.response.data == null) {
            return;
        }
        detail = (JSONObject) r.response.data;
        try {
            PayDetail payDetail = PayDetail.parse(detail);
            ((TextView) findViewById(R.id.pay_name)).setText(payDetail.name);
            ((TextView) findViewById(R.id.pay_money)).setText(ResourceHelper.formatMoney(payDetail.totalCost));
        } catch (Exception e) {
            detail = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DAIFU && resultCode == 200) {
            setResult(200);
            goBack();
        }
    }
}
