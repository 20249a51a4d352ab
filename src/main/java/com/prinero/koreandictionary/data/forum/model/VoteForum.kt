package com.prinero.koreandictionary.data.forum.model

/**
 * The data of a reply to a comment vote; nothing in it is read, only that it came.
 */
class VoteForum
