package com.qb.szlgps.kt

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilatra.sf.utils.ResourceUtils

private var clickEffectiveTime:Long=1000//有效点击倒计时时间，1秒
//上次点击的View的hasCode
private var hash :Int=0
//上次点击的系统时间戳
private var lastClickTime :Long=0
/**
 * 设置view点击事件
 * @receiver View
 * @param clickAction Function0<Unit>
 */
fun View.clickDelay(clickAction: () -> Unit) {
    this.setOnClickListener {
        when{
            // hash and lastClickTime are file-level, shared by every view using clickDelay, so
            // clicking another view resets the throttle.
            this.hashCode() != hash -> {
                //不同控件  直接执行点击事件
                hash = this.hashCode()
                lastClickTime =System.currentTimeMillis()
                clickAction()
            }
            // Strictly greater than clickEffectiveTime, so a repeat click exactly 1000 ms later is
            // still ignored.
            System.currentTimeMillis()-lastClickTime > clickEffectiveTime -> {
                //同一控件，大于1秒，执行点击事件，记录当前时间
                lastClickTime =System.currentTimeMillis()
                clickAction()
            }
            else ->{
                //同一控件，小于1秒，啥也不执行
            }
        }
    }
}
/**
 * The same throttled click for callers that pass the view.
 */
@JvmName("clickDelayOn")
fun clickDelay(view: View, clickAction: () -> Unit) = view.clickDelay(clickAction)

/***
 *
 *  <shape xmlns:android="http://schemas.android.com/apk/res/android"
 *      android:shape="rectangle">
 *       <!-- 填充-->
 *      <solid android:color="#1be2ee" ></solid>
 *       <!-- 描边-->
 *      <stroke android:color="@color/blackssssss" android:width="1dp"/>
 *      <!-- 圆角 -->
 *      <corners  android:radius="5dp"/>
 *  </shape>
 * setBackgroundResource(R.drawable.bg_corner)
 * 设置圆角背景
 * @param color 背景颜色
 * @param cornerRadius 圆角 跟xml布局一样常用的也就这一个属性
 */
fun View.setRoundRectBg(color: Int = Color.WHITE, cornerRadius: Int = 15) {
    val bg = GradientDrawable() //创建drawable
    //初始背景的颜色
    bg.setColor(color)
    //设置圆角的大小
    bg.cornerRadius = cornerRadius.toFloat()
    background=bg
}

/***
 * 设置背景 带边线  圆角
 * 设置圆角
 * color String类型
 */
fun View.setRoundStrokeBg(width: Int, colorStroke: String, color: String, cornerRadius: Int){
    val gradientDrawable = GradientDrawable()//创建drawable
    // Color.parseColor throws IllegalArgumentException on an unparseable string, so both colors
    // must be valid "#RRGGBB" style values.
    gradientDrawable.setColor(Color.parseColor(color)) //初始背景的颜色
    gradientDrawable.cornerRadius = cornerRadius.toFloat() //设置圆角的大小
    gradientDrawable.setStroke(width, Color.parseColor(colorStroke))
    this.background=gradientDrawable
}

/**
 * 设置RecyclerView  GridView item间隔
 */
fun RecyclerView.setItemDecoration(mContext: Context, spanCount: Int, spaceDp: Int) {
    this.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val spacePx: Int = ResourceUtils.dp2px(mContext,spaceDp)
            //获取view 在adapter中的位置
            val column = parent.getChildAdapterPosition(view) % spanCount //计算这个child 处于第几列
            // With spacing s and n columns, column c gets left c*s/n and right s-(c+1)*s/n, so
            // neighbouring gaps sum to s and outer edges get 0. Example: s=30, n=3 gives (0,20),
            // (10,10), (20,0).
            outRect.left = column * spacePx   / spanCount
            outRect.right = spacePx - (column + 1) * spacePx / spanCount
        }
    })
}
