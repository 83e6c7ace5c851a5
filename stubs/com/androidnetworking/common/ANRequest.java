// Stand-in for Fast Android Networking's ANRequest: answers come on the main thread or the executor.
package com.androidnetworking.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {
    private final Builder<?> builder;
    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;

    ANRequest(Builder<?> builder) { this.builder = builder; }

    public Object getTag() { return builder.tag; }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) { uploadProgressListener = listener; return this; }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) { downloadProgressListener = listener; return this; }

    public void getAsString(StringRequestListener listener) {
        send(response -> response.body().string(), listener::onResponse, listener::onError);
    }

    public void getAsBitmap(BitmapRequestListener listener) {
        send(response -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream(), null, options);
            // Only an image gets a type.
            if (options.outMimeType == null) throw new ANError(null, "parseError", response, null);
            return bitmap;
        }, listener::onResponse, listener::onError);
    }

    public void startDownload(DownloadListener listener) {
        send(response -> {
            File file = new File(builder.dirPath, builder.fileName);
            file.getParentFile().mkdirs();
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long sofar = done;
                    if (downloadProgressListener != null) deliver(() -> downloadProgressListener.onProgress(sofar, total));
                }
            }
            return file;
        }, file -> listener.onDownloadComplete(), listener::onError);
    }

    private interface Reader<T> {
        T read(Response response) throws Exception;
    }

    private <T> void send(Reader<T> reader, Consumer<T> onResponse, Consumer<ANError> onError) {
        AndroidNetworking.client.newCall(request()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { fail(call, e); }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful())
                        throw new ANError(null, "responseFromServerError", answer, answer.body().string());
                    T result = reader.read(answer);
                    deliver(() -> onResponse.accept(result));
                } catch (Exception e) {
                    fail(call, e);
                }
            }

            private void fail(Call call, Exception e) {
                ANError error = e instanceof ANError ? (ANError) e
                        : new ANError(e, call.isCanceled() ? "requestCancelledError" : "connectionError", null, null);
                deliver(() -> onError.accept(error));
            }
        });
    }

    private void deliver(Runnable event) {
        if (builder.executor != null) builder.executor.execute(event);
        else new Handler(Looper.getMainLooper()).post(event);
    }

    private Request request() {
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        builder.queryParameters.forEach(url::addQueryParameter);
        RequestBody body = builder.body();
        if (body != null && uploadProgressListener != null) body = countingBody(body);
        return new Request.Builder().url(url.build()).headers(Headers.of(builder.headers))
                .method(body == null ? "GET" : "POST", body).tag(builder.tag).build();
    }

    private RequestBody countingBody(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() { return body.contentType(); }

            @Override
            public long contentLength() throws IOException { return body.contentLength(); }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        long sofar = written += byteCount;
                        deliver(() -> uploadProgressListener.onProgress(sofar, total));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    public static class Builder<B> {
        final String url;
        Object tag;
        Executor executor;
        String dirPath, fileName, json;
        final Map<String, String> queryParameters = new LinkedHashMap<>(), headers = new LinkedHashMap<>();
        final FormBody.Builder form = new FormBody.Builder();
        final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Builder(String url) { this.url = url; }

        @SuppressWarnings("unchecked")
        private B self() { return (B) this; }

        public B setTag(Object tag) { this.tag = tag; return self(); }

        /**
         * The priority is ignored here, while the library uses it to order queued requests.
         */
        public B setPriority(Priority priority) { return self(); }

        public B setExecutor(Executor executor) { this.executor = executor; return self(); }

        public B addHeaders(String key, String value) { headers.put(key, value); return self(); }

        public B addQueryParameter(String key, String value) { queryParameters.put(key, value); return self(); }

        public B addBodyParameter(String key, String value) { form.add(key, value); return self(); }

        public B addJSONObjectBody(JSONObject body) { json = body.toString(); return self(); }

        public B addMultipartParameter(String key, String value) { multipart.addFormDataPart(key, value); return self(); }

        public B addMultipartFile(String key, File file) {
            multipart.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            return self();
        }

        RequestBody body() { return null; }

        public ANRequest build() { return new ANRequest(this); }
    }

    public static class GetRequestBuilder<T> extends Builder<GetRequestBuilder<T>> {
        public GetRequestBuilder(String url) { super(url); }
    }

    public static class PostRequestBuilder<T> extends Builder<PostRequestBuilder<T>> {
        public PostRequestBuilder(String url) { super(url); }

        @Override
        RequestBody body() {
            return json != null ? RequestBody.create(MediaType.get("application/json; charset=utf-8"), json) : form.build();
        }
    }

    public static class MultiPartBuilder<T> extends Builder<MultiPartBuilder<T>> {
        public MultiPartBuilder(String url) { super(url); }

        @Override
        RequestBody body() { return multipart.build(); }
    }

    public static class DownloadBuilder<T> extends Builder<DownloadBuilder<T>> {
        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
