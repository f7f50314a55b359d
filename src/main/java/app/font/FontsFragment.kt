/*
 * Shows a full-screen dialog with two font lists: fonts bundled in the assets, and fonts the user
 * placed in a folder under the e_2.l() path. Each onCreateView call rebuilds both lists. The user
 * folder is scanned with FontFileFilter only when write-storage permission is held or the SDK is
 * below M, and each RecyclerView then gets a FontAdapter. fontListener is copied into the adapters
 * during view creation, so it must be set before then, and later changes are not seen. An ad
 * helper receives the banner layout at creation and again when the view is destroyed, and is
 * called on resume and pause.
 */
package app.font

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filters.FilterManager
import app.ui.BaseTaskDescriptionActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.model.other.Font
import com.facebook.appevents.g_2
import com.google.android.gms.internal.measurement.k3_2
import java.io.File

class FontsFragment : DialogFragment() {


    /**
     * Read only in onCreateView, where it is copied into both adapters.
     */
    var fontListener: FontListener? = null

    val userFontList = ArrayList<Font>()
    val bundledFontList = ArrayList<Font>()

    val adHelper = k3_2(3)
    var bannerLayout : LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate so it is already in place when the dialog is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fonts, container)

        // Hide the dialog title
        dialog?.window?.let {
            // requestFeature has to run before the window content is set, which is why it is done
            // during view creation.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setWindowAnimations(R.style.anim);
        };

        // Both lists are fields, so clearing them keeps a second view creation from doubling every
        // entry.
        userFontList.clear()
        bundledFontList.clear()
        // placeholder entry shown as the "+" item at position 0
        userFontList.add(Font("dasasddas", 5000000))

        run{
            // Each name must match a file in the assets, because FontAdapter loads it with
            // createFromAsset. The order written here is not kept, since the adapter sorts by
            // usability.
            bundledFontList.add(Font("Osama Font.otf", requireContext()))
            bundledFontList.add(Font("NotoNaskhArabic-Bold.ttf", requireContext()))
            bundledFontList.add(Font("Asmaa Font.otf", requireContext()))
            bundledFontList.add(Font("MyriadArabic-Bold.otf", requireContext()))
            bundledFontList.add(Font("hacen egypt.ttf", requireContext()))
            bundledFontList.add(Font("Hacen Tunisia.ttf", requireContext()))
            bundledFontList.add(Font("hacen-beirut.ttf", requireContext()))
            bundledFontList.add(Font("hacen-tunisia.ttf", requireContext()))
            bundledFontList.add(Font("al-fares.ttf", requireContext()))
            bundledFontList.add(Font("ffyaseer-regular.otf", requireContext()))
            bundledFontList.add(Font("cocon® next arabic-bold.otf", requireContext()))
            bundledFontList.add(Font("alarabiya-font.ttf", requireContext()))
            bundledFontList.add(Font("din-next_-arabic-regular.otf", requireContext()))
            bundledFontList.add(Font("jannalt-regular.ttf", requireContext()))
            bundledFontList.add(Font("stc.otf", requireContext()))
            bundledFontList.add(Font("neosansarabic.ttf", requireContext()))
            bundledFontList.add(Font("elmessiri-regular.ttf", requireContext()))
            bundledFontList.add(Font("hacen liner xxl.ttf", requireContext()))
            bundledFontList.add(Font("notokufiarabic-regular.ttf", requireContext()))
            bundledFontList.add(Font("impact.ttf", requireContext()))
        }
        with(view){
            val uFont = findViewById<RecyclerView>(R.id.user_fonts)
            val ourFont = findViewById<RecyclerView>(R.id.our_fonts)
            with(uFont){
                layoutManager = LinearLayoutManager(activity)

            }
            with(ourFont){
                layoutManager = LinearLayoutManager(activity)
            }

            // Below Android M the permission is granted at install time. If the check fails, the
            // folder is not read and the user list holds only the placeholder.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || requireActivity().checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){

                val userFontsPath = com.bumptech.glide.e_2.l() + "/فونتات علي وضعك"
                val userFontsFolder =
                    File(userFontsPath)
                // The base folder is created first; the user subfolder is read only if it already
                // exists.
                FilterManager.createFolder(com.bumptech.glide.e_2.l())
                if (userFontsFolder.exists()) {

                    // list() returns bare file names, so each one is joined to the folder path
                    // below to give the full path that the adapter opens with File.
                    val list = userFontsFolder.list(FontFileFilter())
                    for (filePath in list!!) {

                        val fontName =
                            com.bumptech.glide.e_2.l() + "/فونتات علي وضعك/" + filePath
                        // Usability comes from g_2.e, called with the activity, the full path and
                        // 0. The adapter later sorts on this value.
                        val usability = g_2.e(
                            activity,
                            fontName, 0
                        )

                        userFontList.add(Font(fontName, usability))
                    }

                    if(this@FontsFragment.context != null)
                        uFont.adapter = if(requireActivity() is EditActivity) {
                            FontAdapter(
                                requireActivity() as BaseTaskDescriptionActivity,
                                userFontList,
                                false,
                                true
                            )
                        }
                        else {
                            FontAdapter(
                                requireActivity() as BaseTaskDescriptionActivity,
                                userFontList,
                                false,
                                true
                            )
                        }
                }
            }

            // requireActivity throws when the fragment is detached, so the adapters are built only
            // while a context exists.
            if(this@FontsFragment.context != null) {
                ourFont.adapter =
                    FontAdapter(requireActivity() as BaseTaskDescriptionActivity, bundledFontList, false, false)

                // This user-folder adapter runs in user mode, so its rows load typefaces from the
                // stored paths and row 0 shows "+".
                uFont.adapter =
                    FontAdapter(requireActivity() as BaseTaskDescriptionActivity, userFontList, true, true).also {
                        it.listener = fontListener
                    }
                ourFont.adapter?.let{
                    (it as FontAdapter).listener = fontListener
                }
            }
        }
        // The banner is set up only when the fragment has an activity; the same layout is passed
        // to adHelper.l in onDestroyView.
        activity?.apply {
            bannerLayout = view.findViewById(R.id.root_banner)
            adHelper.c(bannerLayout, this)
        }

        return view

    }

    override fun onResume() {
        super.onResume()
        // adHelper.o() is called both here and in onPause.
        adHelper.o()
    }

    override fun onPause() {
        adHelper.o()
        super.onPause()
    }

    override fun onDestroyView() {
        // The banner layout is handed back before the view hierarchy is torn down.
        adHelper.l(bannerLayout)
        super.onDestroyView()
    }
}
