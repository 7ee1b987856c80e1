/*
 * Holds the server endpoints the app requests, as string constants with no logic. Most are
 * complete URLs on one host and port that stop where the caller must finish them by concatenation.
 * After 'access-token=' comes the token, after a trailing '/' an id or sub-path, and after '?',
 * '&' or another '=' more query text. HeadUrl, HeadUrlApiWeb and HeadUrl_L are bare bases, while
 * MyFuLiAddDinDan_Fuli_, MyFuLiAddDinDan_Orders and Access_Token are fragments to join onto other
 * strings.
 */
package com.example.administrator.mybeike.Utils;

import android.content.Context;

public class UrlHelper {

    /**
     * Ends at the path itself, with no query slot to fill.
     */
    public static final String FindPossWord = "http://t.api-server.example:1015/api/web/v1/passport/find-password";
    //登录

    public static final  String LoginUrl = "http://t.api-server.example:1015/api/web/v1/passport/login";
    //注册

    public static final  String Register = "http://t.api-server.example:1015/api/web/v1/passport/register";
    //发送验证码
    public static final String SendXinx = "http://t.api-server.example:1015/api/web/send-verification-code";
    /**
     * Base with a trailing slash, so a relative path joined onto it needs no leading '/'.
     */
    public static final  String HeadUrl = "http://t.api-server.example:1015/";

    /**
     * Base for relative API paths: HeadUrlApiWeb + MyFuLiAddDinDan_Orders + token gives
     * .../api/web/v1/orders?access-token=<token>.
     */
    public static final  String HeadUrlApiWeb = "http://t.api-server.example:1015/api/web/";

    /**
     * Same host as HeadUrl but without the trailing slash; DownLoadZipUtil appends an attachment
     * file path straight onto it.
     */
    public static final  String HeadUrl_L = "http://t.api-server.example:1015";

    //用户资料

    public static final String UserInfomation = "http://t.api-server.example:1015/api/web/v1/users?access-token=";

    /**
     * Upload endpoint under upload/ rather than v1/, with the token as the final query value.
     */
    public static final String AddImage = "http://t.api-server.example:1015/api/web/upload/image?access-token=";
    //我发的帖
    public static final String FaBiao = "http://t.api-server.example:1015/api/web/v1/topics?access-token=";
    /**
     * Ends in '/', so the caller appends a user id or sub-path; it has no token slot.
     */
    public static final String UserSeting = "http://t.api-server.example:1015/api/web/v1/users/";
    //意见反馈
    public static final String SetingYiJian_messages = "http://t.api-server.example:1015/api/web/v1/messages?access-token=";
    //关于
    public static final String SetingGuanYu_url = "http://t.api-server.example:1015/api/web/html5/node/index?sid=1&cid=5";


    /**
     * Expands each site's theme and ends in searches[grade]=, so a grade value is appended to
     * filter the sites.
     */
    public static final String LoginFollow_sites ="http://t.api-server.example:1015/api/web/v1/sites?expand=theme&searches[grade]=";
    //切换下一级
    public static final String ChooseLoginFollow_sites = "http://t.api-server.example:1015/api/web/v1/sites/";

    /**
     * Same string as AddAdress.
     */
    public static final String AdressChageAddActivity_addresses = "http://t.api-server.example:1015/api/web/v1/addresses?access-token=";

    public static final String setingChagePossWord_reset = "http://t.api-server.example:1015/api/web/v1/passport/reset-password?access-token=";
    public static final String setingBindActivity_bind = "http://t.api-server.example:1015/api/web/v1/passport/bind-mobile?access-token=";
    /**
     * Lists third-party accounts for the token; SetingZhangHao_third_accounts below addresses one
     * account by id.
     */
    public static final String SetingZhangHao_accounts = "http://t.api-server.example:1015/api/web/v1/third-accounts?access-token=";

    public static final String SetingZhangHao_third_accounts = "http://t.api-server.example:1015/api/web/v1/third-accounts/";

    //第三方登录
    public static final String LoginSanFang = "http://t.api-server.example:1015/api/web/v1/passport/third-login";

    /**
     * Ten users per page with is_push=1; there is no trailing separator, so any extra parameter
     * needs a leading '&'.
     */
    public static final String YouQuFragement_users = "http://t.api-server.example:1015/api/web/v1/users?searches[is_push]=1&per-page=10";

