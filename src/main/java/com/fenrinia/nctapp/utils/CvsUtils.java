package com.fenrinia.nctapp.utils;

import com.fenrinia.nctapp.db.PresetParamTable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Writes preset parameters to a CSV file, one record per preset, under a fixed header row.
 */
public class CvsUtils {
    /** The header row, one name a column. */
    public static final String[] HEADER = {"MAC", "ID", "IP", "服务器IP", "网关IP", "子网掩码", "终端端口", "SIP服务器端口", "NAS服务器端口", "终端名称", "终端分区", "通信协议", "IP动态配置"};

    /**
     * Overwrites any existing file at dir/fileName and writes it as UTF-8. Returns false when the
     * file could not be written in full.
     */
    public static boolean writeCsv(String dir, String fileName, List<PresetParamTable> presetParamTableList) {
        try (
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8"));
                CSVPrinter csvPrinter = new CSVPrinter(writer, CSVFormat.DEFAULT.withHeader(HEADER));
        ) {
            // The column order here must match the header order above.
            for (int i = 0; i < presetParamTableList.size(); i++) {
                csvPrinter.printRecord(presetParamTableList.get(i).getDeviceMac(),
                        presetParamTableList.get(i).getDeviceId(),
                        presetParamTableList.get(i).getDeviceIp(),
                        presetParamTableList.get(i).getServerIp(),
                        presetParamTableList.get(i).getGateWay(),
                        presetParamTableList.get(i).getNetMask(),
                        presetParamTableList.get(i).getDevicePort(),
                        presetParamTableList.get(i).getServerXcPort(),
                        presetParamTableList.get(i).getServerNasPort(),
                        presetParamTableList.get(i).getDeviceName(),
                        presetParamTableList.get(i).getDeviceArea(),
                        presetParamTableList.get(i).getProtocol(),
                        presetParamTableList.get(i).getIpMode());
            }
            // A record with no values writes just a line break, so the file ends with an empty
            // line.
            csvPrinter.printRecord();
            // Flush data and finish writing
            csvPrinter.flush();
            return true;
        } catch (IOException e) {
            // Write failures are printed, and the caller is told by the false result.
            e.printStackTrace();
            return false;
        }
    }
}
