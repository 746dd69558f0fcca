package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.SubTabItem;
import com.ixraren.xuetuan.bean.data.SubTabData;
import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * A category bar: the categories of a SubTabData in rows of four, the one whose id is its catId
 * marked (activated). A tap on a category hands its position and SubTabItem to the data's listener.
 */
public class HomeSubTabView extends GridView {

	public interface OnSubTabSelectListener {
		void onSubTabSelected(int index, SubTabItem item);
	}

	private SubTabData data;

	public HomeSubTabView(Context context) {
		this(context, null);
	}

	public HomeSubTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(4);
		int space = Screen.dp2px(8);
		setPadding(space, space, space, space);
		setHorizontalSpacing(space);
		setVerticalSpacing(space);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				data.listener.onSubTabSelected(position, data.list.get(position));
			}
		});
	}

	/** Type 1 is a bar laid over a list, on a background of its own; others take their parent's. */
	public void setType(int type) {
		setBackgroundColor(type == 1 ? ResourceHelper.getColor(R.color.white) : 0);
	}

	public void setData(SubTabData data) {
		this.data = data;
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return HomeSubTabView.this.data.list.size();
			}

			@Override
			public Object getItem(int position) {
				return HomeSubTabView.this.data.list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = (TextView) (convertView != null ? convertView
						: ResourceHelper.getInflater().inflate(R.layout.item_sub_tab, parent, false));
				SubTabItem item = HomeSubTabView.this.data.list.get(position);
				cell.setText(item.name);
				cell.setActivated(item.id == HomeSubTabView.this.data.catId);
				return cell;
			}
		});
	}

	/** A list binds its rows through setTag: a ViewTag holding a SubTabData. */
	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag && ((ViewTag) tag).data instanceof SubTabData) {
			setData((SubTabData) ((ViewTag) tag).data);
		}
	}

	/** As tall as all its rows, also as a list row, which leaves the height open. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
