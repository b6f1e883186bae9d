/*
 * Shows survey answers as a single-choice list of radio buttons in a RecyclerView. replaceItems
 * loads the answers, and bindItem labels each row with its localized answer and wires the row's
 * click. A click runs selectItem, which marks only that item as selected and redraws every row,
 * and only then notifies the optional listener. Selection is stored on the Item objects rather
 * than in the views, so it survives recycling and rebinding.
 */
package com.evnenor.surveys.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.evnenor.evnenor.R
import com.evnenor.surveys.localizeAnswer

import java.util.Objects

class SurveyAnswersAdapter : RecyclerView.Adapter<SurveyAnswersAdapter.SurveyAnswerViewHolder?>()
{
	/**
	 * getItems returns this list itself, so changes made through it are not reported to the
	 * RecyclerView until a notify call is made.
	 */
	private val items: MutableList<Item> = ArrayList<Item>()

	private var itemClickListener: OnItemClickListener? = null

	override fun onBindViewHolder(holder: SurveyAnswerViewHolder, position: Int)
	{
		bindItem(items[position], holder)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyAnswerViewHolder
	{
		val inflater = Objects.requireNonNull<LayoutInflater?>(LayoutInflater.from(parent.context))
		return SurveyAnswerViewHolder(inflater, parent)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun selectItem(item: Item)
	{
		item.setSelected(true)
		for (anItem in items)
		{
			// Items are compared by identity, so every other entry is cleared and item ends up the
			// only selected one in the list.
			if (anItem !== item)
			{
				anItem.setSelected(false)
			}
		}
		// The whole list is redrawn because the previously checked row could be at any position.
		notifyDataSetChanged()
	}

	fun bindItem(item: Item, holder: SurveyAnswerViewHolder)
	{
		val context = holder.itemView.context

		val localizedAnswer = localizeAnswer(context, item.getKey(), item.getAnswer())
		if (localizedAnswer != null)
		{
			holder.getRadioButton().setText(localizedAnswer)
		}
		// The listener field is read at click time, so a listener set after binding still gets
		// clicks, always after the selection has been applied.
		holder.itemView.setOnClickListener {
			selectItem(item)
			if (itemClickListener != null)
			{
				itemClickListener!!.onItemClick(item)
			}
		}
		// The checked state is reapplied on every bind so a recycled row shows this item's state,
		// not its previous one.
		holder.getRadioButton().setChecked(item.isSelected())
	}

	fun setOnItemClickListener(itemClickListener: OnItemClickListener?)
	{
		this.itemClickListener = itemClickListener
	}

	fun replaceItems(items: List<Item>)
	{
		this.items.clear()
		this.items.addAll(items)
		// The entries are copied into the backing list, so later changes to the list passed in do
		// not affect the adapter.
		notifyDataSetChanged()
	}

	fun getItems(): MutableList<Item>
	{
		return items
	}

	override fun getItemCount(): Int
	{
		return items.size
	}

	class Item(
		internal val surveyId: Int?,
		internal val answerId: String?,
		internal val questionId: String?,
		internal val key: String?,
		private val answer: String?
	)
	{
		/**
		 * Starts unselected; only setSelected changes it, mostly through selectItem.
		 */
		private var selected = false

		fun getAnswer(): String?
		{
			return answer
		}

		fun getAnswerId(): String?
		{
			return answerId
		}

		fun getKey(): String?
		{
			return key
		}

		fun getQuestionId(): String?
		{
			return questionId
		}

		fun getSurveyId(): Int?
		{
			return surveyId
		}

		fun isSelected(): Boolean
		{
			return selected
		}

		fun setSelected(selected: Boolean)
		{
			this.selected = selected
		}
	}

	fun interface OnItemClickListener
	{
		fun onItemClick(item: Item)
	}

	/**
	 * Each holder inflates the layout from getItemLayoutId and keeps its radio button; the !!
	 * makes a layout without that view fail when the holder is created.
	 */
	class SurveyAnswerViewHolder(inflater: LayoutInflater, parent: ViewGroup?) : RecyclerView.ViewHolder(inflater.inflate(getItemLayoutId(), parent, false))
	{
		private val radioButton: RadioButton = itemView.findViewById<RadioButton>(R.id.L3)!!

		fun getRadioButton(): RadioButton
		{
			return radioButton
		}
	}
	companion object
	{
		@LayoutRes
		private var itemLayoutId: Int = R.layout.I3

		@LayoutRes
		fun getItemLayoutId(): Int
		{
			return itemLayoutId
		}
	}
}
