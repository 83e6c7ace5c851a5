/*
 * Robolectric tests that drive Fastnet and its request objects against a local MockWebServer and
 * catch the resulting B4A events in this class's underscore methods. A BA bound to this test maps
 * each event name to the matching sub, and each sub stores its arguments under a short key. The
 * await helpers pump the main looper until that key appears. Tests enqueue responses in the order
 * the requests will be made, then compare what was sent, what the events carried, and the files,
 * images or cookies left behind.
 */
package com.seltatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** A B4A-style caller: SeltaTec's events reach its subs. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Holds the latest arguments for each event key; a later call overwrites an earlier one, so
     * progress keys hold the final values. It is concurrent because subs may run on network
     * threads while the test thread polls.
     */
    private final Map<String, Object[]> events = new ConcurrentHashMap<>();
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, serving
     * responses in the order they were enqueued.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private BA ba;
    private Fastnet net;
    private String url;

    private void got(String event, Object... args) { events.put(event, args); }
    /**
     * loadHtSubs registers these without the leading underscore, so an event raised as
     * net_onsucsess calls this method. Argument count and types must match what the event passes,
     * or the stub's reflective call throws.
     */
    public void _net_onsucsess(String body, String tag) { got("onsucsess", body, tag); }
    public void _net_onerror(Error error, String tag) { got("onerror", error, tag); }
    /**
     * Stores bytes and total only, dropping the tag.
     */
    public void _net_onuploadprogress(long bytes, long total, String tag) { got("onuploadprogress", bytes, total); }
    public void _net_onuploadsucsess(String body, String tag) { got("onuploadsucsess", body, tag); }
    /**
     * Stores whether the sub ran on the main thread in place of the tag, so error() reports true
     * or false for uploads.
     */
    public void _net_onuploaderror(Error error, String tag) { got("onuploaderror", error, Looper.getMainLooper().isCurrentThread()); }
    public void _net_ondownloadprogress(long bytes, long total, String tag) { got("ondownloadprogress", bytes, total, tag); }
    public void _net_ondownloadcomplete(String tag) { got("ondownloadcomplete", tag); }
    public void _net_ondownloaderror(Error error, String tag) { got("ondownloaderror", error, tag); }
    /**
     * Stores the size as text, for example 7x5 for image.png.
     */
    public void _net_onbitmapsucsess(Bitmap bitmap, String tag) { got("onbitmapsucsess", bitmap.getWidth() + "x" + bitmap.getHeight(), tag); }
    public void _img_onimgclick() { got("onimgclick"); }

    /**
     * Tries up to 1000 rounds, about ten seconds. Each round runs the tasks queued on
     * Robolectric's paused main looper, where events posted to the main thread wait, then sleeps
     * 10 ms. The test fails if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Removes the entry, so a second await for the same key waits for a new event.
     */
    private Object[] await(String event) throws InterruptedException {
        waitFor(() -> events.containsKey(event));
        return events.remove(event);
    }

    /**
     * Formats an error event as details, body and second argument. For example, a 404 with body
     * missing for tag t2 gives responseFromServerError missing t2.
     */
    private String error(String event) throws InterruptedException {
        Object[] failed = await(event);
        Error error = (Error) failed[0];
        return error.getErrorDetails() + " " + error.getErrorBody() + " " + failed[1];
    }

    /**
     * Blocks until the server's next recorded request, in arrival order. A missing X-Key prints
     * null, and an empty body leaves a trailing space.
     */
    private String sent() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        return request.getPath() + " " + request.getHeader("X-Key") + " " + request.getBody().readUtf8();
    }

    public static Buffer png() throws Exception {
        return new Buffer().readFrom(NetTest.class.getResourceAsStream("/image.png"));
    }

    @Before
    public void setUp() {
        BA.applicationContext = RuntimeEnvironment.getApplication();
        // Drops AndroidNetworking state left by an earlier test before net is initialized again.
        AndroidNetworking.shutDown();
        ba = new BA(null, this, null, "test");
        // Registers this class's underscore methods; with this test as the BA's event target,
        // events call straight into it.
        ba.loadHtSubs(getClass());
        net = new Fastnet();
        net.initialize(ba, "Net");
        url = server.url("/a").toString();
    }

    @Test
    public void getSendsQueryAndHeadersAndReportsServerErrors() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        // The space in 1 2 is sent percent-encoded, as sent() shows.
        net.BuildGetQuery(url, "t1").addParametrs("q", "1 2").addHeader("X-Key", "k").executRequest();
        assertArrayEquals(new Object[]{"hello", "t1"}, await("onsucsess"));
        assertEquals("/a?q=1%202 k ", sent());
        net.BuildGetQuery(url, "t2").executRequest();
        // A 404 goes to onerror with the server's body, not to onsucsess.
        assertEquals("responseFromServerError missing t2", error("onerror"));
    }

    @Test
    public void postSendsFormOrJsonBody() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("ok"));
        net.BuildPostQuery(url, "p").addParametrs("name", "ali").addHeader("X-Key", "k").executRequest();
        assertArrayEquals(new Object[]{"ok", "p"}, await("onsucsess"));
        assertEquals("/a k name=ali", sent());
        // A JSON body with no header, so sent() gives null for X-Key and the JSON text as the
        // body.
        net.BuildPostQuery(url, "p").addJSONParametrs(new JSONObject().put("id", 7)).executRequest();
        await("onsucsess");
        assertEquals("/a null {\"id\":7}", sent());
    }

    @Test
    public void uploadSendsPartsWithProgressAndReportsFailures() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file-content".getBytes());
        server.enqueue(new MockResponse().setBody("stored"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("full"));
        net.BuildUploadQuery(url, "u").addMultipartParameter("kind", "doc").addMultipartFile("file", file.getPath())
                .addHeader("X-Key", "k").startUpload();
        assertArrayEquals(new Object[]{"stored", "u"}, await("onuploadsucsess"));
        // Read without waiting, because the check below expects the final progress, equal to the
        // total, to be recorded by the time success arrives.
        Object[] progress = events.get("onuploadprogress");
        String body = sent();
        assertTrue(body.startsWith("/a k ") && body.contains("doc") && body.contains("file-content") && progress[0].equals(progress[1]));
        // No file part this time. With the run-to-another-thread flag set, the error sub is
        // expected to run off the main thread, hence false.
        net.BuildUploadQuery(url, "u").addMultipartParameter("kind", "doc").setisRunToAnotherThread(true).startUpload();
        assertEquals("responseFromServerError full false", error("onuploaderror"));
    }

    @Test
    public void cancelEndsDelayedRequestsInTheirErrorEvents() throws Exception {
        // One slow response per request, so each cancel lands while its body is still held back by
        // a second.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody("late").setBodyDelay(1, TimeUnit.SECONDS));
        GetRequestRaper get = net.BuildGetQuery(url, "c1");
        get.executRequest();
        get.Cancel(false);
        assertEquals("requestCancelledError null c1", error("onerror"));
        PostRequestRaper post = net.BuildPostQuery(url, "c2").addParametrs("a", "b");
        post.executRequest();
        post.Cancel(true);
        assertEquals("requestCancelledError null c2", error("onerror"));
        net.BuildUploadQuery(url, "c3").addMultipartParameter("a", "b").startUpload();
        // A new UploadRequest, not the one that started c3, cancels it, so the cancel goes by tag.
        // Its error sub runs on the main thread, hence true.
        new UploadRequest().Cancel("c3", false);
        assertEquals("requestCancelledError null true", error("onuploaderror"));
    }

    @Test
    public void downloadWritesTheServedBytesAndReportsErrors() throws Exception {
        // Only the last byte is nonzero, so a truncated or zero-filled file fails the comparison.
        byte[] bytes = new byte[300_000];
        bytes[299_999] = 7;
        server.enqueue(new MockResponse().setBody(new Buffer().write(bytes)));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("gone"));
        // A subfolder that does not exist yet, so the download has to create it.
        File dir = new File(Files.createTempDirectory("download").toFile(), "files");
        net.buildDownloadQuery().startDownload(url, dir.getPath(), "f.bin", "d");
        assertArrayEquals(new Object[]{"d"}, await("ondownloadcomplete"));
        assertArrayEquals(new Object[]{300_000L, 300_000L, "d"}, events.get("ondownloadprogress"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "f.bin").toPath()));
        net.buildDownloadQuery().startDownload(url, dir.getPath(), "g.bin", "d");
        assertEquals("responseFromServerError gone d", error("ondownloaderror"));
    }

    @Test
    public void bitmapRequestDecodesImagesAndRejectsText() throws Exception {
        server.enqueue(new MockResponse().setBody(png()));
        server.enqueue(new MockResponse().setBody("not an image"));
        net.BuildGetBitmapGetQuery(url, "b").executRequest();
        // image.png decodes to 7 by 5 pixels.
        assertArrayEquals(new Object[]{"7x5", "b"}, await("onbitmapsucsess"));
        net.BuildGetBitmapGetQuery(url, "b").executRequest();
        assertEquals("parseError null b", error("onerror"));
    }

    @Test
    public void cookiesAreStoredSentAgainAndReadBack() throws Exception {
        assertTrue(net.getAllCookies().isEmpty());
        // A far-future Expires makes the cookies persistent, and Path=/ sends them for every path.
        String expires = "; Path=/; Expires=Fri, 01 Jan 2049 00:00:00 GMT";
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=abc" + expires).addHeader("Set-Cookie", "lang=fa" + expires));
        server.enqueue(new MockResponse());
        net.BuildGetQuery(url, "c").executRequest();
        await("onsucsess");
        net.BuildGetQuery(url, "c").executRequest();
        await("onsucsess");
        // Skips the first request, which received the cookies; the second one must send them back.
        server.takeRequest();
        String cookieHeader = server.takeRequest().getHeader("Cookie");
        assertTrue(cookieHeader, cookieHeader.contains("sid=abc") && cookieHeader.contains("lang=fa"));
        // A fresh Fastnet reads the same two cookies, so the store is not per instance. The list
        // order is not fixed, so sid is picked by name.
        var cookies = new Fastnet().getAllCookies();
        Cookie sid = cookies.get(0).getName().equals("sid") ? cookies.get(0) : cookies.get(1);
        assertEquals("2 abc localhost / 2493072000000 true", cookies.size() + " " + sid.getValue() + " " + sid.getDomain() + " "
                + sid.getPath() + " " + sid.getExpiresAt() + " " + sid.getPersistent());
    }

    /**
     * Builds an image view that shows star_on while loading and star_off on failure, pointed at a
     * path on the mock server.
     */
    private ImageView showImage(String path) {
        PersianNetIMG image = new PersianNetIMG();
        image.initialize(ba, "Img");
        image.setDefaultImageResId(android.R.drawable.star_on);
        image.setErrorImageResId(android.R.drawable.star_off);
        image.setImageUrl(server.url(path).toString());
        return (ImageView) image.getView();
    }

    /**
     * True once the view shows a bitmap 7 pixels wide, which is image.png.
     */
    private static BooleanSupplier showsBitmap(ImageView view) {
        return () -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7;
    }

    @Test
    public void persianNetImgShowsTheUrlImageOrTheErrorImageAndClearCacheFetchesAgain() throws Exception {
        server.enqueue(new MockResponse().setBody(png()).addHeader("Set-Cookie", "sid=abc; Expires=Fri, 01 Jan 2049 00:00:00 GMT"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(png()));
        ImageView view = showImage("/shown.png");
        // The loading image is set at once, before the request completes.
        assertEquals(android.R.drawable.star_on, shadowOf(view.getDrawable()).getCreatedFromResId());
        waitFor(showsBitmap(view));
        // Checked without waiting: the same URL is shown from cache with no new request, as the
        // final request count of 3 confirms.
        assertTrue(showsBitmap(showImage("/shown.png")).getAsBoolean());
        ImageView failed = showImage("/missing.png");
        waitFor(() -> shadowOf(failed.getDrawable()).getCreatedFromResId() == android.R.drawable.star_off);
        // Clearing the cache makes the next load of shown.png use the third response.
        net.ClearCache();
        waitFor(showsBitmap(showImage("/shown.png")));
        // Three requests, and the one cookie came from the first image response, so image loads
        // share the cookie store.
        assertEquals("3 1", server.getRequestCount() + " " + net.getAllCookies().size());
        // Clicking the view raises img_onimgclick.
        view.performClick();
        await("onimgclick");
    }

    @Test
    public void shutDownEndsRunningRequests() throws Exception {
        server.enqueue(new MockResponse().setBody("late").setBodyDelay(2, TimeUnit.SECONDS));
        net.BuildGetQuery(url, "s").executRequest();
        // Waits until the server has the request, so shutDown ends a request that is in flight.
        server.takeRequest();
        net.shutDown();
        assertEquals("requestCancelledError null s", error("onerror"));
    }
}
