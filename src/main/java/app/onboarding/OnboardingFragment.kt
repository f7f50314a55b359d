/*
 * Builds one onboarding page by inflating onboarding_page and applying each "ahoy_page_*" argument
 * to the card, title, description and image. A value is applied only when it is nonzero or
 * positive. Because a missing key reads as 0, the layout's own colour, size or margin stays in
 * that case. The four views are also kept in public fields, so code holding the fragment can reach
 * them after onCreateView.
 */
package app.onboarding

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenvato.alaWad3k.R

/**
 * One onboarding page, built from the "ahoy_page_*" arguments that OnboardingPagerAdapter puts in.
 */
class OnboardingFragment : Fragment() {
    @JvmField var cardView: CardView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var descriptionView: TextView? = null
    @JvmField var imageView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.onboarding_page, container, false)
        // With no arguments the page reads from an empty Bundle. The getString calls then return
        // null, which leaves the title and description blank, and every other value stays as the
        // layout has it.
        val args = arguments ?: Bundle()
        val card = view.findViewById<CardView>(R.id.onboarding_card)
        val title = view.findViewById<TextView>(R.id.onboarding_title)
        val description = view.findViewById<TextView>(R.id.onboarding_description)
        val image = view.findViewById<ImageView>(R.id.onboarding_image)
        cardView = card
        titleView = title
        descriptionView = description
        imageView = image

        title.text = args.getString("ahoy_page_title")
        description.text = args.getString("ahoy_page_description")
        // A resource id is applied after the plain string, so it wins when both are given: a title
        // string "Hi" and a nonzero title_res_id show the resource's text.
        val titleRes = args.getInt("ahoy_page_title_res_id")
        if (titleRes != 0) title.setText(titleRes)
        val descriptionRes = args.getInt("ahoy_page_description_res_id")
        if (descriptionRes != 0) description.setText(descriptionRes)

        // colors arrive as resource ids
        val titleColor = args.getInt("ahoy_page_title_color")
        if (titleColor != 0) title.setTextColor(ContextCompat.getColor(requireContext(), titleColor))
        val descriptionColor = args.getInt("ahoy_page_description_color")
        if (descriptionColor != 0) description.setTextColor(ContextCompat.getColor(requireContext(), descriptionColor))
        val backgroundColor = args.getInt("ahoy_page_background_color")
        if (backgroundColor != 0) card.setCardBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))

        // Sizes are taken in sp. A size of 0 or below keeps the layout's size.
        val titleSize = args.getFloat("ahoy_page_title_text_size", 0f)
        if (titleSize > 0f) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        val descriptionSize = args.getFloat("ahoy_page_description_text_size", 0f)
        if (descriptionSize > 0f) description.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionSize)

        val imageRes = args.getInt("ahoy_page_image_res_id")
        if (imageRes != 0) image.setImageResource(imageRes)
        // The cast needs the image's parent to be a LinearLayout, so this line throws if the
        // layout changes that parent. Width, height and top margin go straight into these params,
        // so they are in pixels.
        val imageParams = image.layoutParams as LinearLayout.LayoutParams
        val width = args.getInt("ahoy_page_icon_width")
        val height = args.getInt("ahoy_page_icon_height")
        if (width > 0) imageParams.width = width
        if (height > 0) imageParams.height = height
        val marginTop = args.getInt("ahoy_page_margin_top")
        if (marginTop > 0) imageParams.topMargin = marginTop
        // The changed params are set back on the image, which applies the new size and margin to
        // the view.
        image.layoutParams = imageParams

        // ahoy_page_margin_left sets both side margins of the title: 16 gives leftMargin 16 and
        // rightMargin 16.
        val marginLeft = args.getInt("ahoy_page_margin_left")
        if (marginLeft > 0) {
            val params = title.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = marginLeft
            params.rightMargin = marginLeft
            title.layoutParams = params
        }
        // ahoy_page_margin_right likewise sets both side margins of the description, and
        // ahoy_page_margin_bottom sets only its bottom margin. The params are set back only when
        // one of the two is above 0.
        val marginRight = args.getInt("ahoy_page_margin_right")
        val marginBottom = args.getInt("ahoy_page_margin_bottom")
        if (marginRight > 0 || marginBottom > 0) {
            val params = description.layoutParams as LinearLayout.LayoutParams
            if (marginRight > 0) {
                params.leftMargin = marginRight
                params.rightMargin = marginRight
            }
            if (marginBottom > 0) params.bottomMargin = marginBottom
            description.layoutParams = params
        }
        return view
    }
}
