package com.weather.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * result.alert of the weather API: the warnings in force for the place.
 */
public class AlertBean implements Serializable {

    private String status;
    private List<AlertContentBean> content;

    public String getStatus() {
        return status;
    }

    public List<AlertContentBean> getContent() {
        return content;
    }

    public static class AlertContentBean implements Serializable {
        private String title;
        private String description;
        private String code;
        private String status;
        private String source;
        private long pubtimestamp;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Four digits: the first two the kind of warning, the last two its level (01 blue to 04
         * red).
         */
        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getSource() {
            return source;
        }

        public long getPubtimestamp() {
            return pubtimestamp;
        }
    }
}
