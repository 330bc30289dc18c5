/*
 * Keeps one shared in-memory list of server firmware entries per product and checks devices
 * against it to decide whether an upgrade is offered. updateFirmwareInfoList first loads the list
 * cached as JSON in the app's external files directory, then requests a fresh list from the
 * server. A successful reply (status "100") drops products with no firmware entries, replaces the
 * list and rewrites the cache. getUpdateInfo and getFirmwareInfo scan that list by device type
 * (the SKU model up to its first "(") and by the version a firmware upgrades from.
 * getLocalFirmware separately scans the Download/firmware subdirectories, and the batch-update
 * pair just holds a device list between callers.
 */
package com.fenrinia.nctapp.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.bean.VoDeviceFirmware;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceFirmwareManage {

    private static final String TAG = "DeviceFirmwareManage";

    /**
     * Created lazily on the first getInstance call; every later call returns that same object, so
     * the firmware list and batch devices are shared by all callers.
     */
    private static DeviceFirmwareManage instance;//提供单例

    /**
     * Stays null until updateFirmwareInfoList loads the cache or a server reply.
     * getDeviceFirmwares swaps null for an empty list so callers can always iterate.
     */
    private List<VoDeviceFirmware> deviceFirmwares;
    /**
     * Only written by setBatchUpdateDevices and read by getBatchUpdateDevices; nothing else in the
     * class uses it.
     */
    private List<VoIPConfigInfo> cacheBatchUpdate;

    public static DeviceFirmwareManage getInstance(){
        if(instance == null){
            instance = new DeviceFirmwareManage();
        }
        return instance;
    }

    //得到固件列表信息
    public List<VoDeviceFirmware> getDeviceFirmwares() {
        if (deviceFirmwares == null) {
            deviceFirmwares = new ArrayList<>();
        }
        return deviceFirmwares;
    }

    //得到产品的固件数据(固件之前的版本，产品类型)
    public VoDeviceFirmware getFirmwareInfo(String devType, String oriVer) {
        // Reads the field directly rather than through getDeviceFirmwares, so before any list is
        // loaded the result is null.
        List<VoDeviceFirmware> deviceFirmwareList = deviceFirmwares;
        LogUtils.d("DeviceFirmwareManage","getFirmwareInfo: "+devType+"--->"+oriVer);
        if (deviceFirmwareList == null) {
            return null;
        }
        for (VoDeviceFirmware voDeviceFirmware : deviceFirmwareList) {
            //得到固件列表信息的产品型号
            String curDevType = getDeviceType(voDeviceFirmware.getProductSkuModel());
            //进行比对
            LogUtils.d("DeviceFirmwareManage","getFirmwareInfo: skuModel="+curDevType);
            // devType and oriVer are dereferenced, so both must be non-null once the list has
            // entries.
            if(devType.equals(curDevType)){

                List<VoDeviceFirmware.FirmwareListBean> firmwareList = voDeviceFirmware.getFirmwareList();
                if(firmwareList == null){
                    continue;
                }
                for (VoDeviceFirmware.FirmwareListBean firmwareBean : firmwareList) {
                    String version = firmwareBean.getFirmwareProductPrev();//获取固件之前的版本
                    LogUtils.d("DeviceFirmwareManage","getFirmwareInfo: prev="+version);
                    //进行版本比对
                    if(oriVer.equals(version)){
                        // Returns the whole product entry, not the matching bean, and unlike
                        // getUpdateInfo it does not set the match on it. The first product whose
                        // list has oriVer as a previous version wins.
                        return voDeviceFirmware;
                    }
                }

            }
        }
        return null;
    }

    //得到本地固件信息 从外部存储目录Download->firmware->产品型号(产品名称)目录
    public List<VoLocalFirmware> getLocalFirmware(Context context) {
        List<VoLocalFirmware> localFirmwareList = new ArrayList<>();
        String firmwarePath = FileUtils.getExternalDownloadDirPath(context)+"/firmware";
        File firmwareDir = new File(firmwarePath);
        if (firmwareDir.exists()) {
            File[] listFiles = firmwareDir.listFiles();
            if(listFiles!=null){
                for (File file : listFiles) {
                    String dirName = file.getName();
                    //从目录名称中 获取产品的型号和名称信息
                    String[] splitInfo = DirCodingUtils.splitDecoding(dirName);
                    if (splitInfo == null || splitInfo.length != 2) {
                        continue;
                    }
                    VoLocalFirmware localFirmware = new VoLocalFirmware();
                    //设置固件目录相关信息
                    localFirmware.setDirPath(file.getAbsolutePath());
                    localFirmware.setModel(splitInfo[0]);
                    localFirmware.setProductName(splitInfo[1]);
                    //获取目录下的固件相关信息
                    File[] files = file.listFiles();
                    // A plain file gives null here and an empty directory gives length 0, so
                    // neither is added to the result.
                    if (files != null && files.length > 0) {
                        // Only the first entry that listFiles returns is used. That order is not
                        // defined, so with several files any one of them may be picked.
                        File firmwareFile = files[0];
                        localFirmware.setFilePath(firmwareFile.getAbsolutePath());
                        localFirmware.setFileName(firmwareFile.getName());
                        localFirmwareList.add(localFirmware);
                    }
                }
            }

        }
        return localFirmwareList;
    }

    //根据设备信息，获取服务器保存的最新的相关信息
    public VoDeviceFirmware getUpdateInfo(VoIPConfigInfo data) {
        String devType = null, devVer = null, devFWDate = null;
        if (data != null) {
            // Base info takes precedence. The custom extension info is used only when base info is
            // absent.
            if (data.getBaseInfoModel() != null) {
                BaseInfoModel baseInfoModel = data.getBaseInfoModel();
                devType = baseInfoModel.getDevType();
                devVer = baseInfoModel.getVer();
                devFWDate = baseInfoModel.getFWDate();
            } else if (data.getCustomExInfoModel() != null) {
                CustomExInfoModel exInfoModel = data.getCustomExInfoModel();
                devType = exInfoModel.getDevType();
                devVer = exInfoModel.getVer();
                devFWDate = exInfoModel.getFwDate();
            }
        }

        //获取设备型号、版本号、固件编译日期
        if (TextUtils.isEmpty(devType) ||
                TextUtils.isEmpty(devVer) ||
                TextUtils.isEmpty(devFWDate)) {
            // Null data or any missing field means that no update is offered.
            return null;
        }
        for (VoDeviceFirmware info : getDeviceFirmwares()) {
            //进行产品型号比对
            if (devType.equals(getDeviceType(info.getProductSkuModel()))) {
                List<VoDeviceFirmware.FirmwareListBean> firLists = info.getFirmwareList();
                if (firLists == null || firLists.size() <= 0) {
                    continue;
                }
                for (VoDeviceFirmware.FirmwareListBean list : firLists) {
                    if (devVer.equals(list.getFirmwareProductPrev())) {
                        //编译日期比大小:如果服务器的大于设备此时的，那么就能进行更新
                        if (list.getFirmwareProductVersion().compareTo(devFWDate) > 0) {
                            // Stores the match on the shared list entry itself, so a later call
                            // overwrites it on the same object.
                            info.setMatchFirmware(list);
                            return info;
                        }
                    }
                }
            }
        }
        return null;
    }

    //更新产品固件列表信息
    public void updateFirmwareInfoList() {
        //读取缓存的数据
        String jsonData = FileUtils.readAllText(getFilePath(), "UTF-8");
        // A missing or empty cache leaves the current list as it was.
        if (!TextUtils.isEmpty(jsonData)) {
            deviceFirmwares = JsonUtils.jsonToArray(jsonData, VoDeviceFirmware.class);
        }
        LogUtils.d(TAG,"before updateFirmwareInfoList: "+deviceFirmwares);
        //从服务器获取所有产品的固件列表信息
        UserNetApi.getInstance().getFirmwareInfoList(new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                LogUtils.d(TAG,"updateFirmwareInfoList onResponse: " + response);
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        String array = jsonObject.optString("productInfoList");
                        List<VoDeviceFirmware> deviceFirmwareList = JsonUtils.jsonToArray(array, VoDeviceFirmware.class);
                        Iterator<VoDeviceFirmware> iterator = deviceFirmwareList.iterator();
                        while (iterator.hasNext()){
                            VoDeviceFirmware deviceFirmware = iterator.next();
                            // Products without firmware entries are removed, so they appear
                            // neither in lookups nor in the rewritten cache.
                            if ((deviceFirmware.getFirmwareList() == null || deviceFirmware.getFirmwareList().size() == 0)){
                                iterator.remove();
                            }
                        }
                        // Parsing runs before this assignment, so an exception while parsing
                        // leaves both the previous list and the cache unchanged.
                        deviceFirmwares = deviceFirmwareList;
                        //缓存服务器的固件列表信息
                        FileUtils.writeFileData(getFilePath(), JsonUtils.objectToJson(deviceFirmwareList));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onResponse: ", e);
                    }
                }
                LogUtils.d(TAG,"updateFirmwareInfoList list: "+getDeviceFirmwares());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list loaded from the cache, if any, stays in use.
                LogUtils.e(TAG, "getFirmwareInfoList onError: ", e);
            }
        });
    }

    //得到保存的文件的路径
    private String getFilePath() {
        // Shared by the cache read at the start of updateFirmwareInfoList and the cache write
        // after a successful reply.
        return FileUtils.getExternalFilesDir(GlobalApplication.getApplication()) + "/firmware/firList.json";
    }

    /**
     * Keeps the part before the first "(": "ABC-100(Black)" gives "ABC-100". Null and models
     * without "(" are returned unchanged. split takes a regex, so the bracket is escaped.
     */
    private String getDeviceType(String skuModel) {
        if(skuModel !=null && skuModel.contains("(")){
            String[] split = skuModel.split("\\(");//需要进行转义这是一个特殊符号！！！
            LogUtils.d(TAG,"getDeviceType: "+Arrays.toString(split));
            skuModel = split[0];
        }
        return skuModel;
    }

    //当批量的固件更新时：设置需要更新固件的设备
    public void setBatchUpdateDevices(List<VoIPConfigInfo> ips){
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list are seen here.
        cacheBatchUpdate = ips;
    }

    //记录此时需要升级的设备信息
    public List<VoIPConfigInfo> getBatchUpdateDevices(){
        return cacheBatchUpdate;
    }
}
