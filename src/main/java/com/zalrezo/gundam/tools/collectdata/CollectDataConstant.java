/*
 * Holds the string event codes, position codes and parameter keys used by the data-collection
 * layer, plus the static state that chains the events of one tracking session together. getGuid
 * creates a session id on demand, and createGuid starts the page timer that getPageLT reads and
 * moves forward. getLastEventCode pushes each reported code onto a stack and returns the one
 * before it, so each event can carry its predecessor. resetGuidNull clears the id and steps the
 * stack back one entry. Four factory methods pack the start, failed and completed codes of one
 * download source into a new CollectDownloadInfo. All of this state lives in static fields, so
 * every caller in the process shares one id, one timer and one event history.
 */
package com.zalrezo.gundam.tools.collectdata;

import android.text.TextUtils;

import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;

import java.util.Stack;
import java.util.UUID;

/**
 * @功能 日志采集常量
 */
public class CollectDataConstant {
    /**
     * APP_KEY and APP_CODE hold the same literal, so a reader can't tell them apart by value;
     * changing one does not change the other.
     */
    public static final String APP_KEY = "fengwo";
    public static final String APP_CODE = "fengwo";

    /**
     * 事件code
     * 微端：1000对应 微端单机游戏列表获取
     * 微端：2000对应 破解游戏列表
     */
    /**
     * 微端 2级3级列表返回成功
     */
    public static final String EVENT_CODE_RESERVE_START_GAME = "1004";
    /**
     * Together with 1004 above, these form the reserve-game download triple that
     * getReserveGameDownloadInfo copies into CollectDownloadInfo: 1004 for start, 1005 for
     * complete and 1006 for failed.
     */
    public static final String EVENT_CODE_RESERVE_GAME_COMPLETE = "1005";
    public static final String EVENT_CODE_RESERVE_GAME_FAILD = "1006";

    /**
     * 破解游戏下载
     */
    public static final String EVENT_CODE_CRACK_GAMES_START_GAME = "2002";
    /**
     * 2002, 2003 and 2004 are the start, complete and failed codes that
     * getCrackGameCollectDownloadInfo packs together.
     */
    public static final String EVENT_CODE_CRACK_GAMES_GAME_COMPLETE = "2003";
    public static final String EVENT_CODE_CRACK_GAMES_GAME_FAILD = "2004";
    /**
     * 2005 shares the 2000 block but is a click event, and no download factory below uses it.
     */
    public static final String EVENT_CODE_CLICK_HOT_ACT_NOTE = "2005";

    /**
     * 显示首页
     */
    public static final String EVENT_CODE_SHOW_HOME = "1007";

    /**
     * 点击话题列表
     */
    public static final String EVENT_CODE_SHOW_TOPIC = "1008";

    /**
     * 显示浮窗脚本列表
     */
    public static final String EVENT_CODE_SHOW_FLOAT_SCRIPT_LIST = "1009";

    /**
     * 点击首页的风窝按钮
     */
    public static final String EVENT_CODE_CLICK_HOME_FZ_OPEN_BTN = "1010";

    /**
     * 风窝home
     */
    public static final String EVENT_CODE_CLICK_CARD_FZ_HOME = "1011";

    /**
     * 风窝脚本列表页
     */
    public static final String EVENT_CODE_CLICK_CARD_FZ_LIST = "1012";

    /**
     * 风窝脚本列表--脚本结果点击按钮
     */
    public static final String EVENT_CODE_CLICK_CARD_FIND_RESULT = "1013";

    /**
     * 风窝脚本列表--话题里面的参与话题
     */
    public static final String EVENT_CODE_CLICK_ATTENTION_TOPIC = "1014";

    /**
     * 风窝脚本列表--脚本结果点击的脚本设置
     */
    public static final String EVENT_CODE_CLICK_SCRIPT_SETTING = "1015";

    /**
     * 风窝脚本列表--点击浮窗脚本列表
     */
    public static final String EVENT_CODE_CLICK_CARD_FLOAT_SCRIPT_LIST = "1016";

    /**
     * 风窝脚本列表--点击话题
     */
    public static final String EVENT_CODE_CLICK_RUN_TOPIC = "1017";

    /**
     * 风窝脚本列表--点击作者主页
     */
    public static final String EVENT_CODE_CLICK_RUN_AUTHOR_HOME = "1018";

    /**
     * 风窝脚本列表--点击搜索结果
     */
    public static final String EVENT_CODE_CLICK_RUN_SEARCH_RESULT = "1019";

    /**
     * 风窝脚本列表--详细的脚本
     */
    public static final String EVENT_CODE_CLICK_RUN_SCRIPT_LIST = "1020";

