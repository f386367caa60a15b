package com.zyt.mediation.bean;

/** Stand-in for the mediation SDK's ad source types (not the real one): the one the app names. */
public enum DspType {
    FYBER_REWARD
}
