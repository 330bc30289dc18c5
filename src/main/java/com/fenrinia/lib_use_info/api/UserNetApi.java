/*
 * Builds and sends HTTP requests to the backend's Blade-app endpoints through OkHttpUtils, with
 * one method per endpoint covering products, favorites, feedback tickets, login and account
 * changes, messages, uploads and logistics. Each method fills a parameter map and hands the
 * caller's Callback to execute; the reply reaches the caller only through that callback. Nearly
 * every URL comes from NetApiConstant.getCompleteUrl, and GetRCardInfo is the exception. Callers
 * share one instance from getInstance, along with its lazily created header map. The login token
 * is sent as a plain sessionId parameter, either passed in by the caller or read from
 * NetCacheManage.
 */
package com.fenrinia.lib_use_info.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户相关网络请求
 */
public class UserNetApi {
    /**
     * First page index. The paged requests below send this same value as the literal "1" rather
     * than reading the constant.
     */
    public static final int INIT_PAGE = 1;
    private static final String TAG = "UserNetApi";
    /**
     * The one shared instance, created on the first getInstance call and kept for the life of the
     * process together with its header map.
     */
    private static UserNetApi instance;
    /**
     * Tag that loginOfPwd passes into login as its loginType argument. LOGIN_TYPE_SESSIONID below
     * is the tag loginOfsessionId passes.
     */
    private final String LOGIN_TYPE_PASSWORD = "password";
    private final String LOGIN_TYPE_VALIDATECODE = "validateCode";
    private final String LOGIN_TYPE_SESSIONID = "sessionId";
    /**
     * Authorization header store. It stays null until getHeaders first runs, and
     * setTokenInfoToHeaders writes its Blade-Auth entry here.
     */
    private Map<String, String> headers = null;


    /**
     * Private, so new instances can be made only through getInstance.
     */
    private UserNetApi() {
    }

    /**
     * Creates the map on the first call and returns that same map afterwards, so the result is
     * never null and later callers see earlier writes.
     */
    private Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    /**
     * Returns the shared instance, creating it on the first call. Every later call returns that
     * same object.
     */
    public static UserNetApi getInstance() {
        if (instance == null) {
            instance = new UserNetApi();
        }
        return instance;
    }

    /**
     * home页-sku-isHome显示状态
     */
    public void getProductShowList(Callback callback) {
        // Asks the SKU list endpoint for the first 1000 rows with isHome fixed at "2".
        // getProductSpecList and getMaterialCodeProductSku use the same endpoint with other
        // filters.
        Map<String, String> param = new ArrayMap<>();
        param.put("page", "1");
        param.put("size", "1000");
        param.put("isHome", "2");
        GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductSkuInfoList"))
            .params(param);
        builder.build().execute(callback);
    }

    /**
         * 获取产品类型
         *
         * @param callback Callback
         */
        public void getProductType(String type, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // Unlike the optional filters in the methods below, type is put into the map with no
            // emptiness check, so a null or empty type is still handed on.
            param.put("type", type);
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/producttype/getProductType")).params(param).build().execute(callback);
        }

        /**
         * 获取产品（产品列表）
         *
         * @param productName 产品名
         * @param type        所属类型
         * @param media       所属品类
         * @param callback    Callback
         */
        public void getProductInfoList(String productName, String type, String media, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // Each filter is added only when TextUtils.isEmpty is false, which treats null and ""
            // alike. A missing filter is therefore left out of the query instead of being sent as
            // an empty value.
            if (!TextUtils.isEmpty(productName)) {
                param.put("productName", productName);
            }
            if (!TextUtils.isEmpty(type)) {
                param.put("type", type);
            }
            if (!TextUtils.isEmpty(media)) {
                param.put("media", media);
            }
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductInfoList"))
                .params(param);
            builder.build().execute(callback);
        }

        /**
         * 获取产品规格
         *
         * @param media       产品id
         * @param productName 规格名
         * @param type        所属类型
         * @param callback    Callback
         */
        public void getProductSpecList(String media, String productName, String type, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // The argument names differ from the request keys. media is sent as productId,
            // productName as productSkuName, and type as type, each only when non-empty.
            if (!TextUtils.isEmpty(media)) {
                param.put("productId", media);
            }
            if (!TextUtils.isEmpty(productName)) {
                param.put("productSkuName", productName);
            }
            if (!TextUtils.isEmpty(type)) {
                param.put("type", type);
            }
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductSkuInfoList")).params(param).build().execute(callback);
        }

        /**
         * @desp 获取产品固件
         * @param sku  产品名
         * @param type 类型
         */
        public void getProductFirmwareList(String sku, String type, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // The sku argument is sent under the key productName, and type is added only when
            // non-empty.
            if (!TextUtils.isEmpty(sku)) {
                param.put("productName", sku);
            }
            if (!TextUtils.isEmpty(type)) {
                param.put("type", type);
            }
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductFirmwareList"))
                .params(param);
            builder.build().execute(callback);
        }

