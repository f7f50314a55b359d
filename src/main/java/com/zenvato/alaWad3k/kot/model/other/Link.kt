/*
 * Builds a fixed list of label and address pairs once and keeps it in a process-wide cache until
 * destroyLinks drops it. Both the links property and getLinks return the same list instance. A
 * call after destroyLinks builds a new list, while earlier callers keep the old one.
 */
package com.zenvato.alaWad3k.kot.model.other

import android.util.Pair

object Link {
    /**
     * Null until the first getLinks call, and null again after destroyLinks; a non-null value is
     * returned as is, without rebuilding.
     */
    private var cache : ArrayList<Pair<String,String>>? =null

    val links: ArrayList<Pair<String,String>>
        /**
         * The property's default JVM getter would be named getLinks and clash with the explicit
         * function below, so the getter is renamed; from Kotlin both reach the same cached list.
         */
        @JvmName("linksValue") get() = getLinks()

    @JvmStatic
    fun getLinks():ArrayList<Pair<String,String>>{
        // Returns the cached list when present, so the pairs are added only once per cache
        // lifetime; any change a caller makes to the returned list is seen by every later caller.
        if(cache!= null) return cache!!
        cache = ArrayList()

        // The order of the add calls is the order of the list: three pairs with an empty second
        // value each come before a run of labelled pairs that carry an address.
        cache!!.apply {
            add(Pair("فونتات",""))
            add(Pair("خطوط Hacen","http://www.hacen.net/fonts"))
            add(Pair("خطوط Ar/En من جوجل","https://goo.gl/2ferkk"))
            add(Pair("خطوط عربيه من عرب فونتس","https://arbfonts.com/"))
            add(Pair("خطوط عربيه من brushez","https://goo.gl/ocbVjO"))
            add(Pair("خطوط عربيه من ارفونتس","http://www.arafonts.com/"))
            add(Pair("خطوط عربيه من هواء نجد","http://www.hawanaajd.com/design/cat7.html"))
            add(Pair("خطوط عربيه من فونت فيس","https://www.fontface.me/font/list"))

            add(Pair("صور",""))
            add(Pair("صور ستوك من شاتر ستوك","https://www.shutterstock.com/"))
            add(Pair("v a p o r w a v e","http://www.hipsthetic.com/21-free-aesthetic-png-packs/"))
            add(Pair("صور png عاليه الجوده (بتحمل كتير)","http://pngimg.com/"))
            add(Pair("صور png سريعه التحميل","http://www.freepngimg.com/"))

            add(Pair("جروبات كوميكس",""))


            add(Pair("Egyptian Society","https://www.facebook.com/groups/egyptiansocietyfans/?ref="))
            add(Pair("Egyptian Sarcasm","https://www.facebook.com/groups/Egyptian.sarcasm/?ref="))
            add(Pair("كوكب التعريض","https://www.facebook.com/groups/205970023160283/?ref="))
            add(Pair("Screenatk","https://www.facebook.com/groups/ScreenatkmGroup/?ref="))
            add(Pair("الجروب الرسمي لصفحة الكومنت الفشيخ","https://www.facebook.com/groups/402895866771783/?ref="))
            add(Pair("Asa7be Sarcasm Society - (Team 3)","https://www.facebook.com/groups/1639983162962071/?ref="))
            add(Pair("Creative Sarcasm","https://www.facebook.com/groups/CreativeSarcasm/?ref="))
            add(Pair("Sarcasm Station","https://www.facebook.com/groups/Station.Public/"))

            add(Pair("ابعد ع الطب وغنيله","https://www.facebook.com/groups/617032708459600/?ref="))
            add(Pair("Music Sarcasm Station","https://www.facebook.com/groups/405755806261596/?ref="))
            add(Pair("Sarcasm Dirty Team Work","https://www.facebook.com/groups/182302465634613/?ref="))
            add(Pair("الكوميك الفصيل","https://www.facebook.com/groups/comicfaseel/?ref="))
            add(Pair("Egyptian Creative","https://www.facebook.com/groups/250825908326106/?ref="))
            add(Pair("Sad Society Team3","https://www.facebook.com/groups/1Sad.society/?ref="))
            add(Pair("El Sarcasmawya comic makers ","El Sarcasmawya comic makers"))

            add(Pair("Team - Sarcasm Mind","https://www.facebook.com/groups/SarcasmMind/?ref="))
            add(Pair("الكوميك الليم","https://www.facebook.com/groups/1324983507582522/?ref="))
            add(Pair("تيم ورك (قصف جبهات - Thug life)","https://www.facebook.com/groups/1173240829405077/?ref="))
            add(Pair("<3 اجبشن ايقق ","https://www.facebook.com/groups/EgyptianEggGroup/?ref="))
            add(Pair("Egyptian Troll Football Teamwork","https://www.facebook.com/groups/ETFteamwork/?ref="))
            add(Pair("فاصل مش إعلامى","https://www.facebook.com/groups/609241639263610/?ref="))
            add(Pair("TSS Factory","https://www.facebook.com/groups/tssfactory/?ref="))

            add(Pair("Sport Troll Team Work (SPT)","https://www.facebook.com/groups/344520655905484/?ref="))
            add(Pair("Mediaway teamwork","https://www.facebook.com/groups/359333947559103/?ref="))
            add(Pair("الألش الفصيل","https://www.facebook.com/groups/278201932248183/?ref="))
            add(Pair("Zlu Haters","https://www.facebook.com/groups/173665753166046/?ref="))
            add(Pair("البشمهندز حميض نفسه","https://www.facebook.com/groups/151069025418293/?ref="))
            add(Pair("أوبن ماينديد فشخ","https://www.facebook.com/groups/727748840749990/"))
            add(Pair("Game of Thrones Arab Fans","https://www.facebook.com/groups/227149574145743/?ref="))
            add(Pair("Alwad Puyol","https://www.facebook.com/groups/alwadpuyol1/?ref="))
            add(Pair("comics templates","https://www.facebook.com/groups/372925849754265/?ref="))


        }
        return cache!!
    }

    /**
     * Drops the cache so the next getLinks call allocates and fills a fresh list; it does not
     * clear the list already handed out.
     */
    @JvmStatic
    fun destroyLinks(){
        cache= null
    }
}
