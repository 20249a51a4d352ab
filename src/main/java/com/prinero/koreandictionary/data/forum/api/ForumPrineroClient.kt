/*
 * Builds a Retrofit client for the forum REST service and declares its endpoints, each returning
 * an RxJava Observable. prineroForumClient creates the ForumService on its first call and returns
 * that same object afterwards, so all callers share one client with the logging, call-adapter and
 * converter settings given to RetrofitBuilder. All endpoints except getUserRanking and
 * getArticlesChosenByAdmin take the token string as an Authorization header, most also send a lang
 * query value, and list endpoints take a page number. A request is sent only when its Observable
 * is subscribed.
 */
package com.prinero.koreandictionary.data.forum.api

import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.forum.model.Delete
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseArr
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.data.forum.model.UserNotification
import com.prinero.koreandictionary.data.forum.model.VoteForum
import com.prinero.koreandictionary.data.network.RetrofitBuilder
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

object ForumPrineroClient {
    /**
     * Cached service, null until the first prineroForumClient call fills it.
     */
    private var prinero: ForumPrineroClient.ForumService? = null

    fun prineroForumClient(): ForumPrineroClient.ForumService {
        if (prinero == null) {
            prinero = RetrofitBuilder()
                    .setBaseUrl("https://api.forum-service.example/")
                    .loggingEnable(true)
                    .setAddCallAdapterFactory()
                    .setAddConverterFactory()
                    .build()
                    .create(ForumService::class.java)
        }
        // The !! does not throw here because the branch above has just assigned a non-null service
        // when the field was null.
        return prinero!!
    }

    interface ForumService{
        @GET("/api/socials/posts")
        fun getNewPost(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<PostData>

        /**
         * idUser is sent as the user query parameter.
         */
        @GET("/api/socials/posts/by-user")
        fun getArticlesOfUser(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("user") idUser: Int,
            @Query("page") page: Int
        ) : Observable<ResponseObj<PostData>>

        @GET("/api/socials/posts/interact")
        fun getInteractedArticle(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<ResponseObj<PostData>>

        @GET("/api/socials/posts/most-follows")
        fun mostFollows(
            @Header("Authorization") header: String,
            @Query("page") page: Int,
            @Query("lang") lang: String
        ) : Observable<ResponseObj<PostData>>

        /**
         * The converter factory set in prineroForumClient serializes the map. The reply is a bare
         * Post, not wrapped in ResponseObj.
         */
        @POST("/api/socials/posts")
        fun posts(
            @Header("Authorization") header: String,
            @Body postData: HashMap<String, String>
        ) : Observable<PostData.Post>

        /**
         * id is typed Any, and Retrofit turns it into the query text with toString.
         */
        @GET("/api/socials/notifies/read")
        fun readNotification(
            @Header("Authorization") header: String,
            @Query("id") id: Any
        ) : Observable<ResponseObj<JsonElement>>

        /**
         * This path has no leading slash, so it resolves relative to the base URL, while paths
         * starting with a slash resolve from the host root. Because the base URL ends at its root,
         * both forms reach the same address.
         */
        @GET("api/socials/posts/{slug}/detail")
        fun getDetailArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String
        ) : Observable<ResponseObj<PostData.Post>>

        /**
         * The page argument is sent as the limit query parameter.
         */
        @GET("/api/socials/posts/{slug}/comments")
        fun getCommentOfArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Query("limit") page: Int,
            @Query("lang") lang: String
        ) : Observable<ResponseObj<CommentData>>

        @POST("/api/socials/comments")
        fun postComments(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Body comment: HashMap<String, String>
        ) : Observable<ResponseObj<CommentData.ParentComment>>

        /**
         * RequestBody arguments bypass the converter and are sent as given, so the caller sets
         * their content type and encoding.
         */
        @PUT("/api/socials/posts/{slug}")
        fun editPost(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Body dataPost: RequestBody
        ) : Observable<ResponseObj<PostData.Post>>