        /**
         * 获取固件列表
         *
         * @param callback Callback
         */
        public void getFirmwareInfoList(Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Only the paging pair is sent, so this asks for the first 1000 firmware rows with no
            // filter.
            param.put("page", "1");
            param.put("size", "1000");
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/list2")).params(param);
            builder.build().execute(callback);
        }

        /**
         * 获取说明书
         *
         * @param id 的skuId
         * @param callback Callback
         */
        public void getProductInstructionsInfoList(String id, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // With an empty id the productSkuId key is left out, and the request carries only page
            // 1 and size 1000.
            if (!TextUtils.isEmpty(id)) {
                param.put("productSkuId", id);
            }
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductInstructionsInfoList")).params(param).build().execute(callback);
        }

        /**
         * 根据物料编码获取产品规格
         *
         * @param productName 物料编码
         * @param callback Callback
         */
        public void getMaterialCodeProductSku(String productName, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            // Size "1" cuts the reply to the first SKU that matches materialCode on the shared SKU
            // list endpoint. The argument named productName is the material code.
            param.put("size", "1");
            if (!TextUtils.isEmpty(productName)) {

                param.put("materialCode", productName);
            }
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductSkuInfoList")).params(param).build().execute(callback);
        }

        /**
         * 软件系统操作说明书
         */
        public void getInstructionsByCode(String materialCode, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // materialCode is put with no emptiness check, and no paging pair is sent to this
            // endpoint.
            param.put("materialCode", materialCode);
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getInstructionsInfiByMaterialCode")).params(param).build().execute(callback);
        }

        /**
         * 获取发现列表
         *
         * @param typeId   请求参数,任一值为空时不请求
         * @param callback Callback
         */
        public void getDiscoverList(Map<String, String> typeId, Callback callback) {

            // If any value in the caller's map is null or empty, the method returns before
            // building a request, and the callback is never invoked. A caller waiting on it then
            // gets no reply. An empty map passes the check, and the map itself becomes the posted
            // form.
            for (String value : typeId.values()) {
                if (StringUtil.isNullOrEmpty(value)) {
                    return;
                }
            }

            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Discover/getDiscoverList")).params(typeId).build().execute(callback);
        }

        /**
         * 获取轮播图列表
         *
         * @param callback Callback
         */
        public void getCarouseInfoList(Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Paging only: the first 1000 carousel entries, with no filter or session.
            param.put("page", "1");
            param.put("size", "1000");
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/carousel/getCarouseInfoList"))
                .params(param);
            builder.build().execute(callback);
        }

        public void getActivityInfoList(Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            // The two literals concatenate to "20", so this list is capped at 20 rows, while most
            // lists here ask for 1000.
            param.put("size", "2" + "0");
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/Activity/getActivityInfoList")).params(param);
            builder.build().execute(callback);
        }

        /**
         * @desp 获取设备说明书
         */
        public void getApplicationInfoList(String deviceType, String deviceModel, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            // deviceType goes out as typeId and deviceModel as applicationName, each only when
            // non-empty. With both empty, the unfiltered first 1000 rows are requested.
            if (!TextUtils.isEmpty(deviceType)) {
                param.put("typeId", deviceType);
            }
            if (!TextUtils.isEmpty(deviceModel)) {
                param.put("applicationName", deviceModel);
            }
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/applicationinfo/getApplicationinfoList")).params(param);
            builder.build().execute(callback);
        }

        /**
         * @param callback Callback
         * @desp 获取登录者添加的设备列表
         */
        public void getUserApplicationList(String token, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // The token travels as an ordinary query parameter named sessionId, as in the other
            // user-scoped calls in this class.
            param.put("sessionId", token);
            param.put("page", "1");
            param.put("size", "1000");
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/userapplicationinforelation/getUserApplicationinList")).params(param);
            builder.build().execute(callback);
        }

        /**
         * @desp 移除登录者添加的设备
         * @param id 通过getUserApplicationList获取
         * @param callback Callback
         */
        public void delUserApplicationList(String accessToken, String id, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            // id is the relation row id from getUserApplicationList's reply, not the application
            // id that addUserApplicationList sends.
            param.put("id", id);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/userapplicationinforelation/deleteUserApplicationin")).params(param).build().execute(callback);
        }


        /**
         * @desp 登录者新添加一个设备
         * @param relationId 通过getApplicationInfoList获取
         * @param callback Callback
         */
        public void addUserApplicationList(String accessToken, String relationId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            // relationId is sent under the key applicationinId, alongside the caller's token as
            // sessionId.
            param.put("applicationinId", relationId);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/userapplicationinforelation/addUserApplicationin")).params(param).build().execute(callback);
        }

