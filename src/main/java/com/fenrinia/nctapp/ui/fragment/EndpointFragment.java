/*
 * Runs the home screen, which shows a banner carousel, the devices in the user's current favorites
 * folder and the user's application shortcuts, with a tab that switches between the device grid
 * and the app grid. Server data arrive through UserNetApi callbacks. They are cached in
 * NetCacheManage and OffLineData, pushed into the two RecyclerView adapters, and then
 * updateListState decides which grid or the shared empty hint is visible. Taps on items and header
 * buttons go through jumpProductModule, which maps a module name to an implicit intent action and
 * falls back to in-app screens or the scanner when starting that action throws. EventBus events
 * trigger reloads on login, logout, folder changes and MQTT reconnects. Devices collected while
 * offline are queued locally and uploaded once a folder is selected. Callbacks write through
 * binding and the adapters, which initView creates.
 */
package com.fenrinia.nctapp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.eventbus.UserMsgEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoApplication;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.activity.ScanCallbackUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.MainApplicationAdapter;
import com.fenrinia.nctapp.adapter.MainBannerAdapter;
import com.fenrinia.nctapp.adapter.MainFavoviteDevicesAdapter;
import com.fenrinia.nctapp.bean.VoMainBanner;
import com.fenrinia.nctapp.databinding.FragmentEndpointBinding;
import com.fenrinia.nctapp.jgpush.JGPushManage;
import com.fenrinia.nctapp.message.MessageApi;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.ApplicationListActivity;
import com.fenrinia.nctapp.ui.FavoritesListActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.MessageClassActivity;
import com.fenrinia.nctapp.ui.dialog.MsgNoticeHintDialog;
import com.fenrinia.nctapp.ui.popupwindow.AddPopupWindow;
import com.fenrinia.nctapp.ui.popupwindow.FavoritesPopupWindow;
import com.fenrinia.paramconfig.DeviceAddDetailActivity;
import com.fenrinia.paramconfig.WebStationActivity;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every header view registered in initView is
 * dispatched through the single onClick switch on view ids.
 */
public class EndpointFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {
    private static final String TAG = "EndpointFragment";
    /**
     * View binding built in initView from the already inflated layout. Every view update in this
     * class, including network callbacks, goes through it, so it must be set before any data
     * arrive.
     */
    private FragmentEndpointBinding binding;
    private MainApplicationAdapter applicationAdapter;
    private MainFavoviteDevicesAdapter devicesAdapter;
    /**
     * Host activity captured in onCreate. It is used as the context for toasts, dialogs, popups
     * and SharedPreferences access.
     */
    private Context mContext;
    /**
     * Tab title views indexed by PAGE_DEVISE (0) and PAGE_APP_LIST (1). The array order must match
     * these constants because updatePageTitleState compares the loop index with curTitleIndex.
     */
    private TextView[] pageTitleViews;
    private static final int PAGE_DEVISE = 0;
    private static final int PAGE_APP_LIST = 1;
    /**
     * Selected tab. It decides which grid updateListState shows, and whether the add-devices
     * button opens the device module or the application picker.
     */
    private int curTitleIndex = PAGE_DEVISE;
    /**
     * Folder whose devices are on screen. It is assigned only in setFavoritesInfo and read as the
     * target folder by add, rename, delete and offline upload requests.
     */
    private VoFavorites curFavorites;
    /**
     * Edit mode toggled by the manage button. While it is true, app taps are refused, device taps
     * open the rename dialog and the delete icons on both grids act.
     */
    private boolean isManageMainList = false;
    /**
     * Index of the second guide page. The favorites tip's next button passes it to
     * controller.showPage to move to the add-button tip.
     */
    private final int AddPage = 1;
    /**
     * 保存用户点击的功能块
     */
    private String currentClickModular = "";
    /**
     * Scan dialog whose dismissal was postponed because the fragment manager had already saved its
     * state. onResume dismisses it and clears this field.
     */
    private ScanCodeDialogFragment scanDialog;

    @Override
    protected void initData() {
        initBanner();

        //获取用户收藏列表信息
        getUserFavoritesListInfo();

        //获取用户应用列表信息
        getUserApplicationList();
        //更新消息总数
        MessageApi.getInstance().updateMsgTotal();

        checkUserSign();

        MsgNoticeHintDialog.checkShow(mContext);
    }

    /**
     * Loads the carousel without a session token, so it also runs for logged-out users. On success
     * the raw list JSON is cached so useOffLineData can rebuild the banner when the network fails.
     */
    private void initBanner() {
        //获取轮播图信息
        UserNetApi.getInstance().getCarouseInfoList(new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                // Status "100" is the success code checked throughout this class. A null response,
                // another status or a parse failure ends at the log line below.
                if (response!=null && "100".equals(response.getStatus())){
                    try {
                        String data = response.getData();
                        JSONObject jo = new JSONObject(data);
                        // optString yields an empty string instead of throwing when the key is
                        // absent.
                        String list = jo.optString("carouseInfoList");
                        List<VoMainBanner> voMainBanner = JsonUtils.jsonToArray(list, VoMainBanner.class);
                        // Only a non-empty list overwrites the cached banner, so an empty server
                        // list keeps the last saved carousel available offline.
                        if (voMainBanner!=null && voMainBanner.size()>0) {
                            OffLineData.savaBannerData(list);
                            setBannerData(voMainBanner);
                        }
                        // Returns after any successful parse, including an empty list, so only
                        // failures reach the error log.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "getCarouseInfoList: onResponse:" + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getCarouseInfoList onError: ", e);
            }
        });
    }

