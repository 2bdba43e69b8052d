/*
 * Holds the endpoint addresses the app's HTTP layer calls, as string fields of one class with no
 * methods. A few host roots come first, and most later entries append a path to one of them, so
 * moving a service to another host means editing one root. Most entries end in "?" or "=" so a
 * caller can append query text directly; entries without such an ending need their own separator.
 * All but five fields are static final and built only from literals, which makes them compile-time
 * constants copied into every class that reads them.
 */
package com.zalrezo.gundam.utils.http;

/**
 * There is no instance state: every member is static, so callers read the fields through the class
 * name.
 */
public class HttpConstants {
    /**
     * Root with no trailing slash, so APP_SECOND_URL_SGUO adds "/api/" itself; the _SGUO entries
     * below reach this host instead of the main one.
     */
    public static final String API_BASE_URL_SGUO = "http://fwapp.partner.example";
    /**
     * Main root, also without a trailing slash. APP_SECOND_URL appends "/api/", and most endpoints
     * build on that; API_LOGIN, for example, is this root followed by "/api/LoginV1?". Editing
     * this value moves all of them, but since they are compile-time constants, classes that read
     * them keep the old text until they are recompiled.
     */
    public static final String API_BASE_URL = "http://app.gamehub.example";
    /**
     * Written out in full instead of being derived from API_BASE_URL, so it does not follow a
     * change to that root.
     */
    public static final String API_NEW_AD = "http://app.gamehub.example/api/AppAd?";
    /**
     * Unlike API_BASE_URL, this root ends in a slash, so entries built on it append a path with no
     * leading slash. API_YGJ_YDL_GAMES, for example, is this root followed by "Game/Games".
     */
    public static final String API_YDL_BASE_URL = "http://ydl.gamehub.example/";
    public static final String API_YDL_DEFAULT_PAGE = API_YDL_BASE_URL + "fwapp/DefaultPage?";
    public static final String API_YDL_DEFAULT_PAGE_NEW = API_YDL_BASE_URL + "fwapp/DefaultPage?";
    public static final String API_BASE_URL2 = "http://www.gamehub.example";
    /**
     * Root with "/api/" built in; API_SCANEXTRACTIONCODE is the only entry in this class derived
     * from it.
     */
    public static final String API_ANJIANURL = "http://app.scriptapp.example/api/";
    /**
     * Shared "/api/" prefix on the main host. It must be declared before the fields that use it,
     * because Java rejects a static initializer that reads a later field by its simple name.
     */
    public static final String APP_SECOND_URL = API_BASE_URL + "/api/";
    /**
     * Same "/api/" suffix as APP_SECOND_URL, but on the SGUO root. The _SGUO entries use it in
     * place of APP_SECOND_URL.
     */
    public static final String APP_SECOND_URL_SGUO = API_BASE_URL_SGUO + "/api/";
    public static final String APP_YDL_SECNE_URL_NEW = API_YDL_BASE_URL + "fwapp/";
    /**
     * Adds the "app/" segment to the YDL root; RECEIVE_DURATION_CARD is the entry built on it.
     */
    public static final String APP_YDL_SECOND_URL = API_YDL_BASE_URL + "app/";
    /**
     * Already ends in "/api/", so the data entries such as API_GETDATABURY and
     * DATA_STATISTICS_APP_STORE append only the action name.
     */
    public static final String DATA_BASE_UTL = "http://data.gamehub.example/api/";
    /**
     * Root with "/api/" built in; WX_MONEY_IMG and RECIVER_REDBAG append their action names to it.
     */
    public static final String API_BASE_URL_ACTION = "http://act.gamehub.example/api/";
    public static final String CHECK_BASE_URL = "http://check.gamehub.example";
    /**
     * The "/api/" prefix on the check host; API_TOOLHEARTBEAT is the entry built on it.
     */
    public static final String CHECK_SECOND_URL = CHECK_BASE_URL + "/api/";
    /**
     * Scheme prefixes held as text. API_GETRUNPERM joins API_HTTPS to a host name, so that call
     * uses TLS while the entries on API_BASE_URL use plain http.
     */
    public static final String API_HTTP = "http://";
    public static final String API_HTTPS = "https://";
    /**
     * The trailing "?" lets a caller append encoded query pairs directly: this value plus
     * "a=1&b=2" gives APP_SECOND_URL followed by "UserNameReg?a=1&b=2".
     */
    public static final String API_USER_NAME_REG = APP_SECOND_URL + "UserNameReg?";
    /**
     * 用户注册/绑定用户接口
     **/
    public static final String API_REG = APP_SECOND_URL + "Reg?";
    public static final String API_REG_V8 = APP_SECOND_URL + "RegV9?";
    public static final String API_REG_V8_SGUO = APP_SECOND_URL_SGUO + "RegV8?";