    /**
     * 显示root版的首页
     */
    public static final String EVENT_CODE_SHOW_ROOT_SHOW = "1021";

    /**
     * 点击娱乐游戏的入口
     */
    public static final String EVENT_CODE_ENTRY_H5_GAME = "1022";

    /**
     * 点击首页底部大广告
     */
    public static final String EVENT_CODE_CLICK_HOME_AD = "1023";

    /**
     * VIP页面
     */
    public static final String EVENT_CODE_VIP_SHOW_VIP_VIEW = "1024";

    /**
     * VIP点击页面中的活动
     */
    public static final String EVENT_CODE_VIP_CLICK_ACTIVITY = "1025";

    /**
     * VIP点击浮窗脚本设置
     */
    public static final String EVENT_CODE_VIP_CLICK_SCRIPT_SETTING = "1026";

    /**
     * VIP点击试用按钮
     */
    public static final String EVENT_CODE_VIP_CLICK_TRY = "1027";

    /**
     * VIP点击广告
     */
    public static final String EVENT_CODE_VIP_CLICK_AD = "1028";

    /**
     * 充值-充值
     */
    public static final String EVENT_CODE_REPAY_SHOW_ACTIVITY = "1029";

    /**
     * 充值-点击VIP
     */
    public static final String EVENT_CODE_REPAY_CLICK_VIP_VIEW = "1030";

    /**
     * 充值-点击脚本
     */
    public static final String EVENT_CODE_REPAY_CLICK_SCRIPT_CLICK = "1031";

    /**
     * 充值-点击套餐
     */
    public static final String EVENT_CODE_REPAY_CLICK_EXPIRE = "1032";

    /**
     * 首页-显示活动背景
     */
    public static final String EVENT_CODE_SGB_SHOW = "1033";

    /**
     * 首页-点击左边的界面
     */
    public static final String EVENT_CODE_SGB_CLICK_LEFT_MENU = "1034";

    /**
     * 首页-点击开通VIP
     */
    public static final String EVENT_CODE_SGB_CLICK_OPEN_VIP = "1035";

    /**
     * 首页-点击续费
     */
    public static final String EVENT_CODE_SGB_CLICK_VIP_REPAY = "1036";


    //消息中心
    /**
     * 发现新消息
     */
    public static final String EVENT_CODE_INSIDE_MSG = "1037";

    //自动注册事件
    /**
     * 注册登录页面展示
     */
    public static final String EVENT_CODE_REGISTER_LOGIN_SHOW = "1038";
    /**
     * 注册展示
     */
    public static final String EVENT_CODE_REGISTER_SHOW = "1039";
    /**
     * 未登录没有头像时，点击左侧菜单栏
     */
    public static final String EVENT_CODE_REGISTER_CLICK_LEFT_MENU_UNLOGIN = "1040";
    /**
     * 未登录页面，点击账号注册
     */
    public static final String EVENT_CODE_REGISTER_LOGIN_CLICK_REGISTER = "1041";
    /**
     * 未登录页面，点击登录
     */
    public static final String EVENT_CODE_REGISTER_LOGIN_CLICK_LOGIN = "1042";
    /**
     * 未登录页面，点击QQ平台登录
     */
    public static final String EVENT_CODE_REGISTER_LOGIN_CLICK_QQ = "1043";
    /**
     * 未登录页面，点击微信平台登录
     */
    public static final String EVENT_CODE_REGISTER_LOGIN_CLICK_WECHAT = "1044";

    /**
     * 开通VIP页面点击QQ登录
     */
    public static final String EVENT_CODE_REGISTER_CLICK_QQ = "1045";
    /**
     * 开通VIP页面点击微信登录
     */
    public static final String EVENT_CODE_REGISTER_CLICK_WECHAT = "1046";
    /**
     * 开通VIP页面点击注册账号
     */
    public static final String EVENT_CODE_REGISTER_CLICK_USERNAME = "1047";
    /**
     * 开通VIP页面点击登录
     */
    public static final String EVENT_CODE_REGISTER_CLICK_LOGIN = "1048";
    //广告联盟
    /**
     * 显示登录页
     */
    public static final String EVENT_CODE_LOGIN_SHOW = "1049";
    /**
     * 点击QQ登录
     */
    public static final String EVENT_CODE_LOGIN_CLICK_QQ = "1050";
    /**
     * 点击WECHAT登录
     */
    public static final String EVENT_CODE_LOGIN_CLICK_WECHAT = "1051";
    /**
     * 点击注册
     */
    public static final String EVENT_CODE_LOGIN_CLICK_REGISTER = "1052";
    /**
     * 点击点券任务页面
     */
    public static final String EVENT_CODE_GAME_DJQ = "1053";
    /**
     * 账号安全
     */
    public static final String EVENT_CODE_ACCOUNT_SAFE = "1054";
    /**
     * 点击点券任务页面下载按钮
     */
    public static final String EVENT_CODE_DJQ_DOWN_BTN_CLICK = "1055";
    /**
     * 点券下载完成
     */
    public static final String EVENT_CODE_DJQ_DOWN_COMPLETE = "1056";
    /**
     * 每日事件获取点券
     */
    public static final String EVENT_CODE_DJQ_GET = "1057";

