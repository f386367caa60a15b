package com.adsdk.config;

import android.net.Uri;

/**
 * One image to load, named by its uri.
 */
public class ImageRequest {

    public final Uri uri;

    public ImageRequest(Uri uri) {
        this.uri = uri;
    }
}
