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
		// The signed-in user's questions and answers.
		IssueEndpoints.register(server);
		// Messages and contacts: contacts, conversations, chats, shares.
		MessageEndpoints.register(server);
		// The weike home, a live room's playback courses, the user's week.
		WeikeEndpoints.register(server);
		// The launcher: the home tab's lists, the discover page, the version check, the device log.
		LauncherEndpoints.register(server);
		// Tribes: a tribe's posts, a post's comments, comments, reports, the picture upload.
		BuluoEndpoints.register(server);
		// The wenba area: the tab's home, a topic's page, an answer's page, starring an answer.
		WenbaEndpoints.register(server);
		// User pages: a student's public profile, a tutor's profile.
		UserEndpoints.register(server);
	}
}
