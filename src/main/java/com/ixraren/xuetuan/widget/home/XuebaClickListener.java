/*
 * Opens the teacher detail screen for the XuebaData held by a XuebaView, after logging a
 * statistics event chosen by the view's type. The two deprecated types report the subject and
 * position fields set on the view. The two current types log a "xueba_card" event whose value
 * names where the card was tapped.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.activity.TeacherDetailActivity;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

class XuebaClickListener implements View.OnClickListener {

	final XuebaView xuebaView;

	XuebaClickListener(XuebaView xuebaView) {
		this.xuebaView = xuebaView;
	}

	@Override
	public void onClick(View v) {
		// Taps made before the view has received data do nothing.
		if(xuebaView.data != null){
			// A type outside the four constants logs no event but still opens the detail screen.
			switch (xuebaView.type) {
			case XuebaView.TYPE_SUBJECT:
				Map<String, String> params = new HashMap<String, String>();
				// A missing subject is reported as the literal text "null".
				params.put("subject", xuebaView.subject == null ? "null" : xuebaView.subject);
				params.put("position", String.valueOf(xuebaView.position));
				StatisticsHelper.onEvent(xuebaView.context, "dian_home_xueba", params);
				break;

			case XuebaView.TYPE_RECOMMEND:
				Map<String, String> params1 = new HashMap<String, String>();
				params1.put("position", String.valueOf(xuebaView.position));
				StatisticsHelper.onEvent(xuebaView.context, "dian_home_recommed_xueba", params1);
				break;
			case XuebaView.TYPE_HOME_RECOMMEND:
				trackXuebaCard("首页-点击推荐学霸");
				break;
			case XuebaView.TYPE_RECOMMEND_LIST:
				trackXuebaCard("推荐学霸列表");
				break;
			}
			
			Intent intent = new Intent(xuebaView.context, TeacherDetailActivity.class);
			// The numeric user id is passed as a string extra.
			intent.putExtra("user_id", String.valueOf(xuebaView.data.userId));
			xuebaView.context.startActivity(intent);
		}

	}

	private void trackXuebaCard(String statisticsText) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("xueba", statisticsText);
		StatisticsHelper.onEvent(xuebaView.context, "xueba_card", params);
	}
}
