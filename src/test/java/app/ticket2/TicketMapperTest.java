/*
 * Exercises TicketMapper, which bundles null-check helpers, equality and compare helpers, a
 * photo-upload request builder, an HTTP opener, a GIF encoder and transcoder, and a module
 * factory. The check helpers are called either directly or through small named wrappers, so that
 * the exception's exact message and its top stack frame can both be asserted. toPhotoUpload gets a
 * real temporary file, and its multipart pieces are read back through an okio Buffer.
 * openHttpConnection is pointed at a local HttpServer and then at a port nobody listens on. The
 * GIF tests build a real GifDrawableResource from ImageIO-written bytes and compare everything the
 * mapper writes against those bytes.
 */
package app.ticket2;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import app.di.AppModule;
import app.ticket2.TicketMapper;
import app.upload.MultipartRequest;
import app.upload.PhotoUploadForm;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.*;
import com.sun.net.httpserver.HttpServer;
import kotlin.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;

import okio.Buffer;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** TicketMapper's check helpers, multipart form, HTTP opener, GIF encoder and transcoder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketMapperTest {
    /**
     * Every non-null parameter message starts with this prefix, followed by the fully qualified
     * calling method and the parameter name.
     */
    private static final String NN = "Parameter specified as non-null is null: method ";
    /**
     * JUnit 4 creates a new test-class instance for each test method, so every test gets its own
     * mapper.
     */
    private final TicketMapper mapper = new TicketMapper(8);

    /**
     * Asserts the exception type and the exact message (null for throws without a message), then
     * checks that the top frame lies outside TicketMapper. That shows the helper removed its own
     * frames. The exception is returned so that callers can inspect more of its trace.
     */
    private static <T extends Throwable> T thrownHere(Class<T> type, String message, ThrowingRunnable call) {
        T e = assertThrows(type, call);
        assertEquals(message, e.getMessage());
        // the trimmed trace starts outside TicketMapper
        assertNotEquals(TicketMapper.class.getName(), e.getStackTrace()[0].getClassName());
        return e;
    }

    /**
     * A named caller, so the message can name TicketMapperTest.withParameter and the trimmed trace
     * can start here.
     */
    private static void withParameter(Object p) {
        TicketMapper.checkNotNullParameter(p, "p");
    }

    /**
     * Same shape as withParameter, but the test expects checkParameterIsNotNull to throw
     * IllegalArgumentException rather than NullPointerException.
     */
    private static void withArgument(Object q) {
        TicketMapper.checkParameterIsNotNull(q, "q");
    }

    @Test
    public void checksThrowWithTrimmedTraces() {
        // A non-null value must pass silently; reaching the next line is the whole assertion.
        TicketMapper.checkNotNullMessage("x", "e");
        thrownHere(NullPointerException.class, "e must not be null", () -> TicketMapper.checkNotNullMessage(null, "e"));
        thrownHere(IllegalStateException.class, "e must not be null", () -> TicketMapper.checkExpressionValueIsNotNull(null, "e"));
        // Without a message argument the helper throws a NullPointerException whose message is
        // null.
        thrownHere(NullPointerException.class, null, () -> TicketMapper.checkNotNull(null));
        thrownHere(UninitializedPropertyAccessException.class, "lateinit property binding has not been initialized",
                () -> TicketMapper.throwUninitializedProperty("binding"));
        thrownHere(KotlinNothingValueException.class, null, TicketMapper::throwNothingValueException);
        // the message names the method that called the check
        NullPointerException e = thrownHere(NullPointerException.class,
                NN + "app.ticket2.TicketMapperTest.withParameter, parameter p", () -> withParameter(null));
        // After trimming, the first frame is the wrapper method itself, not the check helper or
        // the lambda.
        assertEquals("withParameter", e.getStackTrace()[0].getMethodName());
        thrownHere(IllegalArgumentException.class,
                NN + "app.ticket2.TicketMapperTest.withArgument, parameter q", () -> withArgument(null));
        // a class that is not on the trace keeps it whole
        Exception kept = new Exception();
        assertEquals(kept.getStackTrace().length, TicketMapper.sanitizeStackTrace(kept, "no.such.Class").getStackTrace().length);
    }

    @Test
    public void equalityCompareAndConcat() {
        assertTrue(TicketMapper.areEqual(null, null));
        assertFalse(TicketMapper.areEqual(null, "a"));
        // A distinct String instance with equal content still counts as equal, so the comparison
        // uses equals and not identity.
        assertTrue(TicketMapper.areEqual("a", new String("a")));
        // Integer.MIN_VALUE minus 1 wraps to Integer.MAX_VALUE, so a sign taken from a subtraction
        // would be positive here; the expected -1 requires a real ordering test.
        assertEquals(-1, TicketMapper.compare(Integer.MIN_VALUE, 1));
        assertEquals(0, TicketMapper.compare(4, 4));
        assertEquals(1, TicketMapper.compare(Integer.MAX_VALUE, -1));
        // A null right-hand side is appended as the text "null".
        assertEquals("anull", TicketMapper.stringPlus("a", null));
    }

    @Test
    public void toPhotoUploadBuildsTheMultipartRequest() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        // Three bytes, so the file part's content length can be checked as exactly 3.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        MultipartRequest request = mapper.toPhotoUpload(new PhotoUploadForm("Bearer t", "42", photo));
        assertEquals("Bearer t", request.authorization);
        // The plain form body carries the ticket id text "42", while the photo travels separately
        // in request.part.
        assertEquals("multipart/form-data; charset=utf-8", request.body.contentType().toString());
        Buffer body = new Buffer();
        request.body.writeTo(body);
        assertEquals("42", body.readUtf8());
        // The part is named ImageFile and keeps the temporary file's own name as its filename.
        assertEquals("form-data; name=\"ImageFile\"; filename=\"" + photo.getName() + "\"", request.part.headers().get("Content-Disposition"));
        assertEquals(3, request.part.body().contentLength());
        thrownHere(NullPointerException.class, NN + "app.ticket2.TicketMapper.toPhotoUpload, parameter domainModel",
                () -> mapper.toPhotoUpload(null));
        // A null id is reported under toPhotoUpload with the parameter name $this$toRequestBody,
        // so the null is caught when that value is turned into a request body.
        thrownHere(NullPointerException.class, NN + "app.ticket2.TicketMapper.toPhotoUpload, parameter $this$toRequestBody",
                () -> mapper.toPhotoUpload(new PhotoUploadForm("t", null, photo)));
    }

    @Test
    public void openHttpConnectionIsAConnectedGet() throws IOException {
        // Records every request method the server sees, so the test can prove that exactly one GET
        // arrived.
        List<String> methods = new ArrayList<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 selects the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            // A 204 with length -1 sends no body, so the exchange can close at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            // The response code can only be 204 if the connection actually reached this server.
            assertEquals(204, mapper.openHttpConnection("http://127.0.0.1:" + port + "/x").connection.getResponseCode());
            assertEquals(List.of("GET"), methods);
        } finally {
            // A delay of 0 stops the server without waiting for exchanges in progress.
            server.stop(0);
        }
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port number with no listener
        // behind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The IOException comes from openHttpConnection itself, so the connection is made eagerly
        // rather than on first read.
        assertThrows(IOException.class, () -> mapper.openHttpConnection("http://127.0.0.1:" + closedPort + "/"));
    }

    @Test
    public void gifEncoderAndTranscoder() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 2×2 indexed image written as GIF; the same bytes serve as decoder input and as the
        // expected output.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_BYTE_INDEXED), "gif", out);
        byte[] gif = out.toByteArray();
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // Reading parses the header and frames, so the drawable built next has data to hand out.
        decoder.read(gif);
        GifDrawable drawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.get(), 2, 2,
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        GifDrawableResource resource = new GifDrawableResource(drawable);

        File file = File.createTempFile("encoded", ".gif");
        // The written file must be byte-identical to the input, so encode stores the source GIF
        // data unchanged.
        assertTrue(mapper.encode(resource, file, new Options()));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        assertEquals(EncodeStrategy.SOURCE, mapper.getEncodeStrategy(new Options()));

        // Clearing the log makes the GifEncoder entry checked below the first one from this
        // failing call.
        ShadowLog.clear();
        // The target path sits under a regular file, so it cannot be created; encode reports this
        // by returning false and logging a warning instead of throwing.
        assertFalse(mapper.encode(resource, new File(file, "not-a-dir/x.gif"), new Options()));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("GifEncoder").get(0).type);

        // Transcoding returns the same GIF bytes as a byte-array resource.
        byte[] transcoded = mapper.transcode(resource, new Options()).get();
        assertArrayEquals(gif, transcoded);
        // the drawable hands out a read-only view, so the bytes are a copy
        assertNotSame(transcoded, mapper.transcode(resource, new Options()).get());
    }

    @Test
    public void createMakesANewModuleEachTime() {
        // create builds an AppModule on every call, with no caching, as the second call shows.
        Object module = mapper.create();
        assertTrue(module instanceof AppModule);
        assertNotSame(module, mapper.create());
    }
}
