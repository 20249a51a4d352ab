/*
 * Backs the forum screens. Each public method builds one request through ForumPrineroClient and
 * subscribes to it, most through the private applySchedulers wrapper, and reports the outcome in
 * one of two ways. Some write into the shared LiveData fields (notifications, current post, read
 * flag). Others return a fresh MutableLiveData that the caller observes and that the callbacks
 * fill in later. Inline callbacks count a response as successful only when it is non-null and its
 * status is 200, 201 or 204. Notification paging reads the page already held in
 * notificationLiveData to choose and merge the next page, search keeps its own disposable so each
 * new search drops the previous one, and onCleared clears both disposables.
 */
package com.prinero.koreandictionary.ui.forum

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.forum.api.ForumPrineroClient
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.data.forum.model.UserNotification
import com.prinero.koreandictionary.data.forum.model.VoteForum
import com.prinero.koreandictionary.data.models.DataResource

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.URLDecoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ForumVM(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Holds the latest page of notifications; fetchAllNotifications replaces it, while
     * fetchNextPageNotification reads it to pick the next page number and then posts a merged
     * list.
     */
    val notificationLiveData = MutableLiveData<UserNotification>()
    val currentPostLiveData = MutableLiveData<PostData.Post>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Gates fetchNextPageNotification, which returns at once while this is false; its callbacks
     * set it back to true after a success, a non-success status or an error.
     */
    private var canLoadMore = true
    /**
     * Created on first access through the ForumVMReadNotifLivedata initializer; readNotification
     * writes the outcome of each read request here.
     */
    val readNotifLivedata: MutableLiveData<Boolean> by lazy(ForumVMReadNotifLivedata)

    /**
     * Holds only the searchArticles subscription, separate from other requests, so starting a new
     * search can clear it without touching any other call.
     */
    private val searchDisposable = CompositeDisposable()

    /**
     * Delegates to the Observable extension of the same name; the JvmName annotation gives this
     * wrapper its own JVM method name.
     */
    @JvmName("applySchedulersTo")
    private fun <T> applySchedulers(observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
        observable.applySchedulers(onSuccess, onError)

    /**
     * Defaults to page 1 and replaces whatever list is loaded; a null response, another status or
     * null data leaves notificationLiveData unchanged.
     */
    fun fetchAllNotifications(token: String, lang: String = "en", page: Int = 1) {
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getAllNotification(token, lang, page),
            { response: ResponseObj<UserNotification>? ->
                if (response != null &&
                    (response.status == 200 ||
                            response.status == 201 ||
                            response.status == 204) &&
                    response.data != null
                ) {
                    // postValue queues the update, so reading notificationLiveData.value right
                    // after this can still return the older page.
                    notificationLiveData.postValue(response.data)
                }
            },
            FetchAllNotificationsErrorHandler
        )
    }

    fun fetchNextPageNotification(token: String, lang: String) {
        if (!canLoadMore) {
            return
        }
        // Null means no first page has been loaded yet, and in that case no request is made.
        val data = notificationLiveData.value
        // The next page must not pass lastPage. For example, with currentPage 2 and lastPage 3,
        // page 3 is requested.
        if (data != null && data.currentPage < data.lastPage) {
            applySchedulers(
                ForumPrineroClient.prineroForumClient()
                    .getAllNotification(token, lang, data.currentPage + 1),
                { response: ResponseObj<UserNotification>? ->
                    if (response?.status == 200 || response?.status == 201 || response?.status == 204) {
                        // A success status with null data posts nothing and leaves the loaded list
                        // as it was.
                        if (response?.data != null) {
                            canLoadMore = true
                            // Append the new page to the notifications already loaded
                            val list = arrayListOf<UserNotification.ItemNotice>()
                            // Old items go first and new ones after, so the combined list keeps
                            // server order across pages.
                            list.addAll(data.dataField)
                            list.addAll(response.data.dataField)
                            // The response's list is emptied and refilled in place so the posted
                            // object carries the new currentPage and lastPage together with every
                            // item. For example, 20 items on page 2 plus 20 from page 3 post 40
                            // items with currentPage 3; with lastPage 3 the next call then
                            // requests nothing.
                            response.data.dataField.clear()
                            response.data.dataField.addAll(list)
                            notificationLiveData.postValue(response.data)
                        }
                    } else {
                        canLoadMore = true
                    }
                },
                {
                    canLoadMore = true
                })
        }
    }

    /**
     * Posts the article into currentPostLiveData only on a success status with non-null data;
     * otherwise observers keep the previous post.
     */
    fun fetchDetailPost(token: String, slug: String) {
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getDetailArticle(token, slug),
            { response ->
                if (response != null &&
                    (response?.status == 200 ||
                            response?.status == 201 ||
                            response?.status == 204) &&
                    response?.data != null
                ) {
                    currentPostLiveData.postValue(response.data)
                }
            }, FetchDetailPostErrorHandler
        )
    }

    /**
     * Writes true only for a 200, 201 or 204 status and false on error; setting value directly
     * needs the callback to run on the main thread.
     */
    fun readNotification(token: String, idNotification: Any) {
        applySchedulers(ForumPrineroClient.prineroForumClient().readNotification(token, idNotification), { response: ResponseObj<JsonElement>? ->
            readNotifLivedata.value = response?.status == 200 || response!!.status == 201 || response.status == 204
        }, {
            readNotifLivedata.value = false
        })
    }

    /**
     * Uses the stored preferencesHelper.minderToken rather than a token argument; the returned
     * LiveData stays empty until one of the two callbacks fills it.
     */
    fun getCategories(lang: String): MutableLiveData<DataResource<List<CategoryForum>>> {
        val result = MutableLiveData<DataResource<List<CategoryForum>>>()

        applySchedulers(
            ForumPrineroClient.prineroForumClient().getCategories(preferencesHelper.minderToken, lang),
            CategoriesResponseCallback(result), CategoriesErrorCallback(result)
        )

        return result
    }

    /**
     * Sends the ids as a JSON body; for ca = [3, 7] the body becomes {"ca":[3,7]} once trimIndent
     * strips the template's indentation.
     */
    fun followCategories(
        token: String,
        ca: List<Int>
    ): MutableLiveData<DataResource<List<CategoryForum>>> {
        val result = MutableLiveData<DataResource<List<CategoryForum>>>()

        applySchedulers(
            ForumPrineroClient.prineroForumClient().followCategories(
                token, """
            {"ca":${Gson().toJson(ca)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            FollowCategoriesResultHandler(result), FollowCategoriesErrorHandler(result)
        )

        return result
    }

    /**
     * Returns a new LiveData for each call, so each page request has its own observer target; like
     * getCategories, it takes the token from preferencesHelper.
     */
    fun getNewPost(lang: String, page: Int): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getNewPost(preferencesHelper.minderToken, lang, page),
            NewPostResponseCallback(result), NewPostErrorCallback(result)
        )
        return result
    }

    /**
     * Sends the fields as a map, with the content argument under the key "body".
     */
    fun posts(
        token: String,
        category: String,
        title: String,
        content: String,
        language: String
    ): MutableLiveData<DataResource<PostData.Post>> {
        val result = MutableLiveData<DataResource<PostData.Post>>()
        val map = HashMap<String, String>()
        map["category"] = category
        map["title"] = title
        map["body"] = content
        map["language"] = language
        applySchedulers(
            ForumPrineroClient.prineroForumClient().posts(token, map),
            ForumVMPostsResult(result), ForumVMPostsError(result)
        )
        return result
    }

    /**
     * Each value goes through Gson.toJson, so quotes and backslashes in user text are escaped. For
     * example, a title of say "hi" is written as "say \"hi\"" and the JSON body stays valid.
     */
    fun editPost(
        token: String,
        slug: String,
        category: String,
        title: String,
        body: String,
        language: String
    ): MutableLiveData<DataResource<PostData.Post>> {
        val result = MutableLiveData<DataResource<PostData.Post>>()

        applySchedulers(
            ForumPrineroClient.prineroForumClient().editPost(
                token,
                slug,
                """
            {"category":${Gson().toJson(category)},
             "title":${Gson().toJson(title)},
             "body":${Gson().toJson(body)},
             "language":${Gson().toJson(language)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            EditPostResultHandler(result), EditPostErrorHandler(result)
        )
        return result
    }

    /**
     * The id list becomes JSON array text such as [4,9]; URLDecoder.decode leaves text with no
     * percent signs or plus signs as it is, so the client receives "[4,9]".
     */
    fun getPostByMultiCategory(
        token: String,
        slugs: List<Int>,
        lang: String,
        page: Int
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()

        applySchedulers(
            ForumPrineroClient.prineroForumClient().getPostByMultiCategory(
                token, URLDecoder.decode(Gson().toJson(slugs), "UTF-8"), lang, page,
            ),
            PostByMultiCategoryResponseCallback(result), PostByMultiCategoryErrorCallback(result)
        )
        return result
    }

    /**
     * The result is filled by ForumVMPostVoteCommentResult on success or
     * ForumVMPostVoteCommentError on failure.
     */
    fun postVoteComment(
        token: String,
        commentId: Int,
        lang: String
    ): MutableLiveData<DataResource<VoteForum>> {
        val result = MutableLiveData<DataResource<VoteForum>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().postVoteComment(token, commentId, lang),
            ForumVMPostVoteCommentResult(result), ForumVMPostVoteCommentError(result)
        )
        return result
    }

    /**
     * Returns nothing to the caller; both outcomes are handled by the ForumVMVoteArticleResult and
     * ForumVMVoteArticleError handlers.
     */
    fun voteArticle(token: String, slug: String, lang: String) {
        applySchedulers(
            ForumPrineroClient.prineroForumClient().voteArticle(token, slug, lang),
            ForumVMVoteArticleResult,
            ForumVMVoteArticleError
        )
    }

    /**
     * The article slug is sent under the key "post"; the "comment" key is added only when
     * idComment is non-null, otherwise the map holds just post and body.
     */
    fun postComments(
        token: String,
        slug: String,
        text: String,
        lang: String,
        idComment: Int?
    ): MutableLiveData<DataResource<CommentData.ParentComment>> {
        val result = MutableLiveData<DataResource<CommentData.ParentComment>>()
        val map = HashMap<String, String>()
        map["post"] = slug
        map["body"] = text
        if (idComment != null) {
            map["comment"] = idComment.toString()
        }
        applySchedulers(
            ForumPrineroClient.prineroForumClient().postComments(token, lang, map),
            PostCommentsResponseCallback(result), ForumVMPostCommentsError(result)
        )
        return result
    }

    /**
     * The parameters arrive as (token, limit, slug, lang), but the client call takes (token, slug,
     * limit, lang), so a change to either signature must keep the arguments matched.
     */
    fun getCommentOfArticle(
        token: String,
        limit: Int,
        slug: String,
        lang: String
    ): MutableLiveData<DataResource<CommentData>> {
        val result = MutableLiveData<DataResource<CommentData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getCommentOfArticle(token, slug, limit, lang),
            CommentOfArticleResponseCallback(result), CommentOfArticleErrorCallback(result)
        )
        return result
    }

    /**
     * Like voteArticle, this returns nothing and leaves both outcomes to the
     * FollowArticleResultHandler and FollowArticleErrorHandler objects.
     */
    fun followArticle(token: String, slug: String, lang: String) {
        applySchedulers(
            ForumPrineroClient.prineroForumClient().followArticle(token, slug, lang),
            FollowArticleResultHandler,
            FollowArticleErrorHandler
        )
    }

    /**
     * Success always yields the fixed string "Success"; a failing status yields the server's msg,
     * or "error" when that is null, and a thrown error yields its message or "error".
     */
    fun reportArticle(
        token: String,
        slug: String,
        reason: String,
        lang: String
    ): MutableLiveData<DataResource<String>> {
        val result = MutableLiveData<DataResource<String>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().reportArticle(
                token,
                slug,
                lang,
                """
            {"reason":${Gson().toJson(reason)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            { response ->
                if (response != null && (response.status == 200 || response.status == 201 || response.status == 204)) {
                    result.value = DataResource.success("Success")
                } else {
                    result.value = DataResource.error(response?.msg ?: "error")
                }
            },
            {
                result.value = DataResource.error(it.message ?: "error")
            }
        )
        return result
    }

    /**
     * Works the same way as reportArticle, but targets a user id, and the reason is again escaped
     * through Gson inside the JSON body.
     */
    fun reportUser(
        token: String,
        idUser: Int,
        reason: String,
        lang: String
    ): MutableLiveData<DataResource<String>> {
        val result = MutableLiveData<DataResource<String>>()

        applySchedulers(
            ForumPrineroClient.prineroForumClient().reportUser(
                token, idUser, lang,
                """
            {"reason":${Gson().toJson(reason)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            { response ->
                if (response != null && (response.status == 200 || response.status == 201 || response.status == 204)) {
                    result.value = DataResource.success("Success")
                } else {
                    result.value = DataResource.error(response?.msg ?: "error")
                }
            },
            {
                result.value = DataResource.error(it.message ?: "error")
            }
        )
        return result
    }

    /**
     * Unlike the other report calls, lang travels inside the JSON body next to reason, and no
     * LiveData is returned.
     */
    fun reportComment(
        token: String,
        id: Int,
        lang: String,
        reason: String
    ) {
        applySchedulers(
            ForumPrineroClient.prineroForumClient().reportComment(
                token, id,
                """
            {"lang":${Gson().toJson(lang)},"reason":${Gson().toJson(reason)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            ForumVMReportCommentResult, ForumVMReportCommentError
        )
    }

    /**
     * The returned LiveData is filled by DeleteArticleResultHandler or DeleteArticleErrorHandler
     * once the request completes.
     */
    fun deleteArticle(token: String, slug: String, lang: String): MutableLiveData<DataResource<String>> {
        val liveData = MutableLiveData<DataResource<String>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().deleteArticle(token, slug, lang),
            DeleteArticleResultHandler(liveData), DeleteArticleErrorHandler(liveData)
        )
        return liveData
    }

    /**
     * Fetches one page of a given user's articles; the caller chooses the page number.
     */
    fun getArticlesOfUser(
        token: String,
        lang: String,
        userId: Int,
        page: Int
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getArticlesOfUser(token, lang, userId, page),
            GetArticlesOfUserResultHandler(result), GetArticlesOfUserErrorHandler(result)
        )
        return result
    }

    /**
     * Subscribes directly instead of through applySchedulers so that the Disposable can be kept in
     * searchDisposable. Work runs on the io scheduler and results arrive on the main thread, which
     * is why result.value can be set directly.
     */
    fun searchArticles(
        token: String,
        query: String,
        lang: String
    ): MutableLiveData<DataResource<PostData>> {
        // Clearing disposes the earlier search, so a LiveData returned by a previous call never
        // receives a value if that search had not finished.
        if (searchDisposable.size() > 0) {
            searchDisposable.clear()
        }
        val result = MutableLiveData<DataResource<PostData>>()
        searchDisposable.add(
            ForumPrineroClient.prineroForumClient().searchArticles(token, lang, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response or any status other than 200, 201 or 204 becomes an error
                    // carrying the server msg, or "error" when msg is absent.
                    if (it == null || (it.status != 200 && it.status != 201 && it.status != 204)) {
                        result.value = DataResource.error(it?.msg ?: "error")
                    } else {
                        result.value = DataResource.success(it.data)
                    }
                }, {
                    result.value = DataResource.error(it.message ?: "error")
                })
        )
        return result
    }

    /**
     * Results are delivered through InteractedArticleResponseCallback and
     * InteractedArticleErrorCallback into the returned LiveData.
     */
    fun getInteractedArticle(
        token: String,
        lang: String,
        page: Int
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getInteractedArticle(token, lang, page),
            InteractedArticleResponseCallback(result), InteractedArticleErrorCallback(result)
        )
        return result
    }

    /**
     * Fetches one page of top favorite articles into a new LiveData.
     */
    fun getTopFavoriteArticle(
        token: String,
        lang: String,
        page: Int
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getTopFavoriteArticle(token, lang, page),
            TopFavoriteArticleResponseCallback(result), TopFavoriteArticleErrorCallback(result)
        )
        return result
    }

    /**
     * Sends no token, unlike the other article list calls.
     */
    fun getArticlesChosenByAdmin(
        lang: String,
        page: Int
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getArticlesChosenByAdmin(lang, page),
            GetArticlesChosenByAdminResultHandler(result), GetArticlesChosenByAdminErrorHandler(result)
        )
        return result
    }

    /**
     * The success payload here is lowercase "success", unlike the "Success" used by the report
     * calls, so callers comparing strings must match each call.
     */
    fun deleteComment(token: String, commentId: Int): MutableLiveData<DataResource<String>> {
        val result = MutableLiveData<DataResource<String>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().deleteComment(token, commentId),
            { response ->
                if (response != null && (response.status == 200 || response.status == 201 || response.status == 204)) {
                    result.value = DataResource.success("success")
                } else {
                    result.value = DataResource.error(response?.msg ?: "error")
                }
            },
            {
                result.value = DataResource.error(it.message ?: "error")
            }
        )
        return result
    }

    /**
     * Only the text is sent, as {"body":...} escaped through Gson; the comment is chosen by id in
     * the request path arguments.
     */
    fun editComment(
        token: String,
        text: String,
        id: Int
    ): MutableLiveData<DataResource<CommentData.ParentComment>> {
        val result = MutableLiveData<DataResource<CommentData.ParentComment>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().editComment(
                token, id,
                """
            {"body":${Gson().toJson(text)}}
        """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ),
            EditCommentResultHandler(result), EditCommentErrorHandler(result)
        )
        return result
    }

    /**
     * Parameters are passed through to the client in the same token, page, lang order.
     */
    fun mostFollows(
        token: String,
        page: Int,
        lang: String
    ): MutableLiveData<DataResource<PostData>> {
        val result = MutableLiveData<DataResource<PostData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().mostFollows(
                token, page, lang
            ),
            MostFollowsResponseCallback(result), MostFollowsErrorCallback(result)
        )
        return result
    }

    /**
     * Sends no token; it needs only the language to fetch the ranking.
     */
    fun getUserRanking(
        lang: String
    ): MutableLiveData<DataResource<TopUserData>> {
        val result = MutableLiveData<DataResource<TopUserData>>()
        applySchedulers(
            ForumPrineroClient.prineroForumClient().getUserRanking(lang),
            UserRankingResponseCallback(result), UserRankingErrorCallback(result)
        )
        return result
    }

    /**
     * Clearing both disposables stops pending subscriptions held in them from delivering into
     * LiveData after the ViewModel is gone; this happens before super.onCleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        searchDisposable.clear()
        super.onCleared()
    }

    fun getRanks(token: String, lang: String) {

    }
}
