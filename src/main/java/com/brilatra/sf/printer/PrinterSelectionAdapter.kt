/*
 * Shows the printers as rows and marks one as selected with a light blue background. A tap moves
 * the mark and reports the row's position to the caller.
 */
package com.brilatra.sf.printer

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilatra.sf.databinding.ItemPrinterSelectionBinding
import com.brilatra.sf.h5.PrinterBean

/**
 * The printers found so far, one row each; a tap selects the row and hands its position on.
 */
class PrinterSelectionAdapter(
    private val printers: MutableList<PrinterBean>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<PrinterSelectionAdapter.Holder>() {

    /**
     * NO_POSITION means no row has been selected yet.
     */
    private var selected = RecyclerView.NO_POSITION

    class Holder(val binding: ItemPrinterSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    fun getSelectedPosition() = selected

    fun setSelectedPosition(position: Int) {
        val old = selected
        selected = position
        // Only the old and new rows are redrawn, and the old one is skipped when nothing was
        // selected before.
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPrinterSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val printer = printers[position]
        // A printer with an empty name is shown by its MAC instead.
        holder.binding.printerName.text = printer.name.ifEmpty { printer.mac }
        holder.binding.root.setBackgroundColor(if (position == selected) Color.parseColor("#E8F0FD") else Color.WHITE)
        holder.binding.root.setOnClickListener {
            // The position is read when the tap happens, because the row may have moved since
            // binding. A row being removed gives NO_POSITION, and that tap is ignored.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedPosition(at)
            onItemClick(at)
        }
    }

    override fun getItemCount() = printers.size
}
