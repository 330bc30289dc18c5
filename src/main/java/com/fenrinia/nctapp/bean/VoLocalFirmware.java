/*
 * Describes one firmware file found locally: its folder, full path and name, the product name and
 * model it belongs to, and a selection flag. Unlike the server beans it does not implement
 * Serializable, so Java serialization of any object holding it fails with
 * NotSerializableException.
 */
package com.fenrinia.nctapp.bean;

public class VoLocalFirmware {
    private String dirPath;
    private String filePath;
    private String fileName;
    private String productName;
    private String model;
    /**
     * Selection state kept on the data object itself; the explicit false matches the default, so
     * each new instance starts unselected, and its bean property is select via isSelect and
     * setSelect.
     */
    private boolean isSelect = false;

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getModel() {
        return model;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "VoLocalFirmware{" +
                "dirPath='" + dirPath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", productName='" + productName + '\'' +
                ", model='" + model + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
