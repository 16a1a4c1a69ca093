/*
 * Turns ticket API responses into domain objects and builds the multipart upload for a ticket
 * photo. It also works as a Glide encoder and transcoder for GIF data, and adds small shape, HTTP
 * and factory helpers. mapTicketResponse is the mapping entry point: it null-checks the response,
 * then hands the report list, chart list, recognition and alert parts to the per-type mappers. The
 * static check and throw helpers raise Kotlin-style exceptions. Each exception passes through
 * sanitizeStackTrace, so its trace starts at code outside this class. The class has no fields, so
 * calls share no state.
 */
package app.ticket2;

import android.app.Activity;
import android.util.Log;

import app.upload.PhotoUploadForm;

import kotlin.text.Charsets;
import app.common.Component;
import app.data.MasterRecognition;
import app.data.Ticket;
import app.data.TicketAlertProduction;
import app.data.TicketDomain;
import app.data.TicketsByDate;
import app.di.AppModule;
import com.bumptech.glide.load.engine.Resource;
import kotlin.UninitializedPropertyAccessException;
import kotlin.KotlinNothingValueException;
import app.factory.InstanceFactory;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;
import app.manager.ActivityWaiter;
import app.mapper.ResponseMapper;
import app.network.ConnectionResult;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;
import app.upload.MultipartRequest;
import app.util.BufferUtils;

