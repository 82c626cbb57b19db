/*
 * Kinds of empty state that CommonEmptyView can present.
 */
package com.brireno.club.ui.widget.emptyview

/**
 * 空布局的类型
 */
enum class EmptyType {

    RECOMMEND,
    LIST,
    NOTIFICATION,
    CONTACT,
    NETWORK,
    OTHER,
}
