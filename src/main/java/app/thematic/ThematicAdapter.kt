/*
 * Binds Thematic items to rows of the item_thematic layout and reports row taps to the listener
 * held by ItemAdapter. bindViewHolder fills a row through ThematicViewHolder and installs a click
 * handler that looks up the item when the tap happens. Every row shows a fixed author name and the
 * same avatar, while title, description and thumbnail come from the item.
 */
package app.thematic

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.api.model.Thematic
import app.base.list.ItemAdapter
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportTextView
import i.v.w

class ThematicAdapter : ItemAdapter<Thematic>() {

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Thematic> {
        return ThematicViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder<Thematic>, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so rows
            // shifted by later inserts or removals report their current item. NO_POSITION means
            // the holder is no longer tied to an item, and the tap is dropped.
            holder.adapterPosition.also { position ->
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onItemClick(position, getItem(position), 0)
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_thematic

    inner class ThematicViewHolder(view: View) : BaseViewHolder<Thematic>(view) {

        override fun bind(data: Thematic) {
            itemView.findViewById<VectorSupportTextView>(ViewIds.tvTitle).also {
                it.text = data.title
                (data.description?.trim() ?: "").also { description ->
                    itemView.findViewById<VectorSupportTextView>(ViewIds.tvDescription).text =
                        w.b(description)
                }
            }
            itemView.findViewById<VectorSupportTextView>(ViewIds.tvUserName).also {
                it.text = "Admin"
            }
            // The avatar loads the placeholder drawable itself, so every row shows the same image.
            Glide.with(itemView).load(R.drawable.avatar_placeholder)
                .apply(RequestOptions().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                .into(itemView.findViewById<ImageView>(ViewIds.ivAvatar))
            // The thumbnail request uses the thematic id as its model
            Glide.with(itemView).load(data.id.toString())
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                .into(itemView.findViewById<ImageView>(ViewIds.ivLiveThumb))
        }
    }
}