    //引导弹窗
    /**
     * 购买页面
     */
    public static final String EVENT_CODE_YGJ2_PAY = "1059";
    /**
     * 后台管理页面修改信息
     */
    public static final String EVENT_CODE_YGJ2_MODIFY = "1060";
    /**
     * 后台管理页面开启浮窗
     */
    public static final String EVENT_CODE_YGJ2_START_HOOK = "1061";
    /**
     * 后台管理页面进入游戏
     */
    public static final String EVENT_CODE_YGJ2_ENTER_GAME = "1062";
    /**
     * 后台管理页面添加游戏
     */
    public static final String EVENT_CODE_YGJ2_ADD_GAME = "1063";
    /**
     * 后台管理页面选择游戏
     */
    public static final String EVENT_CODE_YGJ2_CHOOSE_GAME = "1064";
    /**
     * 后台管理页面我的信息
     */
    public static final String EVENT_CODE_YGJ2_MINE = "1065";

    /**
     * 逍遥游戏运行引导开启脚本运行
     */
    public static final String EVENT_CODE_YGJ2_START_YGJ = "1066";
    /**
     * 破解功能270版本引导
     */
    public static final String EVENT_CODE_GJB270_CHECK_SHOW = "1067";
    /**
     * 显示引导vip功能
     */
    public static final String EVENT_CODE_GJB270_BTN_VIP = "1068";
    /**
     * 开通vip并下载破解游戏
     */
    public static final String EVENT_CODE_GJB270_BTN_VIP_DOWN = "1069";
    /**
     * 直接下载破解游戏
     */
    public static final String EVENT_CODE_GJB270_BTN_DOWN = "1070";
    /**
     * 点击收藏
     */
    public static final String EVENT_CODE_ENTRY_COLLECT = "1071";


    /**
     * YDL入口
     */
    public static final String EVENT_CODE_YDL_ENTRY = "1072";
    /**
     * 逍遥印点击打开
     */
    public static final String EVENT_CODE_YDL_OPEN = "1073";
    /**
     * YDL
     */
    public static final String EVENT_CODE_YDL_PAY = "1074";
    /**
     * YDL设置点击广告
     */
    public static final String EVENT_CODE_YDL_SETTING = "1075";
    /**
     * YDL提交按钮
     */
    public static final String EVENT_CODE_YDL_SUBMIT = "1076";
    /**
     * YDL登陆界面TCL
     */
    public static final String EVENT_CODE_YDL_LOGIN = "1077";
    /**
     * YDL由我开始
     */
    public static final String EVENT_CODE_YDL_START = "1078";
    /**
     * YDL点击底部TAB
     */
    public static final String EVENT_CODE_BOTTOM_TAB_CLICK = "1079";
    /**
     * YDL点击卡片跳转话题列表
     */
    public static final String EVENT_CODE_CLICK_ITEM_HELP_CARD = "1080";
    /**
     * YDL点击卡片底部便携辅助按钮
     */
    public static final String EVENT_CODE_CLICK_ITEM_HELP_BTN_START_HOOK = "1082";
    /**
     * 点击优惠弹窗
     */
    public static final String EVENT_CODE_CLICK_POP_DISCOUNT = "1083";
    /**
     * 点击华丽弹窗
     */
    public static final String EVENT_CODE_CLICK_POP_FREE = "1084";
    /**
     * 点击卡片跳转头条
     */
    public static final String EVENT_CODE_CLICK_ITEM_TOUTIAO_CARD = "1085";
    /**
     * 点击打开头条
     */
    public static final String EVENT_CODE_CLICK_ITEM_TOUTIAO_BTN = "1086";
    /**
     * 点击继续支付
     */
    public static final String EVENT_CODE_CLICK_BTN_CONTINUE_PAY = "1087";

    /**
     * 新版本加入专题列表的点击事件
     */
    public static final String EVENT_CODE_CLICK_ZT_LIST = "1088";

    /**
     * 搜索游戏点击下载
     */
    public static final String EVENT_CODE_SEARCHE_DOWN = "1089";

