/*
 * Runs one of fourteen account requests on an AsyncTask, picked by an integer mode from 0 to 13
 * that each constructor fixes together with a holder object (target) whose type matches that mode.
 * On the worker thread, doInBackground turns the arguments into a typed array. It then either
 * delegates to runRequest, which posts a form and reads one integer field from the JSON reply, or
 * performs the profile save (mode 11) or the multipart image upload (mode 12) itself. Every path
 * yields an Integer, and the value is -1 when the request, the reply or its parsing fails.
 * onPreExecute and onPostExecute use the same mode to cast target, fetch its listener and call a
 * start hook before the request and a result hook after it, so a mode must always be paired with
 * the holder type its constructor passes.
 */
package app.playback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.account.listeners.AccountActionCallback;
import app.account.listeners.AccountActionCallbackAlt;
import app.account.listeners.ProgressActionCallback;
import app.base.TaskContext;
import app.chat.actions.ActionRunnable;
import app.dispatch.UiTask;
import app.http.MultipartBuilder;
import app.http.MultipartContent;
import app.http.UrlBuilder;
import app.internal.Lists;
import app.json.ElementParser;
import app.likes.LikeHandler;
import app.media.UploadItem;
import app.model.UserProfile;
import app.libs.ActionRunnerCallback;
import app.session.AccountSession;
import app.tags.SaveTag;
import app.ui.Dispatcher;
import app.work.BackgroundTask;

import http.MediaTypeParser;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import prefs.AppSettings;

import search.SearchQueryListener;

import storage.FileHelper;

public final class ApiTask extends AsyncTask {
    /**
     * Selects the request and the callbacks; all four switch methods branch on it, and any value
     * outside 0 to 12 takes their default branches, which together form mode 13 (the validation
     * request with progress callbacks).
     */
    public int mode;
    /**
     * Holder whose runtime type depends on mode: SearchQueryListener for 0, 3 and 8;
     * ActionRunnerCallback for 1, 5, 7 and 11; HolderCallback for 2; Dispatcher for 4, 10 and 13;
     * AccountSession for 6; TaskContext for 9 and 12. Any other type fails with ClassCastException
     * at the first cast in onPreExecute.
     */
    public final Object target;

    /**
     * General constructor; each typed constructor below calls it with a fixed mode.
     */
    public ApiTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 6, login; the session's loadProfile flag decides whether the reply also fills
     * session.profile.
     */
    public ApiTask(AccountSession session) {
        this(6, session);
    }

    /**
     * Mode 2, e-mail availability check.
     */
    public ApiTask(HolderCallback request) {
        this(2, request);
    }

    /**
     * Mode 9, a second registration request sent to its own endpoint with the same five fields as
     * mode 8.
     */
    public ApiTask(TaskContext taskContext) {
        this(9, taskContext);
    }

    /**
     * Mode 12, image upload; the int argument only picks this overload and is not stored, and the
     * same holds for the extra argument of the other two-argument constructors.
     */
    public ApiTask(TaskContext taskContext, int n) {
        this(12, taskContext);
    }

    /**
     * Mode 4, account deletion.
     */
    public ApiTask(Dispatcher dispatcher) {
        this(4, dispatcher);
    }

    /**
     * Mode 10, resend request taking an e-mail and a language.
     */
    public ApiTask(Dispatcher dispatcher, int n) {
        this(10, dispatcher);
    }

    /**
     * Mode 13, served by the default branches: user and code validation reported through progress
     * callbacks.
     */
    public ApiTask(Dispatcher dispatcher, Object payload) {
        this(13, dispatcher);
    }

    /**
     * Mode 0, like request with recipient, sender and value.
     */
    public ApiTask(SearchQueryListener holder) {
        this(0, holder);
    }

    /**
     * Mode 3, nickname availability check.
     */
    public ApiTask(SearchQueryListener holder, int n) {
        this(3, holder);
    }

    /**
     * Mode 8, registration with user, password, two mail fields and language.
     */
    public ApiTask(SearchQueryListener holder, Object payload) {
        this(8, holder);
    }

    /**
     * Mode 1, password change.
     */
    public ApiTask(ActionRunnerCallback runner) {
        this(1, runner);
    }

    /**
     * Mode 5, image deletion.
     */
    public ApiTask(ActionRunnerCallback runner, int n) {
        this(5, runner);
    }

