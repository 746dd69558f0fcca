package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paying for a study group, from the data's "orders": each order is a user's purchase of a group
 * with its WeChat and Alipay orders that a friend can pay by QR code. Every order starts unpaid;
 * only a test marks one "paid" in the data, no request does.
 */
class PayEndpoints {

	static void register(final StubServer server) {
		// The prepay of a group: the signed-in user's order for it.
		server.on("/android/prebuy/xuetuan", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONObject order = null;
			JSONArray orders = server.data.optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject o = orders.getJSONObject(i);
				if (o.getInt("user_id") == call.user.getInt("user_id") && String.valueOf(o.getInt("xuetuan_id")).equals(call.param("xuetuan_id"))) {
					order = o;
				}
			}
			if (order == null) {
				return fail(1, "没有这个学团的订单");
			}
			int balance = call.user.optInt("balance");
			return ok().put("detail", new JSONObject()
					.put("name", order.getString("name"))
					.put("total_cost", order.getInt("total_cost"))
					.put("transaction_id", order.getString("transaction_id"))
					.put("balance", balance)
					.put("balance_is_enough", balance >= order.getInt("total_cost"))
					.put("weixin_transaction_id", order.getJSONObject("weixin").getString("transaction_id"))
					.put("weixin_orderinfo", order.getJSONObject("weixin").getString("orderinfo"))
					.put("ali_transaction_id", order.getJSONObject("ali").getString("transaction_id"))
					.put("ali_orderinfo", order.getJSONObject("ali").getString("orderinfo")));
		});
		// Whether the order of a WeChat or Alipay transaction is paid: trade_state 0 paid, 1 not.
		server.on("/android/query/product", call -> {
			JSONArray orders = server.data.optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject o = orders.getJSONObject(i);
				String id = call.param("transaction_id");
				if (o.getJSONObject("weixin").getString("transaction_id").equals(id) || o.getJSONObject("ali").getString("transaction_id").equals(id)) {
					return ok().put("detail", new JSONObject().put("trade_state", o.optBoolean("paid") ? 0 : 1));
				}
			}
			return fail(1, "订单不存在");
		});
	}
}
