package britenex.buddha.appCenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

/**
 * Runs one API call synchronously (call it from a worker thread).
 * <p>
 * The call is an AppCallPost descriptor {"Service.Method", arg1, arg2, ...}. It is POSTed as
 * {"Method", "Params", "SessionId", "RequestSign"} to Config.apiBaseUrl + "/api"; the answer is
 * the AppCall envelope {"Error", "Result", "ResponseSign", "UsePool", "SessionId"}. A SessionId in
 * the answer becomes MainApplication.sessionId and is saved with PreferencesUtils.setSession;
 * MainApplication.cacheKey goes out as RequestSign and is then cleared.
 * <p>
 * getResult() is the Result read as the caller's Type, where an envelope type (AppCall and its
 * subclasses, AppCallReceive) stands for its type argument, and a list or array type takes the
 * "Rows" of a paged answer. When the call fails the result stays the default the handle was
 * made with.
 */
public class DataHandle<T> implements AppCallReceive<T> {

    private static final Gson GSON = new Gson();

    private T result;
    private String error = "";
    private String errorToast = "";
    private String appcall = "";
    private String resultJson = "";
    private AppCall appcallObj;

    public DataHandle(T defaultResult) {
        this.result = defaultResult;
    }

    public DataHandle<T> appCallPost(Object[] call, Type type) {
        return post(Config.apiBaseUrl + "/api", call, type);
    }

    /**
     * The same call sent to the chat host that System.GetChatService named ("HTTP" in SpUtil), or
     * to the API when none is known yet.
     */
    public DataHandle<T> appChatCallPost(Object[] call, Type type) {
        Context context = MainApplication.instance;
        String host = context == null ? "" : SpUtil.getString(context, "HTTP");
        if (TextUtils.isEmpty(host)) {
            return appCallPost(call, type);
        }
        return post("https://" + host + "/api", call, type);
    }

    @SuppressWarnings("unchecked")
    DataHandle<T> post(String apiUrl, Object[] call, Type type) {
        String requestSign = MainApplication.cacheKey == null ? "" : MainApplication.cacheKey;
        MainApplication.cacheKey = "";
        JsonObject request = new JsonObject();
        request.addProperty("Method", (String) call[0]);
        request.add("Params", GSON.toJsonTree(Arrays.copyOfRange(call, 1, call.length)));
        request.addProperty("SessionId", MainApplication.sessionId == null ? "" : MainApplication.sessionId);
        request.addProperty("RequestSign", requestSign);
        try {
            appcall = Http.postJson(apiUrl, request.toString());
        } catch (Exception e) {
            fail(e, R.string.net_work_error);
            return this;
        }
        try {
            JsonObject answer = new JsonParser().parse(appcall).getAsJsonObject();
            adoptSession(answer.get("SessionId"));
            appcallObj = GSON.fromJson(answer, AppCall.class);
            JsonElement payload = answer.get("Result");
            if (payload == null || payload instanceof JsonNull) {
                resultJson = "";
            } else {
                resultJson = payload.toString();
            }
            if (appcallObj.Error == null) {
                fail(new IllegalStateException("answer without Error: " + appcall), R.string.no_data_error);
                return this;
            }
            if (appcallObj.Error.length() > 0) {
                error = errorToast = appcallObj.Error;
                return this;
            }
            if (resultJson.length() > 0) {
                Type target = unwrap(type);
                Class<?> raw = rawClass(target);
                if (raw != null && (raw.isArray() || Collection.class.isAssignableFrom(raw))
                        && payload.isJsonObject() && payload.getAsJsonObject().get("Rows") instanceof JsonArray) {
                    payload = payload.getAsJsonObject().get("Rows");
                }
                if (raw == String.class && !payload.isJsonPrimitive()) {
                    result = (T) payload.toString();
                } else {
                    result = (T) GSON.fromJson(payload, target);
                }
            }
        } catch (Exception e) {
            fail(e, R.string.no_data_error);
        }
        return this;
    }

    /** Runs a call for the service classes: the answer's envelope, null when none came. */
    static AppCall call(Object... call) {
        return new DataHandle<Object>(null).appCallPost(call, Object.class).getAppcallObj();
    }

    /** Runs a call on the given chat host ("host:port"): the answer's envelope, null when none came. */
    static CustomParameterAppCall callAt(String host, Object... call) {
        DataHandle<Object> handle = new DataHandle<Object>(null).post("https://" + host + "/api", call, Object.class);
        return handle.appcallObj == null ? null : GSON.fromJson(handle.appcall, CustomParameterAppCall.class);
    }

    private void fail(Exception e, int toast) {
        error = String.valueOf(e);
        Context context = MainApplication.instance;
        errorToast = context == null ? error : context.getString(toast);
    }

    private static void adoptSession(JsonElement id) {
        if (id == null || !id.isJsonPrimitive()) {
            return;
        }
        String session = id.getAsString();
        if (session.length() > 0 && !session.equals(MainApplication.sessionId)) {
            MainApplication.sessionId = session;
            if (MainApplication.instance != null) {
                PreferencesUtils.setSession(MainApplication.instance, session);
            }
        }
    }

    /** An envelope type stands for its type argument. */
    private static Type unwrap(Type type) {
        Class<?> raw = rawClass(type);
        if (raw != null && (AppCall.class.isAssignableFrom(raw) || AppCallReceive.class.isAssignableFrom(raw))) {
            return type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }
        return type;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return null;
    }

    /** The typed result, or the default given to the constructor when the call failed. */
    public T getResult() {
        return result;
    }

    /** "" on success, else the text to show the user. */
    public String getErrorToast() {
        return errorToast;
    }

    /** "" on success, else the server's Error or what went wrong on the way. */
    public String getError() {
        return error;
    }

    /** The Result as JSON text, "" when there is none. */
    public String getAppcallJson() {
        return resultJson;
    }

    /** The Result as JSON text, "" when there is none ("{}" for an empty object). */
    public String getResultJson() {
        return resultJson;
    }

    /** The whole answer as received, "" when none came. */
    public String getAppcall() {
        return appcall;
    }

    /** The answer's envelope, null when none came. */
    public AppCall getAppcallObj() {
        return appcallObj;
    }
}