    @Override
    protected void initView() {
        // Pads the fragment root for the status bar so the header is not drawn beneath it.
        ImmersionBar.setTitleBar(this, getView());
        // Binds to getView(), so the layout named by getLayoutId must already be inflated when
        // this runs.
        binding = FragmentEndpointBinding.bind(getView());
        binding.ivAdd.setOnClickListener(this);
        binding.ivMessage.setOnClickListener(this);
        binding.tvDevices.setOnClickListener(this);
        binding.tvAppList.setOnClickListener(this);
        binding.ivAddDevices.setOnClickListener(this);
        binding.tvCollectName.setOnClickListener(this);
        binding.tvManage.setOnClickListener(this);

        // Order must match PAGE_DEVISE = 0 and PAGE_APP_LIST = 1.
        pageTitleViews = new TextView[]{binding.tvDevices, binding.tvAppList};

        // Both grids use two columns. Only one of them is visible at a time, as chosen by
        // updateListState.
        binding.rvProduct.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvDevices.setLayoutManager(new GridLayoutManager(getContext(), 2));

        applicationAdapter = new MainApplicationAdapter(getContext());
        // The listeners look items up by adapter position in getLists() at click time, so they
        // always act on whatever list was last set.
        setApplicationListItemListener();
        binding.rvProduct.setAdapter(applicationAdapter);

        devicesAdapter = new MainFavoviteDevicesAdapter(getContext());
        setDevicesItemListener();
        binding.rvDevices.setAdapter(devicesAdapter);

        // Applies the initial tab style and visibility. With no data loaded yet, updateListState
        // shows the empty hint.
        updatePageTitleState();
        updateListState();

        //注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh banner adapter on each call and is used for both server and cached data. The
     * click handler indexes the same voMainBanner list captured here, so a click position maps
     * directly into it.
     */
    private void setBannerData(List<VoMainBanner> voMainBanner) {
        MainBannerAdapter bannerAdapter = new MainBannerAdapter(voMainBanner);
        binding.viewBanner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(mContext));

        binding.viewBanner.setBannerRound(mContext.getResources().getDimension(R.dimen.dp_8));
        binding.viewBanner.setIndicatorSelectedColor(Color.WHITE);
        // Semi-transparent white for unselected indicator dots, so the selected white dot stands
        // out.
        binding.viewBanner.setIndicatorNormalColor(Color.parseColor("#80FFFFFF"));
        binding.viewBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Uses the web-specific double-click guard, so a quick second tap does not open
                // two browser pages.
                if (FastClickUtil.isFastDoubleClickWeb()) {
                    return;
                }
                String linkUrl = voMainBanner.get(position).getLinkUrl();
                // Banners without a link URL ignore clicks, and no click code is recorded for
                // them.
                if (!TextUtils.isEmpty(linkUrl)) {
                    currentClickModular = "12000";
                    UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                    WebActivity.start(getAttachActivity(), linkUrl);
                }
            }
        });

    }

    /**
     * Returns silently when there is no token, because the app list is per user. On success the
     * parsed list goes to the shared cache and the grid, and then the whole data object is saved
     * for offline use.
     */
    private void getUserApplicationList() {
        String sessionId = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        //获取用户应用列表信息
        UserNetApi.getInstance().getUserApplicationList(sessionId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getUserApplicationList.onError: ", e);
                // A network failure only shows a toast. Unlike the favorites request, it does not
                // fall back to offline data.
                VoBaseCallback.jsonError2Toast(mContext);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    String list = response.getData();
                    VoApplication voApplication = JsonUtils.jsonToObject(list, VoApplication.class);
                    // A null parse result gives a null list, which clears both the shared cache
                    // and the app grid rather than throwing.
                    List<VoApplication.ApplicationInfoBean> lists = voApplication == null ? null : voApplication.getUserApplicationinfoList();
                    NetCacheManage.getInstance().setApplicationLists(lists);
                    updateAppListData(lists);
                    // Saves the whole data object, not just the list, because useOffLineData
                    // parses it back as VoApplication.
                    OffLineData.savaApplicationData(list);
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }
        });
    }

    /**
     * 获取用户收藏列表信息
     */
    private void getUserFavoritesListInfo() {
        // Needs a token because folders belong to the user. Loading a folder here chains into
        // setFavoritesInfo and then the device request for that folder.
        String sessionId = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        //获取用户收藏列表信息
        UserNetApi.getInstance().getUserFavoritesList(sessionId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.jsonError2Toast(mContext);
                // Any network failure switches the screen to cached data: the saved folder, its
                // devices, offline-queued devices, apps and banner.
                useOffLineData();
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "EndpointFragmentgetUserFavorites==response=" + response.toString());
                if ("100".equals(response.getStatus())) {
                    String data = response.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        // A missing total counts as zero, so the screen keeps its current folder
                        // and devices instead of clearing them.
                        int total = jo.optInt("total", 0);
                        if (total > 0) {
                            // getString throws when the key is missing. The exception is caught
                            // below and only logged.
                            String favoritesList = jo.getString("favoritesInfoVOList");
                            List<VoFavorites> lists = JsonUtils.jsonToArray(favoritesList, VoFavorites.class);
                            if (lists != null && lists.size() > 0) {
                                NetCacheManage.getInstance().setFavoritesLists(lists);
                                //优先设置用户上次选择的收藏夹
                                VoFavorites voFavorites = NetCacheManage.getInstance().getCurFavorites(mContext);
                                if (voFavorites == null) {
                                    voFavorites = lists.get(0);
                                }
                                // Also persists the choice and requests that folder's devices.
                                setFavoritesInfo(voFavorites);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getUserFavorites Exception: ", e);
                    }
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }
        });
    }

    /**
     * Single place where the current folder changes. It stores the folder JSON under "favorites"
     * (read back by useOffLineData), updates the header and requests the folder's devices. A null
     * folder resets the header to the default name and leaves the device grid as it was.
     */
    private void setFavoritesInfo(VoFavorites voFavorites) {
        curFavorites = voFavorites;
        if (voFavorites != null) {
            Log.d(TAG, "EndpointFragmentvoFavorites.getDeviceArea()=" + voFavorites.getDeviceArea() + " voFavorites.getFavoritesName()=" + voFavorites.getFavoritesName() + " data.getId()=" + voFavorites.getId());
            //保存Favorites信息
            SPUtils.getInstance().saveString(mContext, "favorites", JsonUtils.objectToJson(voFavorites));
            binding.tvCollectName.setText(voFavorites.getFavoritesName());
            binding.tvCollectIntroduce.setText(voFavorites.getIntroduce());
            getUserFavoritesProduct(voFavorites.getId());
        } else {
            binding.tvCollectName.setText(R.string.main_default);
            binding.tvCollectIntroduce.setText("");
        }
    }


    /**
     * 根据获取的收藏夹id，获取云端对应的该收藏夹下的所有设备
     */
    private void getUserFavoritesProduct(String favoritesId) {
        String sessionId = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        //获取用户设备列表信息
        UserNetApi.getInstance().getUserFavoritesProduct(sessionId, favoritesId, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    String data = response.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        String devicesList = jo.getString("favoritesProductInfoVOList");
                        List<VoFavoriteProduct> lists = JsonUtils.jsonToArray(devicesList, VoFavoriteProduct.class);
                        // The cache is replaced before uploadOffLineData runs. When its uploads
                        // finish, the upload calls this method again to reload the list.
                        NetCacheManage.getInstance().setFavoritesProductLists(lists);
                        updateDevicesListData(lists);
                        OffLineData.savaDevicesData(devicesList);
                        uploadOffLineData();

                        //设置设备总数
                        List<VoFavorites> favoritesLists = NetCacheManage.getInstance().getFavoritesLists();
                        // Without the folder list or an id there is no entry to update, so the
                        // device count is skipped.
                        if (favoritesLists == null || favoritesId == null) {
                            return;
                        }

                        for (VoFavorites favorites : favoritesLists) {
                            if (favoritesId.equals(favorites.getId())) {
                                // Writes the device count into the cached folder entry so other
                                // views of the folder list can show it. For example, three devices
                                // give "3", and a null list gives "0".
                                favorites.setProductTotal("" + (lists != null ? lists.size() : 0));
                                // Stops at the first folder with a matching id.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getUserFavorites Exception: ", e);
                    }
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.jsonError2Toast(mContext);
            }
        });
    }

    /**
     * 设置应用列表的事件
     */
    private void setApplicationListItemListener() {
        // Item taps launch the application's module. The child listener on the delete icon removes
        // the app from the user's list, but only in manage mode.
        applicationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                //快速点击间隔判断
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Launching is refused during manage mode, so a tap meant for the delete icon does
                // not open a module.
                if (isManageMainList) {
                    ToastShowUtils.showInfo(getString(R.string.toast_manageing));
                    return;
                }

                if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                    LoginActivity.startUpLogin(getContext());
                    return;
                }

                // Type 1 marks an app-list launch. The application model serves both as the module
                // name and as an extra for the target screen.
                Bundle bundle = new Bundle();
                bundle.putString("productModel", applicationAdapter.getLists().get(position).getApplicationModel());
                bundle.putString("productName", applicationAdapter.getLists().get(position).getApplicationName());
                jumpProductModule(1, applicationAdapter.getLists().get(position).getApplicationModel(), bundle);
            }
        });
        applicationAdapter.setOnChildClickListener(R.id.iv_delete_img, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The delete icon does nothing outside manage mode.
                if (isManageMainList) {
                    // The long id is sent as a string, for example 42 becomes "42".
                    long delId = applicationAdapter.getLists().get(position).getId();
                    deleteUserApplication("" + delId);
                }
            }
        });
    }

    /**
     * 删除用户应用信息
     */
    private void deleteUserApplication(String id) {
        String sessionId = NetCacheManage.getInstance().getToken();
        //获取用户应用删除信息
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ToastShowUtils.showInfo(getString(R.string.toast_deling));
        // On success the list is reloaded from the server instead of removing the row locally, so
        // the grid and the cache match the server.
        UserNetApi.getInstance().delUserApplicationList(sessionId, "" + id, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "delUserApplicationList onError: ", e);
                VoBaseCallback.error2Toast(mContext, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    ToastShowUtils.showInfo(getString(R.string.favorites_del_success));

                    getUserApplicationList();
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }
        });
    }

    /**
     * 删除用户设备信息
     */
    private void deleteUserFavoritesProduct(String id) {
        // Deletes one device entry from the current folder, then reloads that folder's devices on
        // success, which also refreshes its cached device count.
        String sessionId = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        //获取用户设备删除信息
        ToastShowUtils.showInfo(getString(R.string.toast_deling));
        UserNetApi.getInstance().deleteUserFavoritesProduct(sessionId, id, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "deleteUserFavoritesProduct onError: ", e);
                VoBaseCallback.jsonError2Toast(mContext);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    ToastShowUtils.showInfo(getString(R.string.favorites_del_success));

                    getUserFavoritesProduct(curFavorites.getId());
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }
        });
    }


    /**
     * 设置设备列表的事件
     */
    private void setDevicesItemListener() {
        // In manage mode a device tap opens the rename dialog. Otherwise the device's model picks
        // the module to open, with its MAC, name and extend1 passed as extras.
        devicesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                //快速点击间隔判断
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                    LoginActivity.startUpLogin(getContext());
                    return;
                }

                VoFavoriteProduct voFavoriteProduct = devicesAdapter.getLists().get(position);
                if (isManageMainList) {
                    changeFavoritesProduct(voFavoriteProduct);
                } else {
                    // A device without a MAC address cannot be opened, and an error toast is shown
                    // instead.
                    String mac = voFavoriteProduct.getMacAddress();
                    String productName = voFavoriteProduct.getProductName();
                    String productModel = voFavoriteProduct.getProductModel();
                    String extend1 = voFavoriteProduct.getExtend1();
                    if (mac != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mac", mac);
                        bundle.putString("devName", productName);
                        bundle.putString("extendInfo", extend1);
                        // Maps exact model strings to module names. Some branches also pass model
                        // and name extras. Only the startsWith branch matches by prefix, so every
                        // model that begins with that string goes the same way.
                        if (productModel.equals("XC-9620A")) {
                            jumpProductModule(0, "APP-XC-9620A", bundle);
                        } else if (productModel.equals("NAS-8507B")) {
                            jumpProductModule(0, "APP-NAS-8507B", bundle);
                        } else if (productModel.equals("XC-9630A")) {
                            jumpProductModule(0, "APP-XC-9630", bundle);
                        } else if (productModel.equals("XC-9038N")) {
                            jumpProductModule(0, "APP-XC-9038N", bundle);
                        } else if (productModel.equals("XC-9000")) {
                            bundle.putString("productModel", productModel);
                            bundle.putString("productName", productName);
                            jumpProductModule(0, "APP-XC-9000", bundle);
                        } else if (productModel.equals("LCS-5201A")) {
                            bundle.putString("productModel", productModel);
                            bundle.putString("productName", productName);
                            jumpProductModule(0, "APP-LCS-5201A", bundle);
                        } else if (productModel.equals("XC-Access")) {
                            bundle.putString("productModel", productModel);
                            bundle.putString("productName", productName);
                            jumpProductModule(0, "APP-XC-ACCESS", bundle);
                        } else if (productModel.startsWith("ECT-8091")) {
                            jumpProductModule(0, "APP-ECT-8091", bundle);
                        } else if (TextUtils.isEmpty(extend1)) {
                            jumpProductModule(0, "APP-BLE_DEVICES", bundle);
                        } else {
                            ToastShowUtils.show(getString(R.string.toast_jump_error));
                        }
                    } else {
                        ToastShowUtils.showErroInfo(getString(R.string.toast_jump_error));
                    }
                }
            }
        });
        // The delete icon removes the device from the folder, but only while manage mode is on.
        devicesAdapter.setOnChildClickListener(R.id.iv_delete_img, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isManageMainList) {
                    long delId = devicesAdapter.getLists().get(position).getId();
                    deleteUserFavoritesProduct("" + delId);
                }
            }
        });
    }

    /**
     * The resource-type lint is suppressed because the color state lists are referenced through
     * R.drawable ids.
     */
    @SuppressLint("ResourceType")
    private void updatePageTitleState() {
        // Guards calls made before initView has built the title array.
        if (pageTitleViews == null) {
            return;
        }
        //设置导航栏点击选择的样式
        for (int i = 0; i < pageTitleViews.length; i++) {
            TextView title = pageTitleViews[i];
            if (i == curTitleIndex) {
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX.
                // Passing it as sp would scale it a second time.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                title.setTextColor(getResources().getColorStateList(R.drawable.colorclick_main));
                title.setTypeface(null, Typeface.BOLD);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                title.setTextColor(getResources().getColorStateList(R.drawable.colorclick_sub_main));
                title.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Accepts null to empty the grid. Before initView the adapter does not exist and the data are
     * dropped.
     */
    private void updateAppListData(List<VoApplication.ApplicationInfoBean> lists) {
        if (applicationAdapter != null) {
            applicationAdapter.setLists(lists);
            applicationAdapter.notifyDataSetChanged();
            updateListState();
        }
    }

    /**
     * Accepts null to empty the grid. It then reapplies visibility so the empty hint matches the
     * new list.
     */
    private void updateDevicesListData(List<VoFavoriteProduct> lists) {
        Log.d(TAG, "updateDevicesListData: " + lists);
        if (devicesAdapter != null) {
            devicesAdapter.setLists(lists);
            devicesAdapter.notifyDataSetChanged();
            updateListState();
        }
    }

    /**
     * The two grids share one empty hint, llNullHint. The grid for the other tab is always hidden,
     * and the current tab's grid shows only when its adapter holds items. For example, the device
     * tab with zero devices hides both grids and shows the hint.
     */
    private void updateListState() {
        if (curTitleIndex == PAGE_DEVISE) {
            binding.rvProduct.setVisibility(View.GONE);
            List<VoFavoriteProduct> voFavoriteProducts = devicesAdapter.getLists();
            if (voFavoriteProducts == null || voFavoriteProducts.size() <= 0) {
                binding.rvDevices.setVisibility(View.GONE);
                binding.llNullHint.setVisibility(View.VISIBLE);
            } else {
                binding.rvDevices.setVisibility(View.VISIBLE);
                binding.llNullHint.setVisibility(View.GONE);
            }
        } else {
            binding.rvDevices.setVisibility(View.GONE);

            List<VoApplication.ApplicationInfoBean> voApplications = applicationAdapter.getLists();
            if (voApplications == null || voApplications.size() <= 0) {
                binding.rvProduct.setVisibility(View.GONE);
                binding.llNullHint.setVisibility(View.VISIBLE);
            } else {
                binding.rvProduct.setVisibility(View.VISIBLE);
                binding.llNullHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every header button requires a login. The click code is reset, set per button and recorded
     * after the switch. tv_collect_name and tv_manage leave it empty, so an empty code is passed
     * to saveUserClickModular.
     */
    @Override
    public void onClick(View view) {
        //快速点击间隔判断
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
            LoginActivity.startUpLogin(getContext());
            return;
        }
        currentClickModular = "";
        switch (view.getId()) {
            case R.id.iv_add:
                currentClickModular = "15000";
                // The popup's choice arrives later through its own listener, after this method has
                // already recorded the "15000" code.
                clickAdd();
                break;
            case R.id.iv_add_devices:
                // For the add-devices button the recorded code is the one jumpProductModule set on
                // the shared field.
                if (curTitleIndex == PAGE_DEVISE) {//switch tab is devices
                    jumpProductModule(PAGE_DEVISE, "APP-XC-9620A");
                } else {//switch tab is products
                    getAttachActivity().jumpActivity(ApplicationListActivity.class);
                }

                break;
            case R.id.iv_message:
                currentClickModular = "16000";
                getAttachActivity().jumpActivity(new Intent(mContext, MessageClassActivity.class));
                break;
            case R.id.tv_app_list:
                currentClickModular = "14000";
                // Tapping the tab that is already selected changes nothing.
                if (curTitleIndex != PAGE_APP_LIST) {
                    curTitleIndex = PAGE_APP_LIST;
                    updatePageTitleState();
                    updateListState();
                }
                break;
            case R.id.tv_collect_name:
                clickFavoritesManger();
                break;
            case R.id.tv_devices:
                currentClickModular = "13000";
                if (curTitleIndex != PAGE_DEVISE) {
                    curTitleIndex = PAGE_DEVISE;
                    updatePageTitleState();
                    updateListState();
                }
                break;
            case R.id.tv_manage:
                doSwitchManageMode();
                break;
        }
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    /**
     * Flips manage mode, swaps the button label and pushes the same edit state into both adapters.
     * A full rebind lets every row show or hide its delete icon.
     */
    private void doSwitchManageMode() {
        isManageMainList = !isManageMainList;
        if (isManageMainList) {
            binding.tvManage.setText(R.string.endpoint_cancel_manage);
        } else {
            binding.tvManage.setText(R.string.endpoint_manage);
        }

        applicationAdapter.setEditState(isManageMainList);
        applicationAdapter.notifyDataSetChanged();
        devicesAdapter.setEditState(isManageMainList);
        devicesAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the folder popup under the folder name. Picking a folder goes through
     * setFavoritesInfo, and the management entry opens the folder list screen after recording its
     * own click code.
     */
    private void clickFavoritesManger() {
        if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
            LoginActivity.startUpLogin(getContext());
            return;
        }
        FavoritesPopupWindow popupWindow = new FavoritesPopupWindow(mContext);
        popupWindow.show(binding.tvCollectName);
        popupWindow.setSelectFavoritesListener(new FavoritesPopupWindow.OnSelectFavoritesListener() {
            @Override
            public void onResult(VoFavorites voFavorites) {
                setFavoritesInfo(voFavorites);
            }

            @Override
            public void jumpManager() {
                currentClickModular = "11000";
                UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                startActivity(new Intent(mContext, FavoritesListActivity.class));
            }
        });
    }

    /**
     * Shows the add menu under the add button. Each of the three actions records its own click
     * code before navigating: the application picker, the default device-add module or the QR
     * scanner.
     */
    private void clickAdd() {
        AddPopupWindow popupWindow = new AddPopupWindow(mContext);
        popupWindow.show(binding.ivAdd);
        popupWindow.setOnSelectAddWindowListener(new AddPopupWindow.OnSelectAddWindowListener() {
            @Override
            public void onClickAction(int type) {
                switch (type) {
                    case AddPopupWindow.ACTION_SHORTCUT://clicked applications
                        currentClickModular = "15101";
                        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                        getAttachActivity().jumpActivity(ApplicationListActivity.class);
                        break;
                    case AddPopupWindow.ACTION_DEVICES://clicked bluetooth
                        currentClickModular = "15102";
                        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                        jumpProductModule(PAGE_DEVISE, "APP-XC-9620A");
                        break;
                    case AddPopupWindow.ACTION_SCAN://clicked scan
                        currentClickModular = "15103";
                        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                        doScan();
                        break;
                }
            }
        });

    }

    /**
     * Creates a new scan dialog on each call. A decoded result is handed to CodeTextManager with
     * the host activity, and then the dialog is closed.
     */
    private void doScan() {
        ScanCodeDialogFragment dialog = new ScanCodeDialogFragment(0);
        dialog.setFilter(false);
        dialog.show(getParentFragmentManager(), "ScanCodedialog");
        dialog.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
            @Override
            public void onResult(String data) {
                Log.d(TAG, "onResult: --->" + data);
                CodeTextManager.getInstance().decodeMessage(getAttachActivity(), data);
                dialog.setPauseScan(false);
                try {
                    // A DialogFragment dismissed after its manager has saved state throws
                    // IllegalStateException. In that case dismissal is deferred to onResume
                    // through scanDialog.
                    if (!getParentFragmentManager().isStateSaved()) {
                        dialog.dismiss();
                    } else {
                        //onResume时再dismiss
                        scanDialog = dialog;
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onResult: ", e);
                }
            }

            @Override
            public void onDismissCallback() {
                ScanCallbackUtils.notifyDismiss(this);
            }

            @Override
            public void onRightClick() {
                ScanCallbackUtils.notifyRightClick(this);
            }
        });
    }


    /**
     * Convenience overload for launches that carry no extras.
     */
    private void jumpProductModule(int type, String moduleName) {
        jumpProductModule(type, moduleName, null);
    }

    /**
     * @param type 0-devices jump
     *             1-ApplicationList jump
     */
    private void jumpProductModule(int type, String moduleName, Bundle bundle) {
        // A null name returns before anything is recorded. Matching is done on the upper-cased
        // name, so a lower-case name from the server still selects a case.
        if (moduleName == null) {
            return;
        }
        // Stays empty for names without an action and for some names when type is 1. The empty
        // action then fails at startActivity and reaches the fallbacks below.
        String action = "";
        currentClickModular = "";
        Log.d(TAG, "EndpointFragmentjumpProductModule  model=" + moduleName + "type =" + type);
        switch (moduleName.toUpperCase()) {
            case "APP-BLE_DEVICES":
                currentClickModular = "14112";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-APP":
                currentClickModular = "14108";
                action = "com.fenrinia.action.XCAPPLibStartUp";
                break;
            case "APP-LCS-5201A":
                currentClickModular = "14106";
                // This module only has an action for device launches. An app-list launch (type 1)
                // falls through to the add-detail screen in the catch block.
                if (type == 0) {
                    action = "com.fenrinia.action.LCS5201ALibStartUp";
                }
                break;
            case "APP-XC-ACCESS":
                currentClickModular = "14107";
                if (type == 0) {
                    action = "com.fenrinia.action.XCAccessLibStartUp";
                }
                break;
            case "APP-ECT-8091":
                currentClickModular = "14111";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-NAS-8507B":
                currentClickModular = "14110";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-9630":
                currentClickModular = "14104";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-9031NV":
                currentClickModular = "14101";
                break;
            case "APP-XC-9037":
                currentClickModular = "14109";
                break;
            case "APP-XC-9038N":
                currentClickModular = "14102";
                action = "com.fenrinia.action.PAELibStartUp";
                break;
            case "APP-XC-9620A":
                currentClickModular = "14103";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-9621A":
                currentClickModular = "14103";
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-9000":
                currentClickModular = "14105";
                break;

            default:
                break;
        }
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
        try {
            // Launches by implicit action so the feature module is resolved at runtime. If no
            // activity matches the action, startActivity throws and the fallbacks run.
            Intent i = new Intent(action);
            if (bundle != null) {
                i.putExtras(bundle);
            }
            startActivity(i, null);
        } catch (Exception e) {
            e.printStackTrace();
            // These fallback checks compare the name as passed, not upper-cased, except the
            // access-module check further down. For example, "APP-LCS-5201A" with type 1 has no
            // action, fails to start and opens DeviceAddDetailActivity with that model.
            if (moduleName.equals("APP-XC-9000")) {
                // A device launch of this module falls back to the web station screen with the
                // device extras.
                if (type == PAGE_DEVISE) {//device add
                    try {
                        Intent i = new Intent(getContext(), WebStationActivity.class);
                        if (bundle != null) {
                            i.putExtras(bundle);
                        }
                        startActivity(i, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else if (type == PAGE_APP_LIST) {//add application
                    try {
                        Intent intent = new Intent(getContext(), DeviceAddDetailActivity.class);
                        if (bundle != null) {
                            // The extras are set only when a bundle was given, and a fixed model
                            // string replaces the one in the bundle.
                            intent.putExtra("productModel", "XC-9000");
                            intent.putExtra("productName", bundle.getString("productName"));
                        }
                        startActivity(intent, null);
                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } else if (moduleName.equals("APP-LCS-5201A")) {
                if (type == PAGE_APP_LIST) {//add application
                    try {
                        Intent intent = new Intent(getContext(), DeviceAddDetailActivity.class);
                        if (bundle != null) {
                            intent.putExtra("productModel", "LCS-5201A");
                            intent.putExtra("productName", bundle.getString("productName"));
                        }
                        startActivity(intent, null);
                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } else if (moduleName.toUpperCase().equals("APP-XC-ACCESS")) {
                if (type == PAGE_APP_LIST) {//add application
                    try {
                        Intent intent = new Intent(getContext(), DeviceAddDetailActivity.class);
                        if (bundle != null) {
                            intent.putExtra("productModel", "XC-Access");
                            intent.putExtra("productName", bundle.getString("productName"));
                        }
                        startActivity(intent, null);
                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } else if (moduleName.equals("APP-XC-9037") || moduleName.equals("APP-XC-9031NV")) {
                // These two modules have no action and always end here, opening the QR scanner
                // instead.
                doScan();
            } else {
                // Any other failure shows the no-module toast.
                ToastShowUtils.showErroInfo(getString(R.string.toast_no_module));
            }
        }
    }

    /**
     * Delivered on the main thread. A collect request from another screen adds or renames a device
     * in the current folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent collectEvent) {
        addUserFavoritesProduct(collectEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent noticeEvent) {
        // Events that arrive before initView can reach view code through setFavoritesInfo and
        // clearList.
        Log.d(TAG, "EndpointFragmentonNoticeEvent=event.getNoticeType()=" + noticeEvent.getNoticeType());
        switch (noticeEvent.getNoticeType()) {
            case NoticeEvent.favorites_update:
            case NoticeEvent.login_out:
                // Both folder updates and logout re-resolve the current folder from cache. They
                // use the stored choice first and then the first folder, in the same way as the
                // initial load.
                List<VoFavorites> voFavoritesLists = NetCacheManage.getInstance().getFavoritesLists();
                VoFavorites voFavorites = NetCacheManage.getInstance().getCurFavorites(mContext);
                if (voFavorites == null && voFavoritesLists != null && voFavoritesLists.size() > 0) {
                    voFavorites = voFavoritesLists.get(0);
                }
                setFavoritesInfo(voFavorites);

                // setFavoritesInfo has just assigned curFavorites, so this check passes whenever a
                // folder was found. clearList therefore runs only when no folder is cached.
                if (curFavorites!=null && curFavorites.equals(voFavorites)){
                    break;
                }

                //清空之前的数据
                clearList();
                break;
            // Repeats the per-user part of initData after login. The banner does not depend on the
            // user and is not reloaded.
            case NoticeEvent.login_in:
                //获取用户收藏列表信息
                getUserFavoritesListInfo();

                //获取用户应用列表信息
                getUserApplicationList();

                //更新消息总数
                MessageApi.getInstance().updateMsgTotal();
                checkUserSign();
                break;
            case NoticeEvent.user_application_update:
                getUserApplicationList();
                break;
            case NoticeEvent.guide_reload:
                // Resetting both labels makes NewbieGuide treat the guides as unseen. The home
                // activity then restarts in a fresh task so they show again.
                NewbieGuide.resetLabel(getContext(), "guide1");
                NewbieGuide.resetLabel(getContext(), "guide2");
                Intent intent = new Intent(getContext(), HomeFragmentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            case NoticeEvent.mqtt_state_change://mqtt connected
                // The offline queue is uploaded only when the new MQTT state is connected.
                if (MQTTConnect.getInstance().isConnect()) {
                    uploadOffLineData();
                }
                break;
            case NoticeEvent.guide_next:
                initGuide();
                break;
        }
    }

    /**
     * Two-page guide stored under the label "guide2". With alwaysShow(false) it appears only until
     * that label is recorded, which the guide_reload event resets. Neither page closes on outside
     * taps. The first page's skip button removes the guide, its next button moves to the
     * add-button page, and the ok button there removes it.
     */
    private void initGuide() {
        NewbieGuide.with(this)
                .setLabel("guide2")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(binding.tvCollectName,
                                HighLight.Shape.ROUND_RECTANGLE,
                                ScreenUtils.dip2px(getContext(), 8), ScreenUtils.dip2px(getContext(), 4), null)
                        .setLayoutRes(R.layout.a_guide_favorite)
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.guide_favorite_tips_skip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                                view.findViewById(R.id.guide_favorite_tips_next).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.showPage(AddPage);
                                    }
                                });
                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(binding.ivAdd, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.a_guide_add)
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.guide_add_tips_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                            }
                        })
                )
                .show();
    }

    /**
     * Empties both grids, restarts the home activity in a new task, and then opens the login
     * screen if the token is no longer valid.
     */
    private void clearList() {
        devicesAdapter.setLists(null);
        devicesAdapter.notifyDataSetChanged();

        applicationAdapter.setLists(null);
        applicationAdapter.notifyDataSetChanged();

        updateListState();

        Intent intent = new Intent(getContext(), HomeFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        if (NetCacheManage.getInstance().isTokenInvalid()) {
            LoginActivity.startUpLogin(getContext());
        }
    }

    /**
     * Serves two uses: adding a collected device (no id) and renaming an existing entry (id set by
     * changeFavoritesProduct). It needs a token and a current folder, and otherwise returns
     * without any message.
     */
    private void addUserFavoritesProduct(CollectEvent collectInfo) {
        String sessionId = NetCacheManage.getInstance().getToken();
        String favoritesId = curFavorites != null ? curFavorites.getId() : null;
        Log.d(TAG, "addUserFavoritesProduct:favoritesId=" + favoritesId + "collectInfo=" + collectInfo);
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(favoritesId)) {
            return;
        }

        UserNetApi.getInstance().addOrUpdateFavoritesProduct(sessionId, favoritesId, collectInfo, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //更新本地数据
                if (!MQTTConnect.getInstance().isConnect() && TextUtils.isEmpty(collectInfo.getId())) {
                    //步骤：1.保存到用户的离线信息
                    OffLineData.addOffLineAddDevices(collectInfo);
                    //步骤：2.修改用户的离线信息
                    updateOffLineDevices(collectInfo);
                } else {
                    VoBaseCallback.jsonError2Toast(mContext);
                }
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    // A non-empty id means the request was a rename, so the change-success toast
                    // is used instead of the collect toast.
                    if (collectInfo != null && !TextUtils.isEmpty(collectInfo.getId())) {
                        ToastShowUtils.show(getResources().getString(R.string.change_tip_success));
                    } else {
                        ToastShowUtils.showCollectInfo(getResources().getString(R.string.toast_add_collect_success));
                    }

                    // Reloads the folder's devices so the grid shows server ids and names.
                    getUserFavoritesProduct(curFavorites.getId());
                } else {
                    VoBaseCallback.status2Toast(mContext, response);
                }
            }
        });
    }

    /**
     * Appends each non-null event as a device without a server id to the shared cached list,
     * changing that list in place, and then refreshes the grid with it.
     */
    private void updateOffLineDevices(CollectEvent... collectInfos) {
        List<VoFavoriteProduct> lists = NetCacheManage.getInstance().getFavoritesProductLists();

        for (CollectEvent collectInfo : collectInfos) {
            if (collectInfo != null) {
                VoFavoriteProduct voFavoriteProduct = new VoFavoriteProduct();
                voFavoriteProduct.setProductName(collectInfo.getProductName());
                voFavoriteProduct.setMacAddress(collectInfo.getMacAddress());
                voFavoriteProduct.setProductModel(collectInfo.getProductModel());
                voFavoriteProduct.setExtend1(collectInfo.getExtend1());
                voFavoriteProduct.setProductImg(collectInfo.getProductSkuImgurl());

                lists.add(voFavoriteProduct);
            }
        }

        updateDevicesListData(lists);
    }

    private void changeFavoritesProduct(VoFavoriteProduct voFavoriteProduct) {
        // Rename dialog prefilled with the current name and limited to 22 ems.
        final EditDialog editDialog = new EditDialog(mContext, getString(R.string.dialog_title_change), getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        editDialog.setEditMessage(voFavoriteProduct.getProductName());
        editDialog.setMaxEms(22);
        editDialog.show();
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String title = editDialog.getEditMessage();
                // An empty name is rejected and the dialog stays open.
                if (TextUtils.isEmpty(title)) {
                    ToastShowUtils.showErroInfo(getString(R.string.change_tip_edit_not_null));
                    return;
                }

                CollectEvent collectInfo = new CollectEvent();
                // Copies the existing id so addUserFavoritesProduct treats the request as a
                // rename. For example, id 7 becomes "7".
                collectInfo.setId("" + voFavoriteProduct.getId());
                collectInfo.setFavoritesId("" + voFavoriteProduct.getFavoritesId());
                collectInfo.setProductModel(voFavoriteProduct.getProductModel());
                collectInfo.setProductName(title);
                addUserFavoritesProduct(collectInfo);
                // The dialog closes as soon as the request is sent. The result arrives later as a
                // toast.
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传离线数据
     */
    private void uploadOffLineData() {
        // Sends every queued device to the current folder in parallel. Without a folder id it
        // returns and keeps the queue for a later call.
        String sessionId = NetCacheManage.getInstance().getToken();
        String favoritesId = curFavorites != null ? curFavorites.getId() : null;
        if (TextUtils.isEmpty(favoritesId)) {
            return;
        }

        String offLineAddDevices = OffLineData.getOffLineAddDevices();
        List<CollectEvent> offLineList = JsonUtils.jsonToArray(offLineAddDevices, CollectEvent.class);
        // An empty queue returns here. This also ends the repeat call made when the uploads
        // finish, because the queue has already been deleted by then.
        if (offLineList == null || offLineList.size() <= 0) {
            return;
        }

        // One-element arrays let the anonymous callbacks increment shared counters, because
        // captured locals must be effectively final.
        final int[] successCount = {0};
        final int[] failCount = {0};


        for (int i = 0; i < offLineList.size(); i++) {
            CollectEvent collectInfo = offLineList.get(i);
            final int position = i;
            UserNetApi.getInstance().addOrUpdateFavoritesProduct(sessionId, favoritesId, collectInfo, new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, "uploadOffLineData onError: " + position, e);
                    failCount[0]++;
                    // The callback that completes the batch deletes the whole queue, including
                    // items that failed, and then reloads the devices. Its own outcome picks the
                    // toast: for example, with 2 of 3 succeeding, a final failure shows the error
                    // toast with 1/3, and a final success shows the success toast with 2/3.
                    if (failCount[0] + successCount[0] == offLineList.size()) {
                        OffLineData.delOffLineAddDevices();
                        ToastShowUtils.show(getString(R.string.offLine_upload_data_error) + ":" + failCount[0] + "/" + offLineList.size());

                        getUserFavoritesProduct(curFavorites.getId());
                    }
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    LogUtils.d(TAG, "uploadOffLineData onResponse: " + position);
                    if (response != null && "100".equals(response.getStatus())) {
                        successCount[0]++;
                    } else {
                        failCount[0]++;
                    }

                    if (failCount[0] + successCount[0] == offLineList.size()) {
                        OffLineData.delOffLineAddDevices();
                        ToastShowUtils.show(getString(R.string.offLine_upload_data_success) + ":" + successCount[0] + "/" + offLineList.size());
                        //更新数据
                        getUserFavoritesProduct(curFavorites.getId());
                    }
                }
            });
        }
    }

    //使用离线数据:收藏夹信息,收藏设备
    private void useOffLineData() {
        //使用收藏夹信息
        setFavoritesInfo(JsonUtils.jsonToObject(SPUtils.getInstance().getString(mContext, "favorites", null), VoFavorites.class));
        //使用收藏设备
        List<VoFavoriteProduct> lists = JsonUtils.jsonToArray(OffLineData.getDevicesData(), VoFavoriteProduct.class);
        // Cached devices replace the shared list and the grid.
        if (lists != null && lists.size() > 0) {
            NetCacheManage.getInstance().setFavoritesProductLists(lists);
            updateDevicesListData(lists);
        } else {
            // With no cached devices, the shared list is emptied in place, so the offline-queued
            // devices below become its only entries.
            NetCacheManage.getInstance().getFavoritesProductLists().clear();
        }

        //获取离线添加的设备
        String offLineAddDevices = OffLineData.getOffLineAddDevices();
        List<CollectEvent> offLineList = JsonUtils.jsonToArray(offLineAddDevices, CollectEvent.class);
        if (offLineList != null && offLineList.size() > 0) {
            // Queued offline additions are appended after the cached devices so they appear before
            // upload.
            updateOffLineDevices(offLineList.toArray(new CollectEvent[offLineList.size()]));
        }

        //使用应用列表
        VoApplication voApplication = JsonUtils.jsonToObject(OffLineData.getApplicationData(), VoApplication.class);
        // Missing cached app data gives a null list, which empties the app grid.
        updateAppListData(voApplication!=null? voApplication.getUserApplicationinfoList():null);

        //获取轮播图信息
        List<VoMainBanner> voMainBanner = JsonUtils.jsonToArray(OffLineData.getBannerData(), VoMainBanner.class);
        // The banner is rebuilt only when a cached list exists.
        if (voMainBanner != null && voMainBanner.size() > 0) {
            setBannerData(voMainBanner);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the activity before initView and initData run, because both rely on mContext.
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a scan-dialog dismissal that was deferred while the fragment manager's state
        // was saved.
        if (scanDialog != null) {
            scanDialog.dismiss();
            scanDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that initView binds through FragmentEndpointBinding.
        return R.layout.fragment_endpoint;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, which initView registered.
        super.onDestroy();
        //解注册总线事件
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMessageEvent(UserMsgEvent event) {
        // Action 0 carries the unread message total as a string. A value that cannot be parsed
        // counts as 0 and hides the badge. The launcher badge gets the exact number, while the
        // in-app label caps at "99+"; for example, "150" shows "99+".
        if (event.getAction() == 0) {
            int unreadCount = ObjectUtils.stringToInt(event.getData(), 0);
            JGPushManage.getInstance().setBadgeNumber(mContext, unreadCount);
            if (unreadCount <= 0) {
                binding.tvUnreadNum.setVisibility(View.GONE);
            } else {
                binding.tvUnreadNum.setVisibility(View.VISIBLE);
                String countStr = unreadCount + "";
                if (unreadCount > 99) {
                    countStr = "99+";
                }
                binding.tvUnreadNum.setText(countStr);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to this fragment while manage mode is on switches it off, so the grids come
        // back in normal mode.
        if (!hidden && isManageMainList) {
            doSwitchManageMode();
        }
    }

    /**
     * 校验用户的签约信息
     */
    private void checkUserSign() {
        // Status "100" stores false through setSigned and any other status stores true. A network
        // error leaves the stored flag unchanged and only shows a toast.
        String sessionId = NetCacheManage.getInstance().getToken();
        if (sessionId==null) {
            return;
        }
        UserNetApi.getInstance().checkUserSign(sessionId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "checkUserSign onError: ", e);
                VoBaseCallback.error2Toast(mContext, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    NetCacheManage.getInstance().setSigned(false);
                } else {
                    NetCacheManage.getInstance().setSigned(true);
                }
            }
        });
    }
}
