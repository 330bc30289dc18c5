package com.fenrinia.lib_common.utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * File request body that reports upload progress while OkHttp writes it.
 */
public class OkHttpProgressBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    public OkHttpProgressBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        try (Source source = Okio.source(file)) {
            long written = 0;
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                if (listener != null) {
                    listener.onProgress(total, total - written, written >= total);
                }
            }
        }
    }

    public interface ProgressListener {
        /**
         * @param total     file size in bytes
         * @param remaining bytes not yet written
         * @param done      true once the whole file is written
         */
        void onProgress(long total, long remaining, boolean done);
    }
}