    /**
     * per-page=0 with the newest match_time first; the trailing '&' expects more query parameters
     * to follow.
     */
    public static final String DataSaiChengFragment_matches = "http://t.api-server.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=desc&";
    /**
     * Asks for a single match, the one with the highest match_leg, since per-page=1 and the order
     * is match_leg descending.
     */
    public static final String DataSaiChengFragment2_matches = "http://t.api-server.example:1015/api/web/v1/season-matches?per-page=1&order[match_leg]=desc";
    /**
     * All matches of one leg in time order; the caller appends the match_leg value after the final
     * '='.
     */
    public static final String DataSaiChengFragment2_2 = "http://t.api-server.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=asc&searches[match_leg]=";
    /**
     * Teams ranked by score, then count_goal_win, then count_draw, ten per page, filtered by the
     * grade appended last.
     */
    public static final String DataJiFenFragement_teams = "http://t.api-server.example:1015/api/web/v1/season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&per-page=10&searches[grade]=";
    /**
     * Players with team and season expanded, twenty per page by count_goal descending, filtered by
     * the appended grade.
     */
    public static final String DataSeShouFragment_players = "http://t.api-server.example:1015/api/web/v1/season-football-players?expand=seasonFootballTeam,season&per-page=20&order[count_goal]=desc&searches[grade]=";
    /**
     * Newest broadcasts first, each with its topic expanded, for the topic id appended after the
     * final '='.
     */
    public static final String ZiBoTieList = "http://t.api-server.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]=";
    public static final String ZiBoTieSend = "http://t.api-server.example:1015/api/web/v1/topic-broadcasts?access-token=";
    public static final String ZiBoTieZan = "http://t.api-server.example:1015/api/web/v1/users/like?order[create_time]=desc&access-token=";
    public static final String TieZiInfomationActivity_topics = "http://t.api-server.example:1015/api/web/v1/topics/";
    /**
     * Top-level comments only (parent_id=0) of model 2, newest first, twenty per page, for the
     * data id appended last.
     */
    public static final String TieZhiInfomation = "http://t.api-server.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]=";
    public static final String TieZhiInfomationPinLun = "http://t.api-server.example:1015/api/web/v1/comments?access-token=";
    public static final String XinXiSend ="http://t.api-server.example:1015/api/web/v1/notices?access-token=";
    /**
     * Same filter as YouQuFragement_users but without a page size.
     */
    public static final String QuXiu = "http://t.api-server.example:1015/api/web/v1/users?searches[is_push]=1";
    /**
     * Enabled topics of type 2; SaiShiTie and SaiShiTie2 filter on type 1 instead.
     */
    public static final String SaiShiZiBoTie = "http://t.api-server.example:1015/api/web/v1/topics?searches[type]=2&searches[is_enable]=1";
    /**
     * Identical to Quvido; both end in '?', so the caller supplies the whole query.
     */
    public static final String QuWen = "http://t.api-server.example:1015/api/web/v1/nodes?";
    public static final String SetingMyXiaoXinFragment_notices = "http://t.api-server.example:1015/api/web/v1/notices?per-page=20&order[create_time]=desc&access-token=";
    /**
     * Differs from the list above by searches[type]=1 and per-page=0 instead of twenty per page.
     */
    public static final String SetingMinXiaoXinFragment_notices = "http://t.api-server.example:1015/api/web/v1/notices?order[create_time]=desc&searches[type]=1&per-page=0&access-token=";
    public static final String Quvido = "http://t.api-server.example:1015/api/web/v1/nodes?";

    //推荐
    public static final String TuiJian = "http://t.api-server.example:1015/api/web/v1/nodes?order[create_time]=desc&";

    public static final String QiuDui = "http://t.api-server.example:1015/api/web/v1/sites";
    /**
     * Identical to QiuDuiYiXianQiuYuan; the trailing '&' after per-page=0 expects more parameters.
     */
    public static final String QiuDuiYiXianJianLian = "http://t.api-server.example:1015/api/web/v1/nodes?per-page=0&";
    //guanzhu
    public static final  String GuanZhuQiuDui = "http://t.api-server.example:1015/api/web/v1/users/follow-site";
    /**
     * Same path as GuanZhuQiuDui plus a token slot; GuanZhuQiuDui itself carries no query.
     */
    public static final String PostGuanZhuQiuDui = "http://t.api-server.example:1015/api/web/v1/users/follow-site?access-token=";
    //qiuyuan
    public static final String QiuDuiYiXianQiuYuan = "http://t.api-server.example:1015/api/web/v1/nodes?per-page=0&";