    /**
     * 发送注册短信
     **/
    public static final String API_SEND_REG_MSG = APP_SECOND_URL + "SendRegMsg?";
    public static final String API_SEND_REG_MSG_SGUO = APP_SECOND_URL_SGUO + "SendRegMsg?";
    public static final String API_SEND_REG_MSG_V1 = APP_SECOND_URL + "SendRegMsgV1?";


    /**
     * 用户登录接口
     **/
    public static final String API_LOGIN = APP_SECOND_URL + "LoginV1?";
    /**
     * 用户登出接口
     **/
    public static final String API_LOGOUT = APP_SECOND_URL + "Logout?";


    /**
     * 自动登录接口
     **/
    public static final String API_LOGIN_AUTO = APP_SECOND_URL + "AutoLogin?";

    /**
     * Same "/api/" prefix as the login entries above, so it reaches the same host with a different
     * action name.
     */
    public static final String API_LOGIN_THRID = APP_SECOND_URL + "ThirdLogin?";
    public static final String API_LOGIN_SGUO = APP_SECOND_URL_SGUO + "LoginV1?";
    public static final String API_CHECK_USER_NAME = APP_SECOND_URL + "CheckUserName?";
    public static final String API_CHECK_USER_NAME_SGUO = APP_SECOND_URL_SGUO + "CheckUserName?";
    /**
     * 发送找回密码短信
     **/
    public static final String API_SEND_GET_PASSWORD_MSG = APP_SECOND_URL + "SendGetPassWordMsg?";
    public static final String API_SEND_GET_PASSWORD_MSG_SGUO = APP_SECOND_URL_SGUO + "SendGetPassWordMsg?";


    /**
     * 重置密码
     **/
    public static final String API_RESET_PASSWORD = APP_SECOND_URL + "ResetPassWord?";
    public static final String API_RESET_PASSWORD_v8 = APP_SECOND_URL + "ResetPassWordV8?";
    public static final String API_RESET_PASSWORD_v8_SGUO = APP_SECOND_URL_SGUO + "ResetPassWordV8?";


    /**
     * 更新用户信息
     **/
    public static final String API_UPDATEUSERINFO = APP_SECOND_URL + "UpdateUserInfo?";
    /**
     * 获取用户信息
     **/
    public static final String API_USERINFO = APP_SECOND_URL + "UserInfo?";

    /**
     * 首页广告数据
     **/
    public static final String API_GET_AD_LIST = APP_SECOND_URL + "AdList?";

    /**
     * 我的脚本列表
     **/
    public static final String API_GET_MAKED_INFO = APP_SECOND_URL + "MyScriptListV1?";
    /**
     * Appended straight to API_BASE_URL without the "/api/" segment, so it resolves to a path
     * outside the prefix that the surrounding entries share.
     */
    public static final String CLOUD_CENTER = API_BASE_URL + "/CloudCenter?";
    public static final String API_GET_USER_GAME_INFO = APP_SECOND_URL + "GetUserGameInfo?";

    /**
     * 获取我的关注列表
     **/
    public static final String API_GET_ATTENTION_LIST = APP_SECOND_URL + "AttentionList?";
    public static final String API_GET_ATTENTION_LIST_V65 = APP_SECOND_URL + "AttentionListV65?";
    public static final String API_AUTHOR_GAMELIST = APP_SECOND_URL + "AuthorGameList?";

    /**
     * 发表评论接口
     **/
    public static final String API_COMMIT_COMMENT = APP_SECOND_URL + "FeedBack?";

    /**
     * 发布动态接口
     **/
    public static final String API_RELEASE_TWRITTER = APP_SECOND_URL + "ReleaseTwitter?";