        /**
         * 获取 RCard 信息
         *
         * @param callback Callback
         */
        public void GetRCardInfo(String appType, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // The appType argument is sent under the key RCard.
            param.put("RCard", appType);
            // This is an absolute address, not built through NetApiConstant.getCompleteUrl; only the
            // serverHost setting (NetApiConstant.init) points it at another host too.
            String host = NetApiConstant.MQTT_HOST != null ? NetApiConstant.DOMAIN_MAIN + ":" + NetApiConstant.MAIN_POST : "lyb.service.example";
            GetBuilder builder = OkHttpUtils.get().url("http://" + host + "/vendorApi/mobile/so/getRCardInfo");
            builder.params(param);
            builder.build().execute(callback);
        }

        /**
         * 请求应用记录
         *
         * @param callback Callback
         */
        public void getAppRecord(Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // appType is fixed at "1", the same value checkAppVersionUpdate sends, and paging is
            // page 1, size 1000.
            param.put("appType", "1");
            param.put("page", "1");
            param.put("size", "1000");
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/appapplicationinfo/getAppApplicationList")).params(param).build().execute(callback);
        }

        /**
         * 获取产品图片,目前仅传产品名
         *
         * @param productModel 产品名
         * @param callback     Callback
         */
        public void getProductImgByModel(String productModel, Callback callback) {
            // This uses a HashMap rather than an ArrayMap. Only the key/value pairs reach params,
            // so the request is the same either way.
            Map<String, String> param = new HashMap<>();
            param.put("productModel", productModel);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favoritesproduct/getProductImgByModel")).params(param).build().execute(callback);
        }

        /**
         * 获取用户收藏列表
         *
         * @param sessionId sessionId
         * @param callback  Callback
         */
        public void getUserFavoritesList(String sessionId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Posted as a form even though it is a list query. Paging is fixed at page 1, size
            // 1000.
            param.put("sessionId", sessionId);
            param.put("page", "1");
            param.put("size", "1000");
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favorites/getUserFavoritesList")).params(param).build().execute(callback);
        }

        /**
         * 添加和编辑收藏夹
         *
         * @param sessionId     用户Token
         * @param id            非空编辑,为空添加
         * @param favoritesName 收藏夹的名字
         * @param introduce     简介
         * @param deviceArea    设备地区
         * @param serverIp      Ip地址
         * @param webPort       端口号
         * @param userName      账号
         * @param userPassword  密码
         * @param callback      Callback
         */
        public void addUserFavorites(String sessionId, String id, String favoritesName, String introduce, String deviceArea, String serverIp, String webPort, String userName, String userPassword, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            // Only id is optional. All other fields, including userPassword, are put
            // unconditionally, so null or empty values are still handed to the request builder.
            if (!TextUtils.isEmpty(id)) {
                param.put("id", id);
            }
            param.put("favoritesName", favoritesName);
            param.put("introduce", introduce);
            param.put("deviceArea", deviceArea);
            param.put("serverIp", serverIp);
            param.put("webPort", webPort);
            param.put("userName", userName);
            param.put("userPassword", userPassword);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favorites/addOrupdateFavorites")).params(param).build().execute(callback);

        }

        /**
         * 删除自己的收藏列表
         *
         * @param sessionId sessionId
         * @param id        需要删除的收藏夹的id
         * @param callback  Callback
         */
        public void delUserFavorites(String sessionId, String id, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("id", id);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favorites/deleteUserFavorites")).params(param).build().execute(callback);
        }

        /**
         * 添加和编辑收藏的产品
         *
         * @param sessionId        sessionId
         * @param favoritesId      收藏夹id
         * @param productSkuImgurl 收藏的产品信息
         * @param callback         Callback
         */
        public void addOrUpdateFavoritesProduct(String sessionId, String favoritesId, CollectEvent productSkuImgurl, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("favoritesId", favoritesId);
            // productSkuImgurl is the whole CollectEvent being saved. Its name, model, MAC
            // address, id and extend1 are always put, and its image URL only when non-empty.
            param.put("productName", productSkuImgurl.getProductName());
            param.put("productModel", productSkuImgurl.getProductModel());
            param.put("macAddress", productSkuImgurl.getMacAddress());
            param.put("id", productSkuImgurl.getId());
            param.put("extend1", productSkuImgurl.getExtend1());
            if (!StringUtil.isNullOrEmpty(productSkuImgurl.getProductSkuImgurl())) {
                param.put("productSkuImgurl", productSkuImgurl.getProductSkuImgurl());
            }
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favoritesproduct/addOrupdateFavoritesProduct")).params(param).build().execute(callback);
        }

