package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's signed-in user endpoints: checking the stored session (checkuid, which
 * also gives the xuetuan categories), a student's profile (get, edit) and the password (newpwd),
 * from the "users" of the data.
 */
class ProfileEndpoints {

	static void register(final StubServer server) {
		// The user that the session token signs in: the profile, as the app fills its session.
		StubServer.Endpoint own = call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			return ok().put("data", profile(call.user));
		};
		// The session check also gives the xuetuan categories, which the app keeps.
		server.on("/checkuid", call -> {
			JSONObject reply = (JSONObject) own.answer(call);
			if (call.user != null) {
				reply.getJSONObject("data").put("all_xt_cat", HomeEndpoints.categories(server));
			}
			return reply;
		});
		server.on("/student/profile?action=get", own);
		server.on("/student/profile?action=edit", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			String nickname = call.param("nickname");
			if (nickname == null || nickname.isEmpty()) {
				return fail(1, "昵称不能为空");
			}
			JSONArray users = server.data.getJSONArray("users");
			for (int i = 0; i < users.length(); i++) {
				JSONObject other = users.getJSONObject(i);
				if (other != call.user && nickname.equals(other.optString("nickname"))) {
					return fail(1, "昵称已被使用");
				}
			}
			call.user.put("nickname", nickname);
			call.user.put("last_name", call.param("last_name"));
			call.user.put("first_name", call.param("first_name"));
			call.user.put("sign_text", call.param("sign_text"));
			call.user.put("school2", call.param("school2"));
			for (String field : new String[] {"showname", "sex", "province", "city", "grade"}) {
				String value = call.param(field);
				call.user.put(field, value == null || value.isEmpty() ? 0 : Integer.parseInt(value));
			}
			return ok();
		});
		// The old password (password) must be the user's; the new one (password2) replaces it.
		server.on("/newpwd", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			if (!call.user.optString("password").equals(call.param("password"))) {
				return fail(1, "旧密码错误");
			}
			call.user.put("password", call.param("password2"));
			return ok();
		});
	}

	/** The user's entry as the app reads it: everything but the token and the password. */
	private static JSONObject profile(JSONObject user) throws Exception {
		JSONObject profile = new JSONObject(user.toString());
		profile.remove("token");
		profile.remove("password");
		return profile;
	}
}
