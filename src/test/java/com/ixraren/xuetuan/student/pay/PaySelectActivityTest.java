/*
 * Opens the course purchase screen for xuetuan 301 and checks that choosing "pay_daifu" starts
 * `PayDaifuActivity`. The new screen's extras must carry the prepay orders the server returns: the
 * cost and both transaction ids with their order info. Then "home" closes first the pay screen and
 * then the purchase screen.
 */
package com.ixraren.xuetuan.student.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Test
	public void opensPayDaifuWithThePrepayOrdersAndItsBackCloses() {
		Host host = new Host();
		host.start(PaySelectActivity.class, new Intent().putExtra("xuetuan_id", 301));
		assertEquals("初三数学冲刺团", ((TextView) host.view("pay_name")).getText().toString());

		host.click("pay_daifu");
		assertTrue(host.top() instanceof PayDaifuActivity);
		Intent daifu = host.top().getIntent();
		// The total cost is passed in hundredths, so 2990 is 29.90.
		assertEquals(2990, daifu.getIntExtra("total_cost", 0));
		assertEquals("wx-301-1001", daifu.getStringExtra("weixin_transaction_id"));
		assertEquals("https://pay.example/wx/xt3011001", daifu.getStringExtra("weixin_orderinfo"));
		assertEquals("ali-301-1001", daifu.getStringExtra("ali_transaction_id"));
		assertEquals("https://pay.example/ali/xt3011001", daifu.getStringExtra("ali_orderinfo"));

		// The first "home" closes only `PayDaifuActivity`; the second closes `PaySelectActivity`,
		// leaving nothing on top.
		host.click("home");
		assertTrue(host.top() instanceof PaySelectActivity);
		host.click("home");
		assertNull(host.top());
	}
}