    /**
     * 发布游戏动态接口
     **/
    public static final String API_RELEASE_GAME_TWITTER = APP_SECOND_URL + "ReleaseGameTwitter?";

    /**
     * 编辑游戏动态接口
     **/
    public static final String API_MODIFYGAME_GAME_TWITTER = APP_SECOND_URL + "ModifyGameTwitter?";


    /**
     * 上传图片
     **/

    public static final String API_UPLOAD_IMG_OF_SEND_GAME = APP_SECOND_URL + "UpLoadImg?";
    /**
     * Uses the same action name as API_UPLOAD_IMG_OF_SEND_GAME but sits on API_BASE_URL_ACTION, so
     * the two differ only by host.
     */
    public static final String WX_MONEY_IMG = API_BASE_URL_ACTION + "UpLoadImg?";
    /**
     * 删除动态
     **/
    public static final String API_DELETE_TWITTER = APP_SECOND_URL + "DelTwitter?";
    public static final String API_DELETE_TWITTER_V65 = APP_SECOND_URL + "DeleteTwitterV65?";
    /**
     * 获取评论信息
     **/
    public static final String API_GET_COMMENT_LIST = APP_SECOND_URL + "ReplyList?";

    /**
     * 发送评论接口
     **/
    public static final String API_SEND_COMMENT = APP_SECOND_URL + "Reply?";

    public static final String API_DELETE_MAKED_TWITTER = APP_SECOND_URL + "DelProduceScript?";

    /**
     * Built from API_ANJIANURL, so it reaches the script host rather than the main one.
     */
    public static final String API_SCANEXTRACTIONCODE = API_ANJIANURL + "ScanExtractionCode?";

    //帖子点赞
    public static final String API_TWITTER_LIKES = "http://app.gamehub.example/api/Likes?";

    /**
     * Spelled out in full. It has the same form as APP_SECOND_URL plus an action, but it will not
     * follow an edit to API_BASE_URL.
     */
    public static final String CRACK_GAME_INFOS = "http://app.gamehub.example/api/CrackGames?";

    /**
     * 获取工具配置文件版本接口
     **/
    public static final String API_ONOFFSET = APP_SECOND_URL + "OnOffSet?";
    /**
     * 获取工具开关接口
     **/
    public static final String API_GETRUNPERM = API_HTTPS + "app.gamehub.example/api/GetRunPerm?";
    /**
     * Host root with "/api/" included; API_GETPRESETLIST is the only entry built on it.
     */
    public static final String API_TOOL_URL = "http://tool.gamehub.example/api/";

    public static final String API_GETPRESETLIST = API_TOOL_URL + "GetPreSetList?";

    public static final String API_GETTOPICCOLLECTION = APP_SECOND_URL + "GetTopicCollection?";

    public static final String API_GETTOPICCOLLECTIONDETAIL = APP_SECOND_URL + "GetTopicCollectionDetail?";

    public static final String API_GETSCRIPTSBYTOPIC = APP_SECOND_URL + "GetScriptsByTopic?";


    public static final String API_MUTUALKICK = APP_SECOND_URL + "MutualKick?";

    /**
     * Goes to the check host through CHECK_SECOND_URL, unlike the main-host entries around it.
     */
    public static final String API_TOOLHEARTBEAT = CHECK_SECOND_URL + "ToolHeartbeat?";

    public static final String API_SCRIPTRUNTJV4 = APP_SECOND_URL + "ScriptRunTJV4?";

    /**
     * 统计数据脚本运行次数
     */
    public static final String API_COUNT_DATA_APIV5 = APP_SECOND_URL + "YesterdayLivingV5?";

    /**
     * 统计根据游戏包名获取统计数据详细数据
     */
    public static final String API_COUNT_DETAIL_DATA_API = APP_SECOND_URL + "LivingDetail?";

    /**
     * The version suffix is part of the path, so both this action and the unversioned one above
     * stay reachable as separate endpoints.
     */
    public static final String API_LivingDetailV1 = APP_SECOND_URL + "LivingDetailV1?";

    public static final String API_COUNT_GAME_DETAIL_DATA = APP_SECOND_URL + "GameDownDetail?";

    public static final String API_GAME_DOWN_COUNT = APP_SECOND_URL + "GameDownCount?";
    public static final String API_GAME_DOWN = APP_SECOND_URL + "GameDown?";