    /**
     * Mode 11, profile save; execute must receive UserProfile objects rather than strings.
     */
    public ApiTask(ActionRunnerCallback runner, SaveTag tag) {
        this(11, runner);
    }

    /**
     * Mode 7, account recovery by e-mail and language.
     */
    public ApiTask(ActionRunnerCallback runner, Object payload) {
        this(7, runner);
    }

    /**
     * Worker-thread body for the form-based modes: builds a form from positional args, posts it
     * through HttpHelper.post and returns one integer field of the JSON reply. The needed arg
     * count depends on mode: 3 for 0, 4 for 1, 1 for 2 and 3, 2 for 4, 5, 6, 7 and 10, 5 for 8 and
     * 9, and 3 for the default; fewer throw ArrayIndexOutOfBoundsException. doInBackground never
     * sends modes 11 and 12 here; a direct call with them would take the default branch.
     */
    public final Integer runRequest(final String... args) {
        // Stays -1 whenever post returns null or the reply is not JSON or lacks the field, so
        // listeners see -1 as the failure code.
        Integer result = -1;
        switch (this.mode) {
            case 0: {
                final HashMap form = new HashMap<>();
                form.put("recipient", args[0]);
                form.put("sender", args[1]);
                form.put("value", args[2]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_like.php", form);
                if (reply != null) {
                    try {
                        // Like, password change, both registrations, validation, profile save and
                        // login read RESPONSE; the two checks, both deletions, recovery, resend
                        // and upload read STATUS.
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 1: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                form.put("pass1", args[2]);
                form.put("pass2", args[3]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_change_pass.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 2: {
                final HashMap form = new HashMap<>();
                // Lower-cased before sending; unlike most branches, any Exception from parsing is
                // swallowed here, not only JSONException.
                form.put("email", args[0].toLowerCase());
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_check_email.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (Exception ex) {
                    }
                }
                return result;
            }
            case 3: {
                final HashMap form = new HashMap<>();
                // Nickname lower-cased and parsed the same way as the e-mail in mode 2.
                form.put("user", args[0].toLowerCase());
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_check_nick.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (Exception ex) {
                    }
                }
                return result;
            }
            case 4: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_delete.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 5: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/image_delete.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 6: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/account.php", form);
                if (reply != null) {
                    try {
                        final JSONObject jsonObject = new JSONObject(reply);
                        final int response = jsonObject.getInt("RESPONSE");
                        // The profile is built only when loading was requested and the server
                        // answered 1 or 4; any other answer returns the code and leaves
                        // session.profile as it was.
                        if (((AccountSession) target).loadProfile && (response == 1 || response == 4)) {
                            final String nick = jsonObject.getString("NICK");
                            final String status = jsonObject.getString("STATUS");
                            final String country = jsonObject.getString("PAIS");
                            final String city = jsonObject.getString("CIUDAD");
                            final String gender = jsonObject.getString("SEXO");
                            final String age = jsonObject.getString("EDAD");
                            final String state = jsonObject.getString("ESTADO");
                            final String phrase = jsonObject.getString("FRASE");
                            final String password = jsonObject.getString("PASSWORD");
                            final String email = jsonObject.getString("EMAIL");
                            final String signupDate = jsonObject.getString("ALTA");
                            final int likes = jsonObject.getInt("LIKES");
                            // a freshly registered account is reported with response 4
                            final String profileStatus = response == 4 ? "new" : status;
                            ((AccountSession) target).profile = new UserProfile(nick, profileStatus, country, city, gender, age, state,
                                    phrase, password, email, signupDate, likes);
                        }
                        // Assigned last, so a reply whose RESPONSE parsed but which lacks any
                        // profile field throws, is caught, and still yields -1.
                        result = response;
                    } catch (Exception ex) {
                    }
                }
                return result;
            }
            case 7: {
                final HashMap form = new HashMap<>();
                form.put("email", args[0]);
                // Same two fields as mode 10, but posted to the recovery request.
                form.put("idioma", args[1]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_recover.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 8: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                form.put("mail", args[2]);
                form.put("mail2", args[3]);
                form.put("lang", args[4]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_reg.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 9: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("pass", args[1]);
                form.put("mail", args[2]);
                form.put("mail2", args[3]);
                form.put("lang", args[4]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_reg_google.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 10: {
                final HashMap form = new HashMap<>();
                form.put("email", args[0]);
                form.put("idioma", args[1]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_resend.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("STATUS");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            // Reached by mode 13 and any other mode outside 0 to 10: sends user, code and
            // language.
            default: {
                final HashMap form = new HashMap<>();
                form.put("user", args[0]);
                form.put("code", args[1]);
                form.put("lang", args[2]);
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_valid.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
        }
    }

    /**
     * Main-thread result step: calls the base onPostExecute, then casts target for the mode and
     * hands resultCode to that mode's listener. Each branch stops when the listener is null, so a
     * holder whose listener was cleared simply drops the result.
     */
    public final void handleResult(final Integer resultCode) {
        switch (mode) {
            case 0: {
                super.onPostExecute(resultCode);
                // Mode 0 does not call the handler directly: it posts an ActionRunnable built with
                // the handler, 20 and the code onto the UI thread of the activity held by the
                // handler's task, which must be a ProfileTask.
                final LikeHandler likeHandler = (LikeHandler) ((SearchQueryListener) target).listener;
                if (likeHandler != null) {
                    ((ProfileTask) likeHandler.task).activity.runOnUiThread(new ActionRunnable(likeHandler, 20, resultCode));
                }
                return;
            }
            case 1: {
                super.onPostExecute(resultCode);
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((ActionRunnerCallback) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.notifyResult(resultCode);
                }
                return;
            }
            case 2: {
                super.onPostExecute(resultCode);
                final HolderCallback request = (HolderCallback) target;
                final AccountActionCallback accountActionCallback = (AccountActionCallback) request.target;
                if (accountActionCallback != null) {
                    // The checked e-mail kept in the request's receiver travels with the code into
                    // a UiTask built with 8, which runs on the callback activity's UI thread.
                    final String input = (String) request.receiver;
                    accountActionCallback.getClass();
                    final UiTask uiTask = new UiTask(accountActionCallback, resultCode, input, 8);
                    accountActionCallback.activity.runOnUiThread(uiTask);
                }
                return;
            }
            case 3: {
                super.onPostExecute(resultCode);
                // Nickname check reports through ResultCallback.onResult.
                final ResultCallback taskListener = (ResultCallback) ((SearchQueryListener) target).listener;
                if (taskListener != null) {
                    taskListener.onResult(resultCode);
                }
                return;
            }
            case 4: {
                super.onPostExecute(resultCode);
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((Dispatcher) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.notifyResult(resultCode);
                }
                return;
            }
            case 5: {
                super.onPostExecute(resultCode);
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((ActionRunnerCallback) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.notifyResult(resultCode);
                }
                return;
            }
            case 6: {
                super.onPostExecute(resultCode);
                // Login reports through the session's callback; by now session.profile is set if
                // the reply carried a profile.
                final ResultCallback resultCallback = (ResultCallback) ((AccountSession) target).callback;
                if (resultCallback != null) {
                    resultCallback.onResult(resultCode);
                }
                return;
            }
            case 7: {
                super.onPostExecute(resultCode);
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((ActionRunnerCallback) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.notifyResult(resultCode);
                }
                return;
            }
            case 8: {
                super.onPostExecute(resultCode);
                // In mode 8 the listener is itself a TaskContext and receives the code through
                // onResult.
                final TaskContext taskContext = (TaskContext) ((SearchQueryListener) target).listener;
                if (taskContext != null) {
                    taskContext.onResult(resultCode);
                }
                return;
            }
            case 9: {
                super.onPostExecute(resultCode);
                final TaskContext taskContext = (TaskContext) target;
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) taskContext.listener;
                if (progressAwareCallback != null) {
                    // TaskContext fields hold different types per mode: here payload and extra are
                    // strings passed with the code into a BackgroundTask built with 4, while mode
                    // 12 stores a Context and AppSettings in them.
                    final String payload = (String) taskContext.payload;
                    final String extra = (String) taskContext.extra;
                    progressAwareCallback.getClass();
                    final BackgroundTask uiCallbackTask = new BackgroundTask(progressAwareCallback, resultCode, payload, extra, 4);
                    progressAwareCallback.activity.runOnUiThread(uiCallbackTask);
                }
                return;
            }
            case 10: {
                super.onPostExecute(resultCode);
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((Dispatcher) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.notifyResult(resultCode);
                }
                return;
            }
            case 11: {
                super.onPostExecute(resultCode);
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((ActionRunnerCallback) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.notifyResult(resultCode);
                }
                return;
            }
            case 12: {
                super.onPostExecute(resultCode);
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) ((TaskContext) target).listener;
                if (progressAwareCallback != null) {
                    // The upload's STATUS or -1 arrives through updateProgress rather than
                    // notifyResult.
                    progressAwareCallback.updateProgress(resultCode);
                }
                return;
            }
            default: {
                super.onPostExecute(resultCode);
                // Mode 13 also reports through updateProgress on the Dispatcher's listener.
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) ((Dispatcher) target).listener;
                if (progressAwareCallback != null) {
                    progressAwareCallback.updateProgress(resultCode);
                }
                return;
            }
        }
    }

    /**
     * Runs on the AsyncTask worker thread; modes 11 and 12 are handled inline, and every other
     * mode goes to runRequest with the args as String[]. If params is already a typed array, is
     * empty or starts with null, it is used as is; otherwise the element class comes from
     * params[0], so ("a", "b") becomes String[] {"a", "b"}, and every argument must share the
     * first one's class or copyOf throws ArrayStoreException.
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        // execute(a, b) on this raw AsyncTask hands over an Object[], while the casts below need an
        // array of the element type (String[], UserProfile[], UploadItem[]): the arguments are copied
        final Object[] args = params.getClass() != Object[].class || params.length == 0 || params[0] == null ? params
                : Arrays.copyOf(params, params.length, (Class<? extends Object[]>) Array.newInstance(params[0].getClass(), 0).getClass());
        // Result for modes 11 and 12, left at -1 on every failure path.
        Integer result = -1;
        switch (this.mode) {
            case 0:
                return this.runRequest((String[]) args);
            case 1:
                return this.runRequest((String[]) args);
            case 2:
                return this.runRequest((String[]) args);
            case 3:
                return this.runRequest((String[]) args);
            case 4:
                return this.runRequest((String[]) args);
            case 5:
                return this.runRequest((String[]) args);
            case 6:
                return this.runRequest((String[]) args);
            case 7:
                return this.runRequest((String[]) args);
            case 8:
                return this.runRequest((String[]) args);
            case 9:
                return this.runRequest((String[]) args);
            case 10:
                return this.runRequest((String[]) args);
            case 11: {
                // Only the first profile is sent, and its state field goes out under the form key
                // status.
                final UserProfile[] profiles = (UserProfile[]) args;
                final HashMap form = new HashMap<>();
                form.put("user", profiles[0].nick);
                form.put("pass", profiles[0].password);
                form.put("gender", profiles[0].gender);
                form.put("age", profiles[0].age);
                form.put("country", profiles[0].country);
                form.put("status", profiles[0].state);
                form.put("city", profiles[0].city);
                form.put("text", profiles[0].phrase);
                // Reads RESPONSE like the other write requests in runRequest.
                final String reply = HttpHelper.post("https://profiles.app.example/android/data_save.php", form);
                if (reply != null) {
                    try {
                        result = new JSONObject(reply).getInt("RESPONSE");
                    } catch (JSONException ex) {
                    }
                }
                return result;
            }
            case 12: {
                // Only the first upload item is used: its uri locates the image and its size is
                // handed to the request body below.
                final UploadItem upload = ((UploadItem[]) args)[0];
                final int sdk = Build.VERSION.SDK_INT;
                RequestBody requestBody;
                // From API 29 the image is read through the content resolver with the type it
                // reports; older versions resolve the uri to a filesystem path and send the file
                // with a fixed image/jpg type.
                if (sdk >= 29) {
                    final ContentResolver contentResolver = ((Context) ((TaskContext) target).payload).getContentResolver();
                    final String type = contentResolver.getType(upload.uri);
                    AssetFileDescriptor descriptor;
                    try {
                        descriptor = contentResolver.openAssetFileDescriptor(upload.uri, "r");
                    } catch (Exception ex) {
                        // Any failure to open the uri ends the task with -1 before a network call
                        // is made.
                        return result;
                    }
                    requestBody = new AssetRequestBody(descriptor, type);
                } else {
                    final String path = FileHelper.getPath((Context) ((TaskContext) target).payload, upload.uri);
                    if (path == null || path.isEmpty()) {
                        // An unresolvable uri also ends with -1 before any network call.
                        return result;
                    }
                    final File file = new File(path);
                    MediaType imageType = null;
                    try {
                        // If parsing throws, imageType stays null and the file body is created
                        // without a content type.
                        imageType = MediaTypeParser.parse("image/jpg");
                    } catch (IllegalArgumentException ex) {
                    }
                    requestBody = RequestBody.create(imageType, file);
                }
                final OkHttpClient client = new OkHttpClient();
                final Request.Builder requestBuilder = new Request.Builder();
                // The address passes through HttpHelper.resolve and must come back non-null, or
                // requireNonNull throws NullPointerException.
                String url = HttpHelper.resolve("https://profiles.app.example/android/image_upload.php");
                Objects.requireNonNull(url, "Parameter specified as non-null is null: url");
                String urlWithoutScheme;
                String scheme;
                // websocket schemes are mapped to their http counterparts
                if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                    urlWithoutScheme = url.substring(3);
                    scheme = "http:";
                    url = scheme + urlWithoutScheme;
                } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                    urlWithoutScheme = url.substring(4);
                    scheme = "https:";
                    url = scheme + urlWithoutScheme;
                }
                Objects.requireNonNull(url, "Parameter specified as non-null is null: <this>");
                // The final URL is parsed with a null base and built into the request target.
                final UrlBuilder urlBuilder = new UrlBuilder();
                urlBuilder.parse(null, url);
                requestBuilder.url(urlBuilder.build());
                final MultipartBuilder multipartBuilder = new MultipartBuilder();
                // The file part goes first under field fileToUpload with filename image.jpg,
                // followed by the user and pass text fields read from the AppSettings in the
                // TaskContext extra.
                final MultipartBody.Part filePart = MultipartBody.Part.createFormData("fileToUpload", "image.jpg", requestBody);
                final ArrayList parts = multipartBuilder.parts;
                parts.add(filePart);
                final TaskContext taskContext = (TaskContext) target;
                multipartBuilder.addFormDataPart("user", ((AppSettings) taskContext.extra).getNick());
                multipartBuilder.addFormDataPart("pass", ((AppSettings) taskContext.extra).getPassword());
                // The body type is multipart/form-data; the check below rejects any media type
                // whose top-level type is not multipart.
                final MediaType formType = MultipartBody.FORM;
                Objects.requireNonNull(formType, "Parameter specified as non-null is null: type");
                if (!Objects.equals(formType.type(), "multipart")) {
                    throw new IllegalArgumentException("multipart != " + formType);
                }
                multipartBuilder.type = formType;
                // Cannot fire here, since the file part was added above.
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                final ByteString boundary = multipartBuilder.boundary;
                final MediaType bodyType = multipartBuilder.type;
                // The boundary, body type and the part list passed through Lists.immutableCopy are
                // combined into the MultipartContent sent below.
                final List partList = Lists.immutableCopy(parts);
                final MultipartContent multipartContent = new MultipartContent(boundary, bodyType, partList);
                // The upload size is narrowed to int and given, with a holder built from 22 and
                // this task, to ContentSource, which wraps the multipart content as the POST body.
                final int size = (int) upload.size;
                final SearchQueryListener progressHolder = new SearchQueryListener(22, this);
                requestBuilder.method("POST", new ContentSource(multipartContent, size, progressHolder));
                final Request request = requestBuilder.build();
                final Call call = client.newCall(request);
                ResponseBody responseBody;
                try {
                    // Executes synchronously on this worker thread; an IOException or a missing
                    // body gives -1.
                    responseBody = call.execute().body();
                    if (responseBody == null) {
                        return result;
                    }
                } catch (IOException ex) {
                    return result;
                }
                try {
                    // The reply must parse as exactly one JSON value with nothing after it; a
                    // syntax error, a non-object value, or an absent or non-numeric STATUS is
                    // caught below and leaves -1.
                    final String body = responseBody.string();
                    final StringReader reader = new StringReader(body);
                    com.google.gson.JsonElement element;
                    try {
                        final JsonReader jsonReader = new JsonReader(reader);
                        element = ElementParser.parse(jsonReader);
                        element.getClass();
                        // A top-level JsonNull skips the trailing-content check and is then
                        // rejected by the object check.
                        if (!(element instanceof com.google.gson.JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (MalformedJsonException ex) {
                        throw new JsonSyntaxException(ex);
                    } catch (IOException ex) {
                        throw new JsonSyntaxException(ex);
                    } catch (NumberFormatException ex) {
                        throw new JsonSyntaxException(ex);
                    }
                    if (!(element instanceof JsonObject)) {
                        throw new IllegalStateException("Not a JSON Object: " + element);
                    }
                    result = ((JsonObject) element).get("STATUS").getAsInt();
                } catch (Exception ex) {
                }
                return result;
            }
            default:
                // Mode 13 and any other unlisted mode: the validation request.
                return this.runRequest((String[]) args);
        }
    }

    /**
     * Called by AsyncTask on the main thread with doInBackground's Integer; every branch forwards
     * to handleResult, where the per-mode behavior lives.
     */
    @Override
    public final void onPostExecute(final Object result) {
        switch (this.mode) {
            case 0:
                this.handleResult((Integer) result);
                return;
            case 1:
                this.handleResult((Integer) result);
                return;
            case 2:
                this.handleResult((Integer) result);
                return;
            case 3:
                this.handleResult((Integer) result);
                return;
            case 4:
                this.handleResult((Integer) result);
                return;
            case 5:
                this.handleResult((Integer) result);
                return;
            case 6:
                this.handleResult((Integer) result);
                return;
            case 7:
                this.handleResult((Integer) result);
                return;
            case 8:
                this.handleResult((Integer) result);
                return;
            case 9:
                this.handleResult((Integer) result);
                return;
            case 10:
                this.handleResult((Integer) result);
                return;
            case 11:
                this.handleResult((Integer) result);
                return;
            case 12:
                this.handleResult((Integer) result);
                return;
            default:
                this.handleResult((Integer) result);
                return;
        }
    }

    /**
     * Runs on the main thread before doInBackground: after the base call, each mode fetches its
     * listener the same way handleResult does and calls its start hook (resetAccountUi or
     * onStart); null listeners are skipped.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                super.onPreExecute();
                final LikeHandler likeHandler = (LikeHandler) ((SearchQueryListener) target).listener;
                if (likeHandler != null) {
                    // Mode 0 performs no start action on its handler.
                    likeHandler.getClass();
                }
                return;
            }
            case 1: {
                super.onPreExecute();
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((ActionRunnerCallback) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.resetAccountUi();
                }
                return;
            }
            case 2: {
                super.onPreExecute();
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((HolderCallback) target).target;
                if (accountActionCallback != null) {
                    accountActionCallback.resetAccountUi();
                }
                return;
            }
            case 3: {
                super.onPreExecute();
                final ResultCallback taskListener = (ResultCallback) ((SearchQueryListener) target).listener;
                if (taskListener != null) {
                    // Nickname check and login signal their start through ResultCallback.onStart.
                    taskListener.onStart();
                }
                return;
            }
            case 4: {
                super.onPreExecute();
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((Dispatcher) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.resetAccountUi();
                }
                return;
            }
            case 5: {
                super.onPreExecute();
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((ActionRunnerCallback) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.resetAccountUi();
                }
                return;
            }
            case 6: {
                super.onPreExecute();
                final ResultCallback resultCallback = (ResultCallback) ((AccountSession) target).callback;
                if (resultCallback != null) {
                    resultCallback.onStart();
                }
                return;
            }
            case 7: {
                super.onPreExecute();
                final AccountActionCallback accountActionCallback = (AccountActionCallback) ((ActionRunnerCallback) target).listener;
                if (accountActionCallback != null) {
                    accountActionCallback.resetAccountUi();
                }
                return;
            }
            case 8: {
                super.onPreExecute();
                final TaskContext taskContext = (TaskContext) ((SearchQueryListener) target).listener;
                if (taskContext != null) {
                    // In mode 8 the TaskContext listener receives the start signal.
                    taskContext.onStart();
                }
                return;
            }
            case 9: {
                super.onPreExecute();
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) ((TaskContext) target).listener;
                if (progressAwareCallback != null) {
                    progressAwareCallback.resetAccountUi();
                }
                return;
            }
            case 10: {
                super.onPreExecute();
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((Dispatcher) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.resetAccountUi();
                }
                return;
            }
            case 11: {
                super.onPreExecute();
                final AccountActionCallbackAlt accountActionCallbackAlt = (AccountActionCallbackAlt) ((ActionRunnerCallback) target).listener;
                if (accountActionCallbackAlt != null) {
                    accountActionCallbackAlt.resetAccountUi();
                }
                return;
            }
            case 12: {
                super.onPreExecute();
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) ((TaskContext) target).listener;
                if (progressAwareCallback != null) {
                    progressAwareCallback.resetAccountUi();
                }
                return;
            }
            default: {
                super.onPreExecute();
                final ProgressActionCallback progressAwareCallback = (ProgressActionCallback) ((Dispatcher) target).listener;
                if (progressAwareCallback != null) {
                    progressAwareCallback.resetAccountUi();
                }
                return;
            }
        }
    }
}
