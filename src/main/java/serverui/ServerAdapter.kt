package serverui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrirex.freeservers.fastest.R
import com.dorrirex.freeservers.fastest.entity.ShadowEntity

/**
 * One row a server: its flag, its name, and a mark on the selected one.
 */
class ServerAdapter : BaseQuickAdapter<ShadowEntity, BaseViewHolder>(R.layout.item_server) {
    override fun convert(holder: BaseViewHolder, item: ShadowEntity) {
        // img is a drawable resource id.
        holder.setImageResource(R.id.ivFlag, item.img)
            .setText(R.id.tvName, item.name)
            .setGone(R.id.tvSelected, !item.selected)
    }
}
