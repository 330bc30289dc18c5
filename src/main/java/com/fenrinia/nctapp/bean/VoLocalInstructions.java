/*
 * Describes one locally stored instruction document: its path and name, the product name, model
 * and material code it belongs to, a date string, and a selection flag. It is a plain mutable bean
 * without the Serializable marker, and toString lists every field for logging.
 */
package com.fenrinia.nctapp.bean;

public class VoLocalInstructions {

    private String filePath;
    private String fileName;
    private String productName;
    private String model;
    /**
     * Kept as free text; no parsing or format check happens here, so comparing two dates means
     * comparing strings unless a caller parses them.
     */
    private String date;
    /**
     * Starts false for every new instance and changes only through setSelect.
     */
    private boolean isSelect = false;
    private String materialCode;

    public String getDate() {
        return date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMaterialCode() {
        return materialCode;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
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
        return "VoLocalInstructions{" +
                "filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", productName='" + productName + '\'' +
                ", model='" + model + '\'' +
                ", date='" + date + '\'' +
                ", isSelect=" + isSelect +
                ", materialCode='" + materialCode + '\'' +
                '}';
    }
}
