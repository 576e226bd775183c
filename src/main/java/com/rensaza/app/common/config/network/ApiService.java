/*
 * Declares the app's HTTP endpoints for Retrofit; each method becomes a request to its path
 * resolved against the base URL of the Retrofit instance that implements the interface. All but
 * two calls are POSTs. Replies arrive either as HttpRespond wrappers whose payload is converted
 * into the declared type, or as raw Strings meant for the String-based addTask in BasePresenter,
 * which reads result, message and data itself. Each returned Observable is cold: no request is
 * sent until it is subscribed, and subscribing twice sends it twice.
 */
package com.rensaza.app.common.config.network;

import com.rensaza.app.work.model.BannerBean;
import com.rensaza.app.work.model.CertStateBean;
import com.rensaza.app.work.model.DelaySwitchBean;
import com.rensaza.app.work.model.EduInfo;
import com.rensaza.app.work.model.GoodsDetailsBean;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.ImageRespond;
import com.rensaza.app.work.model.LoginInfoBean;
import com.rensaza.app.work.model.NewsModel;
import com.rensaza.app.work.model.OrderConfirmBean;
import com.rensaza.app.work.model.PicCodeBean;
import com.rensaza.app.work.model.PopBean;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.model.SinglePageBean;
import com.rensaza.app.work.model.TimeStampBean;
import com.rensaza.app.work.ui.user.model.AddressBean;
import com.rensaza.app.work.ui.user.model.BankCertSmsBean;
import com.rensaza.app.work.ui.user.model.CertBean;
import com.rensaza.app.work.ui.user.model.GoodsBean;
import com.rensaza.app.work.ui.user.model.HelpFeedBackBean;
import com.rensaza.app.work.ui.user.model.ProvinceBean;
import com.rensaza.app.work.ui.user.model.ServiceBean;
import com.rensaza.app.work.ui.user.model.ShareBean;
import com.rensaza.app.work.ui.user.model.UpdateBean;
import com.rensaza.app.work.ui.user.presenter.OfficialAccountInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit's create builds a proxy for this interface; paths have no leading slash, so they are
 * appended to the base URL's path instead of replacing it.
 */
public interface ApiService {
    //获取首页Banner广告
    @POST("Home/home/ListAds")
    Observable<HttpRespond<List<BannerBean>>> getBannerList(@Body RequestBody body);

    //获取首页新闻列表
    @POST("News/index/guidelist")
    Observable<HttpRespond<List<NewsModel>>> getNewsList(@Body RequestBody body);

    //获取首页新闻文章详情
    @POST("News/index/guidedetails")
    Observable<HttpRespond<NewsModel>> getNewsDetails(@Body RequestBody body);

    /**
     * One of the two GET calls: type and page are appended as query parameters, and the body comes
     * back as an unparsed String.
     */
    @GET("satinApi")
    Observable<String> getContent(@Query("type") int type, @Query("page") int page);

    /**
     * The captcha comes back as a typed PicCodeBean payload; which body fields the server expects
     * is left to the caller building the RequestBody.
     */
    @POST("center/login/Captcha")//获取图片验证码
    Observable<HttpRespond<PicCodeBean>> getPicCode(@Body RequestBody requestBody);

    /**
     * The login reply is converted into LoginInfoBean inside HttpRespond; the media type and
     * encoding of the body are set by whoever builds it.
     */
    @POST("center/login/login")//登录
    Observable<HttpRespond<LoginInfoBean>> login(@Body RequestBody requestBody);

    /**
     * The raw HttpRespond type declares no payload type, so this and the similar calls give
     * callers no typed data.
     */
    @POST("center/login/forget")//重置密码
    Observable<HttpRespond> resetPwd(@Body RequestBody requestBody);

    @POST("center/login/reg")//注册
    Observable<HttpRespond> register(@Body RequestBody requestBody);

    @POST("Home/home/version")//检查版本
    Observable<HttpRespond<UpdateBean>> checkUpdate(@Body RequestBody requestBody);

    @POST("News/index/single")//获取单页面
    Observable<HttpRespond<SinglePageBean>> getSinglePage(@Body RequestBody requestBody);

    @POST("core/tool/timestamp")//获取php时间
    Observable<HttpRespond<TimeStampBean>> getTimeStamp(@Body RequestBody requestBody);

    @POST("core/tool/getcode")//获取短信验证码
    Observable<HttpRespond> getSmsCode(@Body RequestBody requestBody);

    @POST("center/member/password")//修改密码
    Observable<HttpRespond> changePwd(@Body RequestBody requestBody);

