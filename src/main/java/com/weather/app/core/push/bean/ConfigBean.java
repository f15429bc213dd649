package com.weather.app.core.push.bean;

import java.util.List;

/**
 * The "weather" part of the push config: when and how often each kind of notice may be sent.
 */
public class ConfigBean {

    private List<SituationListBean> situation_list;

    public List<SituationListBean> getSituation_list() {
        return situation_list;
    }

    public static class SituationListBean {
        /**
         * The first entry names the notice kind.
         */
        private List<String> scene;
        /**
         * How many notices of this kind a day may bring.
         */
        private int times;
        /**
         * Hours of the day (0-23) at which the notice is due.
         */
        private List<Integer> time;

        public List<String> getScene() {
            return scene;
        }

        public int getTimes() {
            return times;
        }

        public List<Integer> getTime() {
            return time;
        }
    }
}
