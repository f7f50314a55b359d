package app.player

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R

/** A row of the player's settings list (exo_styled_sub_settings_list_item): its text and the check of the chosen row. */
class SubSettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.exo_text)
    val indicator: View = view.findViewById(R.id.exo_check)
}
