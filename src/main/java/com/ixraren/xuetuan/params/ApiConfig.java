/*
 * Holds the server hosts and the full URL of each HTTP API endpoint the app calls, all as static
 * strings shared by the whole process. Endpoint URLs are built by appending a path, often with an
 * action query, to baseApiUrl: once during class initialization and again each time setBaseUrl
 * switches servers. setBaseUrl stores the new base, has updateDomain derive apiDomain (the bare
 * host matching that base), then rebuilds the endpoint fields from the new base. Callers read the
 * fields directly, so they see whichever base was last installed through setBaseUrl.
 */
package com.ixraren.xuetuan.params;

/**
 * All members are static, so the class itself holds the state. A server switch made through
 * setBaseUrl changes the values that later readers of these fields get.
 */
public class ApiConfig {

	// 接口服务器(www)
	public static final String apiHostWww = "www.learnapp.example";
	public static final String apiHostBackup223 = "203.0.113.87";

	public static final String apiHost2_23 = "172.16.2.23";
	public static final String apiHost2_24 = "172.16.2.24";
	public static final String apiHost2_25 = "172.16.2.25";
	/**
	 * Holds the same text as apiHostBackup223. updateDomain reports apiHostBackup223 for the base
	 * built on that host.
	 */
	public static final String apiHostBackupAlt = "203.0.113.87";
	public static final String apiHost1_11 = "172.16.1.11";
	public static final String apiHost1_21 = "172.16.1.21";
	public static final String apiHost11_10 = "172.16.11.10";
	public static final String apiHost11_21 = "172.16.11.21";

	// 接口版本
	public static final String apiVersion = "v1.2";
	/**
	 * This icon link and the other image, activity, refund and site links in this class are fixed
	 * strings. They are not derived from baseApiUrl, so switching servers with setBaseUrl leaves
	 * them on their own hosts.
	 */
	public static final String wenbaIconUrl = "http://image.static.learncdn.example/doc/f54ad12119dbb30555275694daa3e247b9c16c37_249828.png";
	// 文吧分享图标
	public static final String wenbaSharingIconUrl = "http://image.static.learncdn.example/static/icon/wenba_sharing.png";

	/**
	 * This base and apiUrl1_10 write their host as a literal instead of going through a host
	 * constant, so no host field exists to edit alongside them.
	 */
	public static final String apiUrl2_21 = "http://172.16.2.21/api/"
			+ apiVersion;
	/**
	 * These bases are static final concatenations of constants only, which makes them compile-time
	 * constants in Java. That is what lets updateDomain use them as switch case labels. Building
	 * one from a method call or a non-final field would stop that switch compiling.
	 */
	public static final String apiUrl2_23 = "http://" + apiHost2_23 + "/api/"
			+ apiVersion;
	public static final String apiUrl2_24 = "http://" + apiHost2_24 + "/api/"
			+ apiVersion;
	public static final String apiUrl2_25 = "http://" + apiHost2_25 + "/api/"
			+ apiVersion;
	public static final String apiUrl223 = "http://" + apiHostBackup223
			+ "/api/" + apiVersion;
	public static final String apiUrl1_11 = "http://" + apiHost1_11 + "/api/"
			+ apiVersion;
	/**
	 * This base has no case in updateDomain, so installing it leaves apiDomain on the www host
	 * through the default branch.
	 */
	public static final String apiUrl1_10 = "http://172.16.1.10/api/"
			+ apiVersion;
	public static final String apiUrl1_21 = "http://" + apiHost1_21 + "/api/"
			+ apiVersion;
	public static final String apiUrl11_10 = "http://" + apiHost11_10
			+ "/api/" + apiVersion;
	public static final String apiUrl11_21 = "http://" + apiHost11_21
			+ "/api/" + apiVersion;
	/**
	 * This is the only base built with https; all the others above use plain http. It is also the
	 * base installed at class initialization.
	 */
	public static final String apiUrlWww = "https://" + apiHostWww + "/api/"
			+ apiVersion;

	// 基础接口地址
	public static String baseApiUrl = apiUrlWww;
	/**
	 * Bare host for the current base. It starts as the www host to match the initial base, and
	 * within this class it is rewritten only by updateDomain.
	 */
	public static String apiDomain = apiHostWww;

	public static final String shareHpImageUrl = "http://image.static.learncdn.example/other/share/hp.jpg";

	public static final String xbwkShuxue7ActivityUrl = "http://www.learnapp.example/act/xbwk-shuxue7";
	
	// 退款政策
	public static final String refundPolicyUrl = "http://www.learnapp.example/act/tuikuanzhengce";
	
	public static final String shareDcImageUrl = "http://image.static.learncdn.example/other/share/dc.jpg";