    /**
     * 搜索游戏
     */
    public static final String EVENT_CODE_SEARCHE_GAME = "1090";

    /**
     * 搜索结果点击更新
     */
    public static final String EVENT_CODE_SEARCHER_UPDATA = "1091";

    /**
     *YDL点击banner
     */
    public static final String EVENT_CODE_YDL_BANNER = "1092";

    /**
     * YDL卡片脚本列表
     */
    public static final String EVENT_CODE_YDL_SCRIP_LIST = "1093";

    /**
     * YDL卡片脚本info
     */
    public static final String EVENT_CODE_YDL_SCRIP_INFO = "1094";

    /**
     * YDL卡片话题列表
     */
    public static final String EVENT_CODE_YDL_TOPIC_LIST = "1095";

    /**
     * YDL点击卡片底部便携辅助按钮
     */
    public static final String EVENT_CODE_CLICK_ITEM_HELP_BTN_YGJ = "1096";


    //六界
    /**
     * 六界弹窗点击立即游玩
     */
    public static final String EVENT_CODE_HJ_YSJ = "1113";

    //我的
    /**
     * 我的头像设置
     */
    public static final String EVENT_CODE_MYSZ = "1113";
    /**
     * 我的开通VIP
     */
    public static final String EVENT_CODE_MYKTXFVIP = "1114";
    /**
     * 我的充值续费
     */
    public static final String EVENT_CODE_MYCZXF = "1117";
    /**
     * 我的登录
     */
    public static final String EVENT_CODE_MYDL = "1116";
    /**
     * 我的注册
     */
    public static final String EVENT_CODE_MYZC = "1115";
    /**
     * 我的我的推荐
     */
    public static final String EVENT_CODE_MYWDTC = "1118";
    /**
     * 我的我的红包
     */
    public static final String EVENT_CODE_MYWDHB = "1119";
    /**
     * 我的我的金币
     */
    public static final String EVENT_CODE_MYWDJB = "1120";
    /**
     * 我的vip包月
     */
    public static final String EVENT_CODE_MYVIPB = "1121";
    /**
     * 我的设备授权检查
     */
    public static final String EVENT_CODE_MYSBSQJC = "1122";
    /**
     * 我的密钥恢复
     */
    public static final String EVENT_CODE_MYMSQH = "1123";
    /**
     * 我的消息公告
     */
    public static final String EVENT_CODE_MYXXGG = "1124";

    /**
     * 我的兑换卡密
     */
    public static final String EVENT_CODE_MYDHKM = "1125";
    /**
     * 我的客服
     */
    public static final String EVENT_CODE_MYKFZ = "1126";
    /**
     * 我的版本升级
     */
    public static final String EVENT_CODE_MYBZZX = "1127";
    /**
     * 我的邀请返现
     */
    public static final String EVENT_CODE_MYFX = "1129";
    /**
     * VIP会员及其他内容
     */
    public static final String EVENT_CODE_MYJCGX = "1128";

    //我的Crack
    /**
     * 我的登陆
     */
    public static final String EVENT_CODE_MYLOING = "13000";
    /**
     * 充值续费
     */
    public static final String EVENT_CODE_MyCZXF = "13001";
    /**
     * 我的推荐
     */
    public static final String EVENT_CODE_MyWDTC = "13002";
    /**
     * 我的红包
     */
    public static final String EVENT_CODE_MyWDHB = "13003";
    /**
     * 我的金币
     */
    public static final String EVENT_CODE_MyWDJB = "13004";
    /**
     * 我的VIP
     */
    public static final String EVENT_CODE_MyVIP = "13005";
    /**
     * 设备授权检查
     */
    public static final String EVENT_CODE_MySBJC = "13006";
    /**
     * 消息公告
     */
    public static final String EVENT_CODE_MySXGG = "13007";
    /**
     * 版本升级
     */
    public static final String EVENT_CODE_MyBZZX = "13008";
    /**
     * 兑换卡密
     */
    public static final String EVENT_CODE_MyDHKM = "13009";
    /**
     * 我的客服
     */
    public static final String EVENT_CODE_MyKFZ = "13010";

    //wifi连接登录界面
    /**
     * 打开app
     */
    public static final String EVENT_CODE_INSTALL_APP = "1002";

    //root游戏
    /**
     * 游戏启动的点击
     */
    public static final String EVENT_CODE_SCRIPT_ROOT = "1003";

    //删除配置崩溃的日志
    /**
     * 删除借口
     */
    public static final String EVENT_CODE_DEFICAL_ACTION = "6001";
    /**
     * 疑似卡引导点击启动
     */
    public static final String EVENT_CODE_YDL_REMIND_BTN_START = "6002";
    /**
     * 疑似卡引导点击关闭
     */
    public static final String EVENT_CODE_YDL_REMIND_BTN_CLOSE = "6003";

