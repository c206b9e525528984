/*
 * Shows UserModel notes in a RecyclerView with two modes, switched by the shared companion flag
 * isSelectedType. In the plain mode, a tap saves the note's id and text to preferences and then
 * asks the callback to open the editor. A long press switches to selection mode, where taps toggle
 * each row's checkbox. Mode changes rebind every row through notifyDataSetChanged, and the
 * callback is told through onVisible and onGone.
 */
package com.dradevio.notes

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

class MyRecyclerAdapter(private var listData: MutableList<UserModel>, private val listener: UserCallBack) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.text_item_list)!!
        val itemPos: TextView = view.findViewById<TextView>(R.id.position_text)!!

        init {
            // A long press enters selection mode with only this row selected. The full refresh
            // changes every row's view type to SELECTED, so the rows are rebuilt as
            // SelectedViewHolder.
            view.setOnLongClickListener {
                isSelectedType = true
                listData.forEach { model -> model.isSelected = false }
                listData[adapterPosition].isSelected = true
                notifyDataSetChanged()
                listener.onVisible()
                true
            }
            view.setOnClickListener(){
                // The id and text go under the keys "id" and "value" before goToEditNoteActivity
                // is called.
                appPref.setInteger("id",listData[adapterPosition].id)
                appPref.setString("value",listData[adapterPosition].data)
                listener.goToEditNoteActivity()
            }
        }
    }

    inner class SelectedViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.text_item_list)!!
        val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.checkbox_selected)!!
        val itemPos: TextView = view.findViewById<TextView>(R.id.position_text)!!

        init {
            view.setOnClickListener {
                refreshSelectedItem(adapterPosition)
            }
        }
    }

    /**
     * Leaves selection mode but keeps each model's isSelected flag as it is.
     */
    fun refresh() {
        isSelectedType = false
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference itself, so later changes to the caller's list show up here.
     */
    fun refresh(list: MutableList<UserModel>) {
        listData = list
        isSelectedType = false
        notifyDataSetChanged()
    }

    /**
     * Flips one flag and rebinds only that row.
     */
    fun refreshSelectedItem(position: Int) {
        listData[position].isSelected = !listData[position].isSelected
        notifyItemChanged(position)
    }

    /**
     * Marks every row selected without changing the mode.
     */
    fun refreshSelectedAll() {
        listData.forEach { model -> model.isSelected = true }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (isSelectedType) {
            holder = SelectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selected_list, parent, false))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false)
            // onGone runs each time a plain holder is built, which includes every row rebuilt
            // after leaving selection mode.
            listener.onGone()
            holder = ViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int = listData.size

    /**
     * All rows share one type, so flipping the flag changes the type of every row at once.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isSelectedType) {
            SELECTED
        } else {
            DEFAULT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyRecyclerAdapter.ViewHolder) {
            // The shown number is 1-based, so position 0 displays "(1)".
            holder.itemPos.text = "(${position + 1})"
            holder.title.text = listData[position].data
        } else if (holder is SelectedViewHolder) {
            holder.itemPos.text = "(${position + 1})"
            holder.title.text = listData[position].data
            holder.checkBox.isChecked = listData[position].isSelected
        }
    }

    companion object {
        /**
         * The flag lives in the companion, so every adapter instance shares the same mode.
         */
        var isSelectedType = false
        const val SELECTED = 1
        const val DEFAULT = 2
    }
}
