package app.thematic

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.api.model.Thematic
import app.base.list.ItemAdapter
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder
import app.util.TextHelper
import b.e.a.b_2
import b.e.a.t.f
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportTextView

class ThematicAdapter : ItemAdapter<Thematic>() {

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Thematic> {
        return ThematicViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Thematic>, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because the
            // row may have moved since it was bound.
            holder.adapterPosition.also { position ->
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onItemClick(position, getItem(position))
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_thematic

    inner class ThematicViewHolder(view: View) : BaseViewHolder<Thematic>(view) {

        override fun bind(data: Thematic) {
            itemView.findViewById<VectorSupportTextView>(ViewIds.tvTitle).also {
                it.text = data.title
                data.description()?.trim()?.also { description ->
                    itemView.findViewById<VectorSupportTextView>(ViewIds.tvDescription).text =
                        TextHelper.toDisplayText(description)
                }
            }
            itemView.findViewById<VectorSupportTextView>(ViewIds.tvUserName).also {
                // The label is fixed for every row and is not taken from the data.
                it.text = "Admin"
            }
            b_2.a(itemView).a(R.drawable.avatar_placeholder)
                .a(f.g().b(R.drawable.avatar_placeholder).a(R.drawable.avatar_placeholder))
                .a(itemView.findViewById<ImageView>(ViewIds.ivAvatar))
            // The thumbnail request uses the thematic id as its model
            b_2.b(itemView.context).a(itemView).f().also { request ->
                request.G = data.id.toString()
                request.M = true
            }.a(f.g().b(R.drawable.ic_logo_horizontal).a(R.drawable.ic_logo_horizontal))
                .a(itemView.findViewById<ImageView>(ViewIds.ivLiveThumb))
        }
    }
}
