/*
 * Lists seven item kinds as plain constants that carry no properties.
 */
package com.prinero.koreandictionary.utils.enum_

enum class TypeItemLeaning() {
    TU_VUNG_SO_CAP,
    TU_VUNG_TRUNG_CAP,
    TU_CUNG_CAO_CAP,
    DT_BAT_QUY_TAC,
    TIENG_HAN_QUA_AM_HAN,
    TU_VUNG_GIAO_TRINH_TIENG_HAN,
    GIAO_TRINH_SEJONG
}