        /**
         * Batch form of addOrUpdateFavoritesProduct, posting to the same endpoint but without
         * per-item id or extend1. Each field across all items is joined into one comma-separated
         * string, so the server gets four parallel lists whose i-th entries describe the same
         * item.
         */
        public void addFavoritesProducts(String sessionId, String favoritesId, List<CollectEvent> productSkuImgurl, Callback callback) {

            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("favoritesId", favoritesId);

            StringBuilder productNames = new StringBuilder();
            StringBuilder productModels = new StringBuilder();
            StringBuilder macAddresss = new StringBuilder();
            StringBuilder productSKuImgUrl = new StringBuilder();

            // Example: items (name "A", image null) and (name "B", image "u") give productName
            // "A,B" and productSkuImgurl ",u". A comma goes before every item after the first, and
            // a null image becomes "", so positions stay aligned. An empty list sends all four
            // keys as empty strings.
            for (int i = 0; i < productSkuImgurl.size(); i++) {
                //进行循环遍历,取出数据.
                CollectEvent collectEvent = productSkuImgurl.get(i);
                if (i > 0) {
                    productNames.append(",");
                    productModels.append(",");
                    macAddresss.append(",");
                    productSKuImgUrl.append(",");
                }
                productNames.append(collectEvent.getProductName());
                productModels.append(collectEvent.getProductModel());
                macAddresss.append(collectEvent.getMacAddress());
                productSKuImgUrl.append(collectEvent.getProductSkuImgurl() == null ? "" : collectEvent.getProductSkuImgurl());
            }
            param.put("productName", productNames.toString());
            param.put("productModel", productModels.toString());
            param.put("macAddress", macAddresss.toString());
            param.put("productSkuImgurl", productSKuImgUrl.toString());

            // Debug log of the full parameter map just before posting.
            LogUtils.d(TAG, "addFavoritesProducts: " + param);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favoritesproduct/addOrupdateFavoritesProduct")).params(param).build().execute(callback);
        }

        /**
         * 获取收藏的物品列表
         *
         * @param sessionId  sessionId
         * @param favoritesId 列表Id
         * @param callback    Callback
         */
        public void getUserFavoritesProduct(String sessionId, String favoritesId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("favoritesId", favoritesId);
            param.put("page", "1");
            param.put("size", "1000");
            // Sent as a GET with page 1 and size 1000, whereas the folder list in
            // getUserFavoritesList is posted.
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/favoritesproduct/getUserFavoritesProductList")).params(param).build().execute(callback);
        }

        /**
         * 删除自己的某子收藏
         *
         * @param sessionId sessionId
         * @param id        子收藏的ID
         * @param callback  Callback
         */
        public void deleteUserFavoritesProduct(String sessionId, String id, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("id", id);
            // id is the id of one saved product inside a folder, not a folder id. Folders are
            // removed by delUserFavorites.
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favoritesproduct/deleteUserFavoritesProduct")).params(param).build().execute(callback);
        }

        /**
         * 保存收藏分享
         *
         * @param sessionId     sessionId
         * @param favoritesId   收藏记录ID
         * @param callback      Callback
         */
        public void saveFavoritesShare(String sessionId, String favoritesId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            // The single favoritesId argument goes out under the plural key favoritesIds.
            // getFavoritesIds below does the same.
            param.put("favoritesIds", favoritesId);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/FavoritesShared/saveFavoritesShare")).params(param).build().execute(callback);
        }

        /**
         * 通过id获取收藏列表
         *
         * @param sessionId   sessionId
         * @param favoritesId 收藏id
         * @param callback    Callback
         */
        public void getFavoritesIds(String sessionId, String favoritesId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("favoritesIds", favoritesId);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/favorites/getUserFavoritesListByFavoritesIds")).params(param).build().execute(callback);
        }

        /**
         * 获取工单记录
         *
         * @param sessionId sessionId
         * @param order     工单类型
         * @param callback  Callback
         */
        public void getUserFeedbackList(String sessionId, String order, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            param.put("size", "1000");
            param.put("sessionId", sessionId);
            // The order argument is sent as type, and the list is capped at 1000 rows.
            param.put("type", order);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/feedback/getUserFeedbackList")).params(param).build().execute(callback);
        }

        /**
         * 按条件获取一条工单记录
         *
         * @param sessionId sessionId
         * @param order     工单类型
         * @param option    查询条件
         * @param callback  Callback
         */
        public void getUserFeedbackIdFromMsg(String sessionId, String order, String option, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("page", "1");
            // Same endpoint as getUserFeedbackList, but size "1" plus the added condition key
            // narrow the reply to at most one record.
            param.put("size", "1");
            param.put("sessionId", sessionId);
            param.put("type", order);
            param.put("condition", option);
            OkHttpUtils.post()
                    .url(NetApiConstant.getCompleteUrl("/Blade-app/feedback/getUserFeedbackList"))
                    .params(param)
                    .build()
                    .execute(callback);
        }

