/*
 * Renders ExamResult entries as an outline. Kind 0 at depth 0 becomes an uppercased parent
 * heading, kind 0 at any other depth becomes a child heading, and any other kind becomes an item
 * row with a click listener. getItemViewType picks the type, getLayoutResId maps it to a layout,
 * and LessonViewHolder writes the title into that layout's matching TextView, so all three must
 * agree on the same kind and depth rules.
 */
package app.ui.courselist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.model.ExamResult
import app.base.list.ItemAdapter
import app.ViewIds.tvName
import app.ViewIds.tvTitle
import app.ViewIds.tvTitleChild
import com.ai.voa.R
import util.text.formatText

class LessonAdapter : ItemAdapter<ExamResult>() {
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<ExamResult> {
        return LessonViewHolder(view)
    }

    /**
     * Example: kind 0 with depth 2 gives type 1, and kind 1 with depth 0 gives type 3. Type 2 is
     * never returned.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].kind == 0 && items[position].depth == 0)
            return 0
        else if (items[position].kind == 0 && items[position].depth != 0)
            return 1
        else return 3
    }

    override fun bindViewHolder(holder: BaseViewHolder<ExamResult>, position: Int) {
        holder.bind(items[position])
        // Only rows with a non-zero kind get a click listener here.
        if (items[position].kind != 0)
            holder.containerView.setOnClickListener {
                // The position is read again at click time because the bound position can be
                // stale. NO_POSITION means the holder is no longer bound, so the click is ignored.
                // The view type passed on is always 0.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onItemClick(position, getItem(position), 0)

            }

    }

    override fun getLayoutResId(viewType: Int): Int {
        // Any type other than 0 or 1, which here can only be 3, uses item_lesson.
        return if(viewType == 0) R.layout.item_lesson_parent else if(viewType == 1) R.layout.item_lesson_parent_child else R.layout.item_lesson
    }


    inner class LessonViewHolder(view: View) : BaseViewHolder<ExamResult>(view) {
        override fun bind(data: ExamResult) {
            // Assigned exactly once in each branch below, so the view found always matches the
            // row's kind and depth.
            val textview : TextView

            var formatTitle : String? = null
            if(data.kind == 0){
                if(data.depth == 0){
                    textview = containerView.findViewById<TextView>(tvTitle)
                    formatTitle = data.title.uppercase()
                }
                else{
                    textview = containerView.findViewById<TextView>(tvTitleChild)
                    formatTitle = data.title
                }
            }
            else{
                textview = containerView.findViewById<TextView>(tvName)
                formatTitle = data.title
            }
            textview.text = formatText(formatTitle)
        }
    }
}

/** The row's root view, as the holders of this adapter name it. */
private val RecyclerView.ViewHolder.containerView: View
    get() = itemView
