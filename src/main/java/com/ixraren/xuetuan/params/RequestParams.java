/*
 * Supplies string constants for the rest of the program, plus one small key-building method. Most
 * fields pair a Java name with a short key text, and the text they hold, not the field name, is
 * what a string comparison sees. Three fields hold regular-expression patterns, for web links,
 * phone numbers and e-mail addresses. Several fields hold display labels written as Unicode
 * escapes. The class keeps no mutable state and needs no call order: every field is a compile-time
 * constant, and lastChatTimestampKey depends only on its argument and on
 * ResourceHelper.toKeySuffix.
 */
package com.ixraren.xuetuan.params;

import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * Holds only public static final fields and one static method, so nothing here belongs to an
 * instance. A RequestParams object gives no access that the class name alone does not give, and
 * every field can be read as RequestParams.NAME without creating one.
 */
public class RequestParams {

    /**
     * Takes no arguments and sets nothing, because the class has no instance fields to initialize;
     * its only effect is that the class can be instantiated.
     */
    public RequestParams() {}

    /**
     * Each field set from a string literal, like this one, is a compile-time constant, so javac
     * copies the text into every class that reads it. After changing a value, recompile every
     * class that uses it, or those classes keep the old text. String.equals is exact and
     * case-sensitive, so "rid" and "RID" are different keys; only the quoted value matters, and
     * renaming the field alone changes no stored or compared text.
     */
    public static final String RID = "rid";
    public static final String RGB = "rgb";
    public static final String LSV = "lsv";
    public static final String LFV = "lfv";
    public static final String ADS = "ads";
    public static final String SSI = "ssi";
    public static final String SID = "sid";
    public static final String TAG = "tag";
    public static final String TXT = "txt";
    public static final String EXT = "ext";
    public static final String API = "api";
    /**
     * URL holds the plain three-letter text "url", a key like its neighbours; it has nothing to do
     * with URL_REGEX below, which is a pattern rather than a key.
     */
    public static final String URL = "url";
    public static final String SEX = "sex";
    public static final String PAY = "pay";
    public static final String OID = "oid";
    public static final String CID = "cid";
    public static final String UID = "uid";
    public static final String PID = "pid";
    /**
     * MD5 holds the text "md5" and nothing more; no hashing happens in this class, and the field
     * name describes the key text, not an operation.
     */
    public static final String MD5 = "md5";
    public static final String QID = "qid";
    public static final String IMG = "img";
    public static final String TOP = "top";
    public static final String DEL = "del";
    public static final String DAY = "day";
    public static final String APP = "app";
    public static final String NEW = "new";
    // Pattern matching web links
    public static final String URL_REGEX = "((((http|ftp|https):\\/\\/)|(www.))[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?)";
    /**
     * Plural keys such as LOGS, TAGS and later USERS, POSTS and CHATS are separate texts from
     * their singular forms: "tag" and "tags" never compare equal. Swapping a plural constant for
     * its singular one, or the other way round, changes which key is used, even though the field
     * names look alike.
     */
    public static final String LOGS = "logs";
    public static final String TAGS = "tags";
    public static final String CITY = "city";
    public static final String DATA = "data";
    public static final String NEXT = "next";
    public static final String ROLE = "role";
    public static final String FROM = "from";
    public static final String NAME = "name";
    public static final String FACE = "face";
    public static final String CODE = "code";
    public static final String COST = "cost";
    public static final String TEXT = "text";
    public static final String BEST = "best";
    public static final String MIJI = "miji";
    public static final String PAGE = "page";
    public static final String LIST = "list";
    public static final String STAR = "star";
    public static final String POST = "post";
    public static final String LOGO = "logo";
    public static final String ICON = "icon";
    public static final String YEAR = "year";
    public static final String DESC = "desc";
    public static final String WEEK = "week";
    public static final String DAYS = "days";
    public static final String FEED = "feed";
    public static final String HASH = "hash";
    public static final String OLD = "old";
    public static final String ADD = "add";
    public static final String SEQ = "seq";
    public static final String CNT = "cnt";
    public static final String CATS = "cats";
    public static final String PICS = "pics";
    public static final String FREE = "free";
    /**
     * Holds the four-character text "true", the same characters Boolean.toString(true) returns. It
     * is a String, not a boolean, so comparing it with a boolean value needs Boolean.parseBoolean
     * or a string comparison on that value's text form.
     */
    public static final String TRUE = "true";
    public static final String CHAT = "chat";
    public static final String TIME = "time";
    public static final String SIZE = "size";
    public static final String HIDE = "hide";
    public static final String MORE = "more";
    public static final String CLAN = "clan";
    public static final String UUID = "uuid";
    public static final String PULL = "pull";
    public static final String SEND = "send";
    public static final String LINK = "link";
    public static final String PIDS = "pids";
    public static final String STOP = "stop";
    public static final String BRIF = "brif";
    public static final String HREF = "href";
    public static final String USER = "user";
    public static final String KEMU = "kemu";
    public static final String TIPS = "tips";
    public static final String TYPE = "type";
    // Pattern matching phone numbers with optional area code
    public static final String PHONE_REGEX = "(\\(\\d{3,4}\\)|\\d{3,4}-|\\s)?\\d{7,14}";
    public static final String TUTOR = "tutor";
    public static final String MONEY = "money";
    public static final String MIDOU = "midou";
    public static final String VALUE = "value";
    public static final String GRADE = "grade";
    public static final String CHATS = "chats";
    public static final String USERS = "users";
    public static final String COUNT = "count";
    public static final String EMAIL = "email";
    public static final String PHOTO = "photo";
    public static final String TITLE = "title";
    /**
     * UTYPE, STYPE and CTYPE sit beside TYPE, and USERTYPE and USER_TYPE appear further down.
     * "utype", "usertype" and "user_type" never equal one another, so a value written under one of
     * these keys and read under another is not found.
     */
    public static final String UTYPE = "utype";
    public static final String LIMIT = "limit";
    public static final String LEVEL = "level";
    public static final String UNAME = "uname";
    public static final String RETRY = "retry";
    public static final String AD_ID = "ad_id";
    public static final String CHECK = "check";
    public static final String INDEX = "index";
    public static final String TOTAL = "total";
    public static final String LNVER = "lnver";
    public static final String CTIME = "ctime";
    public static final String SOUMO = "soumo";
    public static final String TRIBE = "tribe";
    public static final String UTIME = "utime";
    public static final String POSTS = "posts";
    public static final String HOME = "home";
    public static final String READ = "read";
    public static final String MSGS = "msgs";
    public static final String INFO = "info";
    public static final String ITEMS = "items";
    public static final String TODAY = "today";
    public static final String STYPE = "stype";
    public static final String XUEBA = "xueba";
    public static final String MAJOR = "major";
    public static final String CTYPE = "ctype";
    public static final String FORUM = "forum";
    public static final String ADMIN = "admin";
    public static final String WEIKE = "weike";
    public static final String WENBA = "wenba";
    public static final String COLOR = "color";
    public static final String START = "start";
    public static final String INBOX = "inbox";
    public static final String TOAST = "toast";
    public static final String IMAGE = "image";
    public static final String MONTH = "month";
    public static final String QUERY = "query";
    public static final String CACHE = "cache";
    /**
     * The underscore is part of the value, as in most multi-word keys here, so "to_id" and "toid"
     * would be different keys. The reverse direction is FROM_ID, whose text is "from_id".
     */
    public static final String TO_ID = "to_id";
    public static final String PLACE = "place";
    public static final String SCORE = "score";
    public static final String PRICE = "price";
    // Pattern matching e-mail addresses
    public static final String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    public static final String DOC_ID = "doc_id";
    public static final String HAS_AD = "has_ad";
    public static final String LEADER = "leader";
    public static final String Q_TEXT = "q_text";
    public static final String MSG_ID = "msg_id";
    public static final String CHOOSE = "choose";
    public static final String SELECT = "select";
    public static final String BITMAP = "bitmap";
    public static final String DETAIL = "detail";
    public static final String TAG_ID = "tag_id";
    public static final String REVIEW = "review";
    public static final String CUSTOM = "custom";
    public static final String ONLINE = "online";
    public static final String GROUPS = "groups";
    public static final String AVATAR = "avatar";
    public static final String TUTORS = "tutors";
    public static final String SYSTEM = "system";
    public static final String SCHOOL = "school";
    public static final String SOURCE = "source";
    public static final String ENDDAY = "endday";
    public static final String COURSE = "course";
    public static final String ACTION = "action";
    public static final String MOBILE = "mobile";
    public static final String STATUS = "status";
    /**
     * Holds the key text "secret" itself and no secret value. The same holds for PASSWORD,
     * CARD_PWD, SMSCODE and the other credential-sounding names below: each field stores only the
     * name of a key.
     */
    public static final String SECRET = "secret";
    public static final String EVENTS = "events";
    public static final String VIEWS = "views";
    public static final String FILES = "files";
    public static final String VOICE = "voice";
    public static final String PLAYS = "plays";
    public static final String EXIST = "exist";
    public static final String LIKES = "likes";
    public static final String GOING = "going";
    public static final String REPLY = "reply";
    public static final String TOPIC = "topic";
    public static final String NOTES = "notes";
    public static final String LOGIN = "login";
    public static final String CLICK = "click";
    public static final String GROUP = "group";
    public static final String CAT_ID = "cat_id";
    public static final String CREDIT = "credit";
    public static final String FAV_ID = "fav_id";
    public static final String BUNDLE = "bundle";
    public static final String INTENT = "intent";
    public static final String SHARES = "shares";
    public static final String JOINED = "joined";
    public static final String OFFSET = "offset";
    public static final String SEARCH = "search";
    public static final String FILTER = "filter";
    public static final String OUTBOX = "outbox";
    public static final String UNSTAR = "unstar";
    public static final String DELETE = "delete";
    public static final String LABEL_TUPO_NUMBER = "\u7a81\u7834\u53f7";
    public static final String MAXCNT = "maxcnt";
    public static final String FINISH = "finish";
    public static final String TOPICS = "topics";
    public static final String ACTIVE = "active";
    public static final String STU_QAS = "stu_qas";
    public static final String MENTION = "mention";
    public static final String TASK_ID = "task_id";
    public static final String CHECKIN = "checkin";
    public static final String MODULES = "modules";
    public static final String BLACKED = "blacked";
    public static final String SUBMSGS = "submsgs";
    public static final String LASTEST = "lastest";
    public static final String SEQ_NUM = "seq_num";
    public static final String PURPOSE = "purpose";
    public static final String POST_ID = "post_id";
    public static final String ALL_END = "all_end";
    public static final String IS_FREE = "is_free";
    public static final String IS_ATED = "is_ated";
    public static final String SUMMARY = "summary";
    public static final String MEMBERS = "members";
    public static final String LEADERS = "leaders";
    public static final String HONGBAO = "hongbao";
    public static final String CONTENT = "content";
    /**
     * SEND_ID is "send_id", while SENDER_ID further down is "sender_id"; the two texts differ by
     * two letters and are separate keys, so choose between them by the quoted value, not by the
     * similar field names.
     */
    public static final String SEND_ID = "send_id";
    public static final String INITMSG = "initmsg";
    public static final String TEACHER = "teacher";
    public static final String UNREAD = "unread";
    public static final String REASON = "reason";
    public static final String METHOD = "method";
    public static final String OPENID = "openid";
    public static final String NOTICE = "notice";
    public static final String ISSELF = "isself";
    public static final String MODIFY = "modify";
    public static final String TIE_ZI = "tie_zi";
    public static final String IS_TOP = "is_top";
    public static final String IMAGES = "images";
    public static final String FOLLOW = "follow";
    public static final String TRIBES = "tribes";
    public static final String LENGTH = "length";
    public static final String BOARDS = "boards";
    public static final String BG_IMG = "bg_img";
    public static final String GENDER = "gender";
    public static final String APIPOS = "apipos";
    public static final String BINDMO = "bindmo";
    public static final String UPDPWD = "updpwd";
    public static final String PLAYED = "played";
    public static final String LATEST = "latest";
    public static final String ANSWER = "answer";
    public static final String RATING = "rating";
    public static final String XUEBAS = "xuebas";
    public static final String NOTIFY = "notify";
    public static final String BOUGHT = "bought";
    public static final String LABEL_MY_STUDENTS = "\u6211\u7684\u5b66\u751f";
    public static final String STAR_CT = "star_ct";
    public static final String CAN_TOP = "can_top";
    public static final String CAN_DEL = "can_del";
    public static final String IS_STAR = "is_star";
    public static final String MESSAGE = "message";
    public static final String COURSES = "courses";
    public static final String PIC_URL = "pic_url";
    public static final String ROLE_ID = "role_id";
    public static final String WAP_URL = "wap_url";
    public static final String DELETED = "deleted";
    public static final String WEEKDAY = "weekday";
    public static final String REVIEWD = "reviewd";
    public static final String EXPLAIN = "explain";
    public static final String BALANCE = "balance";
    /**
     * UN_READ holds "un_read", with an underscore, and UNREAD above holds "unread", without one.
     * They are distinct keys, and UNREAD_CHAT and NUM_OF_UNREAD_CHAT build on the form without the
     * extra underscore.
     */
    public static final String UN_READ = "un_read";
    public static final String NEWBIES = "newbies";
    public static final String ANSWERS = "answers";
    public static final String CHANNEL = "channel";
    public static final String USERTYPE = "usertype";
    public static final String USERNAME = "username";
    public static final String HOW_LONG = "how_long";
    public static final String UNGOOVER = "ungoover";
    public static final String USERINFO = "userinfo";
    public static final String PAY_TYPE = "pay_type";
    public static final String IS_MUTED = "is_muted";
    public static final String UNFOLLOW = "unfollow";
    /**
     * The text "_method" begins with an underscore and shares no other wording with the field name
     * METHOD_OVERRIDE. METHOD holds "method", so the two keys differ by that leading underscore
     * alone.
     */
    public static final String METHOD_OVERRIDE = "_method";
    public static final String PICTURE = "picture";
    public static final String CONTACT = "contact";
    public static final String Q_TITLE = "q_title";
    public static final String FROM_ID = "from_id";
    public static final String APPOINT = "appoint";
    public static final String CAPTCHA = "captcha";
    public static final String LESSONS = "lessons";
    /**
     * The digit 2 is plain text inside "school2"; nothing derives this key from SCHOOL, and the
     * two values are unrelated as far as string comparison goes.
     */
    public static final String SCHOOL2 = "school2";
    public static final String ATTACHS = "attachs";
    public static final String ENABLED = "enabled";
    public static final String SUBJECT = "subject";
    public static final String COLLEGE = "college";
    public static final String BLOB_ID = "blob_id";
    public static final String USER_ID = "user_id";
    public static final String GREATER = "greater";
    public static final String ENDTIME = "endtime";
    public static final String SMSCODE = "smscode";
    public static final String STUDENT = "student";
    public static final String VERSION = "version";
    public static final String REVIEWS = "reviews";
    public static final String XUETUAN = "xuetuan";
    public static final String UNIONID = "unionid";
    public static final String NOTICES = "notices";
    public static final String CARD_SN = "card_sn";
    public static final String IS_LIVE = "is_live";
    public static final String LABEL_MY_TEACHERS = "\u6211\u7684\u8001\u5e08";
    public static final String CONTACTS = "contacts";
    public static final String SET_MEAL = "set_meal";
    public static final String FILENAME = "filename";
    public static final String NICKNAME = "nickname";
    public static final String LOCATION = "location";
    public static final String LATITUDE = "latitude";
    public static final String PASSWORD = "password";
    public static final String SHOWNAME = "showname";
    public static final String IDENTITY = "identity";
    public static final String PROVINCE = "province";
    public static final String QUESTION = "question";
    public static final String DURATION = "duration";
    public static final String HAS_MORE = "has_more";
    /**
     * Unlike most keys here, SELF_INFO holds "selfInfo", with an uppercase letter inside the text.
     * The same applies to IS_ONLINE, CUR_INDEX, IS_FIX_RATIO, ATTACH_TYPE, RESULT_STRING and
     * IS_NET_AVAILABLE. Converting any of these values to lower case yields a different string,
     * which equals() treats as another key.
     */
    public static final String SELF_INFO = "selfInfo";
    public static final String SORTNAME = "sortname";
    public static final String CLASS_ID = "class_id";
    public static final String BLOB_URL = "blob_url";
    public static final String ARTICLES = "articles";
    public static final String TEACHERS = "teachers";
    public static final String FRESHMAN = "freshman";
    public static final String TRIBE_ID = "tribe_id";
    public static final String IS_TODAY = "is_today";
    public static final String TO_FLOOR = "to_floor";
    public static final String FLOOR_NO = "floor_no";
    public static final String REPLY_TO = "reply_to";
    public static final String CAN_STAR = "can_star";
    public static final String POSITION = "position";
    public static final String CHECKPWD = "checkpwd";
    public static final String SPEAKERS = "speakers";
    public static final String CHANNELS = "channels";
    public static final String CATEGORY = "category";
    public static final String SERVERIP = "serverip";
    public static final String CARD_PWD = "card_pwd";
    public static final String ERR_CODE = "err_code";
    public static final String GUEST_ID = "guest_id";
    public static final String CAN_JOIN = "can_join";
    public static final String XUETUANS = "xuetuans";
    public static final String CHONGZHI = "chongzhi";
    public static final String WAP_TYPE = "wap_type";
    public static final String DATETIME = "datetime";
    public static final String MSG_TYPE = "msg_type";
    public static final String Q_STATUS = "q_status";
    public static final String SUBJECTS = "subjects";
    public static final String INTEREST = "interest";
    /**
     * IS_ONLINE holds "isOnline" and ONLINE holds "online"; because the first has an uppercase O
     * and a prefix, neither text equals the other, even with equalsIgnoreCase.
     */
    public static final String IS_ONLINE = "isOnline";
    public static final String STARTDAY = "startday";
    public static final String FILEPATH = "filepath";
    /**
     * The trailing digit is part of each text, so KEMUTAG1 and KEMUTAG2 are two keys, and both
     * differ from KEMU ("kemu") and KEMUTAG_IDS ("kemutag_ids").
     */
    public static final String KEMUTAG1 = "kemutag1";
    public static final String KEMUTAG2 = "kemutag2";
    public static final String HOT_WORDS = "hot_words";
    public static final String IS_IMAGE = "is_image";
    public static final String COMMENTS = "comments";
    public static final String LABEL_MY_XUETUAN = "\u6211\u7684\u5b66\u56e2";
    public static final String OFFSET_ID = "offset_id";
    public static final String PAY_MONEY = "pay_money";
    public static final String ALL_CHIEF = "all_chief";
    public static final String TOP_POSTS = "top_posts";
    public static final String ISXUETUAN = "isxuetuan";
    public static final String MAX_MONEY = "max_money";
    public static final String ITEM_TYPE = "item_type";
    public static final String A_SUBJECT = "a_subject";
    public static final String MSG_COUNT = "msg_count";
    /**
     * The value "cur_Index" mixes an underscore with an uppercase I, so it equals neither
     * "cur_index" nor "curIndex", and it shares only its last five letters, up to case, with INDEX
     * ("index").
     */
    public static final String CUR_INDEX = "cur_Index";
    public static final String IMAGE_URL = "image_url";
    public static final String PHOTO_URL = "photo_url";
    public static final String CHAT_TYPE = "chat_type";
    public static final String LIST_TYPE = "list_type";
    public static final String LESSON_ID = "lesson_id";
    public static final String LESSON_ON = "lesson_on";
    public static final String NICK_NAME = "nick_name";
    public static final String LAST_NAME = "last_name";
    public static final String QUESTIONS = "questions";
    public static final String SOURCE_CN = "source_cn";
    public static final String USER_TYPE = "user_type";
    public static final String LONGITUDE = "longitude";
    public static final String RECOMMEND = "recommend";
    public static final String TIMESTAMP = "timestamp";
    public static final String BLOB_NAME = "blob_name";
    public static final String LAST_PAGE = "last_page";
    public static final String IS_CHIEF = "is_chief";
    public static final String MY_TRIBE = "my_tribe";
    public static final String TIEZI_ID = "tiezi_id";
    public static final String PACKAGES = "packages";
    public static final String TIME_STR = "time_str";
    public static final String FORUM_ID = "forum_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String START_TM = "start_tm";
    public static final String HAS_STAR = "has_star";
    public static final String ACTIVITY = "activity";
    public static final String TAG_NAME = "tag_name";
    public static final String CAN_PLAY = "can_play";
    public static final String WEIKE_ID = "weike_id";
    public static final String ROUTINES = "routines";
    /**
     * NEXTPAGE holds "nextpage" with no underscore, while LAST_PAGE, TOTAL_PAGE and CURRENT_PAGE
     * use one between words. A lookup written as "next_page" would therefore not match this key.
     */
    public static final String NEXTPAGE = "nextpage";
    public static final String ANSWERER = "answerer";
    public static final String TUTOR_QAS = "tutor_qas";
    public static final String CROP_FILE = "crop_file";
    public static final String KNOWLEDGE = "knowledge";
    public static final String CHARGE_ID = "charge_id";
    public static final String SHOUCANGS = "shoucangs";
    public static final String THUMBNAIL = "thumbnail";
    public static final String CALL_BACK = "call_back";
    public static final String NAME_CARD = "name_card";
    public static final String JOIN_COST = "join_cost";
    public static final String ALL_SLIDE = "all_slide";
    public static final String LABEL_RECOMMEND = "\u63a8\u8350";
    public static final String MORE_FEED = "more_feed";
    public static final String REVIEW_ID = "review_id";
    public static final String CAN_SHARE = "can_share";
    public static final String OSS_TOKEN = "oss_token";
    public static final String BANNER_ID = "banner_id";
    public static final String SPAM_TYPE = "spam_type";
    public static final String NOTIFY_ID = "notify_id";
    public static final String DEVICE_ID = "device_id";
    public static final String PHONE_NUM = "phone_num";
    public static final String MORE_GOLD = "more_gold";
    public static final String MORE_GIFT = "more_gift";
    public static final String USERPHOTO = "userphoto";
    public static final String FORUM_FEED = "forum_feed";
    public static final String KNOWLEDGES = "knowledges";
    public static final String FREE_TRIAL = "free_trial";
    public static final String GRADE_HOME = "grade_home";
    public static final String EXPIRE_DAY = "expire_day";
    public static final String CHARGE_IDS = "charge_ids";
    public static final String TOTAL_COST = "total_cost";
    public static final String HAS_FOLLOW = "has_follow";
    public static final String MORE_TOPIC = "more_topic";
    public static final String TOPIC_LIST = "topic_list";
    public static final String REPLY_LIST = "reply_list";
    public static final String RECOMMENDS = "recommends";
    public static final String WHITEBOARD = "whiteboard";
    public static final String SHARE_DATA = "share_data";
    public static final String SENDER_ID = "sender_id";
    /**
     * PASSWORD, PASSWORD2 and PASSWORD3 are three separate key texts that differ only by the
     * trailing digit, which is literal text; nothing in this class relates their values to one
     * another.
     */
    public static final String PASSWORD2 = "password2";
    public static final String PASSWORD3 = "password3";
    public static final String SIGN_TIME = "sign_time";
    public static final String STARTTIME = "starttime";
    public static final String EDUCATION = "education";
    public static final String ISSUE_DSC = "issue_dsc";
    public static final String SIGN_TEXT = "sign_text";
    public static final String AUTHOR_ID = "author_id";
    public static final String RICH_TEXT = "rich_text";
    public static final String PAGE_SIZE = "page_size";
    public static final String ROLE_NAME = "role_name";
    public static final String ATTENTION = "attention";
    public static final String COURSE_ID = "course_id";
    public static final String META_DATA = "meta_data";
    public static final String BLOB_SIZE = "blob_size";
    /**
     * The digits and underscores form the exact text "app_1_1_2"; it is one fixed key, and nothing
     * in this class reads numbers out of it or builds it from parts.
     */
    public static final String APP_1_1_2 = "app_1_1_2";
    public static final String LIVE_CAST = "live_cast";
    public static final String CITY_CODE = "city_code";
    public static final String QQ_OPENID = "qq_openid";
    public static final String SOURCE_ID = "source_id";
    public static final String FEED_LIST = "feed_list";
    public static final String ANONYMOUS = "anonymous";
    public static final String CLEAR_CID = "clear_cid";
    public static final String ACTION_ID = "action_id";
    public static final String ANSWER_ID = "answer_id";
    public static final String LABEL_MY_TIMETABLE = "\u6211\u7684\u8bfe\u8868";
    public static final String MINI_TITLE = "mini_title";
    public static final String FIRST_NAME = "first_name";
    public static final String OPEN_TIMES = "open_times";
    public static final String CREATED_AT = "created_at";
    public static final String ISSUE_TYPE = "issue_type";
    public static final String HAS_NOTICE = "has_notice";
    public static final String HOT_TRIBES = "hot_tribes";
    public static final String UPDATED_AT = "updated_at";
    public static final String POST_COUNT = "post_count";
    public static final String COMMENT_CT = "comment_ct";
    public static final String RELATED_ID = "related_id";
    public static final String TRIBE_NAME = "tribe_name";
    public static final String SHARE_LINK = "share_link";
    public static final String CHARGE_NUM = "charge_num";
    /**
     * IS_FIX_RATIO holds camel-case text, while the similar-looking IS_ENABLED next to it holds
     * "is_enabled" with an underscore. Both spellings have to be matched exactly when used.
     */
    public static final String IS_FIX_RATIO = "isFixRatio";
    public static final String IS_ENABLED = "is_enabled";
    public static final String PACKAGE_ID = "package_id";
    public static final String XUETUAN_ID = "xuetuan_id";
    public static final String FULL_PHOTO = "full_photo";
    public static final String IMAGE_URLS = "image_urls";
    public static final String COLLECTION = "collection";
    public static final String COURSE_SEQ = "course_seq";
    public static final String LOGIN_TYPE = "login_type";
    public static final String COURSE_NUM = "course_num";
    public static final String MORE_REPLY = "more_reply";
    public static final String START_PLAN = "start_plan";
    public static final String USER_COUNT = "user_count";
    public static final String TRIBE_ICON = "tribe_icon";
    public static final String SHARE_TYPE = "share_type";
    public static final String TRIBE_POST = "tribe_post";
    public static final String TRIBE_TIME = "tribe_time";
    public static final String CARD_MONEY = "card_money";
    public static final String LOCAL_INFO = "local_info";
    public static final String LOCAL_TIME = "local_time";
    public static final String EXTRA_INFO = "extra_info";
    public static final String CHATRECORD = "chatrecord";
    public static final String CHANNEL_NO = "channel_no";
    public static final String HEADER_RGB = "header_rgb";
    public static final String IS_COMMENT = "is_comment";
    public static final String CHANNEL_ID = "channel_id";
    public static final String EDIT_IMAGE = "edit_image";
    public static final String COMPONENTS = "components";
    public static final String HONGBAO_ID = "hongbao_id";
    public static final String PROFESSION = "profession";
    public static final String TEACHER_ID = "teacher_id";
    public static final String EXPERIENCE = "experience";
    public static final String BAD_REVIEW = "bad_review";
    public static final String TUTOR_NAME = "tutor_name";
    /**
     * ATTACH_TYPE holds "attachType" in camel case, while ATTACHS above holds "attachs" and
     * ANSWER_ATTACHS holds "answer_attachs"; these are three different texts with no shared prefix
     * rule.
     */
    public static final String ATTACH_TYPE = "attachType";
    public static final String SUBJECT_ID = "subject_id";
    public static final String TEACH_TYPE = "teach_type";
    public static final String TOTAL_PAGE = "total_page";
    public static final String LABEL_LEADER = "\u56e2\u957f";
    public static final String COURSE_CARD = "course_card";
    public static final String BOARD_INDEX = "board_index";
    public static final String DESTINATION = "destination";
    public static final String THUMB_IMAGE = "thumb_image";
    public static final String IMAGE_COUNT = "image_count";
    public static final String CLAN_DETAIL = "clan_detail";
    public static final String NOTIFY_TEXT = "notify_text";
    public static final String CONTACT_IDS = "contact_ids";
    public static final String DESCRIPTION = "description";
    public static final String USER_PHOTOS = "user_photos";
    public static final String KEMUTAG_IDS = "kemutag_ids";
    public static final String TEACHER_UID = "teacher_uid";
    public static final String REAL_INTENT = "real_intent";
    public static final String ACTUAL_PAID = "actual_paid";
    public static final String GOOD_REVIEW = "good_review";
    public static final String UNREAD_CHAT = "unread_chat";
    public static final String SENDER_NAME = "sender_name";
    public static final String COURSE_NAME = "course_name";
    public static final String ANSWER_TEXT = "answer_text";
    public static final String ANSWER_TIME = "answer_time";
    public static final String QUESTION_ID = "question_id";
    public static final String ERR_CONTENT = "err_content";
    public static final String CREATE_TIME = "create_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String ISTUANZHANG = "istuanzhang";
    public static final String NOTICE_TYPE = "notice_type";
    public static final String GROUP_TYPE = "group_type";
    public static final String FORUM_ICON = "forum_icon";
    public static final String COURSE_TAG = "course_tag";
    public static final String CAN_ATTEND = "can_attend";
    public static final String PRIME_COST = "prime_cost";
    public static final String ERR_DETAIL = "err_detail";
    public static final String SHARE_ICON = "share_icon";
    public static final String FORUM_NAME = "forum_name";
    public static final String TOTAL_LIKE = "total_like";
    public static final String MEMBERSHIP = "membership";
    public static final String QUESTIONER = "questioner";
    public static final String ALL_XT_CAT = "all_xt_cat";
    public static final String COURSE_FLAG = "course_flag";
    public static final String WEIKE_TUTOR = "weike_tutor";
    public static final String USE_BALANCE = "use_balance";
    public static final String SHOW_ORIGIN = "show_origin";
    public static final String ORIGIN_COST = "origin_cost";
    public static final String FORUM_REPLY = "forum_reply";
    public static final String FORUM_TOPIC = "forum_topic";
    public static final String COST_DETAIL = "cost_detail";
    public static final String REPLY_COUNT = "reply_count";
    public static final String ANSWER_LIST = "answer_list";
    public static final String PICTURE_URL = "picture_url";
    public static final String COURSE_DATE = "course_date";
    public static final String COURSE_TIME = "course_time";
    public static final String LEADER_NAME = "leader_name";
    public static final String LABEL_MEMBER = "\u56e2\u5458";
    public static final String XUETUAN_TYPE = "xuetuan_type";
    public static final String FORUM_STATUS = "forum_status";
    public static final String COURSE_TABLE = "course_table";
    public static final String CLEAR_UNREAD = "clear_unread";
    public static final String CLEAR_NOTIFY = "clear_notify";
    public static final String CONTENT_DESC = "content_desc";
    public static final String SELECT_TITLE = "select_title";
    public static final String ALL_MESSAGES = "all_messages";
    public static final String SUB_CATEGORY = "sub_category";
    public static final String TOP_CATEGORY = "top_category";
    public static final String FIND_XUETUAN = "find_xuetuan";
    public static final String NOTICE_INDEX = "notice_index";
    public static final String CHARGE_STATE = "charge_state";
    public static final String XUETUAN_CARD = "xuetuan_card";
    public static final String XUETUAN_NAME = "xuetuan_name";
    public static final String RECEIVER_IDS = "receiver_ids";
    public static final String CHANNEL_TYPE = "channel_type";
    public static final String LEADER_PHOTO = "leader_photo";
    public static final String CHANNEL_ROLE = "channel_role";
    public static final String NUM_OF_TOTAL = "num_of_total";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String NUM_OF_USERS = "num_of_users";
    public static final String MESSAGE_UUID = "message_uuid";
    public static final String LOCAL_STATUS = "local_status";
    public static final String AUDIO_STUTAS = "audio_stutas";
    public static final String RESULT_STRING = "resultString";
    public static final String NOTIFY_MSGS = "notify_msgs";
    public static final String NOTIFY_TYPE = "notify_type";
    public static final String FIRST_IMAGE = "first_image";
    public static final String RELATED_IMG = "related_img";
    public static final String COVER_PHOTO = "cover_photo";
    public static final String TIEZI_TITLE = "tiezi_title";
    public static final String SHOUCANG_ID = "shoucang_id";
    public static final String FINDER_TYPE = "finder_type";
    public static final String TODAYCOURSE = "todaycourse";
    public static final String COURSE_STAT = "course_stat";
    public static final String MORE_ANSWER = "more_answer";
    public static final String SOURCE_NAME = "source_name";
    public static final String NOTIFY_LIST = "notify_list";
    public static final String REVIEW_TAGS = "review_tags";
    public static final String STATUS_TEXT = "status_text";
    public static final String XUETUANUSER = "xuetuanuser";
    public static final String SCREEN_NAME = "screen_name";
    public static final String SOURCE_TYPE = "source_type";
    public static final String TOTAL_LIKES = "total_likes";
    public static final String NEXT_OFFSET = "next_offset";
    public static final String LANDING_URL = "landing_url";
    public static final String TEXT_NOTIFY = "text_notify";
    public static final String GROUP_JOINED = "group_joined";
    public static final String IAMGE_SOURCE = "iamge_source";
    public static final String NOTIFY_COUNT = "notify_count";
    public static final String FORUM_ANSWER = "forum_answer";
    public static final String LABEL_TONIGHT_LIVE_COURSE = "\u4eca\u665a\u76f4\u64ad\u8bfe";
    public static final String CAN_SHOUCANG = "can_shoucang";
    public static final String FIRST_SIGNUP = "first_signup";
    /**
     * LIVEROOM1_ID and LIVEROOM2_ID, like LIVEROOM1_NAME and LIVEROOM2_NAME further down, carry
     * the digit inside the text. Each id key pairs by digit with a name key, but only their
     * spelling links them; nothing in the code ties the pair together.
     */
    public static final String LIVEROOM1_ID = "liveroom1_id";
    public static final String LIVEROOM2_ID = "liveroom2_id";
    public static final String PAID_BALANCE = "paid_balance";
    public static final String MORE_XUETUAN = "more_xuetuan";
    public static final String CANCEL_ZIDING = "cancel_ziding";
    public static final String QUESTION_TYPE = "question_type";
    public static final String WENBA_MSG_NUM = "wenba_msg_num";
    public static final String THUMBNAIL_URL = "thumbnail_url";
    public static final String LIVING_COURSE = "living_course";
    public static final String LEADER_SCHOOL = "leader_school";
    public static final String CONTENT_TITLE = "content_title";
    public static final String CONTENT_PHOTO = "content_photo";
    public static final String BOARD_INDEXES = "board_indexes";
    public static final String NOTIFICATIONS = "notifications";
    public static final String GET_RECOMMEND = "get_recommend";
    public static final String COURSE_STATUS = "course_status";
    public static final String SCHEDULE_LIST = "schedule_list";
    public static final String OFFLINE_PRICE = "offline_price";
    public static final String SEARCH_CONFIG = "search_config";
    public static final String TEACHER_PHONE = "teacher_phone";
    public static final String FORCE_UPGRADE = "force_upgrade";
    public static final String PUBLISH_FORUM = "publish_forum";
    public static final String POST_COMMENTS = "post_comments";
    public static final String CHANNEL_PHOTO = "channel_photo";
    public static final String AUDIO_LENGTH = "audio_length";
    public static final String REQUEST_CODE = "request_code";
    public static final String ISSUE_DETAIL = "issue_detail";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String INSIDE_LOGIN = "inside_login";
    public static final String MESSAGE_DATA = "message_data";
    public static final String CHAT_MESSAGE = "chat_message";
    public static final String UPLOAD_FILES = "upload_files";
    public static final String LIVE_SECONDS = "live_seconds";
    public static final String CURRENT_PAGE = "current_page";
    public static final String INTRODUCTION = "introduction";
    public static final String TEACHER_TYPE = "teacher_type";
    public static final String BEST_OBJECTS = "best_objects";
    public static final String ONLINE_PRICE = "online_price";
    public static final String SUBJECT_NAME = "subject_name";
    public static final String WAP_HOME_URL = "wap_home_url";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String FOLLOW_COUNT = "follow_count";
    public static final String HOT_COMMENTS = "hot_comments";
    public static final String RELATED_TYPE = "related_type";
    public static final String EXTRA_EMOJIS = "extra_emojis";
    public static final String PACKAGE_NAME = "package_name";
    public static final String SENDER_PHOTO = "sender_photo";
    public static final String PARTIAL_SYNC = "partial_sync";
    public static final String DESCRIPTIONS = "descriptions";
    public static final String COURSE_TITLE = "course_title";
    public static final String LABEL_TONIGHT_COURSE_XUETUAN = "\u4eca\u665a\u6709\u8bfe\u5b66\u56e2";
    public static final String STUDENT_DETAIL = "student_detail";
    public static final String XUETUAN_DETAIL = "xuetuan_detail";
    public static final String GENERAL_REVIEW = "general_review";
    public static final String LAST_CHAT_TYPE = "last_chat_type";
    public static final String LAST_CHAT_TIME = "last_chat_time";
    public static final String LAST_CHAT_TEXT = "last_chat_text";
    public static final String ANSWER_ATTACHS = "answer_attachs";
    public static final String GRADE_SELECTED = "grade_selected";
    public static final String HAS_NEW_NOTICE = "has_new_notice";
    public static final String CHANNEL_COURSE = "channel_course";
    /**
     * CREATED_AT, CREATED_AT_STR, CREATED_AT_TEXT and CREATED_AT_TS are four separate keys.
     * CREATED_AT is a prefix of the other three, so a prefix search for "created_at" matches all
     * four, while equals() matches exactly one.
     */
    public static final String CREATED_AT_STR = "created_at_str";
    public static final String GUIDE_TAB_MINE = "guide_tab_mine";
    public static final String WECHAT_UNIONID = "wechat_unionid";
    public static final String LIVEROOM1_NAME = "liveroom1_name";
    public static final String LIVEROOM2_NAME = "liveroom2_name";
    public static final String COURSE_REVIEWS = "course_reviews";
    public static final String LAST_SIGN_TIME = "last_sign_time";
    public static final String MSG_RIGHT_CLICK = "msg_right_click";
    public static final String OPEN_CHANNEL_ID = "open_channel_id";
    public static final String WEIKE_TUTOR_CID = "weike_tutor_cid";
    public static final String RECOMMEND_FORUM = "recommend_forum";
    public static final String TOTAL_IN_LESSON = "total_in_lesson";
    public static final String INCR_POST_TODAY = "incr_post_today";
    public static final String CREATED_AT_TEXT = "created_at_text";
    public static final String NUM_OF_XUETUANS = "num_of_xuetuans";
    public static final String LOCAL_TIMESTAMP = "local_timestamp";
    public static final String LESSON_STATUS = "lesson_status";
    public static final String NEW_OFFSET_ID = "new_offset_id";
    public static final String END_TIMESTAMP = "end_timestamp";
    public static final String AUTH_APPROVED = "auth_approved";
    public static final String LAST_CHAT_UID = "last_chat_uid";
    public static final String CREATED_AT_TS = "created_at_ts";
    public static final String SHOUCANG_TYPE = "shoucang_type";
    public static final String MEMBERS_COUNT = "members_count";
    public static final String PROVINCE_CODE = "province_code";
    public static final String GUIDE_TAB_MSG = "guide_tab_msg";
    public static final String CUSTOM_STATUS = "custom_status";
    public static final String COURSE_INTROS = "course_intros";
    public static final String FAILED_REASON = "failed_reason";
    public static final String ALBUM_ORDERBY = "album_orderby";
    public static final String TOTAL_STUDENT = "total_student";
    public static final String QUESTION_NAME = "question_name";
    public static final String ANSWERER_NAME = "answerer_name";
    public static final String COMPLETE_RATIO = "complete_ratio";
    public static final String SHARE_LISTENER = "share_listener";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String IS_NET_AVAILABLE = "isNetAvailable";
    public static final String POST_STAR_USER = "post_star_user";
    public static final String COMMENTS_COUNT = "comments_count";
    public static final String SELF_STAR_POST = "self_star_post";
    public static final String PUBLIC_NOTICES = "public_notices";
    public static final String TEACHER_DETAIL = "teacher_detail";
    public static final String LABEL_SUPER_TRAINING_CAMP = "\u8d85\u7ea7\u8bad\u7ec3\u8425";
    public static final String RECOMMEND_XUETUAN = "recommend_xuetuan";
    public static final String CARD_TYPE_COMBINE = "card_type_combine";
    public static final String RELATED_IMG_COUNT = "related_img_count";
    public static final String COMMENT_OFFSET_ID = "comment_offset_id";
    public static final String CURRENT_USER_ROLE = "current_user_role";
    public static final String TOTAL_GOOD_REVIEW = "total_good_review";
    public static final String XUETUAN_TIMETABLE = "xuetuan_timetable";
    public static final String BALANCE_IS_ENOUGH = "balance_is_enough";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String GUIDE_HOME_XUETUAN = "guide_home_xuetuan";
    public static final String BLOB_THUMBNAIL_URL = "blob_thumbnail_url";
    public static final String NUM_OF_UNREAD_CHAT = "num_of_unread_chat";
    public static final String NOT_SHOW_TIMESTAMP = "not_show_timestamp";
    public static final String END_TIMESTAMP_PLAN = "end_timestamp_plan";
    public static final String SCREEN_ORIENTATION = "screen_orientation";
    public static final String LAST_CHAT_USERNAME = "last_chat_username";
    public static final String GET_XUETUAN_MEMBER = "get_xuetuan_member";
    public static final String WEIKE_CHANNEL_TYPE = "weike_channel_type";
    public static final String FREE_TRIAL_DURATION = "free_trial_duration";
    public static final String LAST_CHAT_READ_TIME = "last_chat_read_time";
    public static final String ISSUE_STATE_CHANGED = "issue_state_changed";
    /**
     * The keys built by lastChatTimestampKey start with the same characters as this value, so a
     * startsWith check for this text also matches those per-identifier keys, while equals() does
     * not match them unless the suffix is empty.
     */
    public static final String LAST_CHAT_TIMESTAMP = "last_chat_timestamp";
    public static final String LATEST_VERSION_CODE = "latest_version_code";
    public static final String LATEST_VERSION_NAME = "latest_version_name";
    public static final String LAST_NOTIFY_VERSION = "last_notify_version";
    public static final String EMOTION_PACKAGE_IDS = "emotion_package_ids";
    /**
     * The dot is a literal character in "account.prepaid" and in ACCOUNT_BALANCE's
     * "account.balance". If either text is passed to String.split or another regex API, the dot
     * matches any character unless it is quoted, for example with Pattern.quote.
     */
    public static final String ACCOUNT_PREPAID = "account.prepaid";
    public static final String ACCOUNT_BALANCE = "account.balance";
    public static final String HAS_NEW_VERSION = "has_new_version";
    public static final String INVITATION_CODE = "invitation_code";
    public static final String XUETUAN_MEMBERS = "xuetuan_members";
    public static final String RELATED_CONTENT = "related_content";
    public static final String TRIBE_MSG_REPLY = "tribe_msg_reply";
    public static final String RECOMMEND_TRIBE = "recommend_tribe";
    public static final String RECOMMEND_WENBA = "recommend_wenba";
    public static final String TRIBE_MSG_TIEZI = "tribe_msg_tiezi";
    public static final String START_TIMESTAMP = "start_timestamp";
    public static final String CHARGE_CHANNELS = "charge_channels";
    public static final String EXTEND_CHANNELS = "extend_channels";
    public static final String QQ_FIRST_SIGNUP = "qq_first_signup";
    public static final String QUESTIONER_NAME = "questioner_name";
    public static final String COURSE_TIMESTAMP = "course_timestamp";
    public static final String LESSON_PLAY_BACK = "lesson_play_back";
    public static final String NEXT_LESSON_TIME = "next_lesson_time";
    public static final String MAX_NUM_OF_USERS = "max_num_of_users";
    public static final String SUBJECT_SELECTED = "subject_selected";
    public static final String SENDER_USER_TYPE = "sender_user_type";
    public static final String XUETUAN_CATEGORY = "xuetuan_category";
    public static final String LAST_FOLDER_NAME = "last_folder_name";
    public static final String COURSE_START_STR = "course_start_str";
    public static final String NEXT_COURSE_TIME = "next_course_time";
    public static final String OPEN_CHANNEL_NAME = "open_channel_name";
    public static final String LABEL_RECOMMEND_XUETUAN = "\u63a8\u8350\u5b66\u56e2";
    /**
     * BACKGROUND_POLL_INTERVAL and FOREGROUND_POLL_INTERVAL come with CHANNEL_ and CHAT_ forms of
     * each, six keys in all with six different texts. This class gives no unit or default value
     * for any of them; it holds only the key names.
     */
    public static final String BACKGROUND_POLL_INTERVAL = "background_poll_interval";
    public static final String NEED_REFRESH_COLLECTIONS = "need_refresh_collections";
    public static final String GUIDE_TRIBE_HOST_DONGTAI = "guide_tribe_host_dongtai";
    public static final String TOTAL_DISCRIMINATION_LIKE = "total_discrimination_like";
    public static final String GUIDE_RECOMMAND_LIVE_ROOM = "guide_recommand_live_room";
    public static final String CURRENT_USER_IN_THIS_XUETUAN = "current_user_in_this_xuetuan";
    public static final String CHANNEL_FOREGROUND_POLL_INTERVAL = "channel_foreground_poll_interval";
    public static final String CHANNEL_BACKGROUND_POLL_INTERVAL = "channel_background_poll_interval";
    public static final String CHAT_FOREGROUND_POLL_INTERVAL = "chat_foreground_poll_interval";
    public static final String CHAT_BACKGROUND_POLL_INTERVAL = "chat_background_poll_interval";
    public static final String WEEK_DELTA = "week_delta";
    public static final String FIND_XUETUAN_SECOND = "find_xuetuan_second";
    public static final String SELECT_TOP_CATEGORY = "select_top_category";
    public static final String START_TIMESTAMP_STR = "start_timestamp_str";
    public static final String WECHAT_FIRST_SIGNUP = "wechat_first_signup";
    public static final String FIRST_CHAT_TIMESTAMP = "first_chat_timestamp";
    public static final String CHAT_SEND_IMAGE_FAIL = "chat_send_image_fail";
    public static final String COURSE_STATE_CHANGED = "course_state_changed";
    /**
     * START_TIMESTAMP, START_TIMESTAMP_STR, START_TIMESTAMP_PLAN, START_TIMESTAMP_PLAN_TS and
     * START_TIMESTAMP_ACTUAL are five separate texts, and the END_TIMESTAMP keys follow the same
     * pattern. Each suffix is part of the key, so the plan, actual and string forms never share a
     * value slot.
     */
    public static final String START_TIMESTAMP_PLAN = "start_timestamp_plan";
    public static final String END_TIMESTAMP_ACTUAL = "end_timestamp_actual";
    public static final String WEIKE_ZIDING_XUETUAN = "weike_ziding_xuetuan";
    public static final String CURRENT_USER_ANSWERED = "current_user_answered";
    public static final String FREE_TRIAL_START_TIME = "free_trial_start_time";
    public static final String NEXT_LESSON_BEGIN_STR = "next_lesson_begin_str";
    public static final String END_TIMESTAMP_PLAN_TS = "end_timestamp_plan_ts";
    public static final String START_TIMESTAMP_ACTUAL = "start_timestamp_actual";
    public static final String SELECT_TOP_CATEGORY_ID = "select_top_category_id";
    public static final String SELECT_SUB_CATEGORY_ID = "select_sub_category_id";
    public static final String GUIDE_RECOMMAND_COURSE = "guide_recommand_course";
    public static final String GUIDE_TRIBE_HOST_BULUO = "guide_tribe_host_buluo";
    public static final String QUESTION_STATUS_UPDATED = "question_status_updated";
    public static final String TOTAL_SECONDS_OF_LESSON = "total_seconds_of_lesson";
    public static final String GUIDE_RECOMMAND_XUETUAN = "guide_recommand_xuetuan";
    public static final String START_TIMESTAMP_PLAN_TS = "start_timestamp_plan_ts";
    public static final String TOTAL_OF_SLOVED_QUESTIN = "total_of_sloved_questin";
    /**
     * TOTAL_OF_SLOVED_QUESTIN and TOTAL_OF_SLOVED_QUESTION hold different texts, the second one
     * letter longer. Each is its own key, so a value stored under one is not found under the
     * other.
     */
    public static final String TOTAL_OF_SLOVED_QUESTION = "total_of_sloved_question";
    public static final String FOREGROUND_POLL_INTERVAL = "foreground_poll_interval";
    /**
     * The KEY_ fields each hold a single lowercase letter. As one-character strings they equal
     * only that exact letter, so KEY_S ("s") does not match SEX ("sex") or any other longer key
     * starting with s.
     */
    public static final String KEY_M = "m";
    public static final String KEY_N = "n";
    public static final String KEY_S = "s";
    public static final String KEY_T = "t";
    public static final String KEY_P = "p";
    public static final String KEY_Q = "q";
    public static final String AT = "at";
    public static final String NR = "nr";
    public static final String ID = "id";
    public static final String TS = "ts";
    public static final String BC = "bc";

    // Builds the per-identifier key under which the last chat timestamp is stored
    public static String lastChatTimestampKey(String identifier) {
        // The prefix here is its own literal with the same text as LAST_CHAT_TIMESTAMP, not a
        // reference to that constant. Editing LAST_CHAT_TIMESTAMP therefore leaves these keys
        // unchanged. A value stored under a key built here is found again only while the prefix
        // and the suffix ResourceHelper.toKeySuffix returns for the same identifier both stay the
        // same.
        return "last_chat_timestamp" + ResourceHelper.toKeySuffix(identifier);
    }
}