    /**
     * The 5000 block is the only one that isAppMarketHome inspects numerically. A code in its home
     * set clears the event history kept by getLastEventCode.
     */
    public static final String EVENT_CODE_CLICK_WELCOME_SKIP = "5001";
    public static final String EVENT_CODE_CLICK_WELCOME_INTO = "5002";
    /**
     * 5003 is one of the values that isAppMarketHome treats as a market home event, so reporting
     * it restarts the event stack.
     */
    public static final String EVENT_CODE_CLICK_FL_NAVIGATION = "5003";
    public static final String EVENT_CODE_CLICK_FL_DETAIL_UPDATE = "5004";
    /**
     * 5005 is the lower bound of the inclusive range 5005–5013 that isAppMarketHome also counts as
     * market home events.
     */
    public static final String EVENT_CODE_CLICK_FL_SINGLE_APP = "5005";
    public static final String EVENT_CODE_CLICK_FL_SINGLE_APP_DOWN = "5006";
    public static final String EVENT_CODE_CLICK_FL_SINGLE_APP_UPDATA = "5007";
    public static final String EVENT_CODE_CLICK_FL_HOLIST_APP_DETAAL = "5008";
    public static final String EVENT_CODE_CLICK_FL_HOLIST_APP_MORE = "5009";
    public static final String EVENT_CODE_CLICK_FL_NOMAL_APP_DETAIL = "5011";
    public static final String EVENT_CODE_CLICK_FL_NOMAL_APP_DOWN = "5012";
    /**
     * 5013 is the upper bound of that range. 5014 and higher, as in the constants below, are
     * pushed onto the stack without clearing it.
     */
    public static final String EVENT_CODE_CLICK_FL_NOMAL_APP_UPDATA = "5013";
    public static final String EVENT_CODE_CLICK_FL_DETAIL_IMAGE = "5014";
    public static final String EVENT_CODE_CLICK_FL_DETAIL_DOWN = "5016";
    public static final String EVENT_CODE_OTHER_ROOT_HOOK_BTN = "5017";
    public static final String EVENT_CODE_OTHER_ROOT_BTN = "5018";
    /**
     * 5019, 5020 and 5021 are the start, failed and completed codes that getOtherRootCollectInfo
     * returns as one set.
     */
    public static final String EVENT_CODE_OTHER_ROOT_DOWN_BTN_START = "5019";
    public static final String EVENT_CODE_OTHER_ROOT_DOWN_BTN_FAILD = "5020";
    public static final String EVENT_CODE_OTHER_ROOT_DOWN_BTN_COMPLETED = "5021";
    /**
     * 5022, 5023 and 5024 are the download triple returned by getAppMarketCollectInfo. The list
     * and detail clicks from 5025 on lie outside the home range, so they add to the history and do
     * not reset it.
     */
    public static final String EVENT_CODE_APPMARKET_DOWN_START = "5022";
    public static final String EVENT_CODE_APPMARKET_DOWN_FAILD = "5023";
    public static final String EVENT_CODE_APPMARKET_DOWN_COMPLETED = "5024";
    public static final String EVENT_CODE_APPMARKET_LIST_DOWN_BTN = "5025";
    public static final String EVENT_CODE_APPMARKET_LIST_UPDATE_BTN = "5026";
    public static final String EVENT_CODE_APPMARKET_LIST_TO_DETAIL = "5027";
    public static final String EVENT_CODE_APPMARKET_NEW_SERVER_DETAIL = "5028";

    //游戏兑换的日志
    public static final String EVENT_CODE_FWSSTART = "12003";
    /**
     * The 12000 block is not in numeric order. Only the string value is sent, so the position of a
     * constant in this list carries no meaning.
     */
    public static final String EVENT_CODE_FWSSTOP = "12004";
    public static final String EVENT_CODE_FWSC_LIST = "12005";
    public static final String EVENT_CODE_TOVA = "12006";
    public static final String EVENT_CODE_FWSGGON = "12002";
    public static final String EVENT_CODE_TOKEY = "12007";
    public static final String EVENT_CODE_START_GAME = "12110";
    public static final String EVENT_CODE_ADD_GAME = "12111";


    /**
     * The 11000 block is likewise matched only by its string value. None of these codes is tested
     * by isAppMarketHome.
     */
    public static final String EVENT_CODE_ROOTSC_LIST = "11005";
    public static final String EVENT_CODE_ROOTSGG = "11007";
    public static final String EVENT_CODE_ROOTSGGON = "11008";
    public static final String EVENT_CODE_ROOTSGSTART = "11009";
    public static final String EVENT_CODE_ROOTSTOP = "11011";

