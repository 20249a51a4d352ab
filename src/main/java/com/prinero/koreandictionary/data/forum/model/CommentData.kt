/*
 * Models one page of comments: paging counters and page links around a list of top-level comments.
 * Fields carry no annotations, so Gson matches the snake_case names straight to the JSON keys.
 */
package com.prinero.koreandictionary.data.forum.model

class CommentData {
 
    var current_page: Int = 0
    var from: Int = 0
    var last_page: Int = 0
    var next_page_url: String = ""
    var path: String = ""
    var per_page: Int = 0
    var prev_page_url: String = ""
    var to: Int = 0
    var total: Int = 0
    var data = ArrayList<ParentComment>()

    /**
     * Replies are plain Comment objects, so nesting stops one level below a parent.
     */
    class ParentComment : Comment() {
        var child_comment = ArrayList<Comment>()
    }

    open class Comment {
    
        var id: Int = 0
        var author: PostData.Author = PostData.Author()
        var body: String = ""
        var voted: Boolean = false
        var votes: Int = 0
        var child_count: Int = 0
        var created_at: Int = 0
    }
}
