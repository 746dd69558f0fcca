package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the server's tribes ("buluo"): a tribe (buluo, method get), its posts by page
 * (buluo/post, method list; sort 1 newest posts first, otherwise latest replies first), a post with
 * its first comments, reporting a post (method reportspam), comments after an offset id and adding
 * one (buluo/comment, methods list and add; sort 1 newest first, otherwise by floor), and the
 * picture upload (upload, the picture as base64 in upload_files). From the data's "tribes",
 * "posts" (with their "comments" and "reports"), "uploads" and "users"; PAGE_SIZE a page. A
 * question opens as a post: a post's id may be one of the "questions".
 */
class BuluoEndpoints {

	static final int PAGE_SIZE = 10;

	static void register(final StubServer server) {
		server.on("/buluo", call -> {
			JSONObject tribe = byId(server.data.getJSONArray("tribes"), call.param("tribe_id"));
			return tribe == null ? fail(1, "部落不存在") : ok().put("data", new JSONObject().put("tribe", tribe));
		});
		server.on("/buluo/post", call -> {
			String method = call.param("method");
			if ("list".equals(method)) {
				List<JSONObject> posts = new ArrayList<JSONObject>();
				for (JSONObject post : list(server.data.getJSONArray("posts"))) {
					if (post.getString("tribe_id").equals(call.param("tribe_id"))) {
						posts.add(post);
					}
				}
				final String key = "1".equals(call.param("sort")) ? "create_time" : "reply_time";
				posts.sort((a, b) -> b.optString(key).compareTo(a.optString(key)));
				int page = Integer.parseInt(call.param("page"));
				JSONArray rows = new JSONArray();
				for (int i = (page - 1) * PAGE_SIZE; i < posts.size() && i < page * PAGE_SIZE; i++) {
					rows.put(row(server, posts.get(i)));
				}
				return ok().put("data", new JSONObject().put("page", page)
						.put("has_more", page * PAGE_SIZE < posts.size()).put("posts", rows));
			}
			JSONObject post = post(server, call.param("id"));
			if (post == null) {
				return fail(1, "帖子不存在");
			}
			if ("reportspam".equals(method)) {
				if (call.user == null) {
					return fail(-1, "请先登录");
				}
				post.getJSONArray("reports").put(call.user.getInt("user_id"));
				return ok();
			}
			JSONObject reply = comments(server, post, null, call.param("sort"));
			reply.getJSONObject("data").put("post", row(server, post));
			return reply;
		});
		server.on("/buluo/comment", call -> {
			JSONObject post = post(server, call.param("post_id"));
			if (post == null) {
				return fail(1, "帖子不存在");
			}
			if (!"add".equals(call.param("method"))) {
				return comments(server, post, call.param("comment_offset_id"), call.param("sort"));
			}
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			String content = call.param("content"), picture = call.param("pic_url");
			if ((content == null || content.trim().isEmpty()) && (picture == null || picture.isEmpty())) {
				return fail(2, "评论内容不能为空");
			}
			JSONArray all = post.getJSONArray("comments");
			JSONObject comment = new JSONObject().put("id", all.length() + 1).put("floor", all.length() + 1)
					.put("user_id", call.user.getInt("user_id")).put("content", content)
					.put("reply_to", call.param("reply_to")).put("pic_url", picture);
			all.put(comment);
			post.put("reply_time", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
			return ok().put("data", new JSONObject().put("comment", comment(server, comment)));
		});
		server.on("/upload", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONArray uploads = server.data.getJSONArray("uploads");
			String url = server.baseUrl() + "/upload/" + (uploads.length() + 1) + ".jpg";
			uploads.put(new JSONObject().put("url", url).put("user_id", call.user.getInt("user_id"))
					.put("bytes", Base64.getDecoder().decode(call.param("upload_files")).length));
			return ok().put("data", new JSONObject().put("url", url));
		});
	}

	/** The post's comments after the one whose id is offsetId (from the first when none), one page. */
	private static JSONObject comments(StubServer server, JSONObject post, String offsetId, String sort) throws Exception {
		List<JSONObject> all = list(post.getJSONArray("comments"));
		if ("1".equals(sort)) {
			java.util.Collections.reverse(all);
		}
		int from = 0;
		for (int i = 0; offsetId != null && i < all.size(); i++) {
			if (all.get(i).getString("id").equals(offsetId)) {
				from = i + 1;
			}
		}
		JSONArray rows = new JSONArray();
		for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
			rows.put(comment(server, all.get(i)));
		}
		return ok().put("data", new JSONObject().put("has_more", from + PAGE_SIZE < all.size()).put("comments", rows));
	}

	/** The post with this id, or else the question: a question opens as a post. */
	private static JSONObject post(StubServer server, String id) throws Exception {
		JSONObject post = byId(server.data.getJSONArray("posts"), id);
		return post != null ? post : byId(server.data.getJSONArray("questions"), id);
	}

	private static JSONObject row(StubServer server, JSONObject post) throws Exception {
		return new JSONObject().put("id", post.getInt("id")).put("title", post.getString("title"))
				.put("text", post.getString("text")).put("user_name", name(server, post.getInt("user_id")))
				.put("comment_ct", post.getJSONArray("comments").length());
	}

	private static JSONObject comment(StubServer server, JSONObject comment) throws Exception {
		return new JSONObject(comment.toString()).put("user_name", name(server, comment.getInt("user_id")));
	}

	private static String name(StubServer server, int userId) throws Exception {
		JSONObject user = byId(server.data.getJSONArray("users"), String.valueOf(userId));
		return user.has("nickname") ? user.getString("nickname") : user.getString("name");
	}

	private static JSONObject byId(JSONArray all, String id) throws Exception {
		for (JSONObject item : list(all)) {
			if (item.optString(item.has("id") ? "id" : "user_id").equals(id)) {
				return item;
			}
		}
		return null;
	}

	private static List<JSONObject> list(JSONArray all) throws Exception {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			items.add(all.getJSONObject(i));
		}
		return items;
	}
}
