package com.brireno.club.ui.widget.verify

/**
 * Screen themes for verification; CUSTOM_VIEW and CUSTOM_XML take a layout from the caller.
 */
enum class UIType {
    FULL_PORT, // 全屏竖屏主题
    FULL_LAND, // 全屏横屏主题
    DIALOG_PORT, // 对话框竖屏主题
    DIALOG_LAND, // 对话框横屏主题
    DIALOG_BOTTOM, // 底部对齐的对话框主题
    CUSTOM_VIEW, // 自定义设置view
    CUSTOM_XML // 自定义XML
}