	// 其它地址
	public static String configUrl = baseApiUrl + "/config";
	/**
	 * prepayUrl and payUrl share the path "/xuetuan/user" and differ only in the action query
	 * value, as do several other families below such as the profile, chcourse and tutor question
	 * endpoints.
	 */
	public static String prepayUrl = baseApiUrl + "/xuetuan/user?action=prepare_pay";
	public static String payUrl = baseApiUrl + "/xuetuan/user?action=pay";
	public static String profileUrl = baseApiUrl + "/profile";
	public static String creditDetailUrl = baseApiUrl
			+ "/profile?action=creditdetail";
	public static String creditUrl = baseApiUrl
			+ "/profile?action=credit";
	public static String checkinAddUrl = baseApiUrl + "/checkin/add";
	/**
	 * Same text as creditDetailUrl. setBaseUrl rebuilds both from the same suffix, so they stay
	 * equal after a switch.
	 */
	public static String creditDetailAltUrl = baseApiUrl
			+ "/profile?action=creditdetail";
	public static String checkinQueryUrl = baseApiUrl + "/checkin/query";
	public static String forumUrl = baseApiUrl + "/forum";
	public static String forumUserUrl = baseApiUrl + "/forum/user";
	public static String forumTopicUrl = baseApiUrl + "/forum/topic";
	public static String forumAnswerUrl = baseApiUrl + "/forum/answer";
	public static String forumHomeUrl = baseApiUrl + "/forum/home";
	public static String forumReplyUrl = baseApiUrl + "/forum/reply";
	public static String forumAnswerAddUrl = baseApiUrl + "/forum/answer?action=add";
	public static String suggestChannelUrl = baseApiUrl + "/suggest/channel?action=suggest";
	public static String suggestCourseUrl = baseApiUrl + "/suggest/course?action=suggest";
	public static String homeRecommendXuebaUrl = baseApiUrl
			+ "/home?action=recommend_xueba";
	public static String xuetuanDiscoveryUrl = baseApiUrl
			+ "/xuetuan/discovery";
	public static String courseDiscoveryUrl = baseApiUrl
			+ "/course/discovery";
	public static String shareUrl = baseApiUrl + "/share";
	public static String buluoUrl = baseApiUrl + "/buluo";
	public static String buluoPostUrl = baseApiUrl + "/buluo/post";
	public static String buluoCommentUrl = baseApiUrl + "/buluo/comment";
	public static String shenzhoufuPayUrl = baseApiUrl
			+ "/pay/shenzhoufu?action=direct";
	public static String loginUrl = baseApiUrl + "/login";
	public static String signupQqUrl = baseApiUrl + "/signup?action=qq";
	public static String signupWechatUrl = baseApiUrl + "/signup?action=wechat";
	public static String logoutUrl = baseApiUrl + "/logout";
	public static String newPwdUrl = baseApiUrl + "/newpwd";
	public static String signupUrl = baseApiUrl + "/signup";
	public static String profileCheckMobileUrl = baseApiUrl
			+ "/profile?action=checkmo";
	public static String smsUrl = baseApiUrl + "/sms";
	public static String profileCheckPwdUrl = baseApiUrl
			+ "/profile?action=checknpwd";
	public static String inviteUrl = baseApiUrl + "/invite";
	public static String profileCheckNickUrl = baseApiUrl
			+ "/profile?action=checknk";
	public static String studentProfileSaveUrl = baseApiUrl
			+ "/student/profile?action=savesp";
	public static String checkUidUrl = baseApiUrl + "/checkuid";
	public static String studentProfileGetUrl = baseApiUrl
			+ "/student/profile?action=get";
	public static String studentProfileEditUrl = baseApiUrl
			+ "/student/profile?action=edit";
	public static String studentTimelineUrl = baseApiUrl
			+ "/student/timeline?action=list";
	public static String channelUrl = baseApiUrl + "/channel";
	public static String componentCheckUpdateUrl = baseApiUrl
			+ "/component?action=check_update";
	public static String suggestTutorUrl = baseApiUrl + "/suggest/tutor";
	public static String searchUrl = baseApiUrl + "/search";
	public static String tutorProfileGetUrl = baseApiUrl
			+ "/tutor/profile?action=get";
	public static String reviewReadUrl = baseApiUrl + "/review?action=read";
	public static String hongbaoSendUrl = baseApiUrl + "/hongbao?action=send";
	public static String tutorProfileSetInfoUrl = baseApiUrl
			+ "/tutor/profile?action=setinfo1";
	public static String adUrl = baseApiUrl + "/ad";
	/**
	 * A fixed web page address, not built from baseApiUrl. setBaseUrl writes these two literals
	 * and siteUrl back unchanged, so they stay on the www site whatever base is installed.
	 */
	public static String xuebaAppUrl = "http://www.learnapp.example/m/xueba?request_from_source=app";
	public static String xuebaSortUrl = "http://www.learnapp.example/m/xueba?pk=sort&request_from_source=app";
	public static String recommendUrl = baseApiUrl + "/recommend";
	public static String siteUrl = "http://www.learnapp.example";
	public static String studentContactDeleteUrl = baseApiUrl + "/student/contact?action=delete";
	public static String tutorContactDeleteUrl = baseApiUrl + "/tutor/contact?action=delete";
	public static String chatUrl = baseApiUrl + "/chat";
	public static String uploadUrl = baseApiUrl + "/upload";
	public static String xuetuanChatSendUrl = baseApiUrl + "/xuetuan/chat?action=send";
	public static String xuetuanChatPullAfterUrl = baseApiUrl + "/xuetuan/chat?action=pull_after_ts";
	public static String xuetuanChatPullBeforeUrl = baseApiUrl + "/xuetuan/chat?action=pull_before_ts";
	public static String xuetuanChatPullLatestUrl = baseApiUrl + "/xuetuan/chat?action=pull_latest";
	public static String studentMoneyUrl = baseApiUrl + "/student/money";
	public static String studentRechargeLogUrl = baseApiUrl + "/student/money?action=rechargelog";
	public static String studentPaymentLogUrl = baseApiUrl + "/student/money?action=paymentlog";
	public static String studentQuestionListUrl = baseApiUrl + "/student/question?action=list";
	public static String studentQuestionAddUrl = baseApiUrl + "/student/question?action=add";
	public static String studentQuestionCommentUrl = baseApiUrl + "/student/question?action=comment";
	public static String studentQuestionReviewUrl = baseApiUrl + "/student/question?action=review";
	public static String questionFindUrl = baseApiUrl + "/question?action=find";
	public static String studentQuestionCancelUrl = baseApiUrl + "/student/question?action=cancel";
	public static String tutorQuestionAllObtainUrl = baseApiUrl + "/tutor/question?action=allobtain";
	public static String tutorQuestionListUrl = baseApiUrl + "/tutor/question?action=list";
	/**
	 * Same text as studentQuestionAddUrl. Both are rebuilt in setBaseUrl with the same suffix.
	 */
	public static String studentQuestionAddAltUrl = baseApiUrl + "/student/question?action=add";
	public static String tutorQuestionObtainUrl = baseApiUrl + "/tutor/question?action=obtain";
	public static String tutorQuestionDenyUrl = baseApiUrl + "/tutor/question?action=deny";
	public static String tutorQuestionAcceptUrl = baseApiUrl + "/tutor/question?action=accept";
	public static String tutorQuestionAbandonUrl = baseApiUrl + "/tutor/question?action=abandon";
	public static String tutorQuestionSolvedUrl = baseApiUrl + "/tutor/question?action=sloved";
	public static String feedbackSendUrl = baseApiUrl + "/feedback?action=send";
	public static String appVersionUrl = baseApiUrl + "/app_version";
	public static String studentLessonListUrl = baseApiUrl + "/student/lesson?action=list";
	public static String studentOnlineAddUrl = baseApiUrl + "/student/online?action=add";
	public static String studentOfflineAddUrl = baseApiUrl + "/student/offline?action=add";
	public static String notifySendUrl = baseApiUrl + "/notify?action=send";
	public static String tutorCashoutUrl = baseApiUrl + "/tutor/money?action=cashout";
	public static String tutorIncomeLogUrl = baseApiUrl + "/tutor/money?action=incomelog";
	public static String tutorCashoutLogUrl = baseApiUrl + "/tutor/money?action=cashoutlog";
	public static String studentPubInfoUrl = baseApiUrl + "/student/profile?action=getpubinfo";
	public static String xuetuanDetailUrl = baseApiUrl + "/xuetuan?action=detail";
	public static String xuetuanDetail2Url = baseApiUrl + "/xuetuan?action=detail2";
	public static String xuetuanReviewsUrl = baseApiUrl + "/xuetuan?action=reviews";
	public static String xuetuanListUrl = baseApiUrl + "/xuetuan?action=list";
	public static String xuetuanGetUsersUrl = baseApiUrl + "/xuetuan?action=getusers";
	public static String xuetuanCanJoinUrl = baseApiUrl + "/xuetuan?action=canjoin";
	public static String xuetuanUserJoinUrl = baseApiUrl + "/xuetuan/user?action=join";
	public static String xuetuanUserQuitUrl = baseApiUrl + "/xuetuan/user?action=quit";
	public static String xuetuanUserListUrl = baseApiUrl + "/xuetuan/user?action=list";
	public static String xuetuanByUserUrl = baseApiUrl + "/xuetuan?action=byuser";
	public static String xuetuanNoticeListUrl = baseApiUrl + "/xuetuan/notice?action=list";
	public static String xuetuanNoticeDetailUrl = baseApiUrl + "/xuetuan/notice?action=detail";
	public static String xuetuanNoticeAddUrl = baseApiUrl + "/xuetuan/notice?action=add";
	public static String xuetuanNoticeDeleteUrl = baseApiUrl + "/xuetuan/notice?action=delete";
	public static String articlePublishedUrl = baseApiUrl + "/article?action=published";
	public static String articleDetailUrl = baseApiUrl + "/article?action=detail";
	public static String xuetuanEditUrl = baseApiUrl + "/xuetuan?action=edit";
	public static String studentContactGetUrl = baseApiUrl + "/student/contact?action=get";
	public static String chcourseChannelCoursesUrl = baseApiUrl + "/chcourse?action=channel_courses";
	public static String chcourseAddUrl = baseApiUrl + "/chcourse?action=add";
	public static String chcourseDelUrl = baseApiUrl + "/chcourse?action=del";
	public static String chcourseModifyUrl = baseApiUrl + "/chcourse?action=modify";
	public static String chcourseUnstartUrl = baseApiUrl + "/chcourse?action=unstart";
	public static String chcourseStartUrl = baseApiUrl + "/chcourse?action=start";
	public static String chcourseStopUrl = baseApiUrl + "/chcourse?action=stop";
	public static String chcourseTopPicUrl = baseApiUrl + "/chcourse?action=top_pic";
	public static String chcoursePlaybackUrl = baseApiUrl + "/chcourse?action=playback";
	public static String chcourseSetHideUrl = baseApiUrl + "/chcourse?action=set_hide";
	public static String chcourseUnstartLiveUrl = baseApiUrl + "/chcourse?action=unstart_live";
	public static String chcourseOldCourseUrl = baseApiUrl + "/chcourse?action=old_course";
	public static String chcourseIncDmLikeUrl = baseApiUrl + "/chcourse?action=incdmlike";
	/**
	 * The only endpoint here that carries two query parameters. Fields that already contain "?"
	 * need any further parameter joined with "&", not a second "?".
	 */
	public static String appPackageUrl = baseApiUrl + "/app_package?action=getall&package_type=1";
	public static String shoucangAddUrl = baseApiUrl + "/shoucang?action=add";
	public static String shoucangCancelUrl = baseApiUrl + "/shoucang?action=cancel";
	public static String shoucangGetAllUrl = baseApiUrl + "/shoucang?action=getall";
	public static String chcourseShareUrl = baseApiUrl + "/chcourse?action=share";
	public static String homeRecommendXuetuanUrl = baseApiUrl + "/home?action=recommend_xuetuan";
	public static String homeMoreXuetuanUrl = baseApiUrl + "/home?action=more_xuetuan";
	public static String profileSaveUrl = baseApiUrl + "/profile?action=savesp";
	public static String xuetuanUserRemoveUrl = baseApiUrl + "/xuetuan/user?action=remove";
	public static String chcourseIncPlayUrl = baseApiUrl + "/chcourse?action=incplay";
	public static String chcourseUserWeekUrl = baseApiUrl + "/chcourse?action=user_week_course";
	public static String chcourseUserSummaryUrl = baseApiUrl + "/chcourse?action=user_course_summary";
	public static String chcourseReviewUrl = baseApiUrl + "/chcourse?action=review";
	public static String forumUserNotifyUrl = baseApiUrl + "/forum/user?action=notify";
	public static String forumUserTopicUrl = baseApiUrl + "/forum/user?action=topic";
	public static String forumUserAnswerUrl = baseApiUrl + "/forum/user?action=answer";
	public static String forumUserStarUrl = baseApiUrl + "/forum/user?action=star";
	public static String forumTopicAddUrl = baseApiUrl + "/forum/topic?action=add";
	public static String forumReportSpamUrl = baseApiUrl + "/forum?action=reportspam";
	public static String forumUserReadAllUrl = baseApiUrl + "/forum/user?action=read_all";
	public static String xuetuanUserUrl = baseApiUrl + "/xuetuan/user";
	public static String stsUrl = baseApiUrl + "/sts";
	public static String logUrl = baseApiUrl + "/log";
	public static String dlogUdSendUrl = baseApiUrl + "/dlog?action=ud_send";
	public static String logBatchFileUrl = baseApiUrl + "/log_batch?action=file";
	public static String homeUrl = baseApiUrl + "/home";
	public static String logChannelChoiceUrl = baseApiUrl + "/log?action=channel_choice";
	public static String homeXuebaWeikeUrl = baseApiUrl + "/home?action=xueba_weike_home";
	/**
	 * The purchase endpoints under "/android/", like the group, checkin, forum sub-path and sts
	 * ones, are path-only with no query string. Any parameter appended to them therefore has to
	 * start with "?".
	 */
	public static String prebuyJunior1MathUrl = baseApiUrl + "/android/prebuy/junior1_math";
	public static String buyJunior1MathUrl = baseApiUrl + "/android/buy/junior1_math";
	