    //PCRoot
    public static final String EVENT_CODE_ROOTMS = "1102";
    public static final String EVENT_CODE_ROOTSBQHMS = "1103";

    /**
     * 通用模式
     */
    public static final String EVENT_CODE_TYMS = "1101";
    /**
     * 1100 and 1101 sit next to the 1102 and 1103 codes above, but nothing here ties these groups
     * together beyond their values.
     */
    public static final String EVENT_CODE_QHMS = "1100";

    //首页事件点击
    /**
     * 首页专题轮播展示
     */
    public static final String EVENT_CODE_SY_ZTLBZS = "1104";
    /**
     * 首页干点点击
     */
    public static final String EVENT_CODE_SY_GD = "1105";
    /**
     * 首页点击游戏
     */
    public static final String EVENT_CODE_SY_YX = "1106";
    /**
     * 首页玩图片上的游戏介绍
     */
    public static final String EVENT_CODE_SY_YSJ = "1107";
    /**
     * 视线置顶专题 专题图片点击
     */
    public static final String EVENT_CODE_ZT_ZTTP = "1108";
    /**
     * 专题置顶游戏效果
     */
    public static final String EVENT_CODE_ZT_YX = "1109";

    /**
     * 安装专题置顶游戏效果--------广告页面
     */
    public static final String EVENT_CODE_ZT_YX_AZ = "1110";
    /**
     * 去安装
     */
    public static final String EVENT_CODE_ZT_YX_QXAZ = "1111";
    /**
     * 立即启动专题置顶游戏效果
     */
    public static final String EVENT_CODE_ZT_YX_LLQXZ = "1112";

    /**
     * 首页专题图片
     */
    public static final String EVENT_CODE_SY_ZTTP = "1130";

    /**
     * 弹窗点击事件
     */
    public static final String EVENT_CODE_YXXF_ANDJ = "1143"; // 游戏下方弹窗-确定点击事件
    /**
     * As with 1143 above, these pop-up and home-page codes are not sequential. The trailing
     * comments describe them, and only the string values matter to the code.
     */
    public static final String EVENT_CODE_YXXF_FX = "1138"; // 游戏下方弹窗-分析点击事件
    public static final String EVENT_CODE_YXXF_QDYX = "1137"; // 游戏下方弹窗-启动游戏点击事件
    public static final String EVENT_CODE_YXXFGZ = "1144"; // 游戏下方弹窗-规则点击事件
    public static final String EVENT_CODE_SGBCZ = "1145"; // 首页活动背景-充值点击事件
    public static final String EVENT_CODE_SY_ZSFZ_JBTJ = "1146"; // 首页-赠送风铃激活提交
    public static final String EVENT_CODE_SY_TBDHLGG = "1147"; // 首页-套壳电话流弹窗广告
    public static final String EVENT_CODE_SY_DBTCGG = "1148"; // 首页-底部弹出广告
    public static final String EVENT_CODE_SDQDAN = "1149"; // 首页-手动签到
    public static final String EVENT_CODE_SY_DBTCGG_GB = "1150"; // 首页-底部弹出广告（关闭）


    //首页干点点击
    /**
     * 游戏兑换广告弹窗点击
     */
    public static final String EVENT_CODE_SY_GG_DJ = "1133";
    /**
     * 游戏兑换广告弹窗游戏点击
     */
    public static final String EVENT_CODE_SY_YXXF_ANDJ = "1134";
    /**
     * 游戏兑换广告弹窗游戏点击
     */
    public static final String EVENT_CODE_SY_YXMH_ANDJ = "1135";
    /**
     * 游戏兑换广告弹窗按不同的干点点击
     */
    public static final String EVENT_CODE_SY_YXXF_LBDJ = "1136";

    //游戏兑换
    /**
     * 美化图片广告点击
     */
    public static final String EVENT_CODE_FWKX_GGDJ = "1140";
    /**
     * 美化图片广告点击
     */
    public static final String EVENT_CODE_FWMH_GGDJ = "1141";
    /**
     * 美化图片点击
     */
    public static final String EVENT_CODE_FWMH_ANDJ = "1142";
    /**
     * 精灵
     */
    public static final String EVENT_CODE_YGJ_SY_SSL = "79001";


