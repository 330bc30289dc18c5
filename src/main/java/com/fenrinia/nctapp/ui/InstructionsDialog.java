/*
 * Shows a product's videos and PDF manuals in a bottom-anchored dialog and opens whichever entry
 * is tapped. A tapped entry either plays a video, opens a cached PDF, downloads a PDF, or opens
 * the link in a web page. The constructor stores the instructions and either a product SKU or a
 * material code, which starts an async lookup that fills voProductSku later. onCreateDialog sizes
 * the window and calls initView, which merges videos and manuals into one list and wires the click
 * handler. PDF downloads go through downFile into a temporary ".sp" file, push throttled progress
 * into the adapter, and are renamed and logged in record.txt on success. isDowning, isCancelCall
 * and call are shared between the download callbacks and onDestroy.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.InstructionsListAdapter;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.DialogSynopsisBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 弹窗式产品介绍页面 电子说明书
 */
public class InstructionsDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "InstructionsDialog";

    /**
     * Bound in initView, so it stays null until onCreateDialog has run.
     */
    private DialogSynopsisBinding binding;
    /**
     * Holds the same list built in initView; setDownProgress writes progress into the adapter's
     * list, so nothing is shown when no adapter was created.
     */
    private InstructionsListAdapter adapter;
    private VoInstructions voInstructions = null;
    //存储下载记录时 型号与物料号之间的分隔符
    public final static String skuSavaDivision = "&&";
    /**
     * May stay null; with the material-code constructor it is filled only when the lookup
     * responds, so a tap before that saves no record and opens PDFs without a material code.
     */
    private VoProductSku voProductSku = null;
    private String materialCode;
    /**
     * Blocks a second download while one is running; cleared on error, on response and by
     * cancelCall.
     */
    private boolean isDowning = false;
    /**
     * Set only by cancelCall and never reset, so onError can tell a cancel apart from a network
     * failure.
     */
    private boolean isCancelCall = false;
    /**
     * Latest download request; cancelCall cancels it when the fragment is destroyed.
     */
    private RequestCall call;

    public InstructionsDialog(VoInstructions voInstructions, VoProductSku voProductSku) {
        this.voInstructions = voInstructions;
        this.voProductSku = voProductSku;
    }

    public InstructionsDialog(VoInstructions voInstructions, String materialCode) {
        this.voInstructions = voInstructions;
        this.materialCode = materialCode;
        // The lookup starts before the dialog is shown, and its result lands in voProductSku
        // asynchronously.
        getMaterialCodeProductSku(materialCode);
    }

    //通过物料号查询产品sku
    private void getMaterialCodeProductSku(String materialCode) {
        // With an empty code no request is made and voProductSku stays null.
        if (TextUtils.isEmpty(materialCode)) {
            return;
        }
        UserNetApi.getInstance().getMaterialCodeProductSku(materialCode, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                // Status "100" is taken as success; the data is parsed as a JSON object whose
                // productSkuInfoVO field holds an array, and only its first element is kept.
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        // Any parse exception is logged and leaves voProductSku unchanged.
                        String productSkuInfoVO = new JSONObject(response.getData()).optString("productSkuInfoVO", null);
                        List<VoProductSku> list = JsonUtils.jsonToArray(productSkuInfoVO, VoProductSku.class);
                        if (list != null && list.size() > 0) {
                            voProductSku = list.get(0);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "getMaterialCodeProductSku onResponse: ", e);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getMaterialCodeProductSku onError: ", e);
            }
        });
    }

    /**
     * Builds the record value, e.g. model "A1" and material "M9" give "A1&&M9"; a null SKU gives
     * "".
     */
    private String spliceCodeInfo(VoProductSku voProductSku) {
        if (voProductSku == null) {
            return "";
        }
        return voProductSku.getProductSkuModel() + skuSavaDivision + voProductSku.getMaterialCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Full width, wrap-content height and bottom gravity make it a bottom sheet.
        Dialog dialog = new Dialog(getActivity(), R.style.center_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_synopsis, null);
        dialog.setContentView(view);

        setCanceledOnTouch(false);

        // 配置Dialog属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;  // 全屏宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        setAnimStyle(R.style.BottomAnimStyle);

        // initView must run after setContentView because it binds to the inflated view.
        initView(view);

        return dialog;
    }

    private void initView(View view) {
        binding = DialogSynopsisBinding.bind(view);

        binding.ivBack.setOnClickListener(this);

        // When there are no manuals, the method returns before creating an adapter, so videos are
        // not listed either.
        if (voInstructions == null || voInstructions.getInstructionsList() == null || voInstructions.getInstructionsList().size() <= 0) {
            return;
        }

        List<VoInstructions.VoInfo> lists = new ArrayList<>();
        // Videos are tagged "0" and added first, then manuals tagged "1", so list positions match
        // the adapter rows.
        if (voInstructions.getVideoinfoList() != null && voInstructions.getVideoinfoList().size() > 0) {
            for (int i = 0; i < voInstructions.getVideoinfoList().size(); i++) {
                VoInstructions.VoInfo voInfo = new VoInstructions.VoInfo();
                voInfo.setType("0");
                voInfo.setName(voInstructions.getVideoinfoList().get(i).getName());
                voInfo.setUrl(voInstructions.getVideoinfoList().get(i).getUrl());
                lists.add(voInfo);
            }
        }

        for (int i = 0; i < voInstructions.getInstructionsList().size(); i++) {
            VoInstructions.VoInfo voInfo = new VoInstructions.VoInfo();
            voInfo.setType("1");
            voInfo.setName(voInstructions.getInstructionsList().get(i).getName());
            voInfo.setUrl(voInstructions.getInstructionsList().get(i).getUrl());
            lists.add(voInfo);
        }

        adapter = new InstructionsListAdapter(getActivity(), lists);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Taps that FastClickUtil reports as fast double clicks are ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                VoInstructions.VoInfo voInfo = lists.get(position);
                String url = voInfo.getUrl();
                String downFileName = getFileNameForUrl(url);
                boolean isVideo = false;
                // A name from getFileNameForUrl always contains a dot, so its suffix decides the
                // action: "guide.PDF" stays a PDF, "clip.mp4" is a video, and "page.html" is reset
                // to null and opened in the web page.
                if (downFileName != null) {
                    isVideo = downFileName.toLowerCase().endsWith(".mp4");
                    if (downFileName.contains(".")) {
                        String houzui = downFileName.substring(downFileName.lastIndexOf("."));
                        if (!houzui.toUpperCase().equals(".PDF") && !isVideo) {
                            downFileName = null;
                        }
                    }
                }
                LogUtils.d(TAG, "onItemClick: " + downFileName + "--->" + url);
                //视频已下载到本地时播放本地文件
                if (isVideo) {
                    // If a copy of the video is in the download directory, its local path replaces
                    // the remote URL; otherwise the URL is streamed.
                    String externalDocDirPath = FileUtils.getExternalDocDirPath(mContext);
                    File file = new File(externalDocDirPath + "/" + downFileName);
                    if (file.exists()) {
                        ToastShowUtils.show(R.string.video_down_success);
                        url = file.getAbsolutePath();
                    }
                    VideoActivity.start(getActivity(), url, voProductSku);
                } else {
                    // An existing PDF is opened directly and its record is refreshed first; a
                    // missing one is downloaded.
                    if (downFileName != null) {
                        String externalDocDirPath = FileUtils.getExternalDocDirPath(mContext);
                        File file = new File(externalDocDirPath + "/" + downFileName);
                        if (file.exists()) {
                            savaDownRecord(file, voProductSku);
                            String materialCode = null;
                            if (voProductSku != null) {
                                materialCode = voProductSku.getMaterialCode();
                            }
                            PDFActivity.start(getActivity(), file.getAbsolutePath(), materialCode);
                        } else {
                            //下载目录路径若被同名文件占用则删除
                            File file1 = new File(externalDocDirPath);
                            if (file1.exists() && file1.isFile()) {
                                file1.delete();
                            }
                            // Downloads go to the temporary file and are only renamed to
                            // downFileName on success, so the exists check above never opens a
                            // partial file.
                            downFile(position, url, externalDocDirPath, downFileName);
                        }
                    } else {
                        // Links with no file name or any other extension open in the web page.
                        WebActivity.start(getActivity(), url);
                    }
                }
            }
        });
        binding.rvList.setAdapter(adapter);
    }

    //存储下载记录
    private void savaDownRecord(File downFile, VoProductSku voProductSku) {
        // record.txt sits in the same directory as the downloaded files.
        String externalDocDirPath = FileUtils.getExternalDocDirPath(mContext);
        String filePath = externalDocDirPath + "/record.txt";
        File file = new File(filePath);
        // A failure to create the file is only printed, and the method carries on.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String allRecords = FileUtils.readAllText(filePath, "utf-8");
        Map<String, String> recordMap = null;
        // Content that is not valid JSON is dropped, and the map starts empty.
        if (allRecords != null && RegularUtils.isJsonMessage(allRecords)) {
            recordMap = JsonUtils.jsonToMap(allRecords);
        }
        if (recordMap == null) {//解析失败
            recordMap = new HashMap<>();
        }
        // Only entries with a known SKU model are stored, e.g. key "guide.pdf" with value
        // "A1&&M9".
        if (voProductSku != null && voProductSku.getProductSkuModel() != null) {
            recordMap.put(downFile.getName(), spliceCodeInfo(voProductSku));
        }
        // Pruning before the write keeps the record from growing with entries for deleted files.
        checkDownRecord(recordMap);
        //json写入文件
        FileUtils.writeFileData(file.getAbsolutePath(), JsonUtils.objectToJson(recordMap));
    }

    //检查目录是否存在对应的文件
    private void checkDownRecord(Map<String, String> recordMap) {
        // Removes entries whose file name is no longer in the download directory; a missing or
        // unreadable directory leaves the map as it is.
        if (recordMap == null) {
            return;
        }
        //获取下载文件夹的位置
        String externalDocDirPath = FileUtils.getExternalDocDirPath(mContext);
        File file = new File(externalDocDirPath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        String[] list = file.list();
        if (list == null) {
            return;
        }
        List<String> downList = Arrays.asList(list);
        Log.d(TAG, "checkDownRecord: " + Arrays.toString(list));
        // Removing through the iterator allows deletion while the entries are being walked.
        Iterator<Map.Entry<String, String>> iterator = recordMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (next != null) {
                if (!downList.contains(next.getKey())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy dismiss: ");
        // Cancels a running download when the fragment goes away; onError then shows the cancel
        // message.
        cancelCall();
    }

    /**
     * Does nothing if no download was ever started.
     */
    private void cancelCall() {
        if (call != null) {
            isCancelCall = true;
            isDowning = false;
            call.cancel();
        }
    }

    // 下载文件
    private void downFile(final int position, String fileUrl, String saveDir, String fileName) {
        // Example: "guide.pdf" downloads as "guide.pdf.sp" until it completes.
        String downFileTemp = fileName + ".sp";
        // The "downloading" toast appears even when the tap is then rejected because a download is
        // already running.
        ToastShowUtils.showInfo(getString(R.string.instructions_downing));
        if (isDowning) {
            Log.d(TAG, "downFile: 下载中");
            return;
        }
        isDowning = true;
        // Replaces any earlier request, so cancelCall only reaches the latest one.
        call = OkHttpUtils.get().url(fileUrl).build();
        call.execute(new FileCallBack(saveDir, downFileTemp) {
            // Time of the last progress update; it starts at 0, so the first callback always
            // updates the row.
            long l = 0L;

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.d(TAG, "inProgress: " + progress);
                // Updates the row at most once per second; progress is a fraction, so 0.437
                // becomes 43.
                if (System.currentTimeMillis() - l > 1000) {
                    l = System.currentTimeMillis();
                    setDownProgress(position, (int) (progress * 100));
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doDownApk onError: ", e);
                isDowning = false;
                try {
                    // A cancel, a message containing "404", and any other error each map to their
                    // own toast; exceptions here, such as a detached context, are caught.
                    if (isCancelCall) {
                        ToastShowUtils.showInfo(mContext.getString(R.string.instructions_cancel_down));
                    } else {
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            ToastShowUtils.showErroInfo(mContext.getString(R.string.instructions_null_url));
                        } else {
                            ToastShowUtils.showErroInfo(mContext.getString(R.string.api_result_net_error));
                        }
                    }
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                Log.d(TAG, "doDownApk onResponse:" + response);
                // Forces the row to 100, since the throttled updates can skip the last step.
                setDownProgress(position, 100);
                isDowning = false;
                File oldFile = new File(saveDir + "/" + downFileTemp);
                File newFile = new File(saveDir + "/" + fileName);
                // The rename gives the file its final name, so the next tap finds it cached.
                oldFile.renameTo(newFile);
                //保存下载记录 key 是文件名 value 是型号&&物料号
                savaDownRecord(newFile, voProductSku);
                try {// 阅读文件
                    Log.d(TAG, "onResponse: " + isHidden());
                    // The PDF opens automatically only if the dialog is not hidden when the
                    // download finishes.
                    if (!isHidden()) {
                        String materialCode = null;
                        if (voProductSku != null) {
                            materialCode = voProductSku.getMaterialCode();
                        }
                        PDFActivity.start(getActivity(), newFile.getAbsolutePath(), materialCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //通过url 获取到文件名字 没有返回null
    private String getFileNameForUrl(String url) {
        // Example: "a/b/guide.pdf" gives "guide.pdf", while "a/b/" ends with "b", has no dot and
        // gives null; "a/guide.pdf?v=2" keeps its query and later fails the PDF suffix check.
        if (url != null && !"".equals(url)) {
            String[] split = url.split("/");
            if (split.length > 0) {
                String fileName = split[split.length - 1];
                if (fileName.contains(".")) {
                    return fileName;
                }
            }
        }
        return null;
    }

    private void setDownProgress(int poition, int downProgress) {
        // Values outside 0 to 100 are ignored.
        if (downProgress < 0 || downProgress > 100) {
            return;
        }
        if (downProgress < 0) {
            return;
        }
        // Checks the position against the adapter's list, writes the progress into that item and
        // refreshes only that row.
        if (adapter != null && adapter.getLists() != null) {
            List<VoInstructions.VoInfo> lists = adapter.getLists();
            if (lists.size() > poition) {
                lists.get(poition).setDownloadProgress(downProgress);
                adapter.notifyItemChanged(poition);
            }
        }
    }
}