        /**
         * Delete replies come back bare, not wrapped in ResponseObj.
         */
        @DELETE("/api/socials/posts/{slug}")
        fun deleteArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Query("lang") lang: String
        ) : Observable<Delete>

        @PUT("/api/socials/comments/{commentId}")
        fun editComment(
            @Header("Authorization") header: String,
            @Path("commentId") commentId: Int,
            @Body commentData: RequestBody
        ) : Observable<ResponseObj<CommentData.ParentComment>>

        @DELETE("/api/socials/comments/{commentId}")
        fun deleteComment(
            @Header("Authorization") header: String,
            @Path("commentId") commentId: Int
        ) : Observable<Delete>

        @POST("/api/socials/comments/{commentId}/vote")
        fun postVoteComment(
            @Header("Authorization") header: String,
            @Path("commentId") commentId: Int,
            @Query("lang") lang: String
        ) : Observable<ResponseObj<VoteForum>>

        @GET("/api/socials/categories")
        fun getCategories(
            @Header("Authorization") header: String,
            @Query("lang") language: String
        ) : Observable<ResponseArr<CategoryForum>>

        /**
         * The search text goes in the search parameter, and no page is sent.
         */
        @GET("/api/socials/posts/search")
        fun searchArticles(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("search") key: String
        ) : Observable<ResponseObj<PostData>>

        /**
         * No Authorization header is sent. The ranking is requested with the language only.
         */
        @GET("/api/socials/ranks")
        fun getUserRanking(
            @Query("lang") lang: String
        ) : Observable<ResponseObj<TopUserData>>

        /**
         * The reported user's id travels in a reportUser header rather than in the path or query,
         * and the RequestBody carries the rest of the report.
         */
        @POST("/api/socials/reports/user")
        fun reportUser(
            @Header("Authorization") header: String,
            @Header("reportUser") reportUser: Int,
            @Query("lang") lang: String,
            @Body body: RequestBody
        ) : Observable<ResponseObj<JsonElement>>

        @POST("/api/socials/posts/{slug}/report")
        fun reportArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Query("lang") lang: String,
            @Body body: RequestBody
        ) : Observable<ResponseObj<JsonElement>>

        /**
         * Unlike the other two report calls, this one sends no lang value.
         */
        @POST("/api/socials/comments/{id}/report")
        fun reportComment(
            @Header("Authorization") header: String,
            @Path("id") idComment: Int,
            @Body body: RequestBody
        ) : Observable<ResponseObj<JsonElement>>

        /**
         * Voting and following send no body. The slug and lang make up the whole request.
         */
        @POST("/api/socials/posts/{slug}/vote")
        fun voteArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Query("lang") lang: String
        ) : Observable<ResponseObj<JsonElement>>

        @POST("/api/socials/posts/{slug}/follow")
        fun followArticle(
            @Header("Authorization") header: String,
            @Path("slug") slug: String,
            @Query("lang") lang: String
        ) : Observable<ResponseObj<JsonElement>>

        /**
         * No Authorization header is sent, so this list is fetched with only lang and page.
         */
        @GET("/api/socials/posts/choice")
        fun getArticlesChosenByAdmin(
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<ResponseObj<PostData>>

        @GET("/api/socials/notifies")
        fun getAllNotification(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<ResponseObj<UserNotification>>

        @GET("/api/socials/posts/favorites")
        fun getTopFavoriteArticle(
            @Header("Authorization") header: String,
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<ResponseObj<PostData>>

        /**
         * Follows several categories in one call using the given RequestBody, and the reply is a
         * ResponseArr of categories.
         */
        @POST("/api/socials/categories/follow/multi")
        fun followCategories(
            @Header("Authorization") header: String,
            @Body jsonBody: RequestBody
        ) : Observable<ResponseArr<CategoryForum>>

        /**
         * All requested categories go in the single ca query value.
         */
        @GET("/api/socials/posts/multi-cate")
        fun getPostByMultiCategory(
            @Header("Authorization") header: String,
            @Query("ca") category: String,
            @Query("lang") lang: String,
            @Query("page") page: Int
        ) : Observable<ResponseObj<PostData>>
    }
}
