package com.ixraren.xuetuan.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.base.net.NetworkManager;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.db.ContactDao;
import com.ixraren.xuetuan.db.ConversationDb;

import java.io.IOException;

/**
 * Reaches the app's resources from code that has no context of its own.
 */
public class ResourceHelper {

	public static Context getContext() {
		return TupoApp.context;
	}

	public static String getString(int id) {
		return getContext().getString(id);
	}

	public static LayoutInflater getInflater() {
		return LayoutInflater.from(TupoApp.context);
	}

	public static int getColor(int id) {
		return getContext().getColor(id);
	}

	public static Drawable getDrawable(int id) {
		return getContext().getDrawable(id);
	}

	/** The text of a file that the app ships in its assets. */
	public static String readAsset(String name) throws IOException {
		return NetworkManager.read(getContext().getAssets().open(name));
	}

	/** An amount in fen, as yuan: 2990 is "¥29.90". */
	public static String formatMoney(int fen) {
		return String.format(java.util.Locale.US, "¥%.2f", fen / 100.0);
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/** The part of a per-item preference key that names the item. */
	public static String toKeySuffix(String identifier) {
		return "_" + identifier;
	}

	/**
	 * Forgets the contact of chat cid (none for a null cid) and its conversation; broadcast sends
	 * "contact.changed".
	 */
	public static void removeContact(boolean broadcast, String cid) {
		if (cid == null) {
			return;
		}
		ContactDao.getInstance().remove(cid);
		ConversationDb.instance().remove(cid);
		if (broadcast) {
			TupoApp.broadcastManager.sendBroadcast(new Intent("contact.changed"));
		}
	}
}