    public static final String API_HOME_KEY_LITENTER = APP_SECOND_URL + "CloseSys?";

    /**
     * 获取版本控制
     */
    public static final String API_GETVERSIONV4 = APP_SECOND_URL + "GetVersionV4?";
    /**
     * 添加关注
     */
    public static final String API_ADD_ATTENTION = APP_SECOND_URL + "AddAttention?";

    /**
     * 添加收藏
     */
    public static final String API_ADD_COLLECT = APP_SECOND_URL + "AddFavorite?";

    /**
     * 公告通知
     */
    public static final String API_GETALLTOPICSANDTIPS = APP_SECOND_URL + "GetAllTopicsAndTips?";

    /**
     * 公告通知(新的接口)
     */
    public static final String API_GETNOTICEMSG = APP_SECOND_URL + "GetNoticeMsg?";


    /**
     * 公告通知(新的接口)
     */
    public static final String API_GETMSGBOXV4 = APP_SECOND_URL + "GetMsgBoxV4?";

    /**
     * 获取垫图列表
     */
    public static final String API_GETBEAUTITYSKINSLIST = APP_SECOND_URL + "GetBeautitySkinsList?";

    /**
     * 获取炫美图专题列表
     */
    public static final String API_GETBEAUTITYTOPICLIST = APP_SECOND_URL + "GetBeautityTopicList?";

    /**
     * 预订游戏
     */
    public static final String API_RESERVEGAME = APP_SECOND_URL + "ReserveGame?";


    /**
     * 获取预订游戏列表
     */
    public static final String API_GETRESERVATIONGAMES = APP_SECOND_URL + "GetReservationGames?";

    /**
     * 我的收藏/发布列表
     */
    public static final String API_MYFAVORITELISTV5 = APP_SECOND_URL + "MyFavoriteListV5?";
    public static final String API_MYRELEASELISTV7 = APP_SECOND_URL + "MyReleaseListV7?";

    /**
     * 上传设备信息
     */
    public static final String API_GETDATABURY = DATA_BASE_UTL + "GetDataBury?";
    /**
     * Built on DATA_BASE_UTL like the entry above. API_COLLECT_LOG, by contrast, uses
     * APP_SECOND_URL and so reaches the main host.
     */
    public static final String API_GETDATACOLLECT = DATA_BASE_UTL + "GetDataCollect?";
    public static final String API_COLLECT_DATA = DATA_BASE_UTL + "CollectData?";
    public static final String API_COLLECT_LOG = APP_SECOND_URL + "Log?";
    public static final String API_COLLECT_RED_PACKET = APP_SECOND_URL + "CollectRedPacket?";
    public static final String API_GETAPPQUEUE_LIST = APP_SECOND_URL + "GetAppQueue?";
    public static final String API_GETAPPLIST = APP_SECOND_URL + "GetAppList?";
    public static final String API_GETPOPAPPLIST = APP_SECOND_URL + "GetPopAppList?";
    public static final String API_UPDATE_LOGIN_INFO = APP_SECOND_URL + "YGJUpdateLoginInfo?";
    public static final String API_GET_GJB_VERSIONV = APP_SECOND_URL + "GetAntiDetectionPackage?";
    public static final String CLOUD_HOOK_SCRIPT_DOWNLOAD = APP_SECOND_URL + "YGJScriptSetting?";
    /**
     * This CLOUD_HOOK_ entry sits on the YDL root, while the other CLOUD_HOOK_ entries use
     * APP_SECOND_URL, so the group spans two hosts.
     */
    public static final String CLOUD_HOOK_SCRIPT_LIST = API_YDL_BASE_URL + "game/ScriptList?";
    public static final String CLOUD_HOOK_SCRIPT_UPLOAD = APP_SECOND_URL + "YGJUpdateScriptSetting?";
    public static final String CLOUD_HOOK_MANAGE_GAME_LIST = APP_SECOND_URL + "YGJOrderList?";
    public static final String CLOUD_HOOK_TOPIC_LIST = APP_SECOND_URL + "CloudsTopicList?";
    /**
     * Has no trailing "?", like most YDL entries from here on. A caller adding query text must
     * therefore supply the "?" itself.
     */
    public static final String API_YGJ_YDL_ONHOOK_abx = API_YDL_BASE_URL + "ABX/OnHook";
    public static final String API_YGJ_YDL_ORDERRECEIPT_TTY = API_YDL_BASE_URL + "ABX/OrderReceipt";

