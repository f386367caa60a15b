package com.zyt.mediation.bean;

import java.util.List;

/** Stand-in for the mediation SDK's ad config (not the real one): the fields Gson fills from the config JSON. */
public class AdConfigBean {

    private long updateInterval;
    private List<InitInfo> initInfo;

    public long getUpdateInterval() {
        return updateInterval;
    }

    public List<InitInfo> getInitInfo() {
        return initInfo;
    }

    /** A config is valid when it lists its ad sources. */
    public boolean isValid() {
        return initInfo != null;
    }

    /** One ad source to initialise. */
    public static class InitInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