	/**
	 * Group question and answer endpoints are distinguished by path segments (query, detail, add)
	 * rather than an action parameter.
	 */
	public static String groupQuestionDetailUrl = baseApiUrl + "/group/question/detail";
	public static String groupQuestionAddUrl = baseApiUrl + "/group/question/add";
	public static String groupAnswerAddUrl = baseApiUrl + "/group/answer/add";
	public static String groupQuestionQueryUrl = baseApiUrl + "/group/question/query";
	public static String groupAnswerQueryUrl = baseApiUrl + "/group/answer/query";
	
	public static String buyChannelCourseUrl = baseApiUrl + "/android/buy/channel_course";
	public static String prebuyChannelCourseUrl = baseApiUrl + "/android/prebuy/channel_course";
	public static String buyXuetuanUrl = baseApiUrl + "/android/buy/xuetuan";
	public static String prebuyXuetuanUrl = baseApiUrl + "/android/prebuy/xuetuan";
	public static String queryProductUrl = baseApiUrl + "/android/query/product";
	public static String duibaLoginUrl = baseApiUrl + "/duiba/login";
	public static String homeRecommendV2Url = baseApiUrl + "/home?action=recommend_v2";
	public static String homeXuebaListUrl = baseApiUrl + "/home?action=xueba_list";
	public static String homeXuetuanListUrl = baseApiUrl + "/home?action=xuetuan_list";
	
	