    /**
     * Both the base and the V1 order-creation paths are kept, and each resolves to its own address
     * under the "Order/" segment.
     */
    public static final String API_YGJ_YDL_CREATEORDER = API_YDL_BASE_URL + "Order/CreateOrder";
    public static final String API_YGJ_YDL_CREATORDER_NEW = API_YDL_BASE_URL + "Order/CreateOrderV1";


    //一键脱单

    public static final String API_YGJ_HOOK_LOG = APP_SECOND_URL + "YGJHookLog?";
    public static final String API_YGJ_CREATE_ORDER = APP_SECOND_URL + "YGJCreateOrder?";
    /**
     * Spells out "/api/" on API_BASE_URL instead of reusing APP_SECOND_URL. The resulting text has
     * the same form as the APP_SECOND_URL entries.
     */
    public static final String API_YGJ_ONHOOK = API_BASE_URL + "/api/YGJOnHook?";


    /**
     * The "XBY/" and "ABX/" segments under the YDL root are separate path families; the hook log,
     * check, on-hook and receipt entries each exist in one or both.
     */
    public static final String API_YGJ_YDL_HOOKLOG = API_YDL_BASE_URL + "XBY/HookLog";

    public static final String API_YGJ_ABX_HOOKCHECK = API_YDL_BASE_URL + "ABX/HookCheckV1";

    public static final String API_YGJ_YDL_HOOKCHECK = API_YDL_BASE_URL + "XBY/HookCheck";

    public static final String API_YGJ_YDL_ONHOOK = API_YDL_BASE_URL + "XBY/OnHook";

    public static final String API_YGJ_YDL_GAMES = API_YDL_BASE_URL + "Game/Games";

    public static final String API_YGJ_YDL_HOOK_MODE = API_YDL_BASE_URL + "Game/HookMode";


    public static final String API_YGJ_YDL_ORDERLIST = API_YDL_BASE_URL + "Order/OrderList";


    /**
     * The version is carried in the path segment "ChannelsV3", so a different version means a
     * different field value, not a parameter.
     */
    public static final String API_YGJ_YDL_CHANNELS = API_YDL_BASE_URL + "Game/ChannelsV3";

    public static final String API_YGJ_YDL_ORDERDELETE = API_YDL_BASE_URL + "Order/OrderDelete";

    public static final String API_YGJ_YDL_ORDERDETAIL = API_YDL_BASE_URL + "Order/OrderDetail";

    //获取脱单的封面图
    public static final String API_YGJ_YDL_STRATEGY = API_YDL_BASE_URL + "fwapp/GameStrategy?";
    /**
     * No trailing "?", unlike API_YGJ_YDL_STRATEGY just above, so a caller adding query text here
     * needs its own separator.
     */
    public static final String API_YGJ_YDL_SPLENDID_AD = API_YDL_BASE_URL + "fwapp/ActStrategy";
    public static final String API_YGJ_YDL_ORDERRECEIPT = API_YDL_BASE_URL + "XBY/OrderReceipt";
    /**
     * Keeps the trailing "?", so query pairs can be appended as with the main-host entries.
     */
    public static final String API_YDL_HOOK_MANAGER = API_YDL_BASE_URL + "fwapp/OrderList?";

    //修改脱管单子备注
    public static final String YDL_UPDATE_ORDER_REMARK = API_YDL_BASE_URL + "Order/UpdateOrderRemark";
    /**
     * The card entries use the same "/api/" prefix as the account entries and append only their
     * action names.
     */
    public static final String API_CARDAPPLY = APP_SECOND_URL + "CardApply?";
    public static final String API_CARDEXCHANGE = APP_SECOND_URL + "CardExchange?";
    //轮播图
    public static final String API_CAROUSELFIGURES = APP_SECOND_URL + "CarouselFigures?";

