package com.prinero.koreandictionary.data.models

/** The features a home item opens. */
enum class TypeFeature {
    TRANSLATE,
    NOTEBOOK,
    SOCIAL,
    WERB,
    BANNER
}
