/*
 * Receives the date chosen in the registration picker, stores it on the activity and shows it in
 * tvDate as year-month-day text.
 */
package com.brilatra.sf.model.mine.user

import com.brilatra.sf.utils.PickerViewUtil
import com.brilatra.sf.utils.ToolUtils
import java.util.Calendar

class RegPersonalActDateListener(private val activity: RegPersonalAct) :
    PickerViewUtil.OnTimeViewBtnListener {
    override fun onSelect(data: Calendar) {
        activity.selectCalendar = data
        activity.binding.tvDate.text = ToolUtils.calendarToTime(
            data,
            "yyyy-MM-dd"
        )
    }
}