        /**
         * 获取回复日志
         *
         * @param sessionId  sessionId
         * @param feedbackId 工单id
         * @param callback   Callback
         */
        public void getUserFeedbackLogById(String sessionId, String feedbackId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            param.put("feedbackId", feedbackId);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/FeedbackLog/getFeedbackLogByFeedbackId")).params(param).build().execute(callback);
        }

    /**
     * 评价问题
     */
    public void postEndUserFeedback(Map<String, String> param, Callback callback) {
        // The caller's map is posted unchanged, so the caller must include sessionId and every
        // other field the endpoint needs.
        PostFormBuilder builder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/feedback/endUserFeedback")).params(param);
        builder.build().execute(callback);
    }

        /**
         * 添加问题
         *
         * @param param    转换成map
         * @param callback Callback
         */
        public void postSaveProblem(Map<String, String> param, Callback callback) {
            // Same pattern: the caller's prebuilt map is the whole form body.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/FeedbackLog/saveProblem")).params
                (param);
            postFormBuilder.build().execute(callback);
        }


    /**
     * 登录
     *
     * @param loginType 登录类型
     * @param account   登陆账号
     * @param pwd       账号密码
     * @param sessionId 临时token
     */
    private void login(String loginType, String account, String pwd, String sessionId, Callback callback) {
        // The account's form picks the key. A value RegularUtils.isEmailAddress accepts is sent as
        // email, and anything else as phone. Then a non-empty sessionId replaces the password, so
        // only one credential is sent. loginOfsessionId with a token sends sessionId and drops
        // pwd, while loginOfPwd passes null and sends password.
        Map<String, String> param = new ArrayMap<>();
        if (!RegularUtils.isEmailAddress(account)) {
            param.put("phone", account);
        } else {
            param.put("email", account);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        } else {
            param.put("password", pwd);
        }
        // Only the key names are logged, for example [phone, password], not their values.
        LogUtils.d(TAG, "parameters:" + param.keySet());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/login"));
        postFormBuilder.params(param).build().execute(callback);
    }

    public void loginOfPwd(String account, String pwd, Callback callback) {
        // Passing null as sessionId sends login down its password branch.
        login(LOGIN_TYPE_PASSWORD, account, pwd, null, callback);
    }

    public void loginOfsessionId(String account, String pwd, String sessionId, Callback callback) {
        // If sessionId is null or empty, login falls back to sending pwd, so this also works as a
        // password login.
        login(LOGIN_TYPE_SESSIONID, account, pwd, sessionId, callback);
    }


        /**
         * @param callback Callback
         * @desp 获取登录者信息
         */
        public void getUserDetailInfo(Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // The token comes from NetCacheManage, not from a parameter. When it is null, the
            // request goes out with no parameters at all.
            String sessionId = NetCacheManage.getInstance().getToken();
            if (sessionId != null) {
                param.put("sessionId", sessionId);
            }
            GetBuilder builder = OkHttpUtils.get()
                    .url(NetApiConstant.getCompleteUrl("//Blade-app/appuserdetail/getUserDetail")).params(param);
            builder.build().execute(callback);
        }

        /**
         * @param phone    账号
         * @param callback Callback
         * @desp 发送验证码
         */
        public void sendVcode(String phone, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Same email-or-phone split as login, written with the test the other way round.
            // Either way, an address isEmailAddress accepts goes out as email.
            if (RegularUtils.isEmailAddress(phone)) {
                param.put("email", phone);
            } else {
                param.put("phone", phone);
            }
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/sendcode/sendPhoneCode"));
            builder.params(param).build().execute(callback);
        }

        /**
         * 退出登录
         *
         * @param sessionId 用户Token验证
         * @param callback  Callback
         */
        public void exitLogin(String sessionId, Callback callback) {
            Map<String, String> map = new ArrayMap<>();
            // The token is put without an emptiness check and posted to the loginout endpoint.
            map.put("sessionId", sessionId);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/loginout")).params(map);
            postFormBuilder.build().execute(callback);
        }


    /**
     * @param key 三方登录传输key
     */
    public void otherLogin(String key, Callback callback) {
        Map<String, String> param = new ArrayMap<>();

        // The third-party key is the only parameter, and no account or session is sent.
        param.put("key", key);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/otherLogin")).params
                (param);
        postFormBuilder.build().execute(callback);
    }


    /**
     * register 注册
     *
     * @param phone    账号
     * @param code     验证码
     * @param newPwd   新密码
     */
    public void register(String phone, String code, String newPwd, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        // The account goes out as email or phone by the same test, and password and code are
        // always added.
        if (RegularUtils.isEmailAddress(phone)) {
            param.put("email", phone);
        } else {
            param.put("phone", phone);
        }
        param.put("password", newPwd);
        param.put("code", code);
        OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/register")).params(param).build().execute(callback);
    }