    /**
     * Two logout paths exist: this one under center/Member and logOut under center/login, both
     * taking a body and returning a raw HttpRespond.
     */
    @POST("center/Member/layout")//退出登录
    Observable<HttpRespond> signOut(@Body RequestBody requestBody);

    @POST("Home/Items/gooddetails")//商品详情
    Observable<HttpRespond<GoodsDetailsBean>> getGoodsDetails(@Body RequestBody requestBody);

    /**
     * HttpRespond<String> leaves the payload as text, so the caller parses the profile itself,
     * unlike the typed calls above.
     */
    @POST("center/member/info")//个人资料
    Observable<HttpRespond<String>> getUserInfo(@Body RequestBody requestBody);

    /**
     * The whole body comes back as a String, matching the Observable<String> parameter of
     * BasePresenter's envelope-decoding addTask.
     */
    @POST("center/member/getmeminfo")//获取我的页面数据
    Observable<String> getHeadInfo(@Body RequestBody requestBody);

    @POST("center/Renzen/getlists")//获取认证列表信息
    Observable<HttpRespond<List<CertBean>>> getCertList(@Body RequestBody requestBody);

    @POST("center/Renzen/rzstates")//获取个人认证状态
    Observable<HttpRespond<CertStateBean>> getCertState(@Body RequestBody requestBody);

    /**
     * A String return type needs a Retrofit converter that can produce plain text; the same holds
     * for every String endpoint here.
     */
    @POST("center/Renzen/alipayrz")//支付宝认证
    Observable<String> postAliPay(@Body RequestBody requestBody);

    @POST("center/Renzen/taobaorz")//淘宝认证
    Observable<String> postTaoBao(@Body RequestBody requestBody);

    @POST("center/Renzen/socialgx")//保存用户社工话术
    Observable<String> saveSocialInfo(@Body RequestBody requestBody);

    @POST("center/Renzen/socialtx")//将社保保存到服务器
    Observable<String> saveSocialCert(@Body RequestBody requestBody);

    /**
     * The second GET: the Java parameter packageName is sent under the query name package, and
     * goodsId under propertyid.
     */
    @GET("center/Renzen/itemlist")//获取分期信息
    Observable<String> getTermInfo(@Query("client") String client, @Query("package") String packageName,
                                   @Query("version") String version, @Query("propertyid") int goodsId);

    @POST("center/Renzen/cardsrz")//身份证认证
    Observable<String> idCartCert(@Body RequestBody requestBody);

    /**
     * The bankrz1 and bankrz2 paths form a pair: this one returns BankCertSmsBean,
     * commitBankCardCert returns a bare HttpRespond.
     */
    @POST("center/Renzen/bankrz1")//添加银行卡发送短信验证码
    Observable<HttpRespond<BankCertSmsBean>> getBankCertSmsCode(@Body RequestBody requestBody);

    @POST("center/Renzen/bankrz2")//添加银行卡保存
    Observable<HttpRespond> commitBankCardCert(@Body RequestBody requestBody);

    /**
     * Each call under center/rongbao has a twin under center/rongbao2 with the same body and
     * String reply; callers choose by method name, such as sendBankCode versus sendBankCode2.
     */
    @POST("center/rongbao/banksave")//保存银行卡
    Observable<String> sendBankCode(@Body RequestBody requestBody);

    @POST("center/rongbao2/banksave")//保存银行卡
    Observable<String> sendBankCode2(@Body RequestBody requestBody);

    @POST("center/member/updhead")//修改头像
    Observable<HttpRespond> updateHeadImg(@Body RequestBody requestBody);

    @POST("center/rongbao/payment")//融宝支付预备
    Observable<String> RBpreparePay(@Body RequestBody requestBody);

    @POST("center/rongbao2/payment")//融宝支付预备
    Observable<String> RBpreparePay2(@Body RequestBody requestBody);

    @POST("center/rongbao/index")//获取融宝支付储蓄卡列表
    Observable<String> getRBPayBankList(@Body RequestBody requestBody);

    @POST("center/rongbao2/index")//获取融宝支付储蓄卡列表
    Observable<String> getRBPayBankList2(@Body RequestBody requestBody);

    @POST("center/rongbao/sendmsg")//发送融宝支付验证码
    Observable<String> sendPayCode(@Body RequestBody requestBody);

    @POST("center/rongbao2/sendmsg")//发送融宝支付验证码
    Observable<String> sendPayCode2(@Body RequestBody requestBody);

