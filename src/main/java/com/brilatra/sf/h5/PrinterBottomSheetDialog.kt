/*
 * Shows a bottom sheet that lists Bluetooth printers as they arrive and reports the one the user
 * taps. init calls setupDialog, which inflates the layout and binds a PrinterSelectionAdapter to
 * the shared printerList. It also disables outside-cancel and dragging, so the user can close the
 * sheet only by tapping an item or pressing back. Callers push results through addPrinter,
 * updatePrinters and clearPrinters, which change printerList and then notify the adapter.
 * isUserScrolling, set by the scroll listener, keeps auto-scroll from fighting a drag.
 */
package com.brilatra.sf.h5

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brilatra.sf.R
import com.brilatra.sf.printer.PrinterSelectionAdapter

class PrinterBottomSheetDialog(
    private val context: Context,
    private val onPrinterSelected: (PrinterBean) -> Unit,
    private val onCancel: () -> Unit = {}
) : BottomSheetDialog(context) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PrinterSelectionAdapter
    private val printerList = mutableListOf<PrinterBean>()
    private lateinit var tvScanningHint: TextView
    // True only between the start of a drag and the next idle state. SETTLING leaves it unchanged.
    private var isUserScrolling = false

    init {
        setupDialog()
        
        // 添加返回键监听
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // onCancel runs before dismiss, so the caller hears about the back press even
                // though the dialog is not cancelable. Matching only ACTION_UP makes one press
                // fire once.
                onCancel()
                dismiss()
                true
            } else {
                false
            }
        }
    }

    private fun setupDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_printer_list, null)
        setContentView(view)

        recyclerView = view.findViewById(R.id.recyclerView)
        tvScanningHint = view.findViewById(R.id.tvScanningHint)
        
        recyclerView.layoutManager = LinearLayoutManager(context)
        
        // 监听滚动状态
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动结束
                        isUserScrolling = false
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户正在拖动
                        isUserScrolling = true
                    }
                }
            }
        })

        // Positions outside printerList are ignored. A valid tap reports the printer, then
        // dismisses without calling onCancel.
        adapter = PrinterSelectionAdapter(printerList) { position ->
            if (position in 0 until printerList.size) {
                val printer = printerList[position]
                onPrinterSelected(printer)
                dismiss()
            }
        }
        
        recyclerView.adapter = adapter

        // 对话框取消时回调
        setOnCancelListener {
            onCancel()
        }

        // 设置对话框不可取消（只能点击列表项或按返回键关闭）
        setCancelable(false)
        
        // 禁止拖动底部面板
        behavior.isDraggable = false

        // 初始显示扫描提示
        updateScanningHint(true)
    }

    fun updatePrinters(newPrinters: List<PrinterBean>) {
        printerList.clear()
        printerList.addAll(newPrinters)
        // Replaces the whole list but leaves the scanning hint as it is, unlike addPrinter and
        // clearPrinters.
        adapter.notifyDataSetChanged()
    }

    fun addPrinter(printer: PrinterBean) {
        // Entries are deduplicated by mac, so repeated scan results for one printer add a single
        // row.
        if (!printerList.any { it.mac == printer.mac }) {
            val wasEmpty = printerList.isEmpty()
            printerList.add(printer)
            adapter.notifyDataSetChanged()
            
            // 第一次添加打印机时隐藏扫描提示
            if (wasEmpty) {
                updateScanningHint(false)
            }
            
            // 如果用户没有在滚动,自动滚动到底部
            if (!isUserScrolling) {
                // Posted so the scroll runs after the new row is laid out. For example, with three
                // printers it scrolls to position 2.
                recyclerView.post {
                    recyclerView.scrollToPosition(printerList.size - 1)
                }
            }
        }
    }
    
    fun getSelectedPosition(): Int {
        return adapter.getSelectedPosition()
    }
    
    fun setSelectedPosition(position: Int) {
        // Out-of-range values are ignored, including -1 and any position while the list is empty.
        if (position in 0 until printerList.size) {
            adapter.setSelectedPosition(position)
            recyclerView.scrollToPosition(position)
        }
    }
    
    fun clearPrinters() {
        val count = printerList.size
        printerList.clear()
        // Skips notifying when nothing was removed, but the hint is shown again either way.
        if (count > 0) {
            adapter.notifyItemRangeRemoved(0, count)
        }
        // 清空列表后显示扫描提示
        updateScanningHint(true)
    }
    
    fun getPrinterCount(): Int {
        return printerList.size
    }
    
    private fun updateScanningHint(show: Boolean) {
        tvScanningHint.visibility = if (show) View.VISIBLE else View.GONE
    }
}