    /**
     * Web page base ending in '?'; SetingGuanYu_url shows the sid=...&cid=... form of the query it
     * takes.
     */
    public static final String QiuduiFragmentTwo_web =  "http://t.api-server.example:1015/api/web/html5/node/index?";

    public static final String SaiShiTie = "http://t.api-server.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc";

    public static final String SaiShiTie2 = "http://t.api-server.example:1015/api/web/v1/topics?searches[type]=1&access-token=";

    public static final String TextActivity_URL = "http://t.api-server.example:1015/api/web/v1/topics?expand=user,category,topicBroadcasts&searches[type]=1";


    public static final String MyFuliFragment_web = "http://t.api-server.example:1015/api/web/v1/nodes?sid=1&cid=3";

    //福利
    public static final String FuLiUrl = "http://t.api-server.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page=";

    //活动
    public static final String MyActivityUrl = "http://t.api-server.example:1015/api/web/v1/goods?searches[type]=2&per-page=20";
    /**
     * Type 2 goods with site, skus and standards expanded; the token is appended last.
     */
    public static final String MyMainActivityUrl = "http://t.api-server.example:1015/api/web/v1/goods?searches[type]=2&expand=site,skus,standards&access-token=";

    //福利活动中的页面
    public static final String FuLiUrlInfoMation = "http://t.api-server.example:1015/api/web/v1/goods?searches[type]=1&order[create_time]=desc&expand=site,skus,standards&access-token=";
    /**
     * Joined as MyFuLiAddDinDan_Fuli + goods id + MyFuLiAddDinDan_Fuli_, so id 12 gives
     * .../v1/goods/12?searches[type]=2&expand=site,skus,standards.
     */
    public static final String MyFuLiAddDinDan_Fuli = "http://t.api-server.example:1015/api/web/v1/goods/";
    public static final String MyFuLiAddDinDan_Fuli_ = "?searches[type]=2&expand=site,skus,standards";
    public static final String MyFuLiAddDinDan_Orders = "v1/orders?access-token=";
    /**
     * Same string as FuliActivityDinDanActivity_adress: only the default address is requested.
     */
    public static final String MyFuLiAddDinDanActivity_Adress = "http://t.api-server.example:1015/api/web/v1/addresses?searches[is_default]=1&access-token=";

    //活动地址和订单提交
    public static final String FuliActivityDinDanActivity_pay = "http://t.api-server.example:1015/api/web/pay/auth-token";
    public static final String FuliActivityDinDanActivity_orders = "http://t.api-server.example:1015/api/web/v1/orders?access-token=";
    public static final String AddAdress = "http://t.api-server.example:1015/api/web/v1/addresses?access-token=";
    public static final String FuliActivityDinDanActivity_goods = "http://t.api-server.example:1015/api/web/v1/goods/";
    public static final String FuliActivityDinDanActivity_adress = "http://t.api-server.example:1015/api/web/v1/addresses?searches[is_default]=1&access-token=";

    //活动中添加新的地址
    public static final String AddAdressActivity = "http://t.api-server.example:1015/api/web/v1/addresses/";
    /**
     * No trailing slash, unlike AddAdressActivity, so an id joined here needs its own '/'.
     */
    public static final String AddAdressChakan = "http://t.api-server.example:1015/api/web/v1/addresses";

    //我的界面中得点单
    public static final String Diandan = "http://t.api-server.example:1015/api/web/v1/orders?per-page=0&searches[status]=2,3,4,5&expand=item&order[create_time]=desc&access-token=";
    /**
     * Ends in '/', so an order id follows receive/.
     */
    public static final String jieZhang = "http://t.api-server.example:1015/api/web/v1/orders/receive/";

    //设置中的收藏     最后一个id
    public static final String SetingActivityFragment_like = "http://t.api-server.example:1015/api/web/v1/users/like?type=2&searches[type]=2&access-token=";
    //设置中的喜欢     最后一个id
    public static final String SetingFuliFragment_like = "http://t.api-server.example:1015/api/web/v1/users/like?type=2&searches[type]=1&access-token=";

    //token值
    public final static String Access_Token = "?access-token=";

    /**
     * Takes a Context but ignores it; every member is static, so no instance is needed.
     */
    public UrlHelper(Context context) {

    }
}
