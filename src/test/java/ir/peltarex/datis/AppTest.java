/*
 * Robolectric tests for the app's own classes. Each test starts the main activity, whose onCreate
 * builds the code and data objects, and works on those. The tests check start-up sizes and that
 * data settings outlive the data object. They also cover the text, layout and link helpers in
 * code, the one-time guide overlay, and image loading from a local HTTPS server.
 */
package ir.peltarex.datis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.seltatec.NetTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private main activity;
    private code code;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so _code and _data exist
        // afterwards.
        activity = Robolectric.buildActivity(main.class).setup().get();
        code = activity._code;
    }

    /**
     * Puts a plain Android view into a B4A wrapper, so code's helpers, which take wrappers, can
     * work on views built here.
     */
    private static <W extends ConcreteViewWrapper> W wrap(W wrapper, View view) {
        wrapper.setObject(view);
        return wrapper;
    }

    @Test
    public void mainCreatesCodeAndDataThroughTheirInitialize() throws Exception {
        // Expects code's _p panel at 320x470 on Robolectric's default screen, together with data's
        // default user name.
        String started = "code " + code._p.getWidth() + "x" + code._p.getHeight() + ", data user " + activity._data._get_user_data("name");
        System.out.println("main started: " + started);
        assertEquals("code 320x470, data user \u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646", started);
    }

    @Test
    public void dataKeepsSettingsAcrossInstances() throws Exception {
        data d = activity._data;
        assertEquals(0, d._get_last_news_id());
        d._set_login(true);
        d._set_reg(true);
        d._set_new_news(true);
        d._set_last_news_id(42);
        // Going by the asserts, null arguments leave stored fields as they are, so the second call
        // changes only the name.
        d._set_user_data("7", "ali", "a@b.co", null);
        d._set_user_data(null, null, null, "Ali");
        data fresh = new data();
        // A new data object on another BA reads the same values, so they live in app-wide storage,
        // not in the instance.
        fresh._initialize(new BA(null, null, null, null));
        assertTrue(fresh._get_login() && fresh._get_reg() && fresh._get_new_news() && fresh._get_last_news_id() == 42);
        // A key that is unknown or differently cased, such as Name, gives an empty string.
        assertEquals("7 ali a@b.co Ali ", fresh._get_user_data("id") + " " + fresh._get_user_data("username") + " "
                + fresh._get_user_data("mail") + " " + fresh._get_user_data("name") + " " + fresh._get_user_data("Name"));
        // An all-null call, unlike the partial one above, leaves id empty.
        fresh._set_user_data(null, null, null, null);
        assertEquals("", fresh._get_user_data("id"));
    }

    @Test
    public void textHelpers() throws Exception {
        // Non-digit characters pass both conversions unchanged.
        assertEquals("19-x", code._fa2en(code._en2fa("19-x")));
        // The first three escaped digits become 305; the last character is left as it is.
        assertEquals("305\u0661", code._fa2en("\u06f3\u06f0\u06f5\u0661"));
        assertEquals("", code._fa2en(null));
        // Known keys give their labels, while the wrongly cased Done gives an empty string.
        assertEquals("\u062f\u0631 \u0635\u0641 \u0627\u0646\u062a\u0638\u0627\u0631 |\u0627\u0646\u062c\u0627\u0645 \u0634\u062f|\u0644\u063a\u0648 \u0634\u062f|",
                code._status("wait") + "|" + code._status("done") + "|" + code._status("cancel") + "|" + code._status("Done"));
        // A domain without a dot is rejected.
        assertTrue(code._verify_email("info@example.com") && !code._verify_email("info@example"));
    }

    @Test
    public void layoutHelpers() throws Exception {
        BA ba = new BA(null, null, null, null);
        // Re-initializes code for a 1080x1920 screen; the expected 177 equals 100 × 1920 / 1080
        // truncated.
        code._initialize(ba, 1080, 1920);
        assertEquals(177, code._squer(100));
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        // The line is added as the panel's first child, with absolute x, y, width and height and a
        // solid color background.
        code._linedraw(panel, 5, 6, 70, 2, 0xFFFF0000);
        View line = ((ViewGroup) panel.getObject()).getChildAt(0);
        AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) line.getLayoutParams();
        assertArrayEquals(new int[]{5, 6, 70, 2, 0xFFFF0000}, new int[]{at.x, at.y, at.width, at.height, ((ColorDrawable) line.getBackground()).getColor()});
        // Expects a top-left to bottom-right gradient from 1 to 2 with corner radius 9.
        GradientDrawable gradient = (GradientDrawable) code._set_gradient_bg(panel, 1, 2, 9).getObject().getBackground();
        assertEquals("TL_BR [1, 2] 9.0", gradient.getOrientation() + " " + Arrays.toString(gradient.getColors()) + " " + gradient.getCornerRadius());
        GradientDrawable framed = (GradientDrawable) code._set_gradient_bg2(panel).getObject().getBackground();
        // The density is truncated to an int. The frame is expected filled with _blue, with 15 dip
        // corners and a 1 dip _blue2 stroke.
        int dip = (int) activity.getResources().getDisplayMetrics().density;
        assertArrayEquals(new int[]{main._blue, 15 * dip, main._blue2, dip}, new int[]{framed.getColor().getDefaultColor(),
                (int) framed.getCornerRadius(), shadowOf(framed).getStrokeColor(), shadowOf(framed).getStrokeWidth()});
        TextView text = new TextView(activity);
        LabelWrapper label = wrap(new LabelWrapper(), text);
        label.setWidth(200);
        text.setText("one");
        // Height of the wrapped text at width 200; three lines must measure more than twice one
        // line.
        int oneLine = code._lbl_height(label);
        text.setText("one\ntwo\nthree");
        assertTrue(oneLine > 0 && code._lbl_height(label) > 2 * oneLine);
    }

    @Test
    public void linkableLinksWebMailAndPhone() throws Exception {
        TextView text = new TextView(activity);
        text.setText("See https://example.com, write to info@example.com or call +1 650-253-0000");
        // Web, mail and phone text each get a URL span, the last two with mailto: and tel:
        // prefixes.
        code._linkable(wrap(new LabelWrapper(), text));
        String links = Arrays.toString(Arrays.stream(text.getUrls()).map(span -> span.getURL()).toArray());
        assertTrue(links, links.contains("https://example.com") && links.contains("mailto:info@example.com") && links.contains("tel:"));
    }

    @Test
    public void guideShowsItsHintOncePerId() throws Exception {
        TextView target = new TextView(activity);
        activity.setContentView(target);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The hint appears as a TextView added after the content, with title and text joined by a
        // newline.
        code._guide(wrap(new ConcreteViewWrapper(), target), "menu", "Orders", "Tap here");
        assertEquals("Orders\nTap here", ((TextView) content.getChildAt(1)).getText().toString());
        // Same id menu again: nothing new is added, so the child count stays 2.
        code._guide(wrap(new ConcreteViewWrapper(), target), "menu", "Orders", "Tap here");
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void loadImageShowsPlaceholderThenTheImageOrThePlaceholderAgain() throws Exception {
        // Builds a self-signed certificate for localhost and writes it into a PKCS12 trust store
        // file. The JVM's default trust settings are then pointed at that file, so HTTPS to the
        // mock server verifies. These properties take effect only if they are set before the JVM
        // first builds its default SSL context.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("test", certificate.certificate());
        trust.store(new FileOutputStream("target/trust.p12"), "secret".toCharArray());
        System.setProperty("javax.net.ssl.trustStore", "target/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody(NetTest.png()));
        server.enqueue(new MockResponse().setResponseCode(404));
        ImageView image = new ImageView(activity);
        // The URL is given as http although the server speaks only HTTPS. The image still has to
        // arrive, so the test depends on _loadimage using HTTPS.
        String url = server.url("/shop.png").toString().replace("https://", "http://");
        code._loadimage(wrap(new ImageViewWrapper(), image), url);
        // The 48-pixel-wide placeholder is shown at once.
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        NetTest.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 7);
        code._loadimage(wrap(new ImageViewWrapper(), image), url);
        NetTest.waitFor(() -> server.getRequestCount() == 2);
        // The placeholder is set at once again, so the pause lets the 404 be handled before the
        // check. The view must end on the placeholder, not on a stale image.
        Thread.sleep(200);
        NetTest.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 48);
        // Not a rule here, so the server is shut down by hand.
        server.shutdown();
    }
}
