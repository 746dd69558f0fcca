/*
 * Tests the pay screen for one order, started with the extras `PaySelectActivity` passes. It shows
 * the amount and a QR code for the selected tab. "tx_done" asks the server for the order status
 * with that tab's transaction id. The screen stays open while the order is unpaid and finishes
 * with result 200 once it is paid. The share button hands the QR picture to a chooser.
 */
package com.ixraren.xuetuan.student.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import com.ixraren.xuetuan.student.R;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PayDaifuActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	/** The screen for an order of the data (every order starts unpaid) as PaySelectActivity opens it. */
	private Activity open(int xuetuanId, int cost) {
		// Each transaction id follows the form "wx-<xuetuan>-1001" or "ali-<xuetuan>-1001",
		// matching the orders in the server data.
		return host.start(PayDaifuActivity.class, new Intent().putExtra("total_cost", cost)
				.putExtra("weixin_transaction_id", "wx-" + xuetuanId + "-1001")
				.putExtra("weixin_orderinfo", "https://pay.example/wx/xt" + xuetuanId + "1001")
				.putExtra("ali_transaction_id", "ali-" + xuetuanId + "-1001")
				.putExtra("ali_orderinfo", "https://pay.example/ali/xt" + xuetuanId + "1001"));
	}

	private String lastReceived() {
		return Host.server.received.get(Host.server.received.size() - 1);
	}

	@Test
	public void anUnpaidOrderStaysOpenOnBothTabs() {
		Activity pay = open(301, 2990);
		// The cost is in hundredths: 2990 shows as "¥29.90".
		assertEquals("¥29.90", ((TextView) host.view("tx_money")).getText().toString());
		assertNotNull(((ImageView) host.view("img_qrcode")).getDrawable());

		// The first tab is selected at start, so the first check sends the wx transaction id; the
		// order is unpaid, so a toast says so.
		host.click("tx_done");
		assertTrue(lastReceived(), lastReceived().contains("transaction_id=wx-301-1001"));
		assertEquals("订单未支付", host.toast());

		// Switching tabs darkens the chosen tab's text, greys the other, and makes the next check
		// use the ali id.
		host.click("tx_zhifubao");
		assertEquals(pay.getResources().getColor(R.color.text_black), ((TextView) host.view("tx_zhifubao")).getCurrentTextColor());
		assertEquals(pay.getResources().getColor(R.color.text_light_gray), ((TextView) host.view("tx_weixin")).getCurrentTextColor());
		host.click("tx_done");
		assertTrue(lastReceived(), lastReceived().contains("transaction_id=ali-301-1001"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aPaidOrderClosesWithResult200() throws Exception {
		// Order 1 belongs to xuetuan 302; marking it paid makes the check succeed.
		Host.server.data.getJSONArray("orders").getJSONObject(1).put("paid", true);
		Activity pay = open(302, 1500);
		host.click("tx_zhifubao");
		host.click("tx_done");
		assertTrue(lastReceived(), lastReceived().contains("transaction_id=ali-302-1001"));
		// On success the screen finishes, leaving no top activity, and sets result 200 for its
		// caller.
		assertNull(host.top());
		assertEquals(200, shadowOf(pay).getResultCode());
	}

	@Test
	public void theWeixinPageSharesItsQrCodeToWeixin() {
		open(301, 2990);
		host.click("bt_daifu_weixin_haoyou");
		// The share goes out as a chooser whose wrapped intent targets the app's package and
		// streams the QR picture as a non-empty file.
		Intent share = host.notOpened.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.tencent.mm", share.getComponent().getPackageName());
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(picture.getPath()).length() > 0);
	}
}
