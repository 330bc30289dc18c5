/*
 * Recognises instruction codes in messages and keeps a JSON download record in the app's external
 * document directory. savaDownRecord reads record.txt into a map from file name to
 * "model&&materialCode", adds the new entry, prunes entries whose file is gone through
 * checkDownRecord, and then rewrites the whole file.
 */
package com.fenrinia.nctapp.utils;

import android.content.Context;
import android.util.Log;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.nctapp.bean.VoProductSku;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstructionsUtils {

    private static final String TAG = "InstructionsUtils";

    /**
     * 获取需要操作的说明书code（取 "@" 之前的部分）
     *
     * @param productFileName
     * @return String code
     */
    public static String filterMaterialCode(String productFileName) {

        // Text before the first "@" is kept, so "123456789012@v2" gives "123456789012"; "@" alone
        // splits to an empty array, which the length check turns into "". Null, or text without
        // "@", comes back unchanged.
        if (productFileName != null && productFileName.contains("@")) {
            String[] split = productFileName.split("@");
            return split.length > 0 ? split[0] : "";
        }
        return productFileName;
    }

    /**
     * 判断是否为说明书操作指令
     * 以 "C." 开头，或过滤后为12位数字
     */
    public static boolean isInstructionsCode(String msg) {
        // msg must not be null. A "C." prefix is accepted outright; otherwise "123456789012@x"
        // passes, because its code part is twelve characters that RegularUtils accepts as a
        // number.
        if (msg.startsWith("C.")) {
            return true;
        } else {
            String rawMsg = filterMaterialCode(msg);
            return RegularUtils.isNumber(rawMsg) && rawMsg.length() == 12;
        }
    }

    /**
     * 保存下载记录，去除过期的下载记录
     */
    public static void savaDownRecord(Context context, File file, VoProductSku sku) {
        String targetPath = FileUtils.getExternalDocDirPath(context) + "/record.txt";
        File recordFile = new File(targetPath);
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String readAllText = FileUtils.readAllText(targetPath, "utf-8");
        // An empty, unreadable or non-JSON record starts a fresh map, so a damaged record file is
        // replaced rather than stopping the save.
        Map mapMsg = null;
        if ((readAllText != null) && RegularUtils.isJsonMessage(readAllText)) {
            mapMsg = JsonUtils.jsonToMap(readAllText);
        }
        if (mapMsg == null) {
            mapMsg = new HashMap<>();
        }
        if ((sku != null) && (sku.getProductSkuModel() != null)) {
            // A later save of the same file name overwrites the earlier entry.
            mapMsg.put(file.getName(), spliceCodeInfo(sku));
        }
        //检查下载记录
        checkDownRecord(context, mapMsg);
        FileUtils.writeFileData(recordFile.getAbsolutePath(), JsonUtils.objectToJson(mapMsg));
    }

    /**
     * 拼接下载记录信息
     */
    private static String spliceCodeInfo(VoProductSku sku) {
        if (sku == null) return "";
        return sku.getProductSkuModel() + "&&" + sku.getMaterialCode();
    }

    /**
     * 检查下载记录，删除对应文件已不存在的记录
     */
    private static void checkDownRecord(Context context, Map<String, String> mapMsg) {
        if (mapMsg == null) return;
        String saveDir = FileUtils.getExternalDocDirPath(context);
        File file = new File(saveDir);
        if (!file.exists() || !file.isDirectory()) return;
        String[] list = file.list();
        if (list == null) return;
        // Only the directory's top-level names are listed, so keys must be bare file names, which
        // matches the file.getName() key used when saving.
        List<String> arrayList = Arrays.asList(list);
        Log.d(TAG, "checkDownRecord: " + Arrays.toString(list));
        //删除过期的记录
        Iterator<Map.Entry<String, String>> it = mapMsg.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            if (next != null) {
                String key = next.getKey();
                if (!arrayList.contains(key)) {
                    it.remove();
                }
            }
        }
    }

}