    public static final String API_DOWNLOADCLICK = APP_SECOND_URL + "DownLoadClick?";
    //分类游戏列表
    public static final String API_FL_CATEGORY_GAMES = APP_SECOND_URL + "FLCategoryGames?";
    //专题游戏列表
    public static final String API_FLS_TOPICS_GAMES = APP_SECOND_URL + "FLSTopicsGames?";
    //开服表游戏列表
    public static final String API_FLOPEN_SERVICE_GAMES = APP_SECOND_URL + "FLOpenServiceGames?";
    //开服表游戏订阅
    public static final String API_FLOPEN_SERVICE_ORDER = APP_SECOND_URL + "FLOpenServiceOrder?";
    /**
     * The field name lacks the API_ prefix, but the value is built the same way: APP_SECOND_URL
     * plus the action name and "?".
     */
    public static final String GETHOME_SHORTCUTS = APP_SECOND_URL + "GetHomeShortcuts?";
    public static final String API_GETSEARCHKEY = APP_SECOND_URL + "GetSearchKey?";
    public static final String API_LASTSCRIPT = APP_SECOND_URL + "LastScript?";
    public static final String API_DEFAULTPAGE = APP_SECOND_URL + "DefaultPage?";
    public static final String API_DEFAULTPAGEV7 = APP_SECOND_URL + "DefaultPageV7?";
    public static final String API_TWITTERLISTV7 = APP_SECOND_URL + "TwitterListV7?";
    public static final String API_SEARCHV7 = APP_SECOND_URL + "SearchV7?";
    public static final String API_TWITTERCONTENTV5 = APP_SECOND_URL + "TwitterContentV5?";
    /**
     * Each of these list and content entries differs from its neighbours only in the action name
     * and version suffix after "/api/".
     */
    public static final String API_STCLICK = APP_SECOND_URL + "STClick?";

    /*
    *  获取攻略列表  新
    * */
    public static final String API_GETSTLIST = APP_SECOND_URL + "GetSTListV1?";

    /*
       *  获取攻略详情  新
       * */
    public static final String API_GETSTDETAIL_V7 = APP_SECOND_URL + "GetSTDetailV7?";
    /*
    * 分享游戏
    * */
    public static final String API_SHARETWITTERV4 = APP_SECOND_URL + "ShareTwitterV4?";
    /*
   * 进入游戏自动用
   * */
    public static final String API_SHARE_JPUSH = APP_SECOND_URL + "ShareJPush?";


    /*
    * 帖子详情
    * */
    public static final String API_GAMETERCONTENTV = APP_SECOND_URL + "GameTwitterContent?";

    /*
    *  帖子主题列表
    * */
    public static final String API_DTWITTERLISTV6 = APP_SECOND_URL + "DTwitterListV7?";
    public static final String API_GETALLTOPIC = APP_SECOND_URL + "GetAllTopic?";
    /*
   * 我的关注
   * */
    public static final String API_MYATTENTIONLIST = APP_SECOND_URL + "MyAttentionList?";

    /*
  * 我的粉丝
  * */
    public static final String API_MYFANSLIST = APP_SECOND_URL + "MyFansList?";
    /*
    * 关注主题
    * */
    public static final String API_TOPICATTENTION = APP_SECOND_URL + "TopicAttention?";
    /*
    *  关注主题列表
    * */
    public static final String API_TOPICATTENTIONLIST = APP_SECOND_URL + "TopicAttentionList?";
    /*
    * 公告
    * */
    public static final String API_TOPICBULLETIN = APP_SECOND_URL + "TopicBulletin?";
    /**
     * Built on APP_SECOND_URL, so it reaches the main host, while the entry after it reaches the
     * YDL "fwapp/" path.
     */
    public static final String API_GET_SCRIPT_LISTV1 = APP_SECOND_URL + "GetScriptListV1?";
    //修改月卡名称
    public static final String API_MODIFY_MONTH_CARD_NAME = API_YDL_BASE_URL + "fwapp/ModifyMonthCardName?";
    // 获取FW月卡跳转商城链接
    public static final String API_VIP_PAY = API_BASE_URL + "/RedirectToPay?";
    // 获取FW月卡跳转商城链接
    public static final String API_VIP_SGB = API_BASE_URL + "/RedirectToPay?";
    /** 绑定手机号 */
    public static final String API_BINDPHONE = APP_SECOND_URL + "BindPhone?";


