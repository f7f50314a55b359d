/*
 * Sets up the games tab screen: the fragment binds itself into the layout as viewModel, collects
 * toast events from a fragment-scoped GamesState, warms Glide's cache with two remote GIFs, and
 * fills three text views with styled descriptions. Each description is built the same way with a
 * SpannableBuilder: a heading in a bold typeface with the subtitle colour at size 16, then body
 * lines in grey at size 13 with 5 dp spacing, separated by newlines. All of this runs in
 * setupViews, and getBinding must return a GameSelectionBinding by then because it is cast without
 * a check.
 */
package app.games

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.GameSelectionBinding
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.SpanFactory
import app.ui.fragment.BaseBindingFragment
import app.util.DensityUtils
import views.ViewUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.AppController
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GamesTabFragment : BaseBindingFragment() {
    /**
     * Created on the first read of value, which happens in setupViews when event collection
     * starts; the provider scopes GamesState to this fragment, so the same instance survives
     * configuration changes.
     */
    val stateLazy = lazy {
        ViewModelProvider(this)[GamesState::class.java]
    }

    /**
     * An unchecked cast that throws ClassCastException if the bound layout is not a
     * GameSelectionBinding.
     */
    val typedBinding get() = getBinding() as GameSelectionBinding

    override fun getLayoutId(): Int = R.layout.fragment_games_tab

    override fun getPriority(): Int = 0

    override fun onBackPressed(): Boolean = false

    /**
     * Runs all setup in one block against the cast binding, setting the fragment as the binding's
     * viewModel before anything else.
     */
    override fun setupViews() {
        (getBinding() as GameSelectionBinding).let { binding ->
            binding.viewModel = this

            // Collection runs in the fragment's lifecycle scope and is cancelled with it;
            // receiveAsFlow consumes from the channel, so each event reaches only one collector.
            lifecycleScope.launch {
                stateLazy.value.events.receiveAsFlow().collect { event ->
                    if (event is OnShowToast) {
                        // Only OnShowToast events reach here; any other GamesEvent is taken from
                        // the channel and dropped.
                        Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Preload the game GIFs so they show up instantly later
            Glide.with(AppController.appContext)
                .load("https://media.tenor.com/-7LjXkksaHkAAAAC/trap-morgan.gif")
                .preload()
            // Both preloads use the application context, so the downloads are tied to the
            // application rather than to this fragment's lifecycle.
            Glide.with(AppController.appContext)
                .load("https://media1.giphy.com/media/v1.Y2lkPTc5MGI3NjExYTliOGNjZTFjZGJmZDgzYjgyMWZiYjhhZDcwMDg1ZjllNjM1ZWFhYiZlcD12MV9pbnRlcm5hbF9naWZzX2dpZklkJmN0PWc/N6isGOxqAOLc5N5goU/giphy.gif")
                .preload()
            // Loaded once from the asset path held in R.string.cairo_bold and shared by all three
            // headings.
            val cariolland = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
            val spunnable = SpannableBuilder()

            // The heading spans are the typeface wrapped in a StyledSpan, the subtitle colour
            // resolved from resources, and size 16, and every block starts this way.
            spunnable.appendStyled(
                "خمن الفيلم أو المسلسل", StyledSpan { TypefaceSpan(cariolland) },
                SpanFactory.foregroundColor(
                    ContextCompat.getColor(
                        AppController.appContext,
                        com.zenvato.alaWad3k.R.color.subtitle
                    )
                ),
                SpanFactory.textSize(16)

            )
            // Two newlines leave a blank line between the heading and the first body line, while
            // later lines are separated by one.
            spunnable.append("\n\n")
            // Body lines share grey #666666, size 13 and a 5 dp spacing converted to pixels on
            // each call.
            spunnable.appendStyled(
                "• آلاف الأفلام والمسلسلات \uD83C\uDFAC",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )
            spunnable.append("\n")
            spunnable.appendStyled(
                "• اختار إنك تمثل الفيلم أو أصحابك يمثلوه \uD83C\uDFAD",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )

            spunnable.append("\n")
            spunnable.appendStyled(
                "• اختار وقت اللعب من ١ إلى ١٠ دقايق \u231B\uFE0F",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )
            binding.subtitleText.setText(spunnable)

            // The second block has the same structure as the first but is shown in titleText
            // rather than subtitleText.
            val spunnable2 = SpannableBuilder()
            spunnable2.appendStyled(
                "خمن اسم الشخصية", StyledSpan { TypefaceSpan(cariolland) },
                SpanFactory.foregroundColor(
                    ContextCompat.getColor(
                        AppController.appContext,
                        com.zenvato.alaWad3k.R.color.subtitle
                    )
                ),
                SpanFactory.textSize(16)
            )
            spunnable2.append("\n\n")
            spunnable2.appendStyled(
                "• آلاف الشخصيات للعب \uD83C\uDFAC",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )
            spunnable2.append("\n")
            spunnable2.appendStyled(
                "• اختار إنك تقلد الشخصية أو أصحابك يقلدوها. \uD83C\uDFAD",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )

            spunnable2.append("\n")
            spunnable2.appendStyled(
                "• اختار وقت اللعب من ١ إلى ١٠ دقايق \u231B\uFE0F",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5))
            )

            binding.titleText.setText(spunnable2)

            // The third block has only two body lines, marked with hyphens rather than bullets,
            // and goes to messageText.
            val spunnable3 = SpannableBuilder()
            spunnable3.appendStyled("الكلام علي إيه ؟", StyledSpan { TypefaceSpan(cariolland) },
                SpanFactory.foregroundColor(
                    ContextCompat.getColor(
                        AppController.appContext,
                        com.zenvato.alaWad3k.R.color.subtitle
                    )
                ),
                SpanFactory.textSize(16))
            spunnable3.append("\n\n")
            spunnable3.appendStyled("- اللعبة بتحتاج ٣ أصحاب على الأقل.",
                SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13), SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5)))
            spunnable3.append("\n")
            spunnable3.appendStyled(
                "- وسط الشلة في ناس بيظهر لهم الكلام على إيه، وناس ميعرفوش لأنهم جواسيس وسطكم."
                , SpanFactory.foregroundColor(Color.parseColor("#666666")),
                SpanFactory.textSize(13),
                SpanFactory.spacing(DensityUtils.dpToPx(requireContext(), 5)) )
            binding.messageText.setText(spunnable3)

            // All three buttons get the same styling from ViewUtils.
            ViewUtils.styleButton(binding.primaryButton)
            ViewUtils.styleButton(binding.secondaryButton)
            ViewUtils.styleButton(binding.tertiaryButton)
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
