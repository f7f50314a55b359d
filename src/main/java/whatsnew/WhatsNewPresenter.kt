package whatsnew

import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

/** Shows and hides the "what's new" view around its fade animations. */
class WhatsNewPresenter(val view: WhatsNew)