    /**
     * Multipart upload: token and client become named text parts, while the file part has no name
     * in its annotation, so the MultipartBody.Part must carry its own form-data name. The reply is
     * decoded as ImageRespond, not HttpRespond.
     */
    @POST("Upload/Upload/index")
    @Multipart
    Observable<ImageRespond> uploadImage(@Part("token") RequestBody token, @Part("client") RequestBody client, @Part MultipartBody.Part file);

    @POST("center/login/layout")
    Observable<HttpRespond> logOut(@Body RequestBody requestBody);

    /**
     * Payment status is delivered as a String payload inside HttpRespond.
     */
    @POST("center/Order/hkpaystype")//获取结算状态
    Observable<HttpRespond<String>> getPaymentStyle(@Body RequestBody requestBody);

    @POST("center/Order/hkpay")//提交结算
    Observable<String> commitRepayment(@Body RequestBody requestBody);

    @POST("center/Order/xjpay")//提交现金结算
    Observable<String> commitXjRepayment(@Body RequestBody requestBody);

    /**
     * Order submission returns plain text for the caller to decode.
     */
    @POST("center/Order/downorder")//提交订单
    Observable<String> commitOrder(@Body RequestBody requestBody);

    @POST("center/Order/sureorders")//结算信息
    Observable<HttpRespond<OrderConfirmBean>> getOrderConfirmInfo(@Body RequestBody requestBody);

    /**
     * The coupon calls come in two sets: coupanlist, coupancounts and deltcoupan, plus names with
     * a 2 suffix used by the Tie methods.
     */
    @POST("center/member/coupanlist")//优惠券列表
    Observable<HttpRespond<String>> getCouponList(@Body RequestBody requestBody);

    @POST("center/member/coupancounts")//优惠券数量
    Observable<HttpRespond<String>> getCouponNumber(@Body RequestBody requestBody);

    @POST("center/member/coupancounts2")//优惠券数量
    Observable<HttpRespond<String>> getTieNumber(@Body RequestBody requestBody);

    @POST("center/member/coupanlist2")//优惠券列表
    Observable<HttpRespond<String>> getTieList(@Body RequestBody requestBody);

    @POST("center/member/usecoupan2")//使用优惠券
    Observable<HttpRespond> useTie(@Body RequestBody requestBody);

    @POST("center/member/deltcoupan2")
    Observable<HttpRespond> deleteTie(@Body RequestBody requestBody);

    @POST("center/member/deltcoupan")//删除优惠券
    Observable<HttpRespond> deleteCoupon(@Body RequestBody requestBody);

    @POST("center/member/getlianxi")//客服
    Observable<HttpRespond<ServiceBean>> getServiceData(@Body RequestBody requestBody);

    /**
     * Address reads are typed, a single AddressBean here and a list from addresslist, while writes
     * return a raw HttpRespond.
     */
    @POST("center/member/checkaddress")//获取某个地址
    Observable<HttpRespond<AddressBean>> getDefaultAddress(@Body RequestBody requestBody);

    @POST("center/member/setaddress")//设置默认地址
    Observable<HttpRespond> setDefaultAddress(@Body RequestBody requestBody);

    @POST("center/member/addresslist")//地址列表
    Observable<HttpRespond<List<AddressBean>>> getAddressList(@Body RequestBody requestBody);

    @POST("Home/home/areas")//获取地址
    Observable<HttpRespond<List<ProvinceBean>>> getPcdInfo(@Body RequestBody requestBody);

    @POST("center/member/editaddress")//保存地址
    Observable<HttpRespond> saveAddress(@Body RequestBody requestBody);

    @POST("center/member/deltaddress")//删除地址
    Observable<HttpRespond> deleteAddress(@Body RequestBody requestBody);

    @POST("center/member/share")//分享
    Observable<HttpRespond<ShareBean>> getShareContent(@Body RequestBody requestBody);

    @POST("center/Order/orderlist")//获取订单列表
    Observable<HttpRespond<String>> getOrderList(@Body RequestBody requestBody);

    /**
     * OfficialAccountInfo comes from a presenter package rather than the model packages used by
     * the other payloads.
     */
    @POST("center/member/gfaccount")//获取公众号信息
    Observable<HttpRespond<OfficialAccountInfo>> getOfficialAccountInfo(@Body RequestBody requestBody);

    @POST("Home/Items/isyanshi")//是否隐藏延时支付开关
    Observable<HttpRespond<DelaySwitchBean>> isYanShi(@Body RequestBody requestBody);

