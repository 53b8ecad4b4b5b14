/*
 * Describes one print job: counts, style and printer name, plus a list of image entries and a list
 * of strings named tspl.
 */
package com.brilatra.sf.bean

import android.graphics.Bitmap

class PrinterDataBean {
    var print = 0
    var printNum = 0
    var style = ""
    var printer = ""
    var imageList = arrayListOf<ImageListBean>()
    var tspl = arrayListOf<String>()


    /**
     * Per-image layout entry; direction defaults to 正向, and bitmap is null until set.
     */
    class ImageListBean {
        var direction = "正向"
        var domHeight = 0
        var domWidth = 0
        var width = 0
        var height = 0
        var gap = 0
        var src = ""
        var bitmap: Bitmap?=null
    }
}