	// 切换基础接口地址,并重新生成各接口地址
	public static final void setBaseUrl(String url) {
		// The base is stored first because every rebuilt field below reads baseApiUrl, and
		// updateDomain receives it next. For apiDomain to match, url must equal one of the apiUrl
		// constants exactly. If url is null, it is stored, then the String switch in updateDomain
		// throws NullPointerException. That leaves baseApiUrl null while the endpoint fields still
		// point at the previous server.
		baseApiUrl = url;
		updateDomain(baseApiUrl);

		// Each line depends only on baseApiUrl, so their order among themselves does not matter.
		// They are plain writes to static fields with no locking, so a thread reading during the
		// switch can see some endpoints on the new server and others on the old.
		configUrl = baseApiUrl + "/config";
		payUrl = baseApiUrl + "/xuetuan/user?action=pay";
		prepayUrl = baseApiUrl + "/xuetuan/user?action=prepare_pay";
		forumAnswerAddUrl = baseApiUrl + "/forum/answer?action=add";
		forumReplyUrl = baseApiUrl + "/forum/reply";
		forumAnswerUrl = baseApiUrl + "/forum/answer";
		forumHomeUrl = baseApiUrl + "/forum/home";
		forumTopicUrl = baseApiUrl + "/forum/topic";
		forumUrl = baseApiUrl + "/forum";
		shareUrl = baseApiUrl + "/share";
		buluoUrl = baseApiUrl + "/buluo";
		buluoPostUrl = baseApiUrl + "/buluo/post";
		buluoCommentUrl = baseApiUrl + "/buluo/comment";
		shenzhoufuPayUrl = baseApiUrl + "/pay/shenzhoufu?action=direct";
		loginUrl = baseApiUrl + "/login";
		signupQqUrl = baseApiUrl + "/signup?action=qq";
		signupWechatUrl = baseApiUrl + "/signup?action=wechat";
		logoutUrl = baseApiUrl + "/logout";
		newPwdUrl = baseApiUrl + "/newpwd";
		signupUrl = baseApiUrl + "/signup";
		smsUrl = baseApiUrl + "/sms";
		inviteUrl = baseApiUrl + "/invite";
		checkUidUrl = baseApiUrl + "/checkuid";
		studentProfileGetUrl = baseApiUrl + "/student/profile?action=get";
		studentProfileEditUrl = baseApiUrl + "/student/profile?action=edit";
		studentTimelineUrl = baseApiUrl + "/student/timeline?action=list";
		channelUrl = baseApiUrl + "/channel";
		componentCheckUpdateUrl = baseApiUrl + "/component?action=check_update";
		suggestTutorUrl = baseApiUrl + "/suggest/tutor";
		searchUrl = baseApiUrl + "/search";
		tutorProfileGetUrl = baseApiUrl + "/tutor/profile?action=get";
		reviewReadUrl = baseApiUrl + "/review?action=read";
		hongbaoSendUrl = baseApiUrl + "/hongbao?action=send";
		tutorProfileSetInfoUrl = baseApiUrl + "/tutor/profile?action=setinfo1";
		adUrl = baseApiUrl + "/ad";
		// These two and siteUrl below are reassigned to the same fixed literals as their
		// declarations, not to baseApiUrl plus a suffix, so a switch never moves them.
		xuebaAppUrl = "http://www.learnapp.example/m/xueba?request_from_source=app";
		xuebaSortUrl = "http://www.learnapp.example/m/xueba?pk=sort&request_from_source=app";
		recommendUrl = baseApiUrl + "/recommend";
		siteUrl = "http://www.learnapp.example";
		studentContactDeleteUrl = baseApiUrl + "/student/contact?action=delete";
		tutorContactDeleteUrl = baseApiUrl + "/tutor/contact?action=delete";
		chatUrl = baseApiUrl + "/chat";
		uploadUrl = baseApiUrl + "/upload";
		xuetuanChatSendUrl = baseApiUrl + "/xuetuan/chat?action=send";
		xuetuanChatPullAfterUrl = baseApiUrl + "/xuetuan/chat?action=pull_after_ts";
		xuetuanChatPullBeforeUrl = baseApiUrl + "/xuetuan/chat?action=pull_before_ts";
		xuetuanChatPullLatestUrl = baseApiUrl + "/xuetuan/chat?action=pull_latest";
		studentMoneyUrl = baseApiUrl + "/student/money";
		studentRechargeLogUrl = baseApiUrl + "/student/money?action=rechargelog";
		studentPaymentLogUrl = baseApiUrl + "/student/money?action=paymentlog";
		studentQuestionListUrl = baseApiUrl + "/student/question?action=list";
		studentQuestionAddUrl = baseApiUrl + "/student/question?action=add";
		studentQuestionCommentUrl = baseApiUrl + "/student/question?action=comment";
		studentQuestionReviewUrl = baseApiUrl + "/student/question?action=review";
		questionFindUrl = baseApiUrl + "/question?action=find";
		studentQuestionCancelUrl = baseApiUrl + "/student/question?action=cancel";
		tutorQuestionAllObtainUrl = baseApiUrl + "/tutor/question?action=allobtain";
		tutorQuestionListUrl = baseApiUrl + "/tutor/question?action=list";
		studentQuestionAddAltUrl = baseApiUrl + "/student/question?action=add";
		tutorQuestionObtainUrl = baseApiUrl + "/tutor/question?action=obtain";
		tutorQuestionDenyUrl = baseApiUrl + "/tutor/question?action=deny";
		tutorQuestionAcceptUrl = baseApiUrl + "/tutor/question?action=accept";
		tutorQuestionAbandonUrl = baseApiUrl + "/tutor/question?action=abandon";
		tutorQuestionSolvedUrl = baseApiUrl + "/tutor/question?action=sloved";
		feedbackSendUrl = baseApiUrl + "/feedback?action=send";
		appVersionUrl = baseApiUrl + "/app_version";
		studentLessonListUrl = baseApiUrl + "/student/lesson?action=list";
		studentOnlineAddUrl = baseApiUrl + "/student/online?action=add";
		studentOfflineAddUrl = baseApiUrl + "/student/offline?action=add";
		notifySendUrl = baseApiUrl + "/notify?action=send";
		tutorCashoutUrl = baseApiUrl + "/tutor/money?action=cashout";
		tutorIncomeLogUrl = baseApiUrl + "/tutor/money?action=incomelog";
		tutorCashoutLogUrl = baseApiUrl + "/tutor/money?action=cashoutlog";
		studentPubInfoUrl = baseApiUrl + "/student/profile?action=getpubinfo";
		xuetuanDetailUrl = baseApiUrl + "/xuetuan?action=detail";
		xuetuanListUrl = baseApiUrl + "/xuetuan?action=list";
		xuetuanGetUsersUrl = baseApiUrl + "/xuetuan?action=getusers";
		xuetuanCanJoinUrl = baseApiUrl + "/xuetuan?action=canjoin";
		xuetuanUserJoinUrl = baseApiUrl + "/xuetuan/user?action=join";
		xuetuanUserQuitUrl = baseApiUrl + "/xuetuan/user?action=quit";
		xuetuanUserListUrl = baseApiUrl + "/xuetuan/user?action=list";
		xuetuanByUserUrl = baseApiUrl + "/xuetuan?action=byuser";
		xuetuanNoticeListUrl = baseApiUrl + "/xuetuan/notice?action=list";
		xuetuanNoticeDetailUrl = baseApiUrl + "/xuetuan/notice?action=detail";
		// Grouped differently from the declarations, so when adding or auditing an endpoint, check
		// its counterpart against the declaration list rather than neighbouring lines here.
		xuetuanDetail2Url = baseApiUrl + "/xuetuan?action=detail2";
		xuetuanReviewsUrl = baseApiUrl + "/xuetuan?action=reviews";
		xuetuanNoticeAddUrl = baseApiUrl + "/xuetuan/notice?action=add";
		xuetuanNoticeDeleteUrl = baseApiUrl + "/xuetuan/notice?action=delete";
		articlePublishedUrl = baseApiUrl + "/article?action=published";
		articleDetailUrl = baseApiUrl + "/article?action=detail";
		xuetuanEditUrl = baseApiUrl + "/xuetuan?action=edit";
		studentContactGetUrl = baseApiUrl + "/student/contact?action=get";
		chcourseChannelCoursesUrl = baseApiUrl + "/chcourse?action=channel_courses";
		chcourseAddUrl = baseApiUrl + "/chcourse?action=add";
		chcourseDelUrl = baseApiUrl + "/chcourse?action=del";
		chcourseModifyUrl = baseApiUrl + "/chcourse?action=modify";
		chcourseUnstartUrl = baseApiUrl + "/chcourse?action=unstart";
		chcourseStartUrl = baseApiUrl + "/chcourse?action=start";
		chcourseStopUrl = baseApiUrl + "/chcourse?action=stop";
		chcourseTopPicUrl = baseApiUrl + "/chcourse?action=top_pic";
		chcoursePlaybackUrl = baseApiUrl + "/chcourse?action=playback";
		chcourseUnstartLiveUrl = baseApiUrl + "/chcourse?action=unstart_live";
		chcourseOldCourseUrl = baseApiUrl + "/chcourse?action=old_course";
		// Rebuilt with both query parameters, including package_type=1, so the package request
		// keeps the same filter on the new server.
		appPackageUrl = baseApiUrl + "/app_package?action=getall&package_type=1";
		xuetuanDiscoveryUrl = baseApiUrl + "/xuetuan/discovery";
		courseDiscoveryUrl = baseApiUrl + "/course/discovery";
		chcourseSetHideUrl = baseApiUrl + "/chcourse?action=set_hide";
		shoucangGetAllUrl = baseApiUrl + "/shoucang?action=getall";
		shoucangAddUrl = baseApiUrl + "/shoucang?action=add";
		shoucangCancelUrl = baseApiUrl + "/shoucang?action=cancel";
		chcourseShareUrl = baseApiUrl + "/chcourse?action=share";
		homeRecommendXuetuanUrl = baseApiUrl + "/home?action=recommend_xuetuan";
		homeMoreXuetuanUrl = baseApiUrl + "/home?action=more_xuetuan";
		profileSaveUrl = baseApiUrl + "/profile?action=savesp";
		profileCheckPwdUrl = baseApiUrl + "/profile?action=checknpwd";
		studentProfileSaveUrl = baseApiUrl + "/student/profile?action=savesp";
		profileCheckNickUrl = baseApiUrl + "/profile?action=checknk";
		profileCheckMobileUrl = baseApiUrl + "/profile?action=checkmo";
		suggestChannelUrl = baseApiUrl + "/suggest/channel?action=suggest";
		suggestCourseUrl = baseApiUrl + "/suggest/course?action=suggest";
		xuetuanUserRemoveUrl = baseApiUrl + "/xuetuan/user?action=remove";
		profileUrl = baseApiUrl + "/profile";
		chcourseIncDmLikeUrl = baseApiUrl + "/chcourse?action=incdmlike";
		chcourseIncPlayUrl = baseApiUrl + "/chcourse?action=incplay";
		chcourseUserWeekUrl = baseApiUrl + "/chcourse?action=user_week_course";
		chcourseUserSummaryUrl = baseApiUrl + "/chcourse?action=user_course_summary";
		chcourseReviewUrl = baseApiUrl + "/chcourse?action=review";
		forumUserNotifyUrl = baseApiUrl + "/forum/user?action=notify";
		forumUserTopicUrl = baseApiUrl + "/forum/user?action=topic";
		forumUserAnswerUrl = baseApiUrl + "/forum/user?action=answer";
		forumUserStarUrl = baseApiUrl + "/forum/user?action=star";
		forumTopicAddUrl = baseApiUrl + "/forum/topic?action=add";
		forumReportSpamUrl = baseApiUrl + "/forum?action=reportspam";
		forumUserReadAllUrl = baseApiUrl + "/forum/user?action=read_all";
		xuetuanUserUrl = baseApiUrl + "/xuetuan/user";
		stsUrl = baseApiUrl + "/sts";
		logUrl = baseApiUrl + "/log";
		dlogUdSendUrl = baseApiUrl + "/dlog?action=ud_send";
		logBatchFileUrl = baseApiUrl + "/log_batch?action=file";
		homeUrl = baseApiUrl + "/home";
		creditDetailUrl = baseApiUrl + "/profile?action=creditdetail";
		creditUrl = baseApiUrl + "/profile?action=credit";
		checkinAddUrl = baseApiUrl + "/checkin/add";
		creditDetailAltUrl = baseApiUrl + "/profile?action=creditdetail";
		logChannelChoiceUrl = baseApiUrl + "/log?action=channel_choice";
		homeRecommendXuebaUrl = baseApiUrl + "/home?action=recommend_xueba";
		homeXuebaWeikeUrl = baseApiUrl + "/home?action=xueba_weike_home";
		// The purchase endpoints follow the base like the rest, so buy and prebuy requests go to
		// whichever server was last installed.
		prebuyJunior1MathUrl = baseApiUrl + "/android/prebuy/junior1_math";
		buyJunior1MathUrl = baseApiUrl + "/android/buy/junior1_math";
		duibaLoginUrl = baseApiUrl + "/duiba/login";
		checkinQueryUrl = baseApiUrl + "/checkin/query";
		
		groupQuestionQueryUrl = baseApiUrl + "/group/question/query";
		groupAnswerQueryUrl = baseApiUrl + "/group/answer/query";
		groupQuestionDetailUrl = baseApiUrl + "/group/question/detail";
		groupQuestionAddUrl = baseApiUrl + "/group/question/add";
		groupAnswerAddUrl = baseApiUrl + "/group/answer/add";
		
		buyChannelCourseUrl = baseApiUrl + "/android/buy/channel_course";
		prebuyChannelCourseUrl = baseApiUrl + "/android/prebuy/channel_course";
		buyXuetuanUrl = baseApiUrl + "/android/buy/xuetuan";
		prebuyXuetuanUrl = baseApiUrl + "/android/prebuy/xuetuan";
		queryProductUrl = baseApiUrl + "/android/query/product";
		
		homeRecommendV2Url = baseApiUrl + "/home?action=recommend_v2";
		homeXuebaListUrl = baseApiUrl + "/home?action=xueba_list";
		homeXuetuanListUrl = baseApiUrl + "/home?action=xuetuan_list";
		// Rebuilt last, apart from its forum siblings higher up. The position is irrelevant
		// because each assignment reads only baseApiUrl, which is already set.
		forumUserUrl = baseApiUrl + "/forum/user";
	}
	
