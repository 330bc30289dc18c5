/*
 * Wraps a list of per-room roll-call rows: the outer object holds only the ret list, and each
 * RetBean row carries area, room and unit ids, a status, a finish time, a name and several
 * tallies. All fields are plain bean properties with no validation or derived values, so what each
 * one means rests on whoever fills it.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

import java.util.List;

public class RollCallDetailModel {

    /**
     * Null until setRet is called, so callers walking getRet() must handle null as well as an
     * empty list.
     */
    private List<RetBean> ret;

    public List<RetBean> getRet() {
        return ret;
    }

    public void setRet(List<RetBean> ret) {
        this.ret = ret;
    }

    /**
     * Static nested, so rows can be created without an outer RollCallDetailModel instance.
     */
    public static class RetBean {

        private int areaId;
        private int canceledNum;
        private int checkStatus;
        private boolean colloaps;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String finishTime;
        /**
         * The count fields are independent ints; nothing ties totalNum to the sum of the others or
         * rejects negative values.
         */
        private int finishedNum;
        private String name;
        private int roomId;
        private int timeoutNum;
        private int totalNum;
        private int unitId;
        private int waitingNum;

        public int getAreaId() {
            return areaId;
        }

        public int getCanceledNum() {
            return canceledNum;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getFinishedNum() {
            return finishedNum;
        }

        public String getName() {
            return name;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getTimeoutNum() {
            return timeoutNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUnitId() {
            return unitId;
        }

        public int getWaitingNum() {
            return waitingNum;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property stays named colloaps,
         * spelling included.
         */
        public boolean isColloaps() {
            return colloaps;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setCanceledNum(int canceledNum) {
            this.canceledNum = canceledNum;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setColloaps(boolean colloaps) {
            this.colloaps = colloaps;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setFinishedNum(int finishedNum) {
            this.finishedNum = finishedNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setTimeoutNum(int timeoutNum) {
            this.timeoutNum = timeoutNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setWaitingNum(int waitingNum) {
            this.waitingNum = waitingNum;
        }
    }
}
