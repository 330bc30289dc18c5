/*
 * Groups one product's manual entries into two lists of nested VoInfo rows, one for documents and
 * one for videos. Either list stays null until it is set.
 */
package com.fenrinia.nctapp.bean;

import java.util.List;

/**
 * The manuals of one product: PDF instructions and videos.
 */
public class VoInstructions {

    private List<VoInfo> instructionsList;
    /**
     * Entries from this list use the same VoInfo row type as the document list.
     */
    private List<VoInfo> videoinfoList;

    public List<VoInfo> getInstructionsList() {
        return instructionsList;
    }

    public void setInstructionsList(List<VoInfo> instructionsList) {
        this.instructionsList = instructionsList;
    }

    public List<VoInfo> getVideoinfoList() {
        return videoinfoList;
    }

    public void setVideoinfoList(List<VoInfo> videoinfoList) {
        this.videoinfoList = videoinfoList;
    }

    /**
     * One manual row of the list: type "0" video, "1" PDF; downloadProgress in percent.
     */
    public static class VoInfo {
        /**
         * The type is held as text, so callers compare it with "0" or "1" as strings.
         */
        private String type;
        private String name;
        private String url;
        /**
         * Starts at 0 and changes only through setDownloadProgress.
         */
        private int downloadProgress;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDownloadProgress() {
            return downloadProgress;
        }

        public void setDownloadProgress(int downloadProgress) {
            this.downloadProgress = downloadProgress;
        }
    }
}
