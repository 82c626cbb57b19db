package com.brireno.club.helper

import java.util.regex.Pattern

/**
 * 去除字符串中包裹 JSON 对象的引号和转义
 */
fun String.normalizeJsonString(): String {
    return this.replace("\"{", "{") // 去除左大括号左侧的双引号
        .replace("}\"", "}") // 去除右大括号右侧的双引号
        .replace("\\\"", "\"") // 去除转义的双引号
}

/**
 * 中国大陆手机号码
 */
fun String.isChinesePhone(): Boolean {
    // 中国大陆手机号码的正则表达式
    val regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    // With ^ and $ anchors, find succeeds only when the whole string matches.
    return matcher.find()
}

/**
 * 构建link
 */
fun String.buildScreenUrl(path:String?=null):String{
    return if (path==null){
        "screen://$this"
    }else{
        "screen://$this$path"
    }
}
