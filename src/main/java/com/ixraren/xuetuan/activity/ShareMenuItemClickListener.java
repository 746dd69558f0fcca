/*
 * Handles a tap in TeacherDetailActivity's share menu, whose items are drawable resource ids, and
 * closes the dialog afterwards.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.ShareAdapter;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.ShareHelper;

class ShareMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherDetailActivity activity;

    ShareMenuItemClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        final int resId = (Integer) parent.getAdapter().getItem(pos);
        // The app icon opens an in-app share screen built from intent type 7 with the teacher's
        // id, name, avatar and rank as strings, using request code 51.
        if (resId == R.drawable.share_icon_xuetuan) {
            activity.startActivityForResult(IntentFactory.createIntent(activity,
                    7, new String[] { activity.teacherId, activity.teacherName, activity.teacherAvatar,
                            activity.teacherRank + "" }), 51);
        } else if (resId != R.drawable.share_icon_link) {
            ShareHelper.share(activity, activity.shareContent, ShareAdapter.shareTargets.get(resId));
        }
        activity.dialog.dismiss();
    }
}