    /**
     * 获取发送验证码
     */
    public static final String API_BINDPHONESENDSMS = APP_SECOND_URL + "BindPhoneSendSMS?";
    /**
     * 游戏版本修复记录
     */
    public static final String API_SCRIPTFEEDBACK = APP_SECOND_URL + "ScriptFeedBack?";
    /**
     * Shares the "FeedBack" action family with API_SCRIPTFEEDBACK but has its own action name, so
     * each reaches a separate endpoint.
     */
    public static final String API_GAMEFEEDBACK = APP_SECOND_URL + "GameFeedBack?";

    public static final String API_PHONEGAMERR = APP_SECOND_URL + "PhoneGameRR";

    /**
     * Written out in full rather than from APP_SECOND_URL, so it keeps its host even if
     * API_BASE_URL changes.
     */
    public static final String API_DELETE_TOOL = "http://app.gamehub.example/api/DeleteScript?";

    /**
     * On API_BASE_URL_ACTION, so it reaches the same host as WX_MONEY_IMG.
     */
    public static final String RECIVER_REDBAG = API_BASE_URL_ACTION + "ReceviceRP?";

    public static final String API_QUESTION_LIST = APP_SECOND_URL + "GQuestionList?";


    /**
     * Ends in "TwitterID=", so the caller appends the ID value itself: this value plus "123" ends
     * in "TwitterID=123".
     */
    public static final String API_SHARE_INDEX = "http://www.gamehub.example/Share/Index.aspx?TwitterID=";

    /**
     * Same pattern with "Id=": the caller's ID completes the query string.
     */
    public static final String API_SHARE_INDEX_GAME = "http://www.gamehub.example/Share/Share.aspx?Id=";

    /**
     * These three spell out "/api/" on API_BASE_URL, so they resolve to the same form as the
     * APP_SECOND_URL entries.
     */
    public static final String WX_OPEN_STATISTICS = API_BASE_URL + "/api/StatisticsModule?";

    public static final String VIP_ADVANCED_PRIVILEGES = API_BASE_URL + "/api/VIPAdvancedPrivileges?";

    public static final String WX_TOOL_CONFIG_INFO = API_BASE_URL + "/api/ToolConfigInfo?";
    /**
     * Already carries a moduleName query parameter, so any further parameter must be joined with
     * "&", not "?".
     */
    public static final String HOOK_HOME_URL = API_BASE_URL + "/WebSite?moduleName=onekeyhook";
    public static final String HOOK_ORDER_URL = API_BASE_URL + "/WebSite?moduleName=toorder";
    public static final String HOOK_SUBMIT_FEEDBACK_URL = API_BASE_URL + "/WebSite?moduleName=SubmitFeedback";
    public static final String HOOK_TO_BUY = API_BASE_URL + "/WebSite?moduleName=tobuy";
    /**
     * Written in full on a separate host, so neither follows any of the root constants above.
     */
    public static final String HOOK_GetDefaultPageContent = "http://onekeytask.gamehub.example/AppApi/GetDefaultPageContent?";
    public static final String HOOK_GetUserInfo = "http://onekeytask.gamehub.example/AppApi/GetUserInfo?";
    /**
     * DATA_BASE_UTL already ends in "/api/", so only the action name and "?" are added.
     */
    public static final String DATA_STATISTICS_APP_STORE = DATA_BASE_UTL + "AppDown?";
    public static final String GET_USER_APP = DATA_BASE_UTL + "GetApp?";
    public static final String API_VIPORDERS = API_BASE_URL + "/api/VipOrders?";
    public static final String VOUCHER_GAME_LIST = API_BASE_URL + "/api/VoucherGames?";
    public static final String GET_SEARCH_HOT_WORD = API_YDL_BASE_URL + "fwapp/HotSearchWord?";
    public static final String YDL_TOPICE_PAGE = API_YDL_BASE_URL + "fwapp/GameTagsDetail?";

    /**
     * Uses the "/api/" path spelled out on API_BASE_URL rather than APP_SECOND_URL, with the same
     * result.
     */
    public static final String API_YESTERDAYLIVINGV6 = API_BASE_URL + "/api/YesterdayLivingV6?";