    /**
     * 精灵开启后首页tab页tab1--最新上架
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB1 = "79002";
    /**
     * 精灵开启后首页tab页tab12--机甲派
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB2 = "79003";
    /**
     * 精灵开启后首页tab页tab13--一耳根
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB3 = "79004";
    /**
     * 精灵开启后首页tab页tab14--追踪大神
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB4 = "79005";
    /**
     * 精灵开启后首页tab页tab15--逆行过往
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB5 = "79006";
    /**
     * 精灵开启后首页tab页tab16--编辑推荐
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB6 = "79007";
    /**
     * 精灵开启后首页tab页tab16--脚本达人
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB7 = "79008";
    /**
     * 精灵开启后首页tab页tab16--熔岩机枪手
     */
    public static final String EVENT_CODE_YGJSY_GNTB_TB8 = "79009";

    /**
     * 精灵开启后游戏兑换tab页
     */
    public static final String EVENT_CODE_YGJSY_GDXTB_TB1 = "79010";

    /**
     * 精灵开启后游戏兑换卡密兑换
     */
    public static final String EVENT_CODE_YGJSY_GDXTB_TB2 = "79011";

    /**
     * 精灵开启后游戏兑换欢乐任务
     */
    public static final String EVENT_CODE_YGJSY_GDXTB_TB3 = "79012";

    //位置code
    public static final String POSITION_CODE_RESERVE_GAME = "1001";
    /**
     * Position codes are a separate set of values that reuse numbers from the event block. 1002
     * equals EVENT_CODE_INSTALL_APP and 1004 equals EVENT_CODE_RESERVE_START_GAME, so a bare value
     * does not say which kind of code it is.
     */
    public static final String POSITION_CODEINSTALL_APP = "1002";
    public static final String POSITION_SCRIPT_ROOT = "1004";

    //采集参数key
    public static final String IsAuth = "IsAuth";
    /**
     * Each parameter key's value is identical to its own field name. Renaming a field leaves the
     * key that is sent unchanged, but editing the literal changes it.
     */
    public static final String IsFWPC = "IsFWPC";
    public static final String IsFWRootTool = "IsFWRootTool";
    public static final String IsForverRoot = "IsForverRoot";
    public static final String IsRepeatOp = "IsRepeatOp";
    public static final String IsRoot = "IsRoot";
    public static final String IsRootSucess = "IsRootSucess";
    public static final String IsRunScript = "IsRunScript";
    public static final String IsTempRoot = "IsTempRoot";
    public static final String RunTime = "RunTime";
    public static final String Runs = "Runs";
    public static final String UserLocalAppName = "UserLocalAppName";
    public static final String UserLocalAppPackageName = "UserLocalAppPackageName";

    /**
     * Holds the most recent code passed to getLastEventCode. After resetGuidNull it holds whatever
     * code is left on top of the stack. It starts empty, so the first getLastEventCode call
     * returns "".
     */
    public static String BeforeEventCode = "";
    /**
     * The current session id. An empty value means no session yet, and getGuid then creates one.
     */
    public static String FGUID = "";
    public static String PageLT = "";
    /**
     * Holds the history of codes reported since the last market home event. getLastEventCode
     * pushes every code and resetGuidNull pops one. Nothing else trims it, so it grows until a
     * home event clears it.
     */
    public static Stack<String> eventCodeStack = new Stack<>();
    /**
     * Holds the start mark for the page timer in epoch milliseconds. It stays 0 until createGuid
     * runs, and getPageLT advances it on every read.
     */
    public static long lastTime = 0L;

    /**
     * 应用市场下载的事件code
     */
    public static CollectDownloadInfo getAppMarketCollectInfo() {
        // Each call builds a new object, so a caller may change its fields without affecting other
        // callers.
        CollectDownloadInfo info = new CollectDownloadInfo();
        info.downloadStart = EVENT_CODE_APPMARKET_DOWN_START;
        info.downloadFaild = EVENT_CODE_APPMARKET_DOWN_FAILD;
        info.downloadCompleted = EVENT_CODE_APPMARKET_DOWN_COMPLETED;
        return info;
    }

    /**
     * 其他root工具下载的事件code
     */
    public static CollectDownloadInfo getOtherRootCollectInfo() {
        CollectDownloadInfo info = new CollectDownloadInfo();
        info.downloadStart = EVENT_CODE_OTHER_ROOT_DOWN_BTN_START;
        info.downloadFaild = EVENT_CODE_OTHER_ROOT_DOWN_BTN_FAILD;
        info.downloadCompleted = EVENT_CODE_OTHER_ROOT_DOWN_BTN_COMPLETED;
        return info;
    }

    /**
     * 微端游戏下载的事件code
     */
    public static CollectDownloadInfo getReserveGameDownloadInfo() {
        CollectDownloadInfo info = new CollectDownloadInfo();
        info.downloadStart = EVENT_CODE_RESERVE_START_GAME;
        info.downloadFaild = EVENT_CODE_RESERVE_GAME_FAILD;
        info.downloadCompleted = EVENT_CODE_RESERVE_GAME_COMPLETE;
        return info;
    }

