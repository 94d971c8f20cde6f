/*
 * Binds rows to the shared App.link list without keeping its own copy, so both the row count and
 * the row contents follow that list. After the list changes, callers must call notifyDataAdapter.
 * Each row's card and share icon route clicks through one handler, which forwards the holder's
 * current position to the ItemClickListener given at construction.
 */
package com.fenvira

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class MyRecyclerViewAdapter(val btnlistener: ItemClickListener) : RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>()
{
    override fun getItemCount(): Int
    {
        return App.link.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // The position is always below App.link.size, since getItemCount reports that size.
        val info = App.link[position]
        holder.tvTitle.text = info.title
        holder.tvDate.text = info.create
    }

    interface ItemClickListener
    {
        fun onItemClick(pos: Int)
        fun onItemShare(position: Int)
    }


    fun notifyDataAdapter()
    {
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        internal var tvTitle: TextView = itemView.findViewById<View>(R.id.tvTitle) as TextView
        internal var tvDate: TextView = itemView.findViewById<View>(R.id.tvDate) as TextView
        internal var card_view: CardView = itemView.findViewById<View>(R.id.card_view) as CardView
        internal var txtShare: ImageView = itemView.findViewById(R.id.txtShare)!!

        init {
            card_view.setOnClickListener(this)
            txtShare.setOnClickListener(this)

        }

        /**
         * The holder's live adapterPosition is read at click time, so a row that moved reports its
         * current index. It can be NO_POSITION (-1) while the row is being removed, and it is
         * passed on as is.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.card_view -> {
                    btnlistener.onItemClick(adapterPosition)
                }
                R.id.txtShare -> {
                    btnlistener.onItemShare(adapterPosition)
                }
            }


        }
    }
}
