package com.cyrelor.word.bean;

/**
 * The QQ scan results: the bytes and files of each category and the total.
 */
public class QQCleanBean extends CleanBean {
}
