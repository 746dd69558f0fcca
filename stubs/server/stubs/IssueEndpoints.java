package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server's "my questions" and "my answers" queries (group/question/query,
 * group/answer/query): the signed-in user's "questions" (by user_id, the asker) and "answers" (by
 * user_id, the answerer) of the data, newest first, PAGE_SIZE a page.
 */
class IssueEndpoints {

	static final int PAGE_SIZE = 10;

	static void register(final StubServer server) {
		server.on("/group/question/query", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject question : byUser(server.data.getJSONArray("questions"), call.user)) {
				rows.add(row(question, question));
			}
			return page(rows, call.param("page"));
		});
		// An answer's row shows its question (title, cost, state, countdown) with the answer's text,
		// time and comments; it opens the question.
		server.on("/group/answer/query", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject answer : byUser(server.data.getJSONArray("answers"), call.user)) {
				rows.add(row(question(server.data.getJSONArray("questions"), answer.getInt("question_id")), answer));
			}
			return page(rows, call.param("page"));
		});
	}

	private static List<JSONObject> byUser(JSONArray all, JSONObject user) throws Exception {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("user_id") == user.getInt("user_id")) {
				mine.add(all.getJSONObject(i));
			}
		}
		mine.sort((a, b) -> b.optString("create_time").compareTo(a.optString("create_time")));
		return mine;
	}

	private static JSONObject question(JSONArray questions, int id) throws Exception {
		for (int i = 0; i < questions.length(); i++) {
			if (questions.getJSONObject(i).getInt("id") == id) {
				return questions.getJSONObject(i);
			}
		}
		throw new IllegalStateException("no question " + id);
	}

	/** A row as my questions read it: its comments' text only, under "text". */
	private static JSONObject row(JSONObject question, JSONObject post) throws Exception {
		JSONArray comments = new JSONArray();
		for (int i = 0; i < post.getJSONArray("comments").length(); i++) {
			comments.put(new JSONObject().put("text", post.getJSONArray("comments").getJSONObject(i).getString("content")));
		}
		return new JSONObject()
				.put("id", question.getInt("id"))
				.put("title", question.getString("title"))
				.put("cost", question.getInt("cost"))
				.put("status", question.getInt("status"))
				.put("timer", question.getLong("timer"))
				.put("text", post.getString("text"))
				.put("create_time", post.getString("create_time"))
				.put("comments", comments);
	}

	/** Page number page (from 1) of rows. */
	private static JSONObject page(List<JSONObject> rows, String page) throws Exception {
		int number = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
		JSONArray items = new JSONArray();
		for (int i = (number - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < number * PAGE_SIZE; i++) {
			items.put(rows.get(i));
		}
		return ok().put("data", new JSONObject()
				.put("page", number)
				.put("has_more", number * PAGE_SIZE < rows.size())
				.put("items", items));
	}
}
