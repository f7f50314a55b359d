/*
 * Drives the setup screen of the guessing and acting game. onCreate puts the GuessingGame argument
 * into the ViewModel, and setupViews then reads it to bind the layout, load two images, build two
 * styled instruction blocks and install the duration and kind lists. Role picks from the layout
 * binding arrive through selectActingRole, onGuessingSelected and onOneManSelected. selectDuration
 * swaps both lists to their selecting or compact adapters, enables the start button and copies the
 * chosen duration into the game settings. onCreate must run before any of this, because every
 * method reads the lateinit game.
 */
package game.guess

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentEditBinding
import app.binding.GameSetupBindingImpl
import app.guessgame.lobby.CustomTypefaceSpan
import app.picker.Duration
import app.picker.DurationAdapter
import app.picker.IndexListener
import app.picker.KindAdapter
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import androidx.core.content.ContextCompat
import app.spy.GameRole
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag
import app.spy.GuessingGame
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.NoSuchElementException
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.spannable.SpanFactory
import app.util.DensityUtils
import views.ViewUtils

class GuessGameFragment : BaseBindingFragment(), IndexListener {

    /**
     * Assigned in setupViews. Every method below reads it, so none may run before setupViews.
     */
    lateinit var bi: FragmentEditBinding
    /**
     * Created on first access and scoped to this fragment, so the game outlives configuration
     * changes.
     */
    val gameViewModel: GuessGameViewModel by lazy {
        ViewModelProvider(this)[GuessGameViewModel::class.java]
    }

    companion object {
        const val DEFAULT_VARIANT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gameArg parcelable must be present and be a GuessingGame. Otherwise !! or the cast
        // throws here, before any view is set up.
        gameViewModel.game = requireArguments().getParcelable<Parcelable>("gameArg")!! as GuessingGame
    }

