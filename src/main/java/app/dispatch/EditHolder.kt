package app.dispatch

import com.zenvato.alaWad3k.activity_out.EditActivity

/** Holds the edit screen an image load reports back to. */
class EditHolder(val activity: EditActivity)
