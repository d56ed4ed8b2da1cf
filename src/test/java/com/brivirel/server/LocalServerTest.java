package com.brivirel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.brivirel.am4.core.remote.EncryptionInterceptor;
import com.brivirel.gm.util.AES256Cipher;

import java.io.ByteArrayInputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server answers in the forms the program's clients read. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private LocalServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forecastIsServedInTheEncodingTheWeatherLoaderDecodes() throws Exception {
        String url = System.getProperty("brivirel.server.forecast") + "api/v2/feed?location=local-1&locale=en";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject feed = new JSONObject(AES256Cipher.decrypt(Base64.decode(response.body().string(), Base64.DEFAULT)));

            assertEquals(64, feed.getJSONObject("cur").getInt("t"));
            assertEquals(7, feed.getJSONArray("frst").getJSONObject(0).getJSONArray("hly").length());
        }
    }

    @Test
    public void configsAreServedWithAnETagAndNotSentAgainForTheSameTag() throws Exception {
        Request ads = new Request.Builder().url(System.getProperty("brivirel.server.ads.config")).build();
        String tag;
        try (Response response = client.newCall(ads).execute()) {
            tag = response.header("ETag");
            assertTrue(new JSONObject(response.body().string()).has("banner_config"));
        }
        try (Response response = client.newCall(ads.newBuilder().header("If-None-Match", tag).build()).execute()) {
            assertEquals(304, response.code());
        }

        // The help archive, asked where the help path builder asks for it: HEAD for its ETag, then the zip.
        String help = System.getProperty("brivirel.server.help") + "/containers/app/1/optimized/android/src/separate/help_EN_free_light.zip";
        try (Response response = client.newCall(new Request.Builder().url(help).head().build()).execute()) {
            assertNotNull(response.header("ETag"));
        }
        try (Response response = client.newCall(new Request.Builder().url(help).build()).execute();
             ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.body().bytes()))) {
            assertEquals("index.html", zip.getNextEntry().getName());
        }
    }

    @Test
    public void eventsAreKeptInOrderAndEncryptedAnswersReadBack() throws Exception {
        // The AM4 client with encryption on, as AmSessionTracker builds it.
        OkHttpClient am4 = client.newBuilder()
                .addNetworkInterceptor(new EncryptionInterceptor(() -> true, () -> "local-am4-secret"))
                .build();
        String am4Url = System.getProperty("brivirel.server.am4");
        try (Response start = am4.newCall(new Request.Builder().url(am4Url + "api/session/start")
                .post(RequestBody.create("{\"session\":1}", JSON)).build()).execute()) {
            assertTrue(new JSONObject(start.body().string()).has("user_properties"));
        }
        am4.newCall(new Request.Builder().url(am4Url + "api/event")
                .post(RequestBody.create("{\"events\":[\"alarm_set\"]}", JSON)).build()).execute().close();
        client.newCall(new Request.Builder().url(System.getProperty("brivirel.server.bigfoot"))
                .post(RequestBody.create("{\"events\":[]}", JSON)).build()).execute().close();

        List<LocalServer.Received> received = server.received();
        assertEquals(3, received.size());
        assertEquals("{\"session\":1}", received.get(0).body);
        assertEquals("/am4/api/event", received.get(1).path);
        assertEquals("{\"events\":[\"alarm_set\"]}", received.get(1).body);
        assertEquals("/bigfoot/", received.get(2).path);
    }

    @Test
    public void purchaseVerificationIsRefused() throws Exception {
        Request verify = new Request.Builder().url(System.getProperty("brivirel.server.subscriptions") + "api/v1/verify")
                .post(RequestBody.create("{\"subscriptions\":[{\"product_id\":\"x\"}]}", JSON)).build();
        try (Response response = client.newCall(verify).execute()) {
            assertEquals(403, response.code());
        }
    }
}
