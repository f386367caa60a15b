package com.adsdk.config;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentUriFetcher extends ImageRequestHandler {

    public final Context context;

    public ContentUriFetcher(Context context) {
        this.context = context;
    }

    public InputStream openStream(ImageRequest data) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(data.uri);
    }

    @Override
    public boolean canHandle(ImageRequest data) {
        return "content".equals(data.uri.getScheme());
    }

    @Override
    public ImageRequestHandler.Result load(ImageRequest request, int networkPolicy) throws IOException {
        return new ImageRequestHandler.Result(openStream(request), ImageLoader.Source.DISK);
    }
}