    override fun setupViews() {
        bi = getBinding<FragmentEditBinding>()
        // The click methods are reached through the layout binding, which gets this fragment here.
        // The cast assumes the binding is the GameSetupBindingImpl subclass.
        val gameSetupBinding = bi as GameSetupBindingImpl
        // attach this fragment to the layout binding and mark it dirty for a rebind
        gameSetupBinding.fragment = this
        gameSetupBinding.invalidateAll()

        Glide.with(requireContext()).load(
            "https://media.tenor.com/-7LjXkksaHkAAAAC/trap-morgan.gif"
        ).into(bi.imageView)
        Glide.with(requireContext()).load(
            "https://media1.giphy.com/media/v1.Y2lkPTc5MGI3NjExYTliOGNjZTFjZGJmZDgzYjgyMWZiYjhhZDcwMDg1ZjllNjM1ZWFhYiZlcD12MV9pbnRlcm5hbF9naWZzX2dpZklkJmN0PWc/N6isGOxqAOLc5N5goU/giphy.gif"
        ).transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(requireContext(), 8))).into(
            bi.secondImage
        )

        val button: Button = bi.enrollInGuessGame
        ViewUtils.setupButton(button)

        // The font asset path comes from a string resource. The typeface is built again on each
        // call, here and in updateInstructions.
        val mCairoFont = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
        val imageTextBuilder = SpannableBuilder()

        // These are the heading spans: the custom typeface, the subtitle colour and size 16. They
        // are spread into the vararg with *.
        val argsList: Array<StyledSpan> = arrayOf(
            StyledSpan { CustomTypefaceSpan(mCairoFont) },
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(16)
        )

        imageTextBuilder.appendStyled("هتخمن؟", *argsList)
        // The blank lines use size 10, so the gap under the heading stays smaller than the body
        // text.
        imageTextBuilder.appendStyled("\n\n", SpanFactory.textSize(10))
        imageTextBuilder.appendStyled("1. حط الموبايل على جبهتك. ",
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))
        imageTextBuilder.append("\n")
        imageTextBuilder.appendStyled("2. أصحابك يشوفوا الاسم ويساعدوك. ",
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))
        imageTextBuilder.append("\n")
        imageTextBuilder.appendStyled("3. لو جاوبت صح حرك الموبايل لتحت، ولو غلط أو مش عارف حركه لفوق عشان يظهرلك حاجة جديدة.",
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))

        // captionText holds the guessing steps, while updateInstructions fills titleText with the
        // acting steps.
        bi.captionText.setText(imageTextBuilder)

        updateInstructions()

        // Both lists start in their plain form: a DurationAdapter without selection and a
        // KindAdapter that is not compact. selectDuration replaces them. This fragment is passed
        // as the IndexListener.
        bi.listRecycler.setAdapter(DurationAdapter(false, this, false))
        bi.optionsRecycler.setAdapter(KindAdapter(gameViewModel.game, false))

        // Returning true consumes every touch that reaches contentLayout itself, so none falls
        // through to views beneath it.
        bi.contentLayout.setOnTouchListener { _, _ -> true }

        // Each team field gets its own watcher, indexed 0 and 1.
        bi.teamOneField.addTextChangedListener(TeamNameWatcher(this, 0))
        bi.teamTwoField.addTextChangedListener(TeamNameWatcher(this, 1))

        bi.labelTwo.setText(gameViewModel.game.gameSettings.name)
    }

    fun selectDuration() {

        bi.contentLayout.animate().alpha(1.0f).start()

        // Each adapter is replaced only once. If selection is already shown, the existing adapter
        // and its chosen state are kept on repeat calls.
        if (!(bi.listRecycler.getAdapter() as DurationAdapter).showSelection) {
            bi.listRecycler.setAdapter(DurationAdapter(true, this, false))
        }

        bi.optionsLayout.animate().alpha(1.0f).start()

        if (!(bi.optionsRecycler.getAdapter() as KindAdapter).isCompact) {
            bi.optionsRecycler.setAdapter(KindAdapter(gameViewModel.game, true))
        }

        bi.enrollInGuessGame.setEnabled(true)

        // Scans the current DurationAdapter's list for the first entry with isChosen set. With
        // none chosen, it throws NoSuchElementException, so one duration must already be marked.
        // Example: with entries of 5 and 10 minutes where only 10 is chosen, durationInMinutes
        // becomes 10.
        var settings = gameViewModel.game
        var choice: Duration? = null
        val iterator = (bi.listRecycler.getAdapter() as DurationAdapter).durations.iterator()
        while (true) {
            if (iterator.hasNext()) {
                val next = iterator.next()
                if ((next as Duration).isChosen) {
                    choice = next
                    break
                }
            } else {
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
        if (choice != null) {
            settings.gameSettings.durationInMinutes = choice.minutes
        }
    }

    /**
     * The reported index itself is stored as durationInMinutes. A later selectDuration overwrites
     * it with the chosen Duration's minutes.
     */
    override fun onIndexChanged(index: Int) {
        val settings = gameViewModel.game
        settings.gameSettings.durationInMinutes = index
    }

    public override fun getPriority(): Int {
        return 0
    }

    fun setActingRole() {
        // If isTeamEnabled is null, nothing changes: no highlight, no role and no list swap.
        if (gameViewModel.game.teamSettings.isTeamEnabled == null) {
            return
        }
        // Outlines rootLayout as active and innerLayout as inactive, then sets the acting role
        // before the lists appear.
        bi.rootLayout.setBackgroundResource(R.drawable.rounded_dotted_rect_active)
        bi.innerLayout.setBackgroundResource(R.drawable.rounded_dotted_rect_non_active)
        gameViewModel.game.gameSettings.role = GameRole.acting
        selectDuration()
    }

    /**
     * Rebuilds titleText with the acting heading and three steps. Only the first step depends on
     * guessType.
     */
    fun updateInstructions() {

        val mCairoFont = Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
        val imageTextBuilder = SpannableBuilder()

        val argsList: Array<StyledSpan> = arrayOf(
            StyledSpan { CustomTypefaceSpan(mCairoFont) },
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(16)
        )

        imageTextBuilder.appendStyled("هتمثل؟", *argsList)
        imageTextBuilder.appendStyled("\n\n", SpanFactory.textSize(10))

        // Every guessType other than Actors takes the else wording.
        if (gameViewModel.game.gameSettings.guessType == GuessTag.Actors) {
            imageTextBuilder.appendStyled("1. هيظهر شخصيه عشوائي هتمثله لأصحابك.",
                SpanFactory.color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.subtitle
                    )
                ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))
        } else {
            imageTextBuilder.appendStyled("1. هيظهر فيلم أو مسلسل أو مسرحية عشوائي هتمثله لأصحابك.",
                SpanFactory.color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.subtitle
                    )
                ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))
        }

        imageTextBuilder.append("\n")
        imageTextBuilder.appendStyled("2. أصحابك يجاوبوا.",
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))
        imageTextBuilder.append("\n")
        imageTextBuilder.appendStyled("3. أول واحد يجاوب يمثل مكانك.",
            SpanFactory.color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.subtitle
                )
            ), SpanFactory.textSize(14), SpanFactory.lineSpacing(DensityUtils.dpToPx(requireContext(), 5)))

        bi.titleText.setText(imageTextBuilder)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /** The setup screen's game state, as the layout's binding reads it. */
    val viewModel: GuessGameViewModel
        get() = gameViewModel

    /** Acting picked (also the end of the two-teams choice). */
    fun selectActingRole() = setActingRole()

    /** Guessing picked: the lists show and the start button enables. */
    fun onGuessingSelected() = selectDuration()

    /** One player picked: the acting steps are shown again. */
    fun onOneManSelected() = updateInstructions()

    override fun getLayoutId(): Int = R.layout.fragment_guess_game_variant
}
