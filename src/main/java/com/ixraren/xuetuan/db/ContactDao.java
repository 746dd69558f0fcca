package com.ixraren.xuetuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The signed-in user's contacts, kept in SQLite. The first read for a user loads them from the
 * server; when they arrive, "contact.changed" is broadcast.
 */
public class ContactDao extends SQLiteOpenHelper implements RequestBuilder.Callback {

	private static ContactDao instance;
	/** The user whose contacts have been asked of the server. */
	private String loadedFor;

	private final Context context;

	private ContactDao(Context context) {
		super(context, "contacts.db", null, 1);
		this.context = context;
	}

	public static synchronized ContactDao getInstance() {
		// one for the app's context: a new app (as in each test) gets its own
		if (instance == null || instance.context != TupoApp.context) {
			instance = new ContactDao(TupoApp.context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE contact (owner TEXT, cid TEXT, body TEXT, PRIMARY KEY (owner, cid))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The contacts kept for the signed-in user, by cid. */
	public HashMap<String, Contact> getContacts() {
		if (TupoApp.user.isLoggedIn() && !TupoApp.currentUserId.equals(loadedFor)) {
			loadedFor = TupoApp.currentUserId;
			RequestBuilder.create(0, ApiConfig.studentContactGetUrl, 1, this).execute();
		}
		HashMap<String, Contact> contacts = new HashMap<String, Contact>();
		Cursor cursor = getReadableDatabase().query("contact", new String[] { "body" }, "owner = ?",
				new String[] { TupoApp.currentUserId }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				Contact contact = Contact.fromJson(new JSONObject(cursor.getString(0)));
				contacts.put(contact.cid, contact);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return contacts;
	}

	public void remove(String cid) {
		getWritableDatabase().delete("contact", "owner = ? AND cid = ?", new String[] { TupoApp.currentUserId, cid });
	}

	@Override
	public Object parseResponse(ResponseData data) {
		return null;
	}

	/** Keeps the server's contacts in place of the user's old ones. */
	@Override
	public void onResponse(ResponseData data) {
		if (data.response.status != 0) {
			loadedFor = null;
			return;
		}
		try {
			JSONArray contacts = new JSONObject(data.response.body).getJSONArray("contacts");
			SQLiteDatabase db = getWritableDatabase();
			db.delete("contact", "owner = ?", new String[] { TupoApp.currentUserId });
			for (int i = 0; i < contacts.length(); i++) {
				ContentValues values = new ContentValues();
				values.put("owner", TupoApp.currentUserId);
				values.put("cid", contacts.getJSONObject(i).getString("cid"));
				values.put("body", contacts.getJSONObject(i).toString());
				db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
		} catch (JSONException e) {
			loadedFor = null;
			return;
		}
		TupoApp.broadcastManager.sendBroadcast(new Intent("contact.changed"));
	}

	@Override
	public void onCachedResponse(ResponseData data) {
	}

	/** Asks again at the next read. */
	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		loadedFor = null;
	}
}
