package com.zyt.mediation;

/** Stand-in for the zyt mediation ad SDK (not the real one): the size an ad load asks for. */
public class AdParam {

    public int width;
    public int height;

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        public final AdParam param = new AdParam();

        public Builder setSize(int width, int height) {
            param.width = width;
            param.height = height;
            return this;
        }

        public AdParam build() {
            return param;
        }
    }
}
