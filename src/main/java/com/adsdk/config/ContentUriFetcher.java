/*
 * Lets Picasso load images from content URIs: canHandleRequest accepts only the "content" scheme,
 * and load opens the stream through the context's ContentResolver and reports the result as loaded
 * from disk.
 */
package com.adsdk.config;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentUriFetcher extends RequestHandler {

    public final Context context;

    public ContentUriFetcher(Context context) {
        this.context = context;
    }

    /**
     * A FileNotFoundException from the resolver passes out of load as its IOException.
     */
    public InputStream openStream(Request data) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(data.uri);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return "content".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        return new RequestHandler.Result(openStream(request), Picasso.LoadedFrom.DISK);
    }
}