    /**
     * @param phone   账号
     * @param newPwd  密码
     * @param newPwd1 确认密码
     * @param oldPwd  旧密码
     * @param code    临时验证码
     * @desp 修改密码
     */
    public void updatePwd(String phone, String newPwd, String newPwd1, String oldPwd, String code,
                          String sessionId, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        if (RegularUtils.isEmailAddress(phone)) {
            param.put("email", phone);
        } else {
            param.put("phone", phone);
        }
        // newPwd and newPwd1 are both sent unchanged. This method does not compare them.
        param.put("newPassword", newPwd);
        param.put("confirmPassword", newPwd1);
        // oldPwd (sent under the key losPassword), code and sessionId are each added only when
        // non-empty. A caller can therefore pass just the credential it has and leave the others
        // null.
        if (!TextUtils.isEmpty(oldPwd)) {
            param.put("losPassword", oldPwd);
        }
        if (!TextUtils.isEmpty(code)) {
            param.put("code", code);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            param.put("sessionId", sessionId);
        }

        // Only the key names are logged, so the password values do not reach the log.
        LogUtils.d(TAG, "updatePwd: " + param.keySet());
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/updateUserPassWord")).params(param);
        postFormBuilder.build().execute(callback);
    }

        /**
         * 获取 Journal 信息
         *
         * @param sessionId sessionId
         * @param callback  Callback
         */
        public void getJournalInfo(String sessionId, Callback callback) {
            // Only null stops the request here. An empty string is still posted as sessionId.
            if (sessionId == null) {
                return;
            }
            Map<String, String> param = new HashMap<>();
            param.put("sessionId", sessionId);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/getJournalInfo")).params(param).build().execute(callback);
        }

        /**
         * 绑定第三方
         *
         * @param account  手机号或邮箱
         * @param otherKey 三方登录传输key
         * @param code     验证码
         */
        public void bindOtherAccount(String account, String otherKey, String code, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Same email-or-phone split as login. The third-party key and the verification code
            // are always sent.
            if (!RegularUtils.isEmailAddress(account)) {
                param.put("phone", account);
            } else {
                param.put("email", account);
            }
            param.put("key", otherKey);
            param.put("code", code);
            OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/bindPhone")).params(param).build().execute(callback);
        }


    /**
     * 修改账号昵称、头像
     *
     * @param nickName 昵称
     * @param picUrl   头像
     */
    public void changeUserInfo(String nickName, String picUrl, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        // The token is read from NetCacheManage and put even if null. nickName and headUrl are
        // added only when non-empty, so with both empty only sessionId is posted.
        String accessToken = NetCacheManage.getInstance().getToken();
        param.put("sessionId", accessToken);
        if (!TextUtils.isEmpty(nickName)) {
            param.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(picUrl)) {
            param.put("headUrl", picUrl);
        }
        OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserdetail/editUserDetail")).params(param).build().execute(callback);
    }

