/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder), which no registry
 * serves: a form POST, multipart when files are added; upload progress goes to the callback's
 * inProgress on the main thread.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new OkHttpRequest(url, tag, params, headers, id) {
            @Override
            protected Request buildRequest(Callback callback) {
                RequestBody body;
                if (files.isEmpty()) {
                    FormBody.Builder form = new FormBody.Builder();
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            form.add(entry.getKey(), entry.getValue());
                        }
                    }
                    body = form.build();
                } else {
                    MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            multi.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                    }
                    for (FileInput input : files) {
                        String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                        multi.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
                    }
                    // Only the multipart branch reports upload progress here, whereas the
                    // library's PostFormRequest wraps any body in its counting body whenever a
                    // callback is given, so a plain form POST gets no inProgress calls in this
                    // stub.
                    body = new CountingRequestBody(multi.build(), callback, id);
                }
                return builder(url).post(body).build();
            }
        }.build();
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    /** Wraps a body and reports the bytes written to callback.inProgress on the main thread. */
    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback callback;
        private final int id;

        CountingRequestBody(RequestBody delegate, Callback callback, int id) {
            this.delegate = delegate;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    if (callback != null) {
                        OkHttpUtils.getInstance().runOnMain(() -> callback.inProgress(done * 1.0f / total, total, id));
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
