package com.prinero.koreandictionary.data.models

/**
 * The results of one exam section (type), one ObjectResult2 per kind of question.
 */
class ObjectResult1 {
    var type = 0
    var listObjectResult2: ArrayList<ObjectResult2>? = null
}
