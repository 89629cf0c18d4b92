/*
 * Builds the app's single Retrofit client and wraps each remote endpoint as a static method that
 * returns an RxJava stream. `initApi` must run first: it assembles an OkHttp client with a 20 MiB
 * disk cache and interceptors that stamp every request with stored credentials and log it. Each
 * endpoint method takes one `System.currentTimeMillis()` value and passes it both as the `ts`
 * argument and into the signature, either through `ParamSigner.sign` over an insertion-ordered map
 * or through `Encryptor.encrypt`. All streams subscribe on the IO scheduler and deliver on the
 * Android main thread, so callers can update views directly.
 */
package com.sylelor.dianshijumovie.network.model.remote.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.network.ParamSigner;
import com.sylelor.dianshijumovie.util.Encryptor;
import com.sylelor.dianshijumovie.util.NetworkUtils;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UrlParams;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.entity.CommentCount;
import com.sylelor.dianshijumovie.entity.CommentLikeResult;
import com.sylelor.dianshijumovie.entity.History;
import com.sylelor.dianshijumovie.entity.MeCommnetItem;
import com.sylelor.dianshijumovie.entity.MesCount;
import com.sylelor.dianshijumovie.entity.Message;
import com.sylelor.dianshijumovie.entity.NewUserAvatarEntity;
import com.sylelor.dianshijumovie.entity.NewUserInfoEntity;
import com.sylelor.dianshijumovie.entity.SearchItem;
import com.sylelor.dianshijumovie.entity.SimpleVideoListEntity;
import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.entity.VideoDetailEntity;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.network.Api;
import com.sylelor.dianshijumovie.network.model.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Default server root for Retrofit, kept Base64-encoded in source and decoded once when the
     * class loads; `initApi` uses it only when the `api.baseUrl` system property is not set.
     */
    public static final String baseUrl = new String(
            android.util.Base64.decode("aHR0cDovLzE4LjE3OS4xNzEuMjQzOjgwODkv", Base64.DEFAULT));
    /**
     * Shared Retrofit proxy, null until `initApi` runs; every endpoint method dereferences it, so
     * calling one earlier throws `NullPointerException`.
     */
    private static Api api;

    /**
     * Runs after `authInterceptor` because it was added later to the same builder, so the URL it
     * sees already carries `token`, `memberId` and `version`.
     */
    private static final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //这个chain里面包含了request和response，所以你要什么都可以从这里拿
            Request request = chain.request();

            // The body is copied into a local buffer so `bodyToString` can read it, while
            // `chain.proceed` still sends the original request object.
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            } else {
                Logger.d("LogTAG", "request.body() == null");
            }

            //打印url信息（不输出token）
            HttpUrl loggedUrl = request.url().newBuilder().removeAllQueryParameters("token").build();
            // Logs the URL with `?` and the decoded body appended, as one line; for a multipart
            // body or one with no content type, the literal text `null` follows the `?`.
            Logger.e(loggedUrl + (request.body() != null ? "?" + bodyToString(request.body(), buffer) : ""));

            // The request is forwarded unchanged; this interceptor only observes it.
            return chain.proceed(request);
        }
    };

    /**
     * Reads `token` and `memberId` from `PersonalPrefs` on every call, so a login or logout takes
     * effect on the next request without rebuilding the client; a missing value is sent as an
     * empty string.
     */
    public static Interceptor authInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
            String token = PersonalPrefs.getInstance().getString("token", "");
            String memberId = PersonalPrefs.getInstance().getString("memberId", "");

            // Rebuilds the URL from the original, so the parameters added below are appended to
            // any query Retrofit already set.
            HttpUrl.Builder builder = request.url().newBuilder().build().newBuilder();
            // A host containing this substring gets only `type=hls` and no credentials; every
            // other host receives the three identity parameters.
            if (request.url().host().contains("f2fun")) {
                builder.addQueryParameter("type", "hls");
            } else {
                // `addQueryParameter` appends rather than replaces, so a request whose URL already
                // has `token` would carry it twice.
                builder.addQueryParameter("token", token)
                        .addQueryParameter("memberId", memberId)
                        .addQueryParameter("version", getAppVersionCode());
            }

            HttpUrl url = builder
                    .build();

            // Only the URL changes; the method, headers and body of the original request are kept.
            Request.Builder requestBuilder = request.newBuilder().url(url);
            return chain.proceed(requestBuilder.build());
        }
    };

    public static void initApi() {
        // A value in the `api.baseUrl` system property wins over the built-in `baseUrl`, which
        // lets a run point the app at another server without touching this class.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseUrl", baseUrl))
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        // Must run once before any endpoint method, since they all call through `api`; each later
        // call builds a new client and replaces the proxy.
        api = retrofit.create(Api.class);
    }

    private static OkHttpClient createHttpClient() {
        //设置缓存路径
        File httpCacheDirectory = new File(App.getAppContext().getCacheDir(), "HttpCache");
        //设置缓存 20M
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024 * 2);
        // Interceptors run in the order they are added: auth first, then logging, then Stetho.
        // Moving logging ahead of auth would log URLs without the added parameters. The cache size
        // is 10 × 1024 × 1024 × 2 = 20,971,520 bytes, stored under the app cache directory in
        // `HttpCache`.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new StethoInterceptor());

        return builder.build();
    }

    /**
     * Turns a request body into loggable text using the buffer the caller already filled; it never
     * returns null. For example, a form body `name=a%20b+c` is logged as `name=a b c`, because
     * `URLDecoder` turns `%20` and `+` into spaces.
     */
    @NonNull
    private static String bodyToString(RequestBody requestBody, Buffer buffer) throws UnsupportedEncodingException {
        String result;
        // Multipart bodies hold files or binary parts, so a placeholder is logged instead of their
        // bytes.
        if (requestBody.contentType() == null || requestBody.contentType().toString().contains("multipart")) {
            result = "null";
        } else {
            // `readUtf8` drains the buffer, so this body can be read only once per buffer.
            result = buffer.readUtf8();
            try {
                result = URLDecoder.decode(result, "UTF-8");
            } catch (IllegalArgumentException e) {
                // A body that is not URL-encoded, such as JSON holding a bare "%", is logged as it is.
            }
        }
        return result;
    }

    /**
     * When the device is offline, forces the request to be answered from the HTTP cache, and
     * rewrites the response `Cache-Control` depending on connectivity.
     */
    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // With `FORCE_CACHE`, OkHttp answers from cache only; if nothing is cached, it returns
            // a synthetic 504 response instead of going to the network.
            if (!NetworkUtils.isConnected(App.getAppContext())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Logger.e("no network");
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected(App.getAppContext())) {
                // Online responses take the request's own cache directive, so the server's caching
                // headers are replaced by whatever the caller asked for.
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 2)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * Requests one page of videos sorted by `hottest`; `rate` and `categories` go through as given
     * and may be null.
     */
    public static Flowable<BaseListInfo<VideoListEntity>> getVideoList(int page, int size, List<String> rate, List<String> categories) {
        // In test mode the category list is copied before `test` is appended, so the caller's list
        // is never modified. For example, null becomes `[test]` and `[drama]` becomes `[drama,
        // test]`.
        if (AppConfig.testMode) {
            List<String> cate;
            if (categories == null) {
                cate = new ArrayList<>();
            } else {
                cate = new ArrayList<>(categories);
            }
            cate.add("test");
            categories = cate;
        }

        // One timestamp feeds both the `ts` parameter and the encrypted page query, so the server
        // can check that they match; taking the time twice could make them differ.
        long ts = System.currentTimeMillis();
        String sort = "hottest";
        // The encrypted value covers only ts, page, size and sort; rate and categories are sent
        // but not included in it.
        return api.getVideoListInfo(ts, page, size, sort, rate, categories,
                Encryptor.encrypt(UrlParams.buildPageQuery(ts, page, size, sort)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as `getVideoList`, but the caller chooses the sort key, and that key is also part of
     * the encrypted query.
     */
    public static Flowable<BaseListInfo<VideoListEntity>> getVideoListBySort(int page, int size, String sort, List<String> rate, List<String> categories) {
        if (AppConfig.testMode) {
            List<String> cate;
            if (categories == null) {
                cate = new ArrayList<>();
            } else {
                cate = new ArrayList<>(categories);
            }
            cate.add("test");
            categories = cate;
        }
        long ts = System.currentTimeMillis();
        return api.getVideoListInfo(ts, page, size, sort, rate, categories,
                Encryptor.encrypt(UrlParams.buildPageQuery(ts, page, size, sort)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one video's details along with the device serial from `getDeviceSerial`, which may
     * be null.
     */
    public static Flowable<BaseInfo<VideoDetailEntity>> getVideoDetail(String id) {
        long ts = System.currentTimeMillis();
        // The signature covers only the timestamp and the video id, not the serial.
        return api.getVideoDetailInfo(ts, id, getDeviceSerial(),
                Encryptor.encrypt(UrlParams.buildVideoQuery(ts, id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches by keyword; the keyword is signed as given, without trimming or encoding it here.
     */
    public static Flowable<BaseEntity<SearchItem>> searchVideos(String key,
                                                                int page, int size) {
        long ts = System.currentTimeMillis();

        // A `LinkedHashMap` keeps insertion order, so ts, keyword, page, size reach
        // `ParamSigner.sign` in that sequence. Reordering these puts may change the signature.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("keyword", key);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.searchData(ts, key, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs in, using an identity from an outside account plus profile fields; `sourceType` is
     * passed through as an integer.
     */
    public static Flowable<BaseInfo<UserEntity>> login(String identifier,
                                                       String name,
                                                       String email,
                                                       String gender,
                                                       String avatar,
                                                       int sourceType) {
        long ts = System.currentTimeMillis();

        // Unlike most methods here, `identifier` is put before `ts`, so this order must stay as it
        // is for the signature to hold.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("identifier", identifier);
        params.put("ts", ts);
        params.put("name", name);
        params.put("email", email);
        params.put("gender", gender);
        params.put("avatar", avatar);
        params.put("sourceType", sourceType);

        String sign = ParamSigner.sign(params);

        // The arguments are passed in the same order as the signed map, so each request value
        // matches a value that was signed.
        return api.getLoginInfo(identifier, ts, name, email, gender, avatar, sourceType, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Only the timestamp is signed; the user is identified by the `token` and `memberId` that
     * `authInterceptor` adds.
     */
    public static Flowable<BaseInfo> logout() {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);

        String sign = ParamSigner.sign(params);

        return api.getLogoutInfo(ts, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends nickname, birthday and sex as strings, signed in that order after `ts`.
     */
    public static Flowable<BaseInfo<NewUserInfoEntity>> updateUserInfo(String nickname, String birthday, String sex) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("sex", sex);

        String sign = ParamSigner.sign(params);

        return api.getChangeUserInfo(ts, nickname, birthday, sex, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads a body the caller has already built; no signature is computed for this call.
     */
    public static Flowable<BaseInfo<NewUserAvatarEntity>> updateAvatar(RequestBody body) {

        long ts = System.currentTimeMillis();

        // The timestamp goes with the body but no `sign` argument is passed.
        return api.getChangeAvatarInfo(ts, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks a video as a favorite; the signature covers `ts` and `videoId`.
     */
    public static Flowable<BaseInfo> addFavorite(String id) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", id);

        String sign = ParamSigner.sign(params);

        return api.getFavoriteInfo(ts, id, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reverses `addFavorite`, using the same two signed fields.
     */
    public static Flowable<BaseInfo> cancelFavorite(String id) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", id);

        String sign = ParamSigner.sign(params);

        return api.getCancelFavoriteInfo(ts, id, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through favorites, signing ts, page, size in that order.
     */
    public static Flowable<BaseListInfo<SimpleVideoListEntity>> getFavoriteList(int page, int size) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.getFavoriteListInfo(ts, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an `Observable` rather than a `Flowable`, as the comment and notice calls below also
     * do, so callers must use the matching subscriber type.
     */
    public static Observable<BaseEntity<List<Message>>> getNoticeList(int page, int size) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.noticeList(ts, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears every notice record, so only the timestamp is signed.
     */
    public static Observable<BaseEntity<Object>> clearNotices() {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);

        String sign = ParamSigner.sign(params);

        return api.clearAllNoticeRecord(ts, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the unread notice count, signing only `ts`.
     */
    public static Flowable<BaseEntity<MesCount>> getNoticeCount() {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);

        String sign = ParamSigner.sign(params);

        return api.noticecCount(ts, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through watch history, signing ts, page, size in that order.
     */
    public static Flowable<BaseListInfo<History>> getHistoryList(int page, int size) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.historylist(ts, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes one history entry by video id, signing `ts` then `videoId`.
     */
    public static Flowable<BaseInfo> deleteHistory(String id) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", id);

        String sign = ParamSigner.sign(params);

        return api.deleteHistoryOne(ts, id, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through the user's own comments, signing ts, page, size in that order.
     */
    public static Observable<BaseEntity<List<MeCommnetItem>>> getMyComments(int page, int size) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.myComments(ts, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes one of the user's comments, signing `ts` then `commentId`.
     */
    public static Observable<BaseEntity<Object>> deleteMyComment(String commentId) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("commentId", commentId);

        String sign = ParamSigner.sign(params);

        return api.deleteMyCommentsOne(ts, commentId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists a video's comments, with `videoId` signed between `ts` and the paging fields.
     */
    public static Observable<BaseEntity<List<CircleItem>>> getCommentList(String videoId, int page, int size) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", videoId);
        params.put("page", page);
        params.put("size", size);

        String sign = ParamSigner.sign(params);

        return api.commentList(ts, videoId, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Likes a comment; both ids are signed after `ts`, video id first.
     */
    public static Observable<BaseEntity<CommentLikeResult>> likeComment(String videoId, String commentId) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", videoId);
        params.put("commentId", commentId);

        String sign = ParamSigner.sign(params);

        return api.addLike(ts, videoId, commentId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts a comment whose content travels in `body`.
     */
    public static Observable<BaseEntity<CircleItem>> postComment(CommentBody body) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);

        // Only `ts` is signed, so the comment body itself is not covered by the signature.
        String sign = ParamSigner.sign(params);

        return api.comment(body, ts, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the comment count for one video, signing `ts` then `videoId`.
     */
    public static Observable<BaseEntity<CommentCount>> getCommentCount(String videoId) {
        long ts = System.currentTimeMillis();

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ts", ts);
        params.put("videoId", videoId);

        String sign = ParamSigner.sign(params);

        return api.commentount(ts, videoId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends feedback as a JSON body with `suggestion` and `complaintReason`, with no signature. It
     * returns null if building the JSON fails, so callers must check for null before subscribing.
     */
    public static Flowable<BaseInfo> submitSuggestion(String content, String reason) {
        long ts = System.currentTimeMillis();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("suggestion", content);
            jsonObject.put("complaintReason", reason);
            // The body is sent as `application/json` with no charset given in the media type.
            RequestBody req = RequestBody.create(MediaType.parse("application/json"),
                    jsonObject.toString());
            return api.getSuggestionInfo(req, ts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a `JSONException` was caught above.
        return null;

    }

    /**
     * Reports a video as a JSON body with `videoId`, `complaintReason` and `otherReasonMsg`. It
     * returns null if building the JSON fails.
     */
    public static Flowable<BaseInfo> submitComplaint(String id, String reason, String reasonMsg) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoId", id);
            jsonObject.put("complaintReason", reason);
            jsonObject.put("otherReasonMsg", reasonMsg);
            RequestBody req = RequestBody.create(MediaType.parse("application/json"),
                    jsonObject.toString());

            // Only the timestamp is signed; none of the JSON fields is included in the signature.
            long ts = System.currentTimeMillis();

            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("ts", ts);
            String sign = ParamSigner.sign(params);
            return api.getComplaintInfo(req, ts, sign)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a `JSONException` was caught above.
        return null;


    }

    /**
     * Supplies the `version` query parameter that `authInterceptor` adds; it is read from the
     * installed package on every request.
     */
    private static String getAppVersionCode() {
        try {
            PackageInfo pInfo = App.getAppContext().getPackageManager()
                    .getPackageInfo(App.getAppContext().getPackageName(), 0);
            return String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The app's own package should always be found, so `-1` would mark an abnormal lookup
            // rather than a real version.
            return "-1";
        }
    }

    /**
     * Reads `Build.SERIAL` through reflection and returns its text, or null if the field is absent
     * or cannot be read.
     */
    private static String getDeviceSerial() {
        String serial = null;
        try {
            // `get(null)` works because `SERIAL` is a static field, so no instance is needed.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Callers receive null after either caught exception, and `getVideoDetail` passes that
        // value through unchanged.
        return serial;
    }

}
