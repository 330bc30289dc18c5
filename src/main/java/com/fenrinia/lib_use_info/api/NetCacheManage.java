/*
 * Keeps the signed-in user's session data in memory for the whole process: the login result, user
 * details, app version, the sign-in and token-invalid flags, the current activity, and the cached
 * favorites, application and favorite-product lists. One lazily created instance is shared through
 * getInstance. Storing a non-null login clears the token-invalid flag. exitLogin keeps only the
 * account in the "login" preference, clears offline user data, drops the cached login and lists,
 * and then posts a login_out event. checkPermission reads the comma-separated module codes of the
 * cached login, and updateSPSessionId writes an AES-encrypted session id into the persisted
 * "login" JSON.
 */
package com.fenrinia.lib_use_info.api;

import android.content.Context;
import android.text.TextUtils;

import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.bean.VoActivityInfo;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_use_info.bean.VoApplication;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NetCacheManage {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static NetCacheManage instance;

    private VoAppVersion mVoAppVersion;
    private VoLogin mVoLogin;
    private VoLoginDetail mVoLoginDetail;

    /**
     * 签到的接口
     */
    private boolean isSigned;
    /**
     * Set by callers when the server rejects the session, and cleared automatically whenever a
     * non-null login is stored.
     */
    private boolean isTokenInvalid;
    /**
     * 记录当前活动信息
     */
    private VoActivityInfo curActivityInfo;
    /**
     * 记录当前收藏夹列表
     */
    private volatile List<VoFavorites> favoritesLists = new ArrayList<>();

    /**
     * 记录当前应用列表
     */
    private List<VoApplication.ApplicationInfoBean> applicationLists = new ArrayList<>();
    /**
     * 记录当前收藏的产品列表
     */
    private List<VoFavoriteProduct> favoritesProductLists = new ArrayList<>();


    private NetCacheManage() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static NetCacheManage getInstance() {
        if (instance == null) {
            instance = new NetCacheManage();
        }
        return instance;
    }

    /**
     * The lists are set to null, not emptied, so after logout their getters return null and
     * callers have to check for it.
     */
    private void clearCacheList() {
        setFavoritesLists(null);
        setApplicationLists(null);
        setFavoritesProductLists(null);
    }

    /**
     * 检测 所有权限
     *
     * @param applyNo
     * @return
     */
    public boolean checkPermission(int applyNo) {

        // Without a cached login, or without a module list, every permission check is false.
        if (NetCacheManage.getInstance().getVoLogin() != null) {
            String moduleType = NetCacheManage.getInstance().getVoLogin().getModuleType();

            if (moduleType != null) {
                // moduleType is a comma-separated list of module codes; for "3,7,12", applyNo 7
                // gives true and 1 gives false.
                String[] strings = moduleType.split(",");

                for (int i = 0; i < strings.length; i++) {
                    String applyType = strings[i];
                    // Matching is exact string equality with no trimming, so for "3, 7" a check
                    // for 7 fails because the entry is " 7".
                    if (applyType != null && applyType.equals(applyNo + "")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Ends the session even when no login is cached; the preference and offline-data steps run
     * only when a login exists.
     */
    public void exitLogin(Context context) {
        VoLogin login = NetCacheManage.getInstance().getVoLogin();

        if (login != null) {
            Map<String, String> accountMap = new HashMap<>();
            // The whole "login" preference is overwritten with just the account, so any sessionId
            // stored by updateSPSessionId is removed.
            accountMap.put("account", "" + NetCacheManage.getInstance().getAccount(login));
            String json = JsonUtils.objectToJson(accountMap);
            SPUtils.getInstance().saveString(context, "login", json);

            // Clears the offline user data only for a user who was actually logged in.
            OffLineData.cleanUserData();
        }

        // State is cleared before the event is posted, so subscribers to login_out already see the
        // logged-out state.
        NetCacheManage.getInstance().setVoLogin(null);
        clearCacheList();
        EventBus.getDefault().post(new NoticeEvent(NoticeEvent.login_out));
    }

    /**
     * 获取用户所使用的账号
     *
     * @param voLogin
     * @return
     */
    public String getAccount(VoLogin voLogin) {
        // A null argument falls back to the cached login; with neither available the result is "".
        voLogin = voLogin == null ? NetCacheManage.getInstance().getVoLogin() : voLogin;
        if (voLogin != null) {
            // Phone is preferred: with phone "" and email "a@b", the result is "a@b"; with a
            // non-empty phone, the email is ignored.
            return TextUtils.isEmpty(voLogin.getPhone()) ? voLogin.getEmail() : voLogin.getPhone();
        }
        return "";
    }

    /**
     * 获取当前收藏夹
     *
     * @param context
     * @return
     */
    public VoFavorites getCurFavorites(Context context) {

        // The current favorites folder is persisted as JSON under "favorites", while the full list
        // lives only in memory.
        String sCurFavorites = SPUtils.getInstance().getString(context, "favorites", null);
        VoFavorites curVoFavorites = JsonUtils.jsonToObject(sCurFavorites, VoFavorites.class);

        // A null list, as left by logout, or no stored selection both give null.
        if (favoritesLists == null || curVoFavorites == null) {
            return null;
        }
        for (int i = 0; i < favoritesLists.size(); i++) {
            // A folder matches only when both id and userId are equal, and the in-memory list
            // element is returned rather than the deserialized copy.
            if (favoritesLists.get(i).getId().equals(curVoFavorites.getId()) && favoritesLists.get(i).getUserId().equals(curVoFavorites.getUserId())) {
                return favoritesLists.get(i);
            }
        }
        return null;
    }


    /**
     * Storing null, as logout does, leaves the token-invalid flag unchanged.
     */
    public void setVoLogin(VoLogin voLogin) {
        if (voLogin != null) {
            setTokenInvalid(false);
        }
        this.mVoLogin = voLogin;
    }


    /**
     * An empty or null session is ignored, and the other keys in the stored login JSON, such as
     * account, are kept.
     */
    public void updateSPSessionId(Context context, String session) {
        if (!TextUtils.isEmpty(session)) {
            String logString = SPUtils.getInstance().getString(context, "login", null);
            Map<String, String> map = JsonUtils.jsonToMap(logString);
            // Nothing is written when no stored login JSON exists or it does not parse into a map.
            if (map != null) {
                // Only the stored copy is encrypted; getToken returns the plain session id from
                // the in-memory login.
                String sSession = NxtAESUtils.aesEncrypt(session);
                map.put("sessionId", sSession);
                String json = JsonUtils.objectToJson(map);
                SPUtils.getInstance().saveString(context, "login", json);
            }
        }
    }

    public List<VoApplication.ApplicationInfoBean> getApplicationLists() {
        return applicationLists;
    }

    public VoActivityInfo getCurActivityInfo() {
        return curActivityInfo;
    }

    public List<VoFavorites> getFavoritesLists() {
        return favoritesLists;
    }

    public List<VoFavoriteProduct> getFavoritesProductLists() {
        return favoritesProductLists;
    }

    /**
     * Returns null whenever no login is cached, for example after exitLogin.
     */
    public String getToken() {

        return mVoLogin == null ? null : mVoLogin.getSessionId();
    }

    public VoAppVersion getVoAppVersion() {
        return mVoAppVersion;
    }

    public VoLogin getVoLogin() {
        return mVoLogin;
    }

    public VoLoginDetail getmVoLoginDetail() {
        return mVoLoginDetail;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public boolean isTokenInvalid() {
        return isTokenInvalid;
    }

    public void setApplicationLists(List<VoApplication.ApplicationInfoBean> applicationLists) {
        this.applicationLists = applicationLists;
    }

    public void setCurActivityInfo(VoActivityInfo curActivityInfo) {
        this.curActivityInfo = curActivityInfo;
    }

    public void setFavoritesLists(List<VoFavorites> favoritesLists) {
        this.favoritesLists = favoritesLists;
    }

    public void setFavoritesProductLists(List<VoFavoriteProduct> favoritesProductLists) {
        this.favoritesProductLists = favoritesProductLists;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public void setTokenInvalid(boolean tokenInvalid) {
        isTokenInvalid = tokenInvalid;
    }

    public void setVoAppVersion(VoAppVersion mVoAppVersion) {
        this.mVoAppVersion = mVoAppVersion;
    }

    public void setmVoLoginDetail(VoLoginDetail mVoLoginDetail) {
        this.mVoLoginDetail = mVoLoginDetail;
    }
}
