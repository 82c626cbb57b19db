/*
 * Inflates a layout using this ViewGroup for layout params without attaching it; the caller must
 * add the view.
 */
package com.brireno.club.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 创建非复用设置子视图的通用函数。
 * 注意inflate第二个参数，不能传入null否则inflate会导致子视图的布局参数为null。
* */
fun ViewGroup.inflateLayout(@LayoutRes resource:Int):View{
    return LayoutInflater.from(context).inflate(resource,this,false)
}