    /**
     * 破解游戏下载的事件code
     */
    public static CollectDownloadInfo getCrackGameCollectDownloadInfo() {
        // The fields are set in a different order from the other factories, which gives the same
        // result because each field is assigned once.
        CollectDownloadInfo info = new CollectDownloadInfo();
        info.downloadStart = EVENT_CODE_CRACK_GAMES_START_GAME;
        info.downloadCompleted = EVENT_CODE_CRACK_GAMES_GAME_COMPLETE;
        info.downloadFaild = EVENT_CODE_CRACK_GAMES_GAME_FAILD;
        return info;
    }

    /**
     * Always replaces any existing id, even a non-empty one. Callers that want to reuse the
     * current session should go through getGuid. Because lastTime is also reset here, the next
     * getPageLT measures from this call.
     */
    public static void createGuid() {
        FGUID = UUID.randomUUID().toString();
        // The usage events of this id start here, and so does the time on the page.
        lastTime = System.currentTimeMillis();
    }

    /**
     * 清空GUID，并回退到上一个事件code
     */
    public static void resetGuidNull() {
        // Only the id is cleared here. lastTime is left alone until the next getGuid call creates
        // a new id and resets it.
        FGUID = "";
        // The pop discards the current (top) code, and the peek then makes the code beneath it the
        // new predecessor. For the stack [5003, 5025, 5027], 5027 is removed and BeforeEventCode
        // becomes 5025, so a following getLastEventCode("5028") returns "5025".
        if (eventCodeStack.size() > 0) {
            eventCodeStack.pop();
        }
        // If the pop emptied the stack, or it was already empty, BeforeEventCode keeps its old
        // value instead of being cleared.
        if (eventCodeStack.size() > 0) {
            BeforeEventCode = eventCodeStack.peek();
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "". So the first call, and the first call after
     * resetGuidNull, create a fresh UUID and restart the page timer. Other calls return the same
     * id.
     */
    public static String getGuid() {
        if (TextUtils.isEmpty(FGUID)) {
            createGuid();
        }
        return FGUID;
    }

    /**
     * 记录当前事件code，返回上一个事件code；进入应用市场首页时重新开始记录
     */
    public static String getLastEventCode(String currentEventCode) {
        // The previous value is read before it is overwritten, which is how the method returns the
        // predecessor. Starting empty: getLastEventCode("5003") clears the stack, pushes 5003 and
        // returns "". getLastEventCode("5025") then returns "5003" and leaves [5003, 5025].
        // getLastEventCode("5008") returns "" again and leaves only [5008], even though
        // BeforeEventCode had been 5025.
        String lastEventCode = BeforeEventCode;
        BeforeEventCode = currentEventCode;
        // A home event restarts the history, so the stack holds only the current code and the
        // returned predecessor is forced to "".
        if (isAppMarketHome(currentEventCode)) {
            eventCodeStack.clear();
            eventCodeStack.push(currentEventCode);
            lastEventCode = "";
        } else {
            // Every other code is pushed, including repeats of the code already on top, so calling
            // twice with the same code stacks it twice.
            eventCodeStack.push(currentEventCode);
        }
        return lastEventCode;
    }

    /**
     * 是否为应用市场首页的事件（5003、5005~5013）
     */
    private static boolean isAppMarketHome(String currentEventCode) {
        // code starts at 0 so that a failed parse falls through to false, because 0 is outside
        // both tests. Integer.parseInt throws NumberFormatException for null, empty, spaced or
        // non-numeric strings, so " 5003" counts as not home.
        int code = 0;
        try {
            code = Integer.parseInt(currentEventCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 5003 and 5005 through 5013 inclusive count as home. For example, "5007" gives true,
        // while "5004", "5014" and "12005" give false.
        return code == 5003 || (code >= 5005 && code <= 5013);
    }

    /**
     * 页面停留时长（毫秒）
     */
    public static String getPageLT() {
        // "0" means no start time is set: before the first event's id is made (createGuid).
        if (lastTime == 0L) {
            // This is a plain decimal string. Callers get "0" rather than an empty value when no
            // mark exists.
            return "0";
        }
        // The elapsed time is measured from the previous mark, and then the mark moves to now, so
        // consecutive calls give the gaps between calls. With createGuid at 1000 ms, a read at
        // 4500 returns "3500" and a read at 6000 returns "1500".
        long now = System.currentTimeMillis();
        String pageLt = String.valueOf(now - lastTime);
        lastTime = now;
        return pageLt;
    }
}
