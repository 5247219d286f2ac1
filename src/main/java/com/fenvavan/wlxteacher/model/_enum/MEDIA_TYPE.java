package com.fenvavan.wlxteacher.model._enum;

/**
 * Kind of a posted resource, sent by name.
 */
public enum MEDIA_TYPE {
    IMAGE,
    VIDEO
}
