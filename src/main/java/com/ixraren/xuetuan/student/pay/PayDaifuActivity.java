/*
 * Shows two swipeable pages, one per payment channel, each holding a QR code built from order info
 * in the launching intent, so another person can scan it and pay. Tab clicks set the pager item,
 * and onPageSelected recolors the tabs and slides the underline, which keeps the tabs and pages in
 * step. A page's done button sends a status query with that channel's transaction id. The parsed
 * trade_state then either finishes with result 200 or shows a not-paid tip.
 */
package com.ixraren.xuetuan.student.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.Screen;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.student.R;
import com.ixraren.xuetuan.util.BitmapUtil;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.QrCodeUtil;
import com.ixraren.xuetuan.util.ToastUtil;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

/**
 * 代付：展示微信/支付宝二维码，供他人扫码代付
 */
public class PayDaifuActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * These request ids tell the two status queries apart in parseResponse and onResponse, which
     * handle both the same way.
     */
    private static final int REQUEST_WEIXIN_QUERY = 1;
    private static final int REQUEST_ALI_QUERY = 2;
    /**
     * Tab constants double as pager positions, and TAB_COUNT sizes both pageViews and the
     * adapter's page count.
     */
    private static final int TAB_WEIXIN = 0;
    private static final int TAB_ZHIFUBAO = 1;
    static final int TAB_COUNT = 2;
    private TextView weixinTab;
    private TextView zhifubaoTab;
    private View slider;
    private ViewPager pager;
    private int totalCost;
    private String weixinOrderInfo;
    private String aliOrderInfo;
    private String weixinTransactionId;
    private String aliTransactionId;
    /**
     * Pages are cached by position and filled lazily by QrPagerAdapter. They stay here after the
     * pager removes them, so each page and its QR bitmap are built only once.
     */
    View[] pageViews = new View[TAB_COUNT];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_pay_daifu);
        initViews();
        readIntent();
    }

    private void initViews() {
        findViewById(R.id.home).setOnClickListener(this);
        ((TextView) findViewById(R.id.home_left)).setText("支付");
        slider = findViewById(R.id.v_silde);
        ViewGroup.LayoutParams lp = slider.getLayoutParams();
        // The slider is one tab wide, half the screen. Translating it by its own width moves it
        // from the first tab to the second: on a 1080 px screen that is 540 px.
        lp.width = Screen.width / 2;
        slider.setLayoutParams(lp);
        weixinTab = (TextView) findViewById(R.id.tx_weixin);
        zhifubaoTab = (TextView) findViewById(R.id.tx_zhifubao);
        weixinTab.setOnClickListener(this);
        zhifubaoTab.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter builds pages through createPage, which reads the fields set in readIntent,
        // so those must be filled before the pager lays out its pages.
        pager.setAdapter(new QrPagerAdapter(this));
        // 注册页面切换监听
        pager.setOnPageChangeListener(this);
    }

    /**
     * 读取意图数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        // A missing total_cost becomes 0. Missing string extras stay null and are passed unchanged
        // to QR creation and to the queries.
        totalCost = intent.getIntExtra("total_cost", 0);
        weixinTransactionId = intent.getStringExtra("weixin_transaction_id");
        weixinOrderInfo = intent.getStringExtra("weixin_orderinfo");
        aliTransactionId = intent.getStringExtra("ali_transaction_id");
        aliOrderInfo = intent.getStringExtra("ali_orderinfo");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.home) {
            goBack();
        } else if (id == R.id.tx_weixin) {
            pager.setCurrentItem(TAB_WEIXIN);
        } else if (id == R.id.tx_zhifubao) {
            pager.setCurrentItem(TAB_ZHIFUBAO);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the two known positions react; anything else leaves tabs and slider as they are.
        switch (position) {
            case TAB_WEIXIN:
                slideToWeixin();
                break;
            case TAB_ZHIFUBAO:
                slideToZhifubao();
                break;
        }
    }

    View createPage(int position) {
        // Both channels inflate the same layout and differ only in tip text, QR content, done
        // handler and share button.
        View page = ResourceHelper.getInflater().inflate(R.layout.layout_pay_daifu, null);
        ((TextView) page.findViewById(R.id.tx_money)).setText(ResourceHelper.formatMoney(totalCost));
        // The QR code is a square 130 dp on each side.
        final int qrSize = Screen.dp2px(130);
        switch (position) {
            case TAB_WEIXIN:
                ((TextView) page.findViewById(R.id.tx_tips)).setText(R.string.pay_daifu_weixin_tips);
                Bitmap qr = QrCodeUtil.createQrCode(weixinOrderInfo, qrSize, qrSize, BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_heart));
                ((ImageView) page.findViewById(R.id.img_qrcode)).setImageBitmap(qr);
                page.findViewById(R.id.tx_done).setOnClickListener(new WeixinDoneClickListener(this));
                // The share listener keeps this exact bitmap, so sharing sends the code shown on
                // the page.
                page.findViewById(R.id.bt_daifu_weixin_haoyou).setOnClickListener(new ShareQrClickListener(this, qr));
                break;
            case TAB_ZHIFUBAO:
                ((TextView) page.findViewById(R.id.tx_tips)).setText(R.string.pay_daifu_zhifubao_tips);
                // The friend-share button belongs to the shared layout, so the Alipay page hides
                // it.
                page.findViewById(R.id.bt_daifu_weixin_haoyou).setVisibility(View.GONE);
                Bitmap aliQr = QrCodeUtil.createQrCode(aliOrderInfo, qrSize, qrSize, BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_heart));
                ((ImageView) page.findViewById(R.id.img_qrcode)).setImageBitmap(aliQr);
                page.findViewById(R.id.tx_done).setOnClickListener(new AliDoneClickListener(this));
                break;
        }
        return page;
    }

    /**
     * 切换到微信
     */
    private void slideToWeixin() {
        weixinTab.setTextColor(getResources().getColor(R.color.text_black));
        zhifubaoTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        // The view's layout position never changes. The animation alone moves the slider, and
        // setFillAfter keeps it at the end point, here back under the first tab.
        TranslateAnimation anim = new TranslateAnimation(slider.getWidth(), 0, 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(300);
        slider.startAnimation(anim);
    }

    /**
     * 切换到支付宝
     */
    private void slideToZhifubao() {
        zhifubaoTab.setTextColor(getResources().getColor(R.color.text_black));
        weixinTab.setTextColor(getResources().getColor(R.color.text_light_gray));
        TranslateAnimation anim = new TranslateAnimation(0, slider.getWidth(), 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(300);
        slider.startAnimation(anim);
    }

    /**
     * 微信支付，点击完成后查询订单状态
     */
    final void queryWeixinOrder() {
        // Both queries use the same URL and differ only in request id and transaction id.
        RequestBuilder.create(REQUEST_WEIXIN_QUERY, ApiConfig.queryProductUrl, 1, this)
                .execute("transaction_id", weixinTransactionId);
    }

    /**
     * 支付宝支付，点击完成后查询订单状态
     */
    final void queryAliOrder() {
        RequestBuilder.create(REQUEST_ALI_QUERY, ApiConfig.queryProductUrl, 1, this)
                .execute("transaction_id", aliTransactionId);
    }

    @Override
    public Object parseResponse(ResponseData r) {
        // state stays null when the body is not valid JSON or lacks detail or trade_state. The
        // exception is only printed.
        Integer state = null;
        switch (r.requestId) {
            case REQUEST_ALI_QUERY:
            case REQUEST_WEIXIN_QUERY:
                try {
                    JSONObject detail = new JSONObject(r.response.body).getJSONObject("detail");
                    state = detail.getInt("trade_state");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return state;
    }

    @Override
    public void onResponse(ResponseData r) {
        super.onResponse(r);
        switch (r.requestId) {
            case REQUEST_ALI_QUERY:
            case REQUEST_WEIXIN_QUERY:
                if (r.response.data != null) {
                    // A trade_state of 0 counts as paid. For example, 0 leads to onPaySuccess,
                    // while 1 or a null result leads to onPayNotDone.
                    if (((Integer) r.response.data).intValue() == 0) {
                        onPaySuccess();
                    } else {
                        onPayNotDone();
                    }
                } else {
                    // 查询单号失败时
                    onPayNotDone();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, int responseCode, String error, ResponseData r) {
        // The toast is shown before the base class handles the error.
        ToastUtil.showToast("请检查网络链接");
        super.onRequestError(requestCode, responseCode, error, r);
    }

    /**
     * 分享二维码
     */
    void shareQrcode(Bitmap qr) {
        Bitmap shareBitmap = BitmapUtil.toShareBitmap(qr);
        // Every share writes to the same fixed file name on external storage.
        String path = Environment.getExternalStorageDirectory() + File.separator + "qrcode" + ".png";
        BitmapUtil.saveToFile(shareBitmap, path, 100, Bitmap.CompressFormat.PNG);
        Uri uri = Uri.fromFile(new File(path));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        // The component is set explicitly, so the intent targets one share screen of another app
        // rather than any image handler.
        share.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        startActivity(Intent.createChooser(share, "分享到"));
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // Result code 200 tells the caller that payment completed before the screen closes.
        setResult(200);
        goBack();
    }

    /**
     * 订单未支付
     */
    private void onPayNotDone() {
        // Shown both for a nonzero trade_state and when the status could not be read.
        ToastUtil.showFailTip("订单未支付");
    }

    private String randomShareTip() {
        int idx = new Random().nextInt(4);
        int tipId = R.string.pay_weixin_share_1;
        switch (idx) {
            case 1:
                tipId = R.string.pay_weixin_share_2;
                break;
            case 2:
                tipId = R.string.pay_weixin_share_3;
                break;
            case 3:
                tipId = R.string.pay_weixin_share_4;
                break;
        }
        return getString(tipId);
    }
}
