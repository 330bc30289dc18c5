/*
 * Holds five string fields with capitalized names, exposed through ordinary getters and setters
 * and printed whole by toString.
 */
package com.fenrinia.nctapp.bean;

public class VoRCodeInfo {

    /**
     * Because the field names start with capitals, field-based mappers match keys such as
     * ProduceTime, while java.beans reads getModelName as modelName but getMCode and getRCard as
     * MCode and RCard, since two leading capitals keep their case.
     */
    private String ProduceTime;
    private String RCard;
    private String ModelName;
    private String MCode;
    private String ProductionName;

    public String getMCode() {
        return MCode;
    }

    public String getModelName() {
        return ModelName;
    }

    public String getProduceTime() {
        return ProduceTime;
    }

    public String getProductionName() {
        return ProductionName;
    }

    public String getRCard() {
        return RCard;
    }

    public void setMCode(String MCode) {
        this.MCode = MCode;
    }

    /**
     * The parameter differs from the field only by case, so the assignment needs no this.
     */
    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public void setProduceTime(String produceTime) {
        ProduceTime = produceTime;
    }

    public void setProductionName(String productionName) {
        ProductionName = productionName;
    }

    public void setRCard(String RCard) {
        this.RCard = RCard;
    }

    @Override
    public String toString() {
        return "VoRCodeInfo{" +
                "ProduceTime='" + ProduceTime + '\'' +
                ", RCard='" + RCard + '\'' +
                ", ModelName='" + ModelName + '\'' +
                ", MCode='" + MCode + '\'' +
                ", ProductionName='" + ProductionName + '\'' +
                '}';
    }
}
