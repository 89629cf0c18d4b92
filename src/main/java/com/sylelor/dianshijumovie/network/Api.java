/*
 * Retrofit description of the server's HTTP endpoints: each method gives a path, query parameters
 * and, for POST, a body, and Retrofit builds the request from the call's arguments. Almost every
 * call carries a timestamp "ts", and most carry a "sign" value that the caller computes and passes
 * in. Replies come wrapped in one of three envelopes, BaseInfo, BaseListInfo or BaseEntity. They
 * arrive as either Flowable or Observable, so callers must subscribe with the matching RxJava
 * type.
 */
package com.sylelor.dianshijumovie.network;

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
import com.sylelor.dianshijumovie.network.model.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// Path convention: each call's relative path is its method name; values go as @Query, bodies as @Body (POST).
public interface Api {

    /**
     * Retrofit repeats a List query once per element, so rate ["a", "b"] goes out as
     * rate=a&rate=b, and an empty list adds nothing. Query parameters are appended in the order
     * they are declared.
     */
    @GET("getVideoListInfo")
    Flowable<BaseListInfo<VideoListEntity>> getVideoListInfo(@Query("ts") long ts, @Query("page") int page,
                                                             @Query("size") int size, @Query("sort") String sort,
                                                             @Query("rate") List<String> rate,
                                                             @Query("category") List<String> category,
                                                             @Query("sign") String sign);

    /**
     * Retrofit leaves a null query value out of the URL, so a null serial sends no serial
     * parameter at all.
     */
    @GET("getVideoDetailInfo")
    Flowable<BaseInfo<VideoDetailEntity>> getVideoDetailInfo(@Query("ts") long ts, @Query("videoId") String videoId,
                                                             @Query("serial") String serial, @Query("sign") String sign);

    /**
     * The reply comes in BaseEntity, whose isSuccess compares the int code with 200.
     */
    @GET("searchData")
    Flowable<BaseEntity<SearchItem>> searchData(@Query("ts") long ts, @Query("keyword") String keyword,
                                                @Query("page") int page, @Query("size") int size,
                                                @Query("sign") String sign);

    /**
     * Login sends the profile fields in the query string. An empty string, such as the avatar in
     * the test login, goes out as an empty value, while null would drop the parameter.
     */
    @GET("getLoginInfo")
    Flowable<BaseInfo<UserEntity>> getLoginInfo(@Query("identifier") String identifier, @Query("ts") long ts,
                                                @Query("name") String name, @Query("email") String email,
                                                @Query("gender") String gender, @Query("avatar") String avatar,
                                                @Query("sourceType") int sourceType, @Query("sign") String sign);

    /**
     * Carries only ts and sign, with no parameter naming the user.
     */
    @GET("getLogoutInfo")
    Flowable<BaseInfo> getLogoutInfo(@Query("ts") long ts, @Query("sign") String sign);

    @GET("getChangeUserInfo")
    Flowable<BaseInfo<NewUserInfoEntity>> getChangeUserInfo(@Query("ts") long ts, @Query("nickname") String nickname,
                                                            @Query("birthday") String birthday, @Query("sex") String sex,
                                                            @Query("sign") String sign);

    /**
     * The RequestBody is sent unchanged with its own media type; this call takes no sign
     * parameter.
     */
    @POST("getChangeAvatarInfo")
    Flowable<BaseInfo<NewUserAvatarEntity>> getChangeAvatarInfo(@Query("ts") long ts, @Body RequestBody body);

    /**
     * Adding and cancelling a favorite take the same parameters and differ only by path.
     */
    @GET("getFavoriteInfo")
    Flowable<BaseInfo> getFavoriteInfo(@Query("ts") long ts, @Query("videoId") String videoId,
                                       @Query("sign") String sign);

    @GET("getCancelFavoriteInfo")
    Flowable<BaseInfo> getCancelFavoriteInfo(@Query("ts") long ts, @Query("videoId") String videoId,
                                             @Query("sign") String sign);

    @GET("getFavoriteListInfo")
    Flowable<BaseListInfo<SimpleVideoListEntity>> getFavoriteListInfo(@Query("ts") long ts, @Query("page") int page,
                                                                      @Query("size") int size,
                                                                      @Query("sign") String sign);

    /**
     * The notice and comment calls return Observable rather than Flowable, so they are consumed
     * with an Observer.
     */
    @GET("noticeList")
    Observable<BaseEntity<List<Message>>> noticeList(@Query("ts") long ts, @Query("page") int page,
                                                     @Query("size") int size, @Query("sign") String sign);

    @GET("clearAllNoticeRecord")
    Observable<BaseEntity<Object>> clearAllNoticeRecord(@Query("ts") long ts, @Query("sign") String sign);

    /**
     * Path strings are sent exactly as written, so these spellings must match the server's and
     * cannot change on the client alone.
     */
    @GET("noticecCount")
    Flowable<BaseEntity<MesCount>> noticecCount(@Query("ts") long ts, @Query("sign") String sign);

    /**
     * Uses BaseListInfo, the same envelope as the video and favorite lists.
     */
    @GET("historylist")
    Flowable<BaseListInfo<History>> historylist(@Query("ts") long ts, @Query("page") int page,
                                                @Query("size") int size, @Query("sign") String sign);

    @GET("deleteHistoryOne")
    Flowable<BaseInfo> deleteHistoryOne(@Query("ts") long ts, @Query("videoId") String videoId,
                                        @Query("sign") String sign);

    @GET("myComments")
    Observable<BaseEntity<List<MeCommnetItem>>> myComments(@Query("ts") long ts, @Query("page") int page,
                                                           @Query("size") int size, @Query("sign") String sign);

    /**
     * The payload is typed Object, so callers get it untyped.
     */
    @GET("deleteMyCommentsOne")
    Observable<BaseEntity<Object>> deleteMyCommentsOne(@Query("ts") long ts, @Query("commentId") String commentId,
                                                       @Query("sign") String sign);

    @GET("commentList")
    Observable<BaseEntity<List<CircleItem>>> commentList(@Query("ts") long ts, @Query("videoId") String videoId,
                                                         @Query("page") int page, @Query("size") int size,
                                                         @Query("sign") String sign);

    @GET("addLike")
    Observable<BaseEntity<CommentLikeResult>> addLike(@Query("ts") long ts, @Query("videoId") String videoId,
                                                      @Query("commentId") String commentId,
                                                      @Query("sign") String sign);

    /**
     * Retrofit's configured converter turns the CommentBody into the request body, unlike the
     * RequestBody calls, which send their bytes as given.
     */
    @POST("comment")
    Observable<BaseEntity<CircleItem>> comment(@Body CommentBody body, @Query("ts") long ts,
                                               @Query("sign") String sign);

    @GET("commentount")
    Observable<BaseEntity<CommentCount>> commentount(@Query("ts") long ts, @Query("videoId") String videoId,
                                                     @Query("sign") String sign);

    /**
     * No sign here; only the body and ts are sent.
     */
    @POST("getSuggestionInfo")
    Flowable<BaseInfo> getSuggestionInfo(@Body RequestBody body, @Query("ts") long ts);

    /**
     * Same body style as the suggestion call, plus a sign.
     */
    @POST("getComplaintInfo")
    Flowable<BaseInfo> getComplaintInfo(@Body RequestBody body, @Query("ts") long ts, @Query("sign") String sign);
}
