package com.adsdk.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images of the requests it can handle.
 */
public abstract class ImageRequestHandler {

    public abstract boolean canHandle(ImageRequest data);

    public abstract Result load(ImageRequest request, int networkPolicy) throws IOException;

    /**
     * The stream of a loaded image and where it came from.
     */
    public static final class Result {
        public final InputStream stream;
        public final ImageLoader.Source source;

        public Result(InputStream stream, ImageLoader.Source source) {
            this.stream = stream;
            this.source = source;
        }
    }
}