    public static final String MY_GAME_VOUCHER_INFO = API_BASE_URL + "/api/MyVouchers?";
    public static final String RECEIVE_GAME_VOUCHERS = API_BASE_URL + "/api/ReceiveVouchers?";
    /**
     * These voucher entries follow the same pattern: main root, literal "/api/", action name, then
     * "?".
     */
    public static final String VOUCHERS_DOWNLOADED_NOTIFY = API_BASE_URL + "/api/DownLoadNotify?";

    /**
     * Unlike most "Order/" entries, this one keeps a trailing "?", so query pairs can follow
     * directly.
     */
    public static final String API_YDL_RECORD_SCRIPT = API_YDL_BASE_URL + "Order/RecordScriptId?";
    /**
     * These end in a page name rather than "?" or "=", so they are complete addresses on their
     * own.
     */
    public static final String MIUI_GUIDE = "http://faq.helpcenter.example/text406.html";
    public static final String VIVO_GUIDE = "http://faq.helpcenter.example/text396.html";

    /**
     * These three differ only in the action after "/api/", all on the main host.
     */
    public static final String USER_SCRIPT_DAU_LIST = API_BASE_URL + "/api/UserDAUList?";
    public static final String USER_SCRIPT_DAU_INFO = API_BASE_URL + "/api/UserDAU?";
    public static final String USER_SCRIPT_DAU_DETAIL = API_BASE_URL + "/api/UserDAUDetail?";

    /**
     * Two versions of the same welcome action, each a separate path under APP_SECOND_URL.
     */
    public static final String API_GETWELCOMEV5 = APP_SECOND_URL + "GetWelcomeV5?";
    public static final String API_GETWELCOMEV6 = APP_SECOND_URL + "GetWelcomeV6?";

    /**
     * APP_YDL_SECOND_URL plus the action, giving the YDL root followed by
     * "app/ReceiveDurationCard?".
     */
    public static final String RECEIVE_DURATION_CARD = APP_YDL_SECOND_URL + "ReceiveDurationCard?";
    /**
     * These three use https and share the prefix held in DATA_BASE_URL_SGUO, but they spell it
     * out, so changing that field does not move them.
     */
    public static final String FW_CHECK_INSURE = "https://user.partner.example/api/UserGameAccountInsure/FWCheckInsure?";
    public static final String FW_SUBMIT_INSURE = "https://user.partner.example/api/UserGameAccountInsure/FWSubmitInsure?";
    public static final String FW_ACCOUNT_STATE = "https://user.partner.example/api/UserGameAccountInsure/FWCheckUserInsureLimit?";
    public static final String DATA_BASE_URL_SGUO = "https://user.partner.example/api/";
    public static final String VIP_INSURE_SCHEDULE = "http://app.gamehub.example/VipInsureSchedule/?";
    /**
     * Not final. Any code can reassign this field at runtime, and readers see its current value
     * rather than a copy inlined at compile time. The value ends in "ip=", so the caller appends
     * the address to look up.
     */
    public static String GET_TAOBAOIP_PROVINCE = "http://ip.taobao.com/service/getIpInfo.php?ip=";
    /**
     * Also a plain static field rather than a constant. It points to a third-party OAuth service
     * instead of any of the app's own hosts.
     */
    public static String GET_QQ_UNIONID = "https://graph.qq.com/oauth2.0/me?";

    /**
     * Not final, so its value is computed when the class is initialized instead of being inlined
     * into readers. Any reassignment is seen by every later read.
     */
    public static String GET_GAME_WELFARE = APP_SECOND_URL + "FLDefaultPage?";

    public static String FL_GAMES_INFO = APP_SECOND_URL + "FLGamesInfo?";

    /**
     * Same action name as FL_GAMES_INFO, but placed under "FLYX/" on the YDL root, so it reaches a
     * different host and path.
     */
    public static String FL_GAMES_INFO_YDL = API_YDL_BASE_URL + "FLYX/FLGamesInfo?";

    /**
     * Final again. These three put "/api/" on API_BASE_URL and end in "?" for appended query
     * pairs.
     */
    public static final String GET_DETECT_GAMES = API_BASE_URL + "/api/GetDetectGames?";
    public static final String YGJ3_GET_NOTICE_MSG = API_BASE_URL + "/api/YGJBulletins?";
    public static final String GET_GAME_INFO = API_BASE_URL + "/api/GetGameInfo?";

}
