/*
 * Declares every HTTP call the app makes, as a Retrofit interface: each method states its verb,
 * its path, how its arguments are encoded, and the type its reply is parsed into. Most calls post
 * form-encoded fields to paths on the base URL and return an RxJava Observable of ResponseInfo
 * wrapping the payload. A second group sends a caller-built JSON RequestBody to absolute URLs on
 * another host, and one method streams a raw file. No request goes out until the Observable is
 * subscribed, and each subscription sends its own request. Several flows pair calls, such as a
 * code request followed by a call that takes the code back as vcode.
 */
package com.melvanix.as.api;

import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.AppInfo;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.BlockInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.Commission;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.ContractUrl;
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.as.entity.InventoryInfo;
import com.melvanix.as.entity.LoginInfo;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OcrInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.PopularizeInfo;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.ProductsOverall;
import com.melvanix.as.entity.PromotionSettings;
import com.melvanix.as.entity.PushAllMessage;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.as.entity.PushDeviceInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.RoomnosInfo;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.ScaleSetting;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.as.entity.TradeNotifyMatchedInfo;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.entity.UnReadCount;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserRight;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.UserWalletNodeModel;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.leteam.AnswerCountModel;
import com.melvanix.as.entity.leteam.AnswerModel;
import com.melvanix.as.entity.leteam.DiscussModel;
import com.melvanix.as.entity.leteam.QuestionCountModel;
import com.melvanix.as.entity.leteam.QuestionModel;
import com.melvanix.as.entity.leteam.TopicRewardFlowsModel;
import com.melvanix.as.entity.leteam.TopicRewardSummaryModel;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.entity.resp.ArticleDetailsResp;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityList;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityOrderList;
import com.melvanix.as.entity.resp.CommodityType;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.entity.resp.CommodityUserAddressList;
import com.melvanix.as.entity.resp.CommunityResp;
import com.melvanix.as.entity.resp.EntrustResp;
import com.melvanix.as.entity.resp.InviteRecordResp;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.as.entity.resp.OrderResp;
import com.melvanix.as.entity.resp.OwnRoomResp;
import com.melvanix.as.entity.resp.PickupPointsList;
import com.melvanix.as.entity.resp.ProductResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.entity.resp.RoomBeanResp;
import com.melvanix.as.entity.resp.RoomsResp;
import com.melvanix.as.entity.resp.ShoppingResp;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TokenResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.entity.resp.TradePriceResp;
import com.melvanix.as.http.ResponseInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends username, vcode and client as form fields and parses the reply's payload as LoginInfo.
     * A null argument drops that key from the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/usr/user/signin")
    Observable<ResponseInfo<LoginInfo>> signIn(@Field("username") String username,
                                               @Field("vcode") String vcode,
                                               @Field("client") String client);

    /**
     * Returns the raw ResponseInfo, so any payload in the reply is not mapped to a class and
     * callers see only the envelope. The t, p, d and v keys are passed through exactly as given,
     * in the same five-field shape as sendBankCode and sendCodeUpdateMobile.
     */
    @FormUrlEncoded
    @POST("/usr/user/send_signin_code")
    Observable<ResponseInfo> sendCode(@Field("mobile") String mobile,
                                      @Field("t") String t,
                                      @Field("p") String p,
                                      @Field("d") String d,
                                      @Field("v") String v);


    @POST("/usr/product/cascaded_communities")
    Observable<ResponseInfo<List<CommunitiesInfo>>> cascadedCommunities();


    /**
     * Sends the identifier together with the current version string. latest below sends only the
     * identifier and parses the same AppInfo type.
     */
    @FormUrlEncoded
    @POST("/usr/app/check_update")
    Observable<ResponseInfo<AppInfo>> checkUpdate(@Field("appIdentifier") String appIdentifier,
                                                  @Field("currentVersion") String currentVersion);


    @FormUrlEncoded
    @POST("/usr/app/latest")
    Observable<ResponseInfo<AppInfo>> latest(@Field("appIdentifier") String appIdentifier);


    /**
     * Both article overloads post to /usr/article/finds. This one fixes four keys: categoryId and
     * limit are primitives and are always present, while a null q or marker is dropped from the
     * body.
     */
    @FormUrlEncoded
    @POST("/usr/article/finds")
    Observable<ResponseInfo<ArticleResp>> article(@Field("categoryId") int categoryId,
                                                  @Field("q") String q,
                                                  @Field("marker") String marker,
                                                  @Field("limit") int limit);


    @FormUrlEncoded
    @POST("/usr/article/finds")
    Observable<ResponseInfo<ArticleResp>> article(@FieldMap Map<String, String> map);


    /**
     * Looks up one article by id and parses the reply as ArticleDetailsResp, not the ArticleResp
     * list type that article returns.
     */
    @FormUrlEncoded
    @POST("/usr/article/find")
    Observable<ResponseInfo<ArticleDetailsResp>> articleDetails(@Field("id") String id);


    @FormUrlEncoded
    @POST("/usr/banner/find")
    Observable<ResponseInfo<BannerInfo>> banner(@Field("id") String id);

    /**
     * Only a URL string goes out, under imgUrl; no file content is part of this request.
     */
    @FormUrlEncoded
    @POST("/usr/bank/card_ocr")
    Observable<ResponseInfo<OcrInfo>> cardOcr(@Field("imgUrl") String imgUrl);

    /**
     * Uses the same five-key form as sendCode, but targets the bank path.
     */
    @FormUrlEncoded
    @POST("/usr/bank/send_linkingaccount_code")
    Observable<ResponseInfo> sendBankCode(@Field("mobile") String mobile,
                                          @Field("t") String t,
                                          @Field("p") String p,
                                          @Field("d") String d,
                                          @Field("v") String v);


    /**
     * Posts num, mobile and vcode together in one form body; the reply is the untyped envelope.
     */
    @FormUrlEncoded
    @POST("/usr/bank/save_account")
    Observable<ResponseInfo> saveAccount(@Field("num") String num,
                                         @Field("mobile") String mobile,
                                         @Field("vcode") String vcode);


    /**
     * The payload is parsed as a String array. There are no request fields, so the method is not
     * form-encoded.
     */
    @POST("/usr/bank/supported_banks")
    Observable<ResponseInfo<String[]>> supportedBanks();

    /**
     * updateDefault and deleteAccount both send a single id string under the key id. Only the path
     * tells them apart.
     */
    @FormUrlEncoded
    @POST("/usr/bank/update_default")
    Observable<ResponseInfo> updateDefault(@Field("id") String id);

    @FormUrlEncoded
    @POST("/usr/bank/delete_account")
    Observable<ResponseInfo> deleteAccount(@Field("id") String id);


    /**
     * Uses the five-key code request shape, with the target being the mobile-change path.
     */
    @FormUrlEncoded
    @POST("/usr/user/send_code_to_update_mobile")
    Observable<ResponseInfo> sendCodeUpdateMobile(@Field("mobile") String mobile,
                                                  @Field("t") String t,
                                                  @Field("p") String p,
                                                  @Field("d") String d,
                                                  @Field("v") String v);

    /**
     * Sends the new mobile, vcode and pin together, so all three must be ready before the call.
     */
    @FormUrlEncoded
    @POST("/usr/user/update_mobile")
    Observable<ResponseInfo> updateMobile(@Field("mobile") String mobile,
                                          @Field("vcode") String vcode,
                                          @Field("pin") String pin);


    @FormUrlEncoded
    @POST("/usr/user/update_nick")
    Observable<ResponseInfo> updateNick(@Field("nick") String nick);


    /**
     * The Java parameter sign goes out under the key signature; the server only sees the key, not
     * the parameter name.
     */
    @FormUrlEncoded
    @POST("/usr/user/update_signature")
    Observable<ResponseInfo> updateSign(@Field("signature") String sign);


    @FormUrlEncoded
    @POST("/usr/user/update_avatar")
    Observable<ResponseInfo> updateAvatar(@Field("avatar") String avatar);


    /**
     * Takes no fields and parses the payload as UserDetail, the same type findMember returns.
     */
    @POST("/usr/user/detail")
    Observable<ResponseInfo<UserDetail>> userDetail();


    /**
     * Room search filters are supplied as a map, so only the keys the caller puts in are sent. A
     * null value in the map makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/usr/product/rooms")
    Observable<ResponseInfo<RoomsResp>> rooms(@FieldMap Map<String, String> map);


    /**
     * The roomTypeId parameter is sent under the key id.
     */
    @FormUrlEncoded
    @POST("/usr/product/room_type")
    Observable<ResponseInfo<RoomType>> roomType(@Field("id") String roomTypeId);

    /**
     * Returns a list of RoomType for one areaId, whereas roomType above returns a single RoomType
     * by its id.
     */
    @FormUrlEncoded
    @POST("/usr/product/room_types")
    Observable<ResponseInfo<List<RoomType> >> roomTypes(@Field("areaId")  String areaId);


    @FormUrlEncoded
    @POST("/usr/product/room")
    Observable<ResponseInfo<RoomBeanResp>> room(@Field("roomId") String roomId);


    @FormUrlEncoded
    @POST("/usr/product/community_detail")
    Observable<ResponseInfo<CommunityResp>> communityDetail(@Field("communityId") String communityId);


    /**
     * All four fields are primitives, so every key is always present. For example, areaId 12,
     * roomTypeId 3, startYear 2 and endYear 5 encode as
     * areaId=12&roomTypeId=3&startYear=2&endYear=5.
     */
    @FormUrlEncoded
    @POST("/usr/product/recommended_rooms")
    Observable<ResponseInfo<List<RoomInfo>>> recommendedRooms(@Field("areaId") int areaId,
                                                              @Field("roomTypeId") long roomTypeId,
                                                              @Field("startYear") int startYear,
                                                              @Field("endYear") int endYear);

    /**
     * This is the room overload, posting to /usr/product/create_order. The cart overload below
     * posts to /usr/cart/create_order and returns the same OrderDetail type. Java picks between
     * them by argument types: three Strings here, against two Strings plus a byte there.
     */
    @FormUrlEncoded
    @POST("/usr/product/create_order")
    Observable<ResponseInfo<OrderDetail>> createOrder(@Field("roomId") String roomId,
                                                      @Field("years") String years,
                                                      @Field("orderInput") String orderInput
    );

    /**
     * Sends roomId and years as strings; the reply is the untyped envelope.
     */
    @FormUrlEncoded
    @POST("/usr/cart/add_to_cart")
    Observable<ResponseInfo> addCart(@Field("roomId") String roomId, @Field("years") String years);


    /**
     * Cursor-style page: marker is sent as given (a null marker is left out of the body), and
     * limit is always sent.
     */
    @FormUrlEncoded
    @POST("/usr/cart/cart_rooms")
    Observable<ResponseInfo<ShoppingResp>> cartRooms(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * cartRooms is one string field, so several cart entries must be packed into it by the caller.
     */
    @FormUrlEncoded
    @POST("/usr/cart/remove")
    Observable<ResponseInfo> remove(@Field("cartRooms") String cartRooms);

    /**
     * The byte ignoreSellOut is sent as decimal text, so 1 goes out as "1" and 0 as "0". The field
     * is never absent because it is a primitive.
     */
    @FormUrlEncoded
    @POST("/usr/cart/create_order")
    Observable<ResponseInfo<OrderDetail>> createOrder(@Field("cartInput") String cartInput,
                                                      @Field("orderInput") String orderInput,
                                                      @Field("ignoreSellOut") byte ignoreSellOut);


    @POST("/usr/promotion/settings")
    Observable<ResponseInfo<PromotionSettings>> promotionSettings();

    @POST("/usr/promotion/commission")
    Observable<ResponseInfo<Commission>> commission();


    @FormUrlEncoded
    @POST("/usr/promotion/invite_record")
    Observable<ResponseInfo<InviteRecordResp>> inviteRecord(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * Parses the page as ListResp of AccountInfo, the same payload type as walletTotalFlow.
     */
    @FormUrlEncoded
    @POST("/usr/promotion/commission_bill")
    Observable<ResponseInfo<ListResp<AccountInfo>>> commissionBill(@Field("marker") String marker, @Field("limit") int limit);

    /**
     * The double amount is sent through its Java string form. So 12.5 goes out as "12.5", but
     * 10000000.0 goes out as "1.0E7".
     */
    @FormUrlEncoded
    @POST("/usr/promotion/withdraw")
    Observable<ResponseInfo> withdraw(@Field("amount") double amount, @Field("info") String info);


    /**
     * The boolean signin is encoded as "true" or "false", and the Java parameter device is sent
     * under the key client.
     */
    @FormUrlEncoded
    @POST("/usr/user/refresh_token")
    Observable<ResponseInfo<TokenResp>> refreshToken(@Field("token") String token,
                                                     @Field("signin") boolean signin,
                                                     @Field("client") String device
    );

    /**
     * The two orders overloads share one path. This one adds the int status; the other leaves the
     * status key out entirely, so its body carries only marker.
     */
    @FormUrlEncoded
    @POST("/usr/order/orders")
    Observable<ResponseInfo<OrderResp>> orders(@Field("status") int status, @Field("marker") String marker);

    @FormUrlEncoded
    @POST("/usr/order/orders")
    Observable<ResponseInfo<OrderResp>> orders(@Field("marker") String marker);


    /**
     * orderId is a long and is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/usr/order/order")
    Observable<ResponseInfo<OrderDetail>> order(@Field("orderId") long orderId);


    /**
     * Takes no fields and parses the payload as a plain String.
     */
    @POST("/usr/user/gen_secret")
    Observable<ResponseInfo<String>> genSecret();


    /**
     * Insurance pair: this call returns MerorderInfo, while fastpay below takes a long flowId and
     * a vcode and returns a Double.
     */
    @FormUrlEncoded
    @POST("/usr/insurance/fastpay_vcode")
    Observable<ResponseInfo<MerorderInfo>> fastpayVcode(@Field("productId") long productId,
                                                        @Field("accountId") long accountId);


    @FormUrlEncoded
    @POST("/usr/insurance/fastpay")
    Observable<ResponseInfo<Double>> fastpay(@Field("flowId") long flowId,
                                             @Field("vcode") String vcode);

    /**
     * Differs from fastpayVcode above by path and letter case. It returns a Long, which is the
     * same type that fastPay below accepts as prepayId.
     */
    @FormUrlEncoded
    @POST("/usr/order/fastpay_vcode")
    Observable<ResponseInfo<Long>> fastPayVCode(@Field("orderId") long orderId,
                                                @Field("accountId") long accountId);


    /**
     * Takes prepayId and vcode and parses the reply as OrderDetail, the same type that order and
     * createOrder return.
     */
    @FormUrlEncoded
    @POST("/usr/order/fastpay")
    Observable<ResponseInfo<OrderDetail>> fastPay(@Field("prepayId") long prepayId,
                                                  @Field("vcode") String vcode);


    /**
     * filter and marker are strings that are dropped when null, while type and limit are always
     * sent.
     */
    @FormUrlEncoded
    @POST("/usr/trade/market_list")
    Observable<ResponseInfo<MarketResp>> marketList(@Field("filter") String filter,
                                                    @Field("type") int type,
                                                    @Field("marker") String marker,
                                                    @Field("limit") int limit);


    /**
     * Uses the same paging keys as marketList, with a sort string instead of filter, on the
     * starred path.
     */
    @FormUrlEncoded
    @POST("/usr/trade/market_star")
    Observable<ResponseInfo<MarketResp>> marketStarList(@Field("type") int type,
                                                        @Field("sort") String sort,
                                                        @Field("marker") String marker,
                                                        @Field("limit") int limit);


    /**
     * entrustInfo and tabLatest both send roomTypeId and both parse TradeBuyEntrustInfo; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("/usr/trade/entrust_info")
    Observable<ResponseInfo<TradeBuyEntrustInfo>> entrustInfo(@Field("roomTypeId") String roomTypeId);


    @FormUrlEncoded
    @POST("/usr/trade/tab_latest")
    Observable<ResponseInfo<TradeBuyEntrustInfo>> tabLatest(@Field("roomTypeId") String roomTypeId);


    /**
     * A paged feed keyed by roomTypeId, parsed as TradeBroadcastResp.
     */
    @FormUrlEncoded
    @POST("/usr/trade/tab_broadcast")
    Observable<ResponseInfo<TradeBroadcastResp>> tabBroadcast(@Field("roomTypeId") String roomTypeId, @Field("marker") String marker, @Field("limit") int limit);


    /**
     * tabFlowInto and tabMarket send the same three keys and parse TabMarketResp; they differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("/usr/trade/tab_flow_into")
    Observable<ResponseInfo<TabMarketResp>> tabFlowInto(@Field("roomTypeId") String roomTypeId,
                                                        @Field("marker") String marker,
                                                        @Field("limit") int limit
    );

    @FormUrlEncoded
    @POST("/usr/trade/tab_market")
    Observable<ResponseInfo<TabMarketResp>> tabMarket(@Field("roomTypeId") String roomTypeId,
                                                      @Field("marker") String marker,
                                                      @Field("limit") int limit);


    /**
     * Takes a buyId with a vcode and returns only the envelope, like entrustSell does for a
     * sellId.
     */
    @FormUrlEncoded
    @POST("/usr/trade/entrust_buy")
    Observable<ResponseInfo> entrustBuyPay(@Field("buyId") String buyId,
                                           @Field("vcode") String vcode);


    /**
     * Cancels by buyId and parses a String payload; cancelSell mirrors it using sellId.
     */
    @FormUrlEncoded
    @POST("/usr/trade/cancel_buy")
    Observable<ResponseInfo<String>> cancelBuy(@Field("buyId") String buyId);


    @FormUrlEncoded
    @POST("/usr/trade/entrust_sell")
    Observable<ResponseInfo> entrustSell(@Field("sellId") String sellId,
                                         @Field("vcode") String vcode);


    @FormUrlEncoded
    @POST("/usr/trade/cancel_sell")
    Observable<ResponseInfo<String>> cancelSell(@Field("sellId") String sellId);


    /**
     * sellIds is a single string field, so multiple ids must be joined by the caller. fixedBuy and
     * checkFixed send the same key.
     */
    @FormUrlEncoded
    @POST("/usr/trade/fixed_detail")
    Observable<ResponseInfo<List<TradePrice>>> fixedBuyDetail(@Field("sellIds") String sellIds);


    /**
     * The int direction is always sent alongside filter, marker and limit.
     */
    @FormUrlEncoded
    @POST("/usr/trade/product_fixed")
    Observable<ResponseInfo<TradePriceResp>> productFixed(@Field("filter") String filter,
                                                          @Field("direction") int direction,
                                                          @Field("marker") String marker,
                                                          @Field("limit") int limit);


    @FormUrlEncoded
    @POST("/usr/trade/recommend_list")
    Observable<ResponseInfo<TradePriceResp>> recommendList(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * Sends the packed sellIds, two int year fields and a vcode in one form.
     */
    @FormUrlEncoded
    @POST("/usr/trade/fixed_buy")
    Observable<ResponseInfo> fixedBuy(@Field("sellIds") String sellIds,
                                      @Field("startYear") int startYear,
                                      @Field("endYear") int endYear,
                                      @Field("vcode") String vcode);


    /**
     * checkBuy and checkMatched each send only buyId and return just the envelope, so success is
     * read from ResponseInfo itself.
     */
    @FormUrlEncoded
    @POST("/usr/trade/check_buy")
    Observable<ResponseInfo> checkBuy(@Field("buyId") String buyId);


    @FormUrlEncoded
    @POST("/usr/trade/check_matched")
    Observable<ResponseInfo> checkMatched(@Field("buyId") String buyId);


    /**
     * Confirms with buyId and vcode. matchedInfo, cancelMatched and matchAgain use the same buyId
     * key.
     */
    @FormUrlEncoded
    @POST("/usr/trade/confirm_matched")
    Observable<ResponseInfo<String>> confirmMatched(@Field("buyId") String buyId,
                                                    @Field("vcode") String vcode);


    @FormUrlEncoded
    @POST("/usr/trade/matched_info")
    Observable<ResponseInfo<List<TradeMatchedInfo>>> matchedInfo(@Field("buyId") String buyId);


    @FormUrlEncoded
    @POST("/usr/trade/cancel_matched")
    Observable<ResponseInfo<String>> cancelMatched(@Field("buyId") String buyId);


    /**
     * Keyed by sellId like checkSell, but parses a String payload instead of the bare envelope.
     */
    @FormUrlEncoded
    @POST("/usr/trade/confirm_income")
    Observable<ResponseInfo<String>> confirmIncome(@Field("sellId") String sellId);


    @FormUrlEncoded
    @POST("/usr/trade/check_sell")
    Observable<ResponseInfo> checkSell(@Field("sellId") String sellId);


    @FormUrlEncoded
    @POST("/usr/trade/check_fixed")
    Observable<ResponseInfo> checkFixed(@Field("sellIds") String sellIds);


    /**
     * The following four trade calls take no fields and so are not form-encoded.
     */
    @POST("/usr/trade/notify_matched")
    Observable<ResponseInfo<TradeNotifyMatchedInfo>> notifyMatched();


    @POST("/usr/trade/has_read")
    Observable<ResponseInfo<String>> tradeHasRead();


    /**
     * The payload is a boxed Integer.
     */
    @POST("/usr/trade/open")
    Observable<ResponseInfo<Integer>> tradeOpen();


    @POST("/usr/trade/save_read")
    Observable<ResponseInfo<String>> tradeSaveRead();


    /**
     * cancelMarketStar and marketStar send identical roomTypeId and year keys, so only the path
     * decides whether a star is added or removed.
     */
    @FormUrlEncoded
    @POST("/usr/trade/cancel_star")
    Observable<ResponseInfo<String>> cancelMarketStar(@Field("roomTypeId") String roomTypeId, @Field("year") String year);


    @FormUrlEncoded
    @POST("/usr/trade/star")
    Observable<ResponseInfo<String>> marketStar(@Field("roomTypeId") String roomTypeId, @Field("year") String year);


    /**
     * Sends three int fields alongside roomTypeId and parses the payload as a Double.
     */
    @FormUrlEncoded
    @POST("/usr/trade/estimate_price")
    Observable<ResponseInfo<Double>> estimatePrice(@Field("roomTypeId") String roomTypeId,
                                                   @Field("startYear") int startYear,
                                                   @Field("endYear") int endYear,
                                                   @Field("serial") int serial);

    @FormUrlEncoded
    @POST("/usr/trade/match_again")
    Observable<ResponseInfo<String>> matchAgain(@Field("buyId") String buyId);

    /**
     * Parses ProductDetails, which is also the type returned by paymentInfo and ownerProduct.
     */
    @FormUrlEncoded
    @POST("/usr/trade/sell_detail")
    Observable<ResponseInfo<ProductDetails>> sellDetail(@Field("sellId") String sellId);


    /**
     * The whole entrust is one string field, so any structure must be serialized by the caller.
     * saveBuy uses the same key with a different reply type.
     */
    @FormUrlEncoded
    @POST("/usr/trade/save_sell")
    Observable<ResponseInfo<TradeEntrustSaveSell>> saveSell(@Field("entrust") String entrust);


    @FormUrlEncoded
    @POST("/usr/trade/save_buy")
    Observable<ResponseInfo<TradeEntrustSaveBuy>> saveBuy(@Field("entrust") String entrust);


    /**
     * deleteBuy and deleteSell mirror each other, keyed by buyId and by sellId.
     */
    @FormUrlEncoded
    @POST("/usr/trade/delete_buy")
    Observable<ResponseInfo<String>> deleteBuy(@Field("buyId") String buyId);


    @FormUrlEncoded
    @POST("/usr/trade/delete_sell")
    Observable<ResponseInfo<String>> deleteSell(@Field("sellId") String sellId);


    /**
     * Returns the KLine series for a room type and year, with the int type always sent.
     */
    @FormUrlEncoded
    @POST("/usr/trade/market_k")
    Observable<ResponseInfo<List<KLine>>> marketK(@Field("roomTypeId") String roomTypeId, @Field("year") String year, @Field("type") int type);


    @FormUrlEncoded
    @POST("/usr/trade/market_item")
    Observable<ResponseInfo<TradeMarketInfo>> marketDetail(@Field("roomTypeId") String roomTypeId, @Field("year") String year);


    /**
     * userBuy and userSell share the same three keys and the EntrustResp payload; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("/usr/trade/user_buy")
    Observable<ResponseInfo<EntrustResp>> userBuy(@Field("type") int type,
                                                  @Field("marker") String marker,
                                                  @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/usr/trade/user_sell")
    Observable<ResponseInfo<EntrustResp>> userSell(@Field("type") int type,
                                                   @Field("marker") String marker,
                                                   @Field("limit") int limit);

    /**
     * Sends pin alone and returns only the envelope.
     */
    @FormUrlEncoded
    @POST("/usr/user/validate_pin")
    Observable<ResponseInfo> validatePin(@Field("pin") String pin);


    /**
     * No fields, so no form encoding. validateCodeUpdatePin and updatePin below both send a vcode.
     */
    @POST("/usr/user/send_code_to_update_pin")
    Observable<ResponseInfo> getCodeUpdatePin();


    @FormUrlEncoded
    @POST("/usr/user/validate_code_to_update_pin")
    Observable<ResponseInfo> validateCodeUpdatePin(@Field("vcode") String vcode);


    @FormUrlEncoded
    @POST("/usr/user/update_pin")
    Observable<ResponseInfo> updatePin(@Field("pin") String pin, @Field("vcode") String vcode);


    /**
     * The parameter id is sent under the key productId.
     */
    @FormUrlEncoded
    @POST("/usr/insurance/payment_information")
    Observable<ResponseInfo<ProductDetails>> paymentInfo(@Field("productId") long id);


    /**
     * Three primitive fields, always sent, including the int tryNum. contractUrl below has the
     * same shape with orderId in place of insuranceId.
     */
    @FormUrlEncoded
    @POST("/usr/insurance/insurance_contract_url")
    Observable<ResponseInfo<ContractUrl>> insuranceContractUrl(@Field("productId") long productId,
                                                               @Field("insuranceId") long insuranceId,
                                                               @Field("tryNum") int tryNum
    );

    @FormUrlEncoded
    @POST("/usr/product/contract_url")
    Observable<ResponseInfo<ContractUrl>> contractUrl(@Field("productId") long productId,
                                                      @Field("orderId") long orderId,
                                                      @Field("tryNum") int tryNum
    );


    /**
     * The boolean detailed is encoded as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/usr/product/area_list")
    Observable<ResponseInfo<List<Area>>> areaList(@Field("communityId") String communityId, @Field("detailed") boolean detailed);


    /**
     * Takes no fields and parses the payload as ProductsOverall.
     */
    @POST("/usr/product/own_products_overall")
    Observable<ResponseInfo<ProductsOverall>> productsOverall();


    /**
     * Map-driven like rooms, but this one posts to the trade path for owned products.
     */
    @FormUrlEncoded
    @POST("/usr/trade/own_products")
    Observable<ResponseInfo<ProductResp>> ownProducts(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/usr/trade/owner_product")
    Observable<ResponseInfo<ProductDetails>> ownerProduct(@Field("productId") String productId);

    /**
     * Despite its name, this method posts to own_products_byroom and returns a list of
     * ProductDetails for one roomId.
     */
    @FormUrlEncoded
    @POST("/usr/product/own_products_byroom")
    Observable<ResponseInfo<List<ProductDetails>>> productDetail(@Field("roomId") String roomId);


    /**
     * Paged by marker and limit and parsed as OwnRoomResp.
     */
    @FormUrlEncoded
    @POST("/usr/product/own_rooms")
    Observable<ResponseInfo<OwnRoomResp>> ownRooms(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * Sends both areaId and roomTypeId as strings and returns a list of RoomnosInfo.
     */
    @FormUrlEncoded
    @POST("/usr/product/cascaded_roomnos")
    Observable<ResponseInfo<List<RoomnosInfo>>> cascadedRoomnos(@Field("areaId") String areaId, @Field("roomTypeId") String roomTypeId);


    /**
     * Sends faceUrl alone and parses CertificationInfo. SubmitCertification sends faceUrl together
     * with backUrl and returns only the envelope.
     */
    @FormUrlEncoded
    @POST("/usr/user/test_certification")
    Observable<ResponseInfo<CertificationInfo>> certificationPreview(@Field("faceUrl") String faceUrl);


    @FormUrlEncoded
    @POST("/usr/user/submit_certification")
    Observable<ResponseInfo> SubmitCertification(@Field("faceUrl") String faceUrl, @Field("backUrl") String backUrl);


    /**
     * The next three calls take no fields. categories declares ArrayList rather than List as its
     * payload type.
     */
    @POST("/usr/user/invitation_code")
    Observable<ResponseInfo<String>> inviteCode();


    @POST("/usr/user/block_account")
    Observable<ResponseInfo<BlockInfo>> blockAccount();


    @POST("/usr/article/categories")
    Observable<ResponseInfo<ArrayList<CategoriesInfo>>> categories();


    /**
     * findAllDiscuss and findDiscussTopics take no fields and parse the same List of DiscussModel
     * type from different paths.
     */
    @POST("/usr/forum/find_all_topics")
    Observable<ResponseInfo<List<DiscussModel>>> findAllDiscuss();


    @POST("/usr/forum/find_discuss_topics")
    Observable<ResponseInfo<List<DiscussModel>>> findDiscussTopics();


    /**
     * Posts to the same path as saveQuestion but has no id field, so its body carries only the
     * content keys. The int len, topicId and status are always present.
     */
    @FormUrlEncoded
    @POST("/usr/forum/save_question")
    Observable<ResponseInfo> create(@Field("commentContent") String content,
                                    @Field("commentAudioUrl") String url,
                                    @Field("commentAudioDuration") int len,
                                    @Field("imageInfo") String imageUrl,
                                    @Field("topicId") int topicId,
                                    @Field("status") int status
    );

    @FormUrlEncoded
    @POST("/usr/forum/delete_question")
    Observable<ResponseInfo> deleteQuestion(@Field("id") String questionId);


    /**
     * Paged question list: filter and marker are dropped when null, and limit is always sent.
     */
    @FormUrlEncoded
    @POST("/usr/forum/find_recent_questions")
    Observable<ResponseInfo<ListResp<QuestionModel>>> findRecentQuestion(@Field("filter") String filter,
                                                                         @Field("marker") String marker,
                                                                         @Field("limit") int limit
    );

    /**
     * Same path as create, plus an int id that is always sent, so a 0 goes out as "0" rather than
     * being left out.
     */
    @FormUrlEncoded
    @POST("/usr/forum/save_question")
    Observable<ResponseInfo> saveQuestion(@Field("id") int questionId,
                                          @Field("commentContent") String content,
                                          @Field("commentAudioUrl") String url,
                                          @Field("commentAudioDuration") int len,
                                          @Field("imageInfo") String imageUrl,
                                          @Field("topicId") int topicId,
                                          @Field("status") int status
    );


    @FormUrlEncoded
    @POST("/usr/forum/find_question_detail")
    Observable<ResponseInfo<QuestionModel>> findQuestionDetail(@Field("id") int questionId);


    /**
     * The Java parameter groupNo is sent under the key filter, as in the other forum list calls
     * below.
     */
    @FormUrlEncoded
    @POST("/usr/forum/find_question_answers")
    Observable<ResponseInfo<ListResp<AnswerModel>>> findQuestionAnswer(@Field("filter") String groupNo,
                                                                       @Field("marker") String marker,
                                                                       @Field("limit") int limit
    );


    @FormUrlEncoded
    @POST("/usr/forum/find_my_answers")
    Observable<ResponseInfo<ListResp<AnswerModel>>> findMyAnswer(@Field("filter") String groupNo,
                                                                 @Field("marker") String marker,
                                                                 @Field("limit") int limit
    );

    /**
     * findMyAnswerNumbers and findMyQuestionNumbers take no fields and return count models.
     */
    @POST("/usr/forum/find_my_answer_numbers")
    Observable<ResponseInfo<AnswerCountModel>> findMyAnswerNumbers();

    /**
     * Both ints are always sent.
     */
    @FormUrlEncoded
    @POST("/usr/forum/save_user_question_rel")
    Observable<ResponseInfo> saveLikeQuestion(@Field("questionId") int questionId,
                                              @Field("attentionStatus") int attentionStatus
    );


    /**
     * answerId is a String here, so a null id drops the id key, unlike the int id in saveQuestion.
     */
    @FormUrlEncoded
    @POST("/usr/forum/save_question_answer")
    Observable<ResponseInfo> saveQuestionAnswer(@Field("id") String answerId,
                                                @Field("questionId") String questionId,
                                                @Field("commentContent") String content,
                                                @Field("commentAudioUrl") String url,
                                                @Field("commentAudioDuration") int len
    );

    @FormUrlEncoded
    @POST("/usr/forum/delete_question_answer")
    Observable<ResponseInfo> deleteAnswer(@Field("id") String answerId);


    @FormUrlEncoded
    @POST("/usr/forum/find_my_questions")
    Observable<ResponseInfo<ListResp<QuestionModel>>> findMyQuestion(@Field("filter") String groupNo,
                                                                     @Field("marker") String marker,
                                                                     @Field("limit") int limit
    );

    @POST("/usr/forum/find_my_question_numbers")
    Observable<ResponseInfo<QuestionCountModel>> findMyQuestionNumbers();


    /**
     * Sends the questionId together with an int likesStatus.
     */
    @FormUrlEncoded
    @POST("/usr/forum/update_likes_status")
    Observable<ResponseInfo> updateLikeStatus(@Field("questionId") int questionId,
                                              @Field("likesStatus") int likesStatus
    );

    @FormUrlEncoded
    @POST("/usr/forum/find_follow_questions")
    Observable<ResponseInfo<ListResp<QuestionModel>>> findFollowQuestion(@Field("filter") String groupNo,
                                                                         @Field("marker") String marker,
                                                                         @Field("limit") int limit
    );


    /**
     * Takes no fields; the flows call below pages through the matching entries.
     */
    @POST("/usr/forum/find_topic_reward_summary")
    Observable<ResponseInfo<TopicRewardSummaryModel>> findTopicRewardSummary();

    @FormUrlEncoded
    @POST("/usr/forum/find_topic_reward_flows")
    Observable<ResponseInfo<ListResp<TopicRewardFlowsModel>>> findTopicRewardFlows(@Field("marker") String marker,
                                                                                   @Field("limit") int limit
    );


    /**
     * Takes no fields and returns a List of City.
     */
    @POST("/usr/sales/city_list")
    Observable<ResponseInfo<List<City>>> getAllCity();


    /**
     * cityId is a string while chiefId is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("/usr/sales/save_sales_promotion_team")
    Observable<ResponseInfo> adminAddTeam(@Field("cityId") String cityId, @Field("chiefId") int chiefId);


    /**
     * groupNumber, marker and limit are sent as given.
     */
    @FormUrlEncoded
    @POST("/usr/sales/find_sales_promotion_team")
    Observable<ResponseInfo<ListResp<SaleTeam>>> findAdminTeam(@Field("groupNumber") String groupNumber, @Field("marker") String marker, @Field("limit") int limit);


    /**
     * Returns the bare envelope, so any team detail in the reply is not parsed into a class here.
     */
    @FormUrlEncoded
    @POST("/usr/sales/find_team_detail")
    Observable<ResponseInfo> findTeamDetail(@Field("id") int teamId);

    /**
     * The int teamId is sent under the key id.
     */
    @FormUrlEncoded
    @POST("/usr/sales/find_team_users")
    Observable<ResponseInfo<ListResp<SaleTeamMember>>> listTeamMember(@Field("id") int teamId, @Field("marker") String marker, @Field("limit") int limit);


    /**
     * Looks a user up by the phone string and parses UserDetail.
     */
    @FormUrlEncoded
    @POST("/usr/sales/find_user")
    Observable<ResponseInfo<UserDetail>> findMember(@Field("userPhone") String userPhone);


    @FormUrlEncoded
    @POST("/usr/sales/find_team_user")
    Observable<ResponseInfo<SaleMemberDetail>> findMemberDetail(@Field("userId") int userId);


    /**
     * findMemberRecords and findMemberRecordsOut share keys but parse different log types from
     * different paths.
     */
    @FormUrlEncoded
    @POST("/usr/sales/find_team_user_records")
    Observable<ResponseInfo<ListResp<SaleScoreLog>>> findMemberRecords(@Field("userId") int userId, @Field("marker") String marker, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("/usr/sales/find_user_deduction_records")
    Observable<ResponseInfo<ListResp<SaleScoreLogOut>>> findMemberRecordsOut(@Field("userId") int userId, @Field("marker") String marker, @Field("limit") int limit);

    /**
     * All five fields are ints and always present. For example, type 1, teamId 4, promotionUserId
     * 7, promotedUserId 9 and points 50 encode as
     * type=1&teamId=4&promotionUserId=7&promotedUserId=9&points=50.
     */
    @FormUrlEncoded
    @POST("/usr/sales/save_team_user_points")
    Observable<ResponseInfo> saveTeamMemberPoints(@Field("type") int type, @Field("teamId") int teamId, @Field("promotionUserId") int promotionUserId, @Field("promotedUserId") int promotedUserId, @Field("points") int points);

    /**
     * Sends the single int userDeductionPoints.
     */
    @FormUrlEncoded
    @POST("/usr/sales/exchange_points")
    Observable<ResponseInfo> exchangePoints(@Field("userDeductionPoints") int userDeductionPoints);


    @POST("/usr/sales/find_user_right")
    Observable<ResponseInfo<List<UserRight>>> findRight();


    /**
     * The parameter groupNo is sent under filter.
     */
    @FormUrlEncoded
    @POST("/usr/right/find_products")
    Observable<ResponseInfo<ListResp<RightProductModel>>> findRightProduct(@Field("filter") String groupNo,
                                                                           @Field("marker") String marker,
                                                                           @Field("limit") int limit
    );


    @POST("/usr/right/find_user_products")
    Observable<ResponseInfo<RightUserCenterProductModel>> findUserRightProduct();

    /**
     * Paged form of find_user_orders, parsed as ListResp.
     */
    @FormUrlEncoded
    @POST("/usr/right/find_user_orders")
    Observable<ResponseInfo<ListResp<RightProductOrderModel>>> findUserRightProductOrders(@Field("status") String status,
                                                                                          @Field("marker") String marker,
                                                                                          @Field("limit") int limit
    );


    /**
     * Same path as the call above without marker or limit, parsed as a plain List. The reply must
     * match whichever type the caller picked.
     */
    @FormUrlEncoded
    @POST("/usr/right/find_user_orders")
    Observable<ResponseInfo<List<RightProductOrderModel>>> findUserRightProductOrdersNopage(@Field("status") String status);

    /**
     * The int productId parameter goes out under the key id, as in findRightProductDetail.
     */
    @FormUrlEncoded
    @POST("/usr/right/find_user_product_details")
    Observable<ResponseInfo<List<RightUserProductDetailModel>>> findUserRightProductDetail(@Field("id") int productId);

    @FormUrlEncoded
    @POST("/usr/right/find_product_detail")
    Observable<ResponseInfo<RightProductModel>> findRightProductDetail(@Field("id") int productId);

    @FormUrlEncoded
    @POST("/usr/right/find_user_order_detail")
    Observable<ResponseInfo<RightProductOrderDetailModel>> findRightProductOrderDetail(@Field("id") int orderId);

    /**
     * Both ints are always sent; the reply is parsed as RightProductSaveOrderModel.
     */
    @FormUrlEncoded
    @POST("/usr/right/save_order")
    Observable<ResponseInfo<RightProductSaveOrderModel>> saveRightProductOrder(@Field("productId") int productId,
                                                                               @Field("purchaseCount") int purchaseCount
    );

    @FormUrlEncoded
    @POST("/usr/right/close_order")
    Observable<ResponseInfo> closeRightProductOrder(@Field("orderId") int orderId);

    /**
     * Sends int ids but returns a Long, the type that fastPayRightProduct takes as prepayId.
     */
    @FormUrlEncoded
    @POST("/usr/right/fastpay_vcode")
    Observable<ResponseInfo<Long>> fastPayVcodeRightProduct(@Field("orderId") int orderId,
                                                            @Field("accountId") int accountId
    );

    @FormUrlEncoded
    @POST("/usr/right/fastpay")
    Observable<ResponseInfo> fastPayRightProduct(@Field("prepayId") long prepayId,
                                                 @Field("vcode") String vcode);

    /**
     * The Java status parameter is sent under the key orderStatus.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/commodity_orders")
    Observable<ResponseInfo<CommodityOrderList>> commodityOrderList(@Field("orderStatus") String status,
                                                                    @Field("marker") String marker,
                                                                    @Field("limit") int limit
    );


    @FormUrlEncoded
    @POST("/usr/commodity/commodity_order")
    Observable<ResponseInfo<CommodityOrderDetail>> commodityOrderDetail(@Field("orderId") String orderId);


    /**
     * orderId is an int here, while commodityOrderDetail sends it as a String; both are sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/cancel_order")
    Observable<ResponseInfo<String>> commodityCancelOrder(@Field("orderId") int orderId);

    /**
     * Sends orderId and accountId as strings and parses MerorderInfo.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/fastpay_vcode")
    Observable<ResponseInfo<MerorderInfo>> fastPayGetSMS(@Field("orderId") String orderId,
                                                         @Field("accountId") String accountId
    );


    /**
     * The parameter merorder is sent under the key merorderId, with vcode alongside.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/fastpay")
    Observable<ResponseInfo<String>> fastPayToPay(@Field("merorderId") String merorder,
                                                  @Field("vcode") String vcode);


    @FormUrlEncoded
    @POST("/usr/commodity/confirm_receipt")
    Observable<ResponseInfo<String>> commodityConfirmReceipt(@Field("orderId") int orderId);


    /**
     * Posts to fastpay_confirm with only orderId, with no vcode.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/fastpay_confirm")
    Observable<ResponseInfo<String>> payZeroOrder(@Field("orderId") String orderId);


    /**
     * Paged by marker and limit and parsed as CommodityUserAddressList.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/commodity_user_address")
    Observable<ResponseInfo<CommodityUserAddressList>> commodityUserAddresList(@Field("marker") String marker,
                                                                               @Field("limit") int limit
    );


    /**
     * Takes no fields and parses one CommodityUserAddress.
     */
    @POST("/usr/commodity/default_address")
    Observable<ResponseInfo<CommodityUserAddress>> commodityUserAddresDefault();


    @FormUrlEncoded
    @POST("/usr/commodity/update_default_address")
    Observable<ResponseInfo> updateCommodityAddressDefault(@Field("userAddressId") String userAddressId);

    /**
     * Nine fields in total: the eight Strings are dropped when null, and the int defaultAddress is
     * always sent. A null userAddressId therefore leaves that key out of the body.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/update_commodity_user_address")
    Observable<ResponseInfo> saveCommodityUserAddress(

            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("street") String street,
            @Field("detailAddress") String detailAddress,
            @Field("recipientName") String recipientName,
            @Field("recipientPhoneNumber") String recipientPhoneNumber,
            @Field("userAddressId") String userAddressId,
            @Field("defaultAddress") int defaultAddress

    );


    @FormUrlEncoded
    @POST("/usr/commodity/delete_commodity_user_address")
    Observable<ResponseInfo> deleteeCommodityAddressDefault(@Field("userAddressId") String userAddressId);


    /**
     * walletPaymentAmount is a double sent in its Java string form, so 0.0 goes out as "0.0". The
     * int fields are always sent, and a null userDistributionAddressId is dropped.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/save_commodity_orders")
    Observable<ResponseInfo<String>> makingCommodityOrder(@Field("commodityId") int commodityId,
                                                          @Field("commodityPurchaseCount") int count,
                                                          @Field("walletPaymentAmount") double walletPaymentAmount,
                                                          @Field("orderDistributionType") int orderDistributionType,
                                                          @Field("productPickupPointId") int productPickupPointId,
                                                          @Field("userDistributionAddressId") String userDistributionAddressId
    );

    @FormUrlEncoded
    @POST("/usr/commodity/commodity_detail")
    Observable<ResponseInfo<CommodityDetail>> getCommodityDetail(@Field("commodityId") String id);


    /**
     * The Java type parameter is sent under the key commodityType.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/commoditys")
    Observable<ResponseInfo<CommodityList>> getCommodityListByType(@Field("commodityType") String type,
                                                                   @Field("marker") String marker,
                                                                   @Field("limit") int limit
    );

    @FormUrlEncoded
    @POST("/usr/commodity/commodity_pickup_points")
    Observable<ResponseInfo<PickupPointsList>> getCommodityPickupPoints(@Field("marker") String marker,
                                                                        @Field("limit") int limit
    );

    /**
     * The parameter addressId is sent under the key pid.
     */
    @FormUrlEncoded
    @POST("/usr/commodity/find_address")
    Observable<ResponseInfo<List<AddressSelectItemModel>>> getAddressSelectList(@Field("pid") int addressId);


    @POST("/usr/commodity/find_commodity_types")
    Observable<ResponseInfo<List<CommodityType>>> getCommodityType();


    /**
     * getUserWallet and userWallet post to the same path but parse different classes,
     * UserWalletModel and UserWallet.
     */
    @POST("/usr/commodity/user_wallet")
    Observable<ResponseInfo<UserWalletModel>> getUserWallet();


    @POST("/usr/commodity/user_wallet")
    Observable<ResponseInfo<UserWallet>> userWallet();


    /**
     * Paged by marker and limit on the wallet path.
     */
    @FormUrlEncoded
    @POST("/usr/wallet/find_wallet_nodes")
    Observable<ResponseInfo<ListResp<UserWalletNodeModel>>> getUserWalletNode(@Field("marker") String marker,
                                                                              @Field("limit") int limit
    );


    /**
     * The double amount is sent in its Java string form, next to two string fields.
     */
    @FormUrlEncoded
    @POST("/usr/wallet/withdrawalApplication")
    Observable<ResponseInfo> walletWithdrawal(@Field("withdrawlAmount") double withdrawlAmount,
                                              @Field("bankName") String bankName,
                                              @Field("bankCardNumber") String bankCardNumber
    );


    /**
     * Here marker is an int, unlike the String markers elsewhere, so it is always sent. For
     * example, marker 0 goes out as "0".
     */
    @FormUrlEncoded
    @POST("/usr/push/find_push_message")
    Observable<ResponseInfo<PushDetailMessage>> getMessageListByType(@Field("pushType") String type,
                                                                     @Field("marker") int marker,
                                                                     @Field("limit") int limit
    );


    /**
     * unReadMessageCount and getAllMessageList take no fields; updateMessageReadStatus sends one
     * pushMessageId.
     */
    @POST("/usr/push/unread_message_count")
    Observable<ResponseInfo<UnReadCount>> unReadMessageCount();


    @POST("/usr/push/all_unread_message")
    Observable<ResponseInfo<List<PushAllMessage>>> getAllMessageList();

    @FormUrlEncoded
    @POST("/usr/push/update_read_status")
    Observable<ResponseInfo> updateMessageReadStatus(@Field("pushMessageId") String messageId);

    /**
     * The absolute URL overrides the base URL for this call. The caller builds the RequestBody,
     * and the fixed headers declare JSON for both the request and the reply.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/link/queryLink")
    Observable<ResponseInfo<PopularizeInfo>> queryLink(@Body RequestBody body);

    /**
     * The path has no leading slash, so it resolves against the base URL's path, while the other
     * relative paths resolve from the host root.
     */
    @FormUrlEncoded
    @POST("usr/push/save_user_device")
    Observable<ResponseInfo<PushDeviceInfo>> saveDeviceToken(@Field("deviceToken") String deviceToken, @Field("devicePlatform") String devicePlatform);


    /**
     * A GET to an absolute URL with no parameters, parsing an ArrayList of ScaleSetting.
     */
    @GET("https://shop-api.example/scaleSetting/queryAppScaleSetting")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<ResponseInfo<ArrayList<ScaleSetting>>> scaleSetting();


    /**
     * Like the other absolute-URL calls, the caller supplies the full JSON body and the reply is
     * the bare envelope.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/wallet/submitWalletPayment")
    Observable<ResponseInfo> submitWalletPayment(@Body RequestBody body);


    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/queryCommodityDetail")
    Observable<ResponseInfo> commodityDetail(@Body RequestBody body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/paymentApp/orderPay")
    Observable<ResponseInfo> orderPay(@Body RequestBody body);


    /**
     * Returns MerorderInfo, the same type as walletVerificationCode and fastPayGetSMS.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/paymentApp/queryPaymentVerificationCode")
    Observable<ResponseInfo<MerorderInfo>> payVCode(@Body RequestBody body);


    /**
     * A PUT with orderId placed into the path, so 42 produces .../payTheOrder/42. cancelOrder and
     * confirmReceiptById use the same pattern.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://shop-api.example/order/payTheOrder/{orderId}")
    Observable<ResponseInfo> payTheOrder(@Path("orderId") long orderId);


    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/walletApp/walletBankPay")
    Observable<ResponseInfo> walletBankPay(@Body RequestBody body);


    /**
     * orderDetail and orderList parse GoodsOrderDetail, the list one wrapped in ListResp.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/queryOrderDetail")
    Observable<ResponseInfo<GoodsOrderDetail>> orderDetail(@Body RequestBody body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/queryOrderList")
    Observable<ResponseInfo<ListResp<GoodsOrderDetail>>> orderList(@Body RequestBody body);

    /**
     * Relative path with JSON headers, so it goes to the base URL's host root rather than to the
     * host the neighbouring calls use.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("/wallet/send_vcode")
    Observable<ResponseInfo> sendVCode(@Body RequestBody body);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/walletApp/queryWalletVerificationCode")
    Observable<ResponseInfo<MerorderInfo>> walletVerificationCode(@Body RequestBody body);


    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/walletApp/queryWalletDetail")
    Observable<ResponseInfo<WalletInfo>> walletDetail(@Body RequestBody body);


    /**
     * Parses a ListResp of AccountInfo, the same type commissionBill returns.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/walletApp/queryWalletTotalFlow")
    Observable<ResponseInfo<ListResp<AccountInfo>>> walletTotalFlow(@Body RequestBody body);


    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://shop-api.example/order/cancelOrder/{orderId}")
    Observable<ResponseInfo> cancelOrder(@Path("orderId") long orderId);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @PUT("https://shop-api.example/order/confirmReceiptById/{orderId}")
    Observable<ResponseInfo> confirmReceiptById(@Path("orderId") long orderId);


    /**
     * Returns the bare envelope for a caller-built order body.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/saveOrder")
    Observable<ResponseInfo> saveOrder(@Body RequestBody body);


    /**
     * Posts the caller's JSON body and parses InventoryInfo.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/saveReceivingRemarks")
    Observable<ResponseInfo<InventoryInfo>> saveReceivingRemarks(@Body RequestBody body);

    /**
     * Takes no parameters and parses an ArrayList of SelfAddressInfo.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://shop-api.example/commodityApp/queryAllPoint")
    Observable<ResponseInfo<ArrayList<SelfAddressInfo>>> allPoint();


    /**
     * namespace goes into the URL query string, while fileName, fileSize and isPrivate go into the
     * form body. fileSize is an int, so sizes past Integer.MAX_VALUE cannot be passed.
     */
    @FormUrlEncoded
    @POST("/usr/file/upload_token")
    Observable<ResponseInfo<AliResourceBean>> uploadToken(@Query("namespace") String namespace,
                                                          @Field("fileName") String fileName,
                                                          @Field("fileSize") int fileSize,
                                                          @Field("isPrivate") boolean isPrivate
                                                       );


    /**
     * The parameter phoneNumber is sent under the key sponsorCode.
     */
    @FormUrlEncoded
    @POST("/usr/order/update_sponsor")
    Observable<ResponseInfo<String>> updateSponsor(@Field("orderId") long orderId,
            @Field("sponsorCode") String phoneNumber);


    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
