/*
 * Copies one of several fixed payment codes or a phone number to the clipboard when the attached
 * view is clicked. It picks the text and its confirmation message by the index fixed at
 * construction, and hands both to the fragment's copyToClipboard.
 */
package app.payment

import android.view.View

class CopyCodeListener(val fragment: VodafonePaymentFragment, val myIndex: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Indexes 0 to 4 each have their own text. Any other value, negative ones included, falls
        // back to the same number and message as index 1.
        when (myIndex) {
            0 -> {
                fragment.copyToClipboard("*777*1#",
                    " تم نسخ خدمه أتصالات كاش")
                return
            }

            1 -> {
                fragment.copyToClipboard("01000000000",
                    "تم نسخ رقم موبيل التحويل يمكنك الان لصقه والارسال له من محفظتك")
                return
            }

            2 -> {
                fragment.copyToClipboard("*9*7*01000000000*55#",
                    "تم نسخ كود الأرسال الخاص بفودافون كاش تقدر تتصل بالكود للارسال من محفظتك")
                return
            }

            3 -> {
                fragment.copyToClipboard("*9*7*01000000000*50#",
                    "تم نسخ كود الأرسال الخاص بفودافون كاش تقدر تتصل بالكود للارسال من محفظتك")
                return
            }

            4 -> {
                fragment.copyToClipboard("#115*1#",
                    "تم نسخ خدمه أورانج كاش")
                return
            }

            else -> {
                fragment.copyToClipboard("01000000000",
                    "تم نسخ رقم موبيل التحويل يمكنك الان لصقه والارسال له من محفظتك")
                return
            }
        }
    }
}
