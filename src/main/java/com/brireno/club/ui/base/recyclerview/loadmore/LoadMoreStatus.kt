/*
 * Footer states that LoadMoreHelper sets and checks for its load-more row.
 */
package com.brireno.club.ui.base.recyclerview.loadmore

enum class LoadMoreStatus {
    Complete, Loading, Fail, End
}