import com.bumptech.glide.load.EncodeStrategy;
import com.garvivex.talvator.datasource.retrofit.ticket.MasterRecognitionResponse;
import com.garvivex.talvator.datasource.retrofit.ticket.TicketAlertProductionResponse;
import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson;
import com.garvivex.talvator.datasource.retrofit.ticket.TicketResponse;
import com.garvivex.talvator.datasource.retrofit.ticket.TicketTotalByDateJson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public class TicketMapper implements ResourceEncoder,
        ResourceTranscoder<GifDrawable, byte[]>,
        ActivityWaiter,
        ResponseMapper,
        InstanceFactory,
        Component {

    public TicketMapper(int variant) {
    }

    /**
     * Never returns normally. The exception is thrown with this class's frames trimmed off.
     */
    public static void throwNothingValueException() {
        KotlinNothingValueException exception = new KotlinNothingValueException();
        sanitizeStackTrace(exception, TicketMapper.class.getName());
        throw exception;
    }

    /**
     * For the name "adapter", the message reads "lateinit property adapter has not been
     * initialized".
     */
    public static void throwUninitializedProperty(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        sanitizeStackTrace(exception, TicketMapper.class.getName());
        throw exception;
    }

    /**
     * Throws IllegalStateException, not NullPointerException. The given expression text is
     * prefixed to " must not be null".
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(expression + " must not be null");
            sanitizeStackTrace(exception, TicketMapper.class.getName());
            throw exception;
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception, TicketMapper.class.getName());
            throw exception;
        }
    }

    /**
     * Same as checkNotNull, but the message names the expression that produced the null.
     */
    public static void checkNotNullMessage(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(expression + " must not be null");
            sanitizeStackTrace(exception, TicketMapper.class.getName());
            throw exception;
        }
    }

    /**
     * The message names the calling method, read from the stack by createParameterIsNullMessage.
     * So this method must call that helper directly for the frame count to hold.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(createParameterIsNullMessage(paramName));
            sanitizeStackTrace(exception, TicketMapper.class.getName());
            throw exception;
        }
    }

    /**
     * Works like checkNotNullParameter but throws IllegalArgumentException.
     */
    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(createParameterIsNullMessage(paramName));
            sanitizeStackTrace(exception, TicketMapper.class.getName());
            throw exception;
        }
    }

    /**
     * The token becomes the request key. The masterId is sent as a UTF-8 text body, and the file
     * is sent as a form part named "ImageFile".
     */
    public MultipartRequest toPhotoUpload(PhotoUploadForm domainModel) {
        checkNotNullParameter(domainModel, "domainModel");
        String key = domainModel.token;
        String text = domainModel.masterId;
        MediaType.Companion companion = MediaType.Companion;
        MediaType mediaType = MediaType.Companion.get("multipart/form-data");
        checkNotNullParameter(text, "$this$toRequestBody");
        Charset charset = Charsets.UTF_8;
        // "multipart/form-data" has no charset parameter, so charset(null) returns null. The type
        // then becomes "multipart/form-data; charset=utf-8" and the bytes stay UTF-8. A type that
        // names its own charset has its text encoded in that charset instead.
        if (mediaType != null) {
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                mediaType = MediaType.Companion.get(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = text.getBytes(charset);
        checkNotNullMessage(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // Offset 0 and the full length send the whole encoded masterId.
        RequestBody value = RequestBody.create(bytes, mediaType, 0, length);
        String name = domainModel.file.getName();
        File file = domainModel.file;
        MediaType fileType = MediaType.Companion.get("multipart/form-data");
        checkNotNullParameter(file, "$this$asRequestBody");
        // The part's filename is the file's own name, and its body is the file's contents.
        MultipartBody.Part value2 = MultipartBody.Part.createFormData("ImageFile", name, RequestBody.create(file, fileType));
        return new MultipartRequest(key, value, value2);
    }

    @Override
    public Object create() {
        // Each call returns a new AppModule; nothing is cached.
        return new AppModule();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // The data must be a Resource holding a GifDrawable, or the casts throw
        // ClassCastException.
        GifDrawable gif = (GifDrawable) ((Resource) data).get();
        boolean encoded;
        try {
            ByteBufferUtil.toFile(gif.getBuffer(), file);
            encoded = true;
        } catch (IOException exception) {
            // Failure is logged only when WARN (level 5) is enabled for the "GifEncoder" tag. The
            // method then returns false rather than throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
            }
            encoded = false;
        }
        return encoded;
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        // The backing array is returned as is only if the buffer is writable, array-backed, starts
        // at offset 0 and its limit equals the array length. For example, a 100-byte array with
        // limit 60 fails the last test, so 60 bytes are copied instead.
        ByteBuffer buffer = toTranscode.get().getBuffer();
        AtomicReference bufferRef = BufferUtils.BUFFER_REF;
        BufferUtils.ArrayView view;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            view = new BufferUtils.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            view = null;
        }
        byte[] bytes;
        if (view != null && view.offset == 0 && view.limit == view.data.length) {
            bytes = buffer.array();
        } else {
            // Copy the whole buffer into a fresh array
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }

    // Drops every stack frame up to and including the last one belonging to the given class.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // With no matching frame, lastIndex goes from −1 to 0 and the whole trace is kept. With
        // matches at frames 0 and 1, the trace starts at frame 2.
        lastIndex++;
        // The last matching frame is used, so a check called from inside this class, as
        // toPhotoUpload does, also drops that caller's frame.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    /**
     * A null on either side becomes the text "null" through string concatenation.
     */
    public static String stringPlus(String self, Object other) {
        return self + other;
    }

    /**
     * Two nulls are equal. A null first value never calls equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Returns only −1, 0 or 1 and never subtracts, so compare(Integer.MIN_VALUE, 1) gives −1
     * without overflow.
     */
    public static int compare(int first, int second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    // Frame 3 is the method that called the null check.
    public static String createParameterIsNullMessage(String paramName) {
        // The index holds only when a check method calls this directly. For a null domainModel in
        // toPhotoUpload, the message ends "method app.ticket2.TicketMapper.toPhotoUpload,
        // parameter domainModel".
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "."
                + element.getMethodName() + ", parameter " + paramName;
    }

    /**
     * The argument is not null-checked, so a null alert response throws NullPointerException here.
     */
    public TicketAlertProduction mapTicketAlert(TicketAlertProductionResponse ticketAlertProductionResponse) {
        return new TicketAlertProduction(ticketAlertProductionResponse.getTicketAlertProductionJsonId(), ticketAlertProductionResponse.getValue(), ticketAlertProductionResponse.getTotalFormat(), ticketAlertProductionResponse.isActive(), ticketAlertProductionResponse.getType());
    }

    @Override
    public void onActivityEvent(Activity activity) {
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide to write the original GIF data to its disk cache.
        return EncodeStrategy.SOURCE;
    }

    /**
     * Failures from the URL, openConnection or connect propagate as IOException. No response is
     * read here.
     */
    public ConnectionResult openHttpConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionResult(connection);
    }

    public void moveToStart(float length, float center, float interpolation, ShapePath builder) {
        // Only the length is used; it draws a straight edge from the current point to (length, 0).
        builder.lineTo(length, 0.0f);
    }

    /**
     * The list is presized to the input size and keeps input order. An empty input gives an empty
     * list, and a null input throws.
     */
    public List<TicketsByDate> mapChartData(List<TicketTotalByDateJson> list) {
        ArrayList<TicketsByDate> result = new ArrayList<>(list.size());
        Iterator<TicketTotalByDateJson> iterator = list.iterator();
        while (iterator.hasNext()) {
            result.add(mapChartPoint(iterator.next()));
        }
        return result;
    }

    /**
     * Each TicketJson maps one-to-one, in order, through mapTicket.
     */
    public List<Ticket> mapTickets(List<TicketJson> list) {
        ArrayList<Ticket> result = new ArrayList<>(list.size());
        Iterator<TicketJson> iterator = list.iterator();
        while (iterator.hasNext()) {
            result.add(mapTicket(iterator.next()));
        }
        return result;
    }

    public TicketDomain mapTicketResponse(TicketResponse entity) {
        // Only the top-level entity is checked. A null reports list, chart list, recognition or
        // alert part throws NullPointerException inside the mapper that receives it.
        checkNotNullParameter(entity, "entity");
        return new TicketDomain(entity.getTicketResponseViewModelJsonId(), this.mapTickets(entity.getReports()), entity.getTotal(), entity.getTotalFormat(), entity.getDolaresFormat(), entity.getBonoFormat(), this.mapChartData(entity.getChartDataList()), this.mapMasterRecognition(entity.getMasterRecognitionResponse()), this.mapTicketAlert(entity.getTicketAlertProductionResponse()));
    }

    public TicketsByDate mapChartPoint(TicketTotalByDateJson ticketTotalByDateJson) {
        // Copies the id, day name and ticket total, in that order.
        return new TicketsByDate(ticketTotalByDateJson.getDateTicketTotalResponseId(), ticketTotalByDateJson.getDayName(), ticketTotalByDateJson.getTicketsTotal());
    }

    public Ticket mapTicket(TicketJson ticketJson) {
        // Copies fifteen fields positionally. The getter order must match the Ticket constructor's
        // parameter order.
        return new Ticket(ticketJson.getTicketId(), ticketJson.getValue(), ticketJson.getValueFormat(), ticketJson.getCode(), ticketJson.getImage(), ticketJson.getPinta(), ticketJson.getReleaseDate(), ticketJson.getRegisterDate(), ticketJson.getTicketTypeName(), ticketJson.getAccountId(), ticketJson.getAccountHolderName(), ticketJson.getBankName(), ticketJson.getBankImage(), ticketJson.getCountryName(), ticketJson.getCountryImage());
    }

    public MasterRecognition mapMasterRecognition(MasterRecognitionResponse masterRecognitionResponse) {
        // Copies the id, value, formatted total and active flag. A null response throws
        // NullPointerException.
        return new MasterRecognition(masterRecognitionResponse.getMasterRecognitionId(), masterRecognitionResponse.getValue(), masterRecognitionResponse.getTotalFormat(), masterRecognitionResponse.isActive());
    }
}
