/*
 * Shows time and option wheel pickers built with the pickerview library, and keeps the latest
 * built dialog in the shared fields pvTime and pvOptions so that click handlers in the custom
 * layouts can reach it. setPickerViewTime turns the showType flags into a date pattern, uses it to
 * parse the optional starting time, and reports the chosen date as a Calendar. showTypePicker and
 * showRollerPicker both assign pvOptions, so each call replaces whatever picker that field held
 * before.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.brilatra.sf.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object PickerViewUtil {
    /**
     * Set by setPickerViewTime before show, because the layout's button handlers read it with !!
     * when clicked.
     */
    var pvTime: TimePickerView?=null
    var pvOptions:OptionsPickerView<Any>? = null
    /**
     * 时间选择器
     * - context 上下文
     */
    /**
     * timeString and dateFormat must compatible
     * @param showType 数组要和下条说明中的参数顺序保持一致
     * yyyy["y" in dateFormat]-MM["M" in dateFormat]-dd["d" in dateFormat] HH["H" in dateFormat]:mm["m" in dateFormat]:ss["s" in dateFormat]
     * */
    fun setPickerViewTime(mContext: Context, timeString:String? = null ,onTimeListener: OnTimeViewBtnListener, showType:BooleanArray = booleanArrayOf(true, true, true, true, true, false)) {
        // Starts at the current time and stays there when timeString is null, empty or fails to
        // parse.
        var mCalendar=Calendar.getInstance()
        // Each flag adds one field in wheel order. The default flags give "yyyy-MM-dd HH:mm", hour
        // and minute alone give "HH:mm", and all flags false gives an empty string, which becomes
        // null.
        var dateFormat: String? =
            StringBuilder().apply{
                if (showType[0]) append("yyyy")
                if (showType[1]) append("-MM")
                if (showType[2]) append("-dd")
                // The space is added only when a date field comes before the hour.
                if (showType[3]) append(if (isEmpty()) "HH" else " HH")
                if (showType[4]) append(":mm")
                if (showType[5]) append(":ss")
            }.toString().let{ it.ifEmpty { null } }
        // A null pattern, from all flags false, falls back to the full year-to-second pattern.
        dateFormat = dateFormat
            ?.let{ it.ifEmpty { null } }?: "yyyy-MM-dd HH:mm:ss"
        if(timeString?.isNotEmpty() == true) {
            try {
                // timeString must match the derived pattern, for example year-month-day
                // hour:minute with the default flags. A mismatch throws ParseException, which is
                // caught below, and a null result falls back to now.
                val time: Date? = dateFormat?.let { SimpleDateFormat(it, Locale.getDefault()).parse(timeString) }
                mCalendar.time = time ?: Calendar.getInstance().time
            } catch (e:ParseException) {
                e.printStackTrace()
            }
        }

        // The library hands back a Date, which is copied into a new Calendar for the listener.
        pvTime =
            TimePickerBuilder(mContext) { date , v ->
                Calendar.getInstance().apply {
                    timeInMillis = date.time
                }.let{
                    onTimeListener.onSelect(it)
                }
            }.setLayoutRes(R.layout.select_timepicker) {
                // The custom layout must contain tv_cancel and tv_ok, or findViewById fails inside
                // the builder.
                val tvCancel: TextView =it.findViewById(R.id.tv_cancel)
                val tvSubmit: TextView =it.findViewById(R.id.tv_ok)

                // Cancel only dismisses, and the selection callback is not fired.
                tvCancel.setOnClickListener {
                    pvTime!!.dismiss()
                }
                tvSubmit.setOnClickListener {
                    // returnData fires the selection callback passed to the builder above, then
                    // the dialog closes.
                    pvTime!!.returnData()
                    pvTime!!.dismiss()
                }
            }.setType(showType)
                .setContentTextSize(15)
                .setTextColorCenter(mContext.resources.getColor(R.color.c_333333))
                .isCyclic(false)										//循环滚动
                .setBgColor(Color.WHITE)
                .setLineSpacingMultiplier(3F)
                .setDividerColor(-0x9090a)
                .setDate(mCalendar)
                .setLabel(
                    mContext.getString(R.string.year)
                    ,mContext.getString(R.string.month)
                    ,mContext.getString(R.string.day)
                    ,mContext.getString(R.string.hour)
                    ,mContext.getString(R.string.minute)
                    ,mContext.getString(R.string.second)
                )
                .setItemVisibleCount(5)
                .build()
        pvTime?.show()
    }
    interface OnTimeViewBtnListener {
        /**
         * 选中时间后回调
         */
        fun onSelect(data: Calendar)
    }
    interface OnOptionSelectListener {
        fun onOptionSelect(value:String ,label:String )
    }
    /**
     * 选择器
     * - context
     */
    fun showTypePicker(context: Context, title:String, departments: List<Any>, onOptionsSelectListener:OnOptionsSelectListener) {
         // The picker is stored in the shared pvOptions field, so it replaces any picker built
         // earlier by either picker method here.
         pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener)
          // 弹框标题
          .setTitleText(title)
          // 完成按钮文字
          .setSubmitText("确定")
          // 取消按钮文字
          .setCancelText("取消")
          // 确定按钮文字大小
          .setSubCalSize(15)
          // 标题文字大小
          .setTitleSize(15)
          // 标题文字颜色
          .setTitleColor(Color.BLACK)
          // 取消按钮颜色
          .setCancelColor(ContextCompat.getColor(context, R.color.c_adadad))
          // 完成按钮颜色
          .setSubmitColor(ContextCompat.getColor(context, R.color.c_1c69e6))
          // 标题栏背景颜色
          .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
          .setContentTextSize(18)//设置滚轮文字大小
          .setLineSpacingMultiplier(2f)//设置两横线之间的间隔倍数
          .build()
         // Data is set after build and before show, and a single list gives one wheel. The
         // selected index goes to onOptionsSelectListener.
         pvOptions?.setPicker(departments)//添加数据源
        pvOptions?.show()
    }
    /**
     * 滚轮选择器
     * - context
     * - title
     * - cancelListener 取消按钮点击监听
     * - onOptionsSelectChangeListener 滚轮滑动监听 回调滚轮1 滚轮2 的位置
     * - onOptionsSelectListener 选择回调 回调滚轮1 滚轮2 的位置
     */
    fun showRollerPicker(
        context: Context
        , title:String
        , cancelListener:DialogCancelListener
        , onOptionsSelectChangeListener:OnOptionsSelectChangeListener
        , onOptionsSelectListener:OnOptionsSelectListener
    ):OptionsPickerView<Any> {
         // The custom layout supplies the title and buttons, so the title is written into
         // tv_select_title here.
         pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener)
             .setLayoutRes(R.layout.select_roller_picker) {
             val tvCancel: TextView =it.findViewById(R.id.tv_cancel)
             val tvSubmit: TextView =it.findViewById(R.id.tv_ok)
             val tvTitle: TextView =it.findViewById(R.id.tv_select_title)
             tvTitle.text= title
             tvCancel.setOnClickListener {
                 cancelListener.onCancel()
                 // Dismissing also fires the dismiss listener set after show, so this path calls
                 // onCancel twice.
                 pvOptions!!.dismiss()
             }
             tvSubmit.setOnClickListener {
                 // onCancel runs before returnData. After that, dismiss fires the dismiss
                 // listener, so onCancel runs again after the selection callback.
                 cancelListener.onCancel()
                 pvOptions!!.returnData()
                 pvOptions!!.dismiss()
             }
         }
             // 弹框标题
            .setTitleText(title)
            .isRestoreItem(true)
            // 完成按钮文字
            .setSubmitText("确定")
            // 取消按钮文字
            .setCancelText("取消")
            // 确定按钮文字大小
            .setSubCalSize(15)
            // 标题文字大小
            .setTitleSize(15)
            // 标题文字颜色
            .setTitleColor(Color.BLACK)
            // 取消按钮颜色
            .setCancelColor(ContextCompat.getColor(context, R.color.c_adadad))
            // 完成按钮颜色
            .setSubmitColor(ContextCompat.getColor(context, R.color.c_1c69e6))
            // 标题栏背景颜色
            .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
            .setContentTextSize(18)//设置滚轮文字大小
            .setLineSpacingMultiplier(3f)//设置两横线之间的间隔倍数
            .setOptionsSelectChangeListener(onOptionsSelectChangeListener)
            .setOutSideCancelable(false)
            .build()
        pvOptions?.show()

        // Registered after show. Because outside taps are disabled above, closing comes from the
        // buttons or any other dismiss of the dialog.
        pvOptions?.setOnDismissListener {
            cancelListener.onCancel()
        }
        // No data is set here, so the caller must call setPicker on the returned view to fill the
        // wheels.
        return pvOptions!!
    }
}
