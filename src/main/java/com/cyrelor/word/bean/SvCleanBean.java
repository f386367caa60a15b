package com.cyrelor.word.bean;

/**
 * The short-video clean results; the main screen only creates it.
 */
public class SvCleanBean {
}
