/*
 * Supplies a RecyclerView with a fixed, in-memory list of SpyCategory entries, each holding a
 * name, a list of words and a list of questions. The initializer fills the list once, and the
 * adapter's item count and bindings read straight from it, so a category's place in the list is
 * its row position. Each row is a KindViewHolder that receives the category object itself and a
 * FasCallback wrapping this adapter. The row label is styled from the category's enabled flag.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zenvato.alaWad3k.R

import app.spy.SpyCategory
import app.picker.KindViewHolder
import app.ui.styleText

class KindAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so code outside the adapter can read or change it. RecyclerView only
     * learns of changes made after the initializer through the adapter's notify methods, and
     * nothing here calls them.
     */
    val kinds: java.util.ArrayList<SpyCategory> = arrayListOf()

    /**
     * Builds the whole catalogue at construction, so the list is complete before the adapter is
     * attached and getItemCount is first read. Entries are appended in display order, and rows are
     * addressed by list position, never by the leading number passed to each SpyCategory.
     */
    init {
        // The first entry is the only one constructed with true as its third argument; every later
        // entry passes false.
        kinds.add(
            SpyCategory(
                0,
                "أماكن",
                true,
                words = arrayListOf(
                    "كافيه", "جزاره معيز", "مسرح جريمة", "جراج", "فلوكة",
                    "كباريه", "فرن", "سور الازبكية", "مركبه فضائية", "مدرسه",
                    "قاعدة عسكرية", "سفارة", "حفله تنكرية", "سوبر ماركت",
                    "مطعم", "فندق", "بنك", "قطر", "خيمة سيرك", "الشاطئ",
                    "كافيه", "مطعم سمك", "طيارة", "القطب الجليدي", "غابة",
                    "مدرسة", "جامعة", "نادي", "ستوديو تصوير", "ستاد", "سجن", "جيم"
                ),
                questions = arrayListOf(
                    "المكان ده حجمه كبير؟", "بتروح المكان ده إمتى؟",
                    "كام واحد بيشتغل هناك؟", "ليه الناس بتروح المكان ده؟",
                    "اللي بيشتغلوا هناك خريجين إيه؟",
                    "المكان ده مواعيده إيه؟", "إيه شروط دخول المكان؟",
                    "بتروح هناك كل يوم؟", "بتاخد معاك حاجة وأنت رايح؟",
                    "بتركب مواصلة إيه وأنت رايح؟", "بتدخل ببلاش؟",
                    "بتقعد ببلاش؟", "بتقطع تذكرة؟",
                    "إيه أكتر حاجة بتميز المكان؟",
                    "إيه أكتر حاجة بتميز اللي شغالين هناك؟",
                    "الشغل full time ولا part time؟",
                    "إيه أكتر حاجة بتعجبك في المكان؟",
                    "إيه أكتر حاجة بتضايقك في المكان؟",
                    "بتشتغل هناك ولا لأ؟",
                    "في لبس خاص للمكان ولا لأ؟",
                    "المكان ده للرجالة بس؟",
                    "المكان ده للأطفال؟",
                    "المكان للستات بس؟",
                    "في حاجات للبيع في المكان؟",
                    "ممكن تطلب أكل في المكان ده؟",
                    "ممكن تاكل هناك ببلاش؟"

                )
            )
        )

        // Second in the list, so it binds at position 1 even though its leading number is 2.
        kinds.add(
            SpyCategory(
                2,
                "مسلسلات",
                false,
                words = arrayListOf(
                    "لن أعيش في جلباب أبي",
                    "البرنس",
                    "الحشاشين",
                    "أشغال شقة",
                    "عائلة الحاج متولي",
                    "المداح",
                    "جعفر العمدة",
                    "نيللي وشريهان",
                    "اللعبة",
                    "يوميات ونيس",
                    "الاختيار",
                    "الكبير أوي",
                    "نسل الأغراب",
                    "ب ١٠٠ وش",
                    "الأسطورة",
                    "لعبه نيوتن"
                ),
                questions = arrayListOf(
                    "مسلسل قديم ولا جديد ؟",
                    "مصري ولا لأ ؟",
                    "البطل ست ولا راجل ؟",
                    "مشهور ولا مش أوي؟",
                    "عن أيام زمان ولا اليومين دول؟"
                )
            )
        )

        // This category and the next have no questions: the round's question buttons then do nothing.
        kinds.add(
            SpyCategory(
                4, "مسرحيات", false, words = arrayListOf(
                    "العيال كبرت",
                    "مدرسة المشاغبين",
                    "الواد سيد الشغال",
                    "سك على بناتك",
                    "ريا وسكينة",
                    "عفروتو",
                    "الزعيم",
                    "تخاريف"
                ), questions = arrayListOf()
            )
        )

        kinds.add(
            SpyCategory(
                6, "أكلات", false, words = arrayListOf(
                    "فول وطعميه",
                    "حواوشي",
                    "شكشوكه",
                    "فته لحمه",
                    "مسقعه",
                    "شوربه عدس",
                    "ملوخيه"
                ), questions = arrayListOf()
            )
        )

        // Appended fifth, so it binds at position 4 while its leading number is 1. Down the list
        // the numbers run 0, 2, 4, 6, 1, 3, 5, so position and number differ for every entry after
        // the first.
        kinds.add(
            SpyCategory(
                1, "حيوانات", false, words = arrayListOf(
                    "تمساح",
                    "فرخة",
                    "بطة",
                    "بومة",
                    "أبو قردان",
                    "حمار",
                    "حصان",
                    "بقرة",
                    "جاموسة",
                    "فيل",
                    "زرافة",
                    "أسد",
                    "نمر"
                ), questions = arrayListOf(
                    "حيوان كبير ولا صغير؟",
                    "الحيوان دة ألوف ؟",
                    "إيه أكتر حاجة بتميز الحيوان دة ؟",
                    "إية لون الحيوان دة ؟",
                    "الحيوان دة بيعيش فين ؟"
                )
            )
        )

        kinds.add(
            SpyCategory(
                3,
                "أحداث تاريخية",
                false,
                words = arrayListOf(
                    "غزو الهكسوس",
                    "مينا يوحد القطرين",
                    "غزو التتار لمصر “معركة عين جالوت",
                    "تعليق رؤوس رسل التتار على باب زويلة قتل شجرة الدر",
                    "مذبحة القلعة",
                    "الحملة الفرنسية",
                    "إعدام سليمان الحلبي",
                    "معركة التل الكبير (أحمد عرابي)",
                    "ثورة يوليو ١٩٥٢",
                    "تأميم قناة السويس",
                    "العدوان الثلاثي",
                    "حرب أكتوبر",
                    "٢٥ يناير"
                ), questions = arrayListOf(
                    "قائد الحدث ده مشهور بإيه؟",
                    "الحدث حصل فين؟"
                )
            )
        )

        // Last entry, at position 6, so getItemCount reports 7 once the initializer finishes.
        kinds.add(
            SpyCategory(
                5, "أفلام", false, words = arrayListOf(
                    "الباشا تلميذ",
                    "الناظر",
                    "جاءنا البيان التالي",
                    "بوشكاش",
                    "بوحة",
                    "اللي بالي بالك",
                    "اللمبي",
                    "رمضان مبروك أبو العلمين حمودة",
                    "عندليب الدقي",
                    "ولاد العم",
                    "عيال حبيبة",
                    "عمر وسلمى",
                    "قلب أمه",
                    "حريم كريم",
                    "البدلة",
                    "تراب الماس",
                    "الفيل الأزرق",
                    "الخلية",
                    "الكنز",
                    "عسل أسود",
                    "ظرف طارق",
                    "الآنسة مامي",
                    "الدادة دودي",
                    "غبي منه فيه",
                    "نادي الرجال السري"
                ), questions = arrayListOf(
                    " الحدث حصل فين؟",
                    "أمتى؟",
                    "قائد الحدث ده مشهور بإيه؟",
                    "جه في فيلم أو مسلسل قبل كده؟",
                    "كسبنا ولا لأ؟",
                    "إيه أغرب حاجة حصلت يومها؟"
                )
            )
        )
    }

    /**
     * Only one row type exists, so viewType is ignored and every row gets the same layout.
     * Inflating with attachToRoot false lets RecyclerView attach the view itself. Each new holder
     * receives true as its second argument and a fresh FasCallback built around this adapter as
     * its listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fas_kind_view_holder, parent, false)
        return KindViewHolder(view, true, listener = FasCallback(this))
    }

    override fun getItemCount(): Int = kinds.size


    /**
     * Runs again whenever a recycled holder is reused, so the holder's kind must be reassigned on
     * every bind. Otherwise the holder would keep the category of whatever row it last displayed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val kind = kinds[position]
        // The cast cannot fail while onCreateViewHolder returns only KindViewHolder. Adding
        // another row type would need a matching type check here.
        val kindViewHolder = holder as KindViewHolder
        kindViewHolder.kind = kind

        kindViewHolder.binding.text.text = kind.categoryName
        // The category's enabled flag is the only per-row styling input; size 17, bold and dark
        // mode are the same for every row.
        kindViewHolder.binding.text.styleText(
            kind.enabled,
            17f,
            bold = true,
            darkMode = true,
        )
    }
}