    @POST("Home/home/gettancinfo")//弹框信息
    Observable<HttpRespond<PopBean>> getPopInfo(@Body RequestBody requestBody);

    @POST("Home/home/SingleAds")
    Observable<HttpRespond<SingleAdsBean>> getSingleAds(@Body RequestBody requestBody);

    @POST("center/Renzen/memberinforz")//保存个人信息
    Observable<String> memberInfoCert(@Body RequestBody requestBody);

    @POST("center/rongbao/verifypaymsg")//融宝支付
    Observable<String> payByRB(@Body RequestBody requestBody);

    @POST("center/rongbao2/verifypaymsg")//融宝支付
    Observable<String> payByRB2(@Body RequestBody requestBody);

    @POST("center/rongbao/verifymsg")//绑卡验证码验证
    Observable<String> bankSave(@Body RequestBody requestBody);

    @POST("center/rongbao2/verifymsg")//绑卡验证码验证
    Observable<String> bankSave2(@Body RequestBody requestBody);

    /**
     * Order details are a String payload for the caller to parse.
     */
    @POST("center/Order/orderdetails")
    Observable<HttpRespond<String>> getOrderDetails(@Body RequestBody requestBody);

    @POST("center/Order/getxjfee")
    Observable<String> getXjFee(@Body RequestBody requestBody);

    @POST("center/Order/xjdetails")
    Observable<String> getXjDetails(@Body RequestBody requestBody);

    @POST("center/Renzen/mobilezr")//手机认证
    Observable<String> getMobileUrl(@Body RequestBody requestBody);

    @POST("center/Renzen/mobilezr2")
    Observable<String> mobilezr2(@Body RequestBody requestBody);


    /**
     * The sale flow's reads deliver String payloads, while confirmSale and the order actions below
     * return a raw HttpRespond.
     */
    @POST("center/Order/sellgoods")
    Observable<HttpRespond<String>> getConfirmSaleGoodsInfo(@Body RequestBody requestBody);

    @POST("center/Order/sellaction")//提起变卖
    Observable<HttpRespond> confirmSale(@Body RequestBody requestBody);

    @POST("center/Order/cancelorder")//取消订单
    Observable<HttpRespond> cancelOrder(@Body RequestBody requestBody);

    @POST("center/Order/confirmorder")//确认收货
    Observable<HttpRespond> confirmReceiveGoods(@Body RequestBody requestBody);

    @POST("center/Order/hetong2")//查看合同
    Observable<HttpRespond<String>> browseSaleContract(@Body RequestBody requestBody);

    /**
     * The message calls use the capitalised Center prefix while most others use center; each path
     * is sent exactly as written.
     */
    @POST("Center/Message/index")
    Observable<HttpRespond<String>> getMessageList(@Body RequestBody requestBody);

    @POST("Center/Message/isnoread")
    Observable<HttpRespond<String>> isNoRead(@Body RequestBody requestBody);

    @POST("Center/Message/msgdetail")
    Observable<HttpRespond<String>> getMessageDetails(@Body RequestBody requestBody);

    @POST("center/Order/hetong")
    Observable<HttpRespond<String>> getSaleContract(@Body RequestBody requestBody);

    /**
     * Same path as getNewsList, but the list elements are converted into HelpFeedBackBean instead
     * of NewsModel.
     */
    @POST("News/index/guidelist")
    Observable<HttpRespond<List<HelpFeedBackBean>>> getHelpFeedBackList(@Body RequestBody requestBody);

    /**
     * Shares guidedetails with getNewsDetails, decoding the payload as SinglePageBean instead of
     * NewsModel.
     */
    @POST("News/index/guidedetails")
    Observable<HttpRespond<SinglePageBean>> getFeedBackInfo(@Body RequestBody requestBody);

    @POST("Center/Message/create")
    Observable<HttpRespond> feedBack(@Body RequestBody requestBody);

    /**
     * The goods list is decoded into GoodsBean elements.
     */
    @POST("Home/Items/itemlist")
    Observable<HttpRespond<List<GoodsBean>>> getGoodsList(@Body RequestBody requestBody);

    /**
     * The quick-buy check returns its payload as a String.
     */
    @POST("center/Order/fastbuycheck")
    Observable<HttpRespond<String>> fastBuyCheck(@Body RequestBody requestBody);


    /**
     * Education info is typed as EduInfo and requested under Home/home like the banner and version
     * calls.
     */
    @POST("Home/home/getedunolog")
    Observable<HttpRespond<EduInfo>> getEduInfo(@Body RequestBody requestBody);
}
