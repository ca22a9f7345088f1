/*
 * Supplies feedback choices to an AdapterView such as a spinner or list, showing each choice's
 * type as one line of text. getView inflates a row only when there is no view to reuse. It keeps
 * the row's TextView in the view's tag so that reused rows skip the lookup. The id of each row
 * comes from the choice's own id, which must be non-null.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.databinding.FeedbackChoiceSingleItemBinding

class CustomerFeedbackChoicesAdapter (
    val context: Context, val feedbackChoices: ArrayList<FeedbackChoices>) : BaseAdapter() {

    inner class ViewHolder(view: View){
        var feedbackChoice: TextView = view.findViewById(R.id.FeedbackChoiceName) as TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val vh: ViewHolder
        val inflater = LayoutInflater.from(context)
        // A null type shows as empty text.
        val feedbackChoice: String =
            this.feedbackChoices[position].type ?: ""
        // Inflated against the parent without attaching, as AdapterView needs. The holder is
        // stored in the tag so that the else branch can reuse it.
        if (convertView == null) {
            val binding: FeedbackChoiceSingleItemBinding =
                FeedbackChoiceSingleItemBinding.inflate(inflater, parent, false)
            view = binding.root
            vh = ViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ViewHolder
        }

        vh.feedbackChoice.text = feedbackChoice
        return view
    }

    override fun getItem(position: Int): Any {
         return  this.feedbackChoices[position]
    }

    override fun getItemId(position: Int): Long {
        // Throws if the choice has a null id.
        return this.feedbackChoices[position].id!!.toLong()
    }

    fun getItemType(position: Int): String{
        // Unlike getView, a null type comes back here as the text "null", because toString is
        // called on a nullable value.
        return this.feedbackChoices[position].type.toString();
    }

    override fun getCount(): Int {
       return this.feedbackChoices.size
    }

}