	// 根据接口地址设置对应的域名,未知地址使用www
	public static final void updateDomain(String url) {
		// Java's String switch compares by equals after hashing, so only an exact copy of a base
		// constant matches. A trailing slash, a different scheme or another version string goes to
		// the default branch. A null url throws NullPointerException before any case runs. The
		// method is public and works alone, but it changes only apiDomain, not baseApiUrl or any
		// endpoint field.
		switch (url) {
		// Each case maps a base to the host embedded in it; for example, apiUrl1_21 yields
		// apiHost1_21.
		case apiUrl1_21:
			apiDomain = apiHost1_21;
			break;
		case apiUrl11_10:
			apiDomain = apiHost11_10;
			break;
		case apiUrl1_11:
			apiDomain = apiHost1_11;
			break;
		// apiUrl223 is built from apiHostBackup223, so that is the host reported for it.
		case apiUrl223:
			apiDomain = apiHostBackup223;
			break;
		// The default base maps to the www host, the same value the default branch gives, so
		// installing apiUrlWww and installing an unknown base leave the same apiDomain.
		case apiUrlWww:
			apiDomain = apiHostWww;
			break;
		case apiUrl11_21:
			apiDomain = apiHost11_21;
			break;
		case apiUrl2_25:
			apiDomain = apiHost2_25;
			break;
		case apiUrl2_24:
			apiDomain = apiHost2_24;
			break;
		case apiUrl2_23:
			apiDomain = apiHost2_23;
			break;
		case apiUrl2_21:
			apiDomain = apiHostBackup223;
			break;
		// Example: setBaseUrl(apiUrl1_10), or any custom address, sets apiDomain to apiHostWww
		// here while loginUrl and the other endpoints are built on the installed base.
		default:
			apiDomain = apiHostWww;
			break;
		}
	}
}
