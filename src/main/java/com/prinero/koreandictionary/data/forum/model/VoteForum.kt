package com.prinero.koreandictionary.data.forum.model

/**
 * The data of a comment vote's answer: the comment's vote state after the vote.
 */
class VoteForum {
    var voted = false
    var votes = 0
}