    /**
     * 修改账号信息
     */
    public void changeUserInfo(Map<String, String> param, Callback callback) {
        // Overload posting to the same editUserDetail endpoint, with whatever map the caller
        // built.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserdetail/editUserDetail")).params(param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 注销账号
     *
     * @param accessToken 用户Token
     * @param code        验证码
     * @param phone       账号
     * @param callback    Callback
     */
    public void unregister(String accessToken, String code, String phone, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        // The token and code are always put, and the account goes out as email or phone by the
        // same test used in login.
        param.put("sessionId", accessToken);
        param.put("code", code);
        if (RegularUtils.isEmailAddress(phone)) {
            param.put("email", phone);
        } else {
            param.put("phone", phone);
        }
        OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/cancelUser")).params(param).build().execute(callback);
    }


    /**
     * 解绑第三方
     *
     * @param accessToken 用户Token
     * @param callback    Callback
     */
    public void unBindCloudTalk(String accessToken, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        param.put("sessionId", accessToken);
        // Posts only sessionId to clearUserIot. getBindCloudAccount below sends the same single
        // parameter to getUserIot.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/clearUserIot")).params(param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 获取绑定的第三方账号
     *
     * @param accessToken 用户Token
     * @param callback    Callback
     */
    public void getBindCloudAccount(String accessToken, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        param.put("sessionId", accessToken);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/getUserIot")).params(param);
        postFormBuilder.build().execute(callback);
    }


        /**
         * @desp 提交用户模块权限申请
         */
        public void applyUserPermission(Map<String, String> param, Callback callback) {
            // The caller's map is posted unchanged as the module-permission application.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Authority/saveUserModuleApply")).params
                (param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @desp 检查用户模块权限申请
         */
        public void checkUserApply(String sessionId, int userAppId, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", sessionId);
            // The int is turned into text by concatenation, for example 3 becomes "3", and sent as
            // moduleType.
            param.put("moduleType", userAppId + "");
            OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/Authority/checkUserApply")).params(param).build().execute(callback);
        }


        /**
         * @param accessToken sessionId
         * @desp 查看登录者的账号等级
         * @param callback okhttp3.Callback
         */
        public void checkUserLevel(String accessToken, Callback callback) {
            Map<String, String> param = new HashMap<>();
            // HashMap with just sessionId, posted as a form.
            param.put("sessionId", accessToken);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/appuserinfo/checkUserlevel")).params
                (param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @desp 用户签到
         */
        public void userSign(String accessToken, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // Posts only the token. checkUserSign below sends the same single parameter to a
            // different endpoint.
            param.put("sessionId", accessToken);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Sign/userSign")).params(param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @desp 查看登录者的用户签到数据
         */
        public void checkUserSign(String accessToken, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Sign/checkUserSign")).params(param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @desp 获取二维码
         * 邀请二维码
         */
        public void getInvitationQrCode(String accessToken, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            // Sent as a GET with only sessionId.
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/appapplicationinfo/getInvitationQRCode")).params(param);
            builder.build().execute(callback);
        }

        /**
         * @desp 消息中心
         * @param callback okhttp3.Callback
         */
        public void getUseMsgList(Map<String, String> param, Callback callback) {
            // The caller's map is posted unchanged. getUserMsgInfoList below does the same against
            // its own endpoint.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/getUserMsgList")).params
                (param);
            postFormBuilder.build().execute(callback);
        }


        /**
         * @desp 消息中心->用户消息列表
         * @param callback okhttp3.Callback
         */
        public void getUserMsgInfoList(Map<String, String> param, Callback callback) {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/getUserMsgInfoList")).params
                (param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @param accessToken sessionId
         * @desp 消息中心
         * @param callback okhttp3.Callback
         */
        public void getUserMsgType(String accessToken, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/getUserMsgType")).params(param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @param accessToken sessionId
         * @desp 查看消息数量
         * @param callback okhttp3.Callback
         */
        public void getUserMsgTotal(String accessToken, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            // Sent as a GET with only sessionId.
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/getUserMsgTotal")).params(param);

            builder.build().execute(callback);
        }

        /**
         * @param key 消息 ID
         * @desp 读取消息
         */
        public void readUseMsg(String key, Callback callback) {
            Map<String, String> param = new HashMap<>();
            // Only the message id is sent, with no sessionId.
            param.put("id", key);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/readUserMsg")).params(param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * @param accessToken sessionId
         * @desp 全部消息设为已读
         * @param callback okhttp3.Callback
         */
        public void readAllUserMsg(String accessToken, String type, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            param.put("sessionId", accessToken);
            // type is put without an emptiness check, next to the token.
            param.put("type", type);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Msg/readAllUserMsg")).params
                (param);
            postFormBuilder.build().execute(callback);
        }

        /**
         * 获取更新
         *
         * @param callback Callback
         */
        public void checkAppVersionUpdate(int type, Callback callback) {
            Map<String, String> param = new ArrayMap<>();
            // appType is fixed at "1". The int argument named type is sent as versionCode, for
            // example 12 becomes "12".
            param.put("appType", "1");
            param.put("versionCode", String.valueOf(type));
            GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/appapplicationinfo/checkAppVersion")).params(param);
            builder.build().execute(callback);
        }


    public void reportFeedBack(Map<String, String> param,Callback callback) {
        // The caller's map is posted unchanged as the feedback submission.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/feedback/submitUserFeedback")).params
                (param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 按产品型号获取规格列表
     */
    public void getDeviceAddManully(Map<String, String> param, Callback callback) {
        // The caller's map is posted to the by-model SKU lookup.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/productinfo/getProductSkuInfoListByProductSkuModel")).params(param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 获取栏目
     */
    public void getColumnList(Map<String,String> param, Callback callback) {
        // The caller's map is posted unchanged to the column list endpoint.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Column/getColumnList")).params(param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 保存日志文件
     */
    public void uploadServerLog(String logList, String type, String maccode,Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        // logList is sent as a form field of text, not as an uploaded file.
        param.put("logList", logList);
        param.put("type", type);
        param.put("maccode", maccode);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NetApiConstant.getCompleteUrl("/Blade-app/Log/uplodLogInfo")).params
                (param);
        postFormBuilder.build().execute(callback);
    }

    /**
     * 上传头像图片
     *
     * @param header
     * @param callback
     */
    public void uploadImgFile(File header, Callback callback) {
        // Multipart post: a file part named uploadFile, carrying the file's own name, plus
        // sessionId read from NetCacheManage at call time.
        OkHttpUtils.post()//
                    .url(NetApiConstant.getCompleteUrl("/Blade-app/upload/uploadImg"))//
                    .addFile("uploadFile", header.getName(), header)//
                    .addParams("sessionId", NetCacheManage.getInstance().getToken()) //
                    .build()//
                    .execute(callback);
    }

    /**
     * 上传 CollapseInfo 文件
     *
     * @param file
     * @param callback
     */
    public void uploadCollapseInfo(String sessionId, File file, Callback callback) {
        // Same multipart shape as uploadImgFile, but the sessionId comes from the caller.
        OkHttpUtils.post()//
                    .url(NetApiConstant.getCompleteUrl("/Blade-app/CollapseInfo/uploadCollapseInfo"))//
                    .addFile("uploadFile", file.getName(), file)//
                    .addParams("sessionId", sessionId) //
                    .build()//
                    .execute(callback);
    }

    /**
     * @param condition
     * @param sessionId
     * @param page
     * @param size
     * @param callback
     * @desp 获取物流信息
     */
    public void getLogisticsList(String sessionId, String condition, int page, int size, Callback callback) {

        Map<String, String> param = new ArrayMap<>();
        param.put("sessionId", sessionId);
        // page and size are sent as given, unlike the fixed paging elsewhere. For example, page 2
        // and size 20 become "2" and "20". condition is added only when non-empty.
        param.put("page", page + "");
        param.put("size", size + "");
        if (!TextUtils.isEmpty(condition)) param.put("condition", condition);
        LogUtils.d(TAG, "getLogisticsList: " + param);

        GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/Logistic/getLogisticsList")).params(param);
        builder.build().execute(callback);
    }

    /**
     * 获取物流单详情
     *
     * @param id
     * @param callback
     */
    public void getLogisticsDetailInfo(String id, Callback callback) {
        Map<String, String> param = new ArrayMap<>();
        // The id argument is sent under the key logisticsId.
        param.put("logisticsId", id);

        GetBuilder builder = OkHttpUtils.get().url(NetApiConstant.getCompleteUrl("/Blade-app/Logistic/getLogisticsDetailInfo")).params
            (param);
        builder.build().execute(callback);
    }


    /**
     * @param tokenType
     * @param token
     * @desp 填写 token 和 TokenType
     */
    public void setTokenInfoToHeaders(String tokenType, String token) {

        // The header map is created through getHeaders on first use, so a token set before any
        // other access is kept rather than dropped.
        if (getHeaders() == null) {
            return;
        }
        String key = "Blade-Auth";
        // The type and token are joined by one space. For example, tokenType "bearer" and token
        // "abc" give Blade-Auth "bearer abc", replacing any earlier value under that key.
        String value = tokenType + " " + token;
        headers.put(key, value);
    }


    /**
     * 上报IMEI
     */
    public void reportImeiInfo(Context context, String versionName, String accessToken, String jgRegistrationId) {

        Map<String, String> param = new ArrayMap<>();
        // The IMEI comes from SystemUtils.getIMEI. If it or versionName is empty, nothing is sent
        // and nothing is logged.
        String imei = SystemUtils.getIMEI(context);
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(versionName)) {
            param.put("imei", imei);
            param.put("versionNumber", versionName);
            if (!TextUtils.isEmpty(accessToken)) {
                param.put("sessionId", accessToken);
            }
            if (!TextUtils.isEmpty(jgRegistrationId)) {
                param.put("registrationId", jgRegistrationId);
            }
            Log.d(TAG, "reportImeiInfo: versionName=" + versionName + ",sessionId=" + accessToken + ",imei=" + imei + "jgRegistrationId=" + jgRegistrationId);
            PostFormBuilder builder = OkHttpUtils.post()
                    .url(NetApiConstant.getCompleteUrl("/Blade-app/imei/savePhoneImei"));
            // The callback is built here because the caller passes none, so the outcome is only
            // written to the log.
            builder.params(param).build().execute(new VoBaseCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {

                    Log.e(TAG, "reportImeiInfo onError: ", e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    Log.i(TAG, "reportImeiInfo onResponse: " + response);
                }
            });
        }
    }


/************************** 点击次数上传************************************/

    public void saveUserClickModular(String modularType) {
        String sessionId = NetCacheManage.getInstance().getToken();
        // A null or empty token becomes "", so the sessionId key is always present in the request.
        if (StringUtil.isNullOrEmpty(sessionId)) sessionId = "";
        Map<String, String> params = new ArrayMap<>();
        params.put("sessionId", sessionId);
        params.put("modularType", modularType);
        String url = NetApiConstant.getCompleteUrl("/Blade-app/modular/saveUerClickModular");
        GetBuilder builder = OkHttpUtils.get().url(url)
            .params(params);
        // Both handlers are empty, so the reply and any error are discarded and the caller learns
        // nothing about the result.
        builder.build().execute(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(VoBase response, int id) {

            }
        });
    }


}
