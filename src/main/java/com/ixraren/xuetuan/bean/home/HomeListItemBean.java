package com.ixraren.xuetuan.bean.home;

import java.io.Serializable;

/**
 * What one of the home tab's lists shows (RecommendBean, CourseListBean, QualityListBean,
 * SubjectListBean): each ends with a "more" row, for which the reply may give a link ("more").
 */
public class HomeListItemBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String moreLink;
}
