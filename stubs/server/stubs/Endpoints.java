package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

/**
 * The endpoints of the stand-in server, by area.
 */
class Endpoints {

	static void register(StubServer server) {
		// A tutor's own profile: the signature.
		server.on("/tutor/profile?action=setinfo1", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			call.user.put("sign_text", call.param("sign_text"));
			return ok();
		});
		// The signed-in user: the session, a student's profile and the password.
		ProfileEndpoints.register(server);
		GoldEndpoints.register(server);
		PayEndpoints.register(server);
		// The home lists: xuetuans by category, the latest xuebas, a user's xuetuans.
		HomeEndpoints.register(server);
		// The wenba area: the tab's home, a topic's page, an answer's page, starring an answer.
		WenbaEndpoints.register(server);
	}
}
