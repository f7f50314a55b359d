/*
 * Keeps one lazily built, process-wide list of label/value string pairs in a single nullable field
 * that both methods share. getLinks() fills the list on its first call by handing it to
 * LinkUtil.addLink once per entry. It then returns that same instance until destroyLinks() clears
 * the field, after which the next getLinks() rebuilds the list from scratch. Both methods are
 * @JvmStatic, so Java callers reach them as static methods on Link without going through INSTANCE.
 */
package com.zenvato.alaWad3k.kot.model

import android.util.Pair
import m4.LinkUtil

object Link {


     /**
      * Null means the list has not been built yet or has been released. Any non-null value is the
      * cached list that getLinks() returns, so a caller that mutates it changes what every later
      * caller sees until destroyLinks() runs.
      */
     private var links: ArrayList<Pair<String, String>>? = null

     /**
      * Drops only the reference. A list already handed out stays usable by whoever holds it, and
      * the next getLinks() call allocates and fills a new one.
      */
     @JvmStatic
     fun destroyLinks()
     {
         links = null
     }

     // Builds the list lazily on first access and keeps it until destroyLinks() is called
     @JvmStatic
     fun getLinks() : ArrayList<Pair<String,String>>
     {
            // The !! assertions in the else branch hold because the field is given a fresh list on
            // its first line and nothing in this method sets it back to null.
            if (links != null) return links!! else {
                 links = ArrayList()
                 // This call, and two later ones, pass an empty second string rather than an
                 // address, so whatever reads the pairs has to cope with a blank value.
                 LinkUtil.addLink(links!!, "فونتات", "")
                 LinkUtil.addLink(links!!, "خطوط Hacen", "http://www.hacen.net/fonts")
                 LinkUtil.addLink(links!!, "خطوط Ar/En من جوجل", "https://goo.gl/2ferkk")
                 LinkUtil.addLink(links!!, "خطوط عربيه من عرب فونتس", "https://arbfonts.com/")
                 LinkUtil.addLink(links!!, "خطوط عربيه من brushez", "https://goo.gl/ocbVjO")
                 LinkUtil.addLink(links!!, "خطوط عربيه من ارفونتس", "http://www.arafonts.com/")
                 LinkUtil.addLink(links!!, "خطوط عربيه من هواء نجد", "http://www.hawanaajd.com/design/cat7.html")
                 LinkUtil.addLink(links!!, "خطوط عربيه من فونت فيس", "https://www.fontface.me/font/list")
                 // This is the second entry with an empty value. The entries after it, up to the
                 // next such one, pass full addresses.
                 LinkUtil.addLink(links!!, "صور", "")
                 LinkUtil.addLink(links!!, "صور ستوك من شاتر ستوك", "https://www.shutterstock.com/")
                 LinkUtil.addLink(links!!, "v a p o r w a v e", "http://www.hipsthetic.com/21-free-aesthetic-png-packs/")
                 LinkUtil.addLink(links!!, "صور png عاليه الجوده (بتحمل كتير)", "http://pngimg.com/")
                 LinkUtil.addLink(links!!, "صور png سريعه التحميل", "http://www.freepngimg.com/")
                 // This is the last entry with an empty value.
                 LinkUtil.addLink(links!!, "جروبات كوميكس", "")

                 LinkUtil.addLink(links!!, "Egyptian Society", "https://www.facebook.com/groups/egyptiansocietyfans/?ref=")
                 LinkUtil.addLink(links!!, "Egyptian Sarcasm", "https://www.facebook.com/groups/Egyptian.sarcasm/?ref=")
                 LinkUtil.addLink(links!!, "كوكب التعريض", "https://www.facebook.com/groups/205970023160283/?ref=")
                 LinkUtil.addLink(links!!, "Screenatk", "https://www.facebook.com/groups/ScreenatkmGroup/?ref=")
                 LinkUtil.addLink(links!!, "الجروب الرسمي لصفحة الكومنت الفشيخ", "https://www.facebook.com/groups/402895866771783/?ref=")
                 LinkUtil.addLink(links!!, "Asa7be Sarcasm Society - (Team 3)", "https://www.facebook.com/groups/1639983162962071/?ref=")
                 LinkUtil.addLink(links!!, "Creative Sarcasm", "https://www.facebook.com/groups/CreativeSarcasm/?ref=")
                 LinkUtil.addLink(links!!, "Sarcasm Station", "https://www.facebook.com/groups/Station.Public/")
                 LinkUtil.addLink(links!!, "ابعد ع الطب وغنيله", "https://www.facebook.com/groups/617032708459600/?ref=")
                 LinkUtil.addLink(links!!, "Music Sarcasm Station", "https://www.facebook.com/groups/405755806261596/?ref=")
                 LinkUtil.addLink(links!!, "Sarcasm Dirty Team Work", "https://www.facebook.com/groups/182302465634613/?ref=")
                 LinkUtil.addLink(links!!, "الكوميك الفصيل", "https://www.facebook.com/groups/comicfaseel/?ref=")
                 LinkUtil.addLink(links!!, "Egyptian Creative", "https://www.facebook.com/groups/250825908326106/?ref=")
                 LinkUtil.addLink(links!!, "Sad Society Team3", "https://www.facebook.com/groups/1Sad.society/?ref=")
                 LinkUtil.addLink(links!!, "El Sarcasmawya comic makers ", "El Sarcasmawya comic makers")
                 LinkUtil.addLink(links!!, "Team - Sarcasm Mind", "https://www.facebook.com/groups/SarcasmMind/?ref=")
                 LinkUtil.addLink(links!!, "الكوميك الليم", "https://www.facebook.com/groups/1324983507582522/?ref=")
                 LinkUtil.addLink(links!!, "تيم ورك (قصف جبهات - Thug life)", "https://www.facebook.com/groups/1173240829405077/?ref=")
                 LinkUtil.addLink(links!!, "<3 اجبشن ايقق ", "https://www.facebook.com/groups/EgyptianEggGroup/?ref=")
                 LinkUtil.addLink(links!!, "Egyptian Troll Football Teamwork", "https://www.facebook.com/groups/ETFteamwork/?ref=")
                 LinkUtil.addLink(links!!, "فاصل مش إعلامى", "https://www.facebook.com/groups/609241639263610/?ref=")
                 LinkUtil.addLink(links!!, "TSS Factory", "https://www.facebook.com/groups/tssfactory/?ref=")
                 LinkUtil.addLink(links!!, "Sport Troll Team Work (SPT)", "https://www.facebook.com/groups/344520655905484/?ref=")
                 LinkUtil.addLink(links!!, "Mediaway teamwork", "https://www.facebook.com/groups/359333947559103/?ref=")
                 LinkUtil.addLink(links!!, "الألش الفصيل", "https://www.facebook.com/groups/278201932248183/?ref=")
                 LinkUtil.addLink(links!!, "Zlu Haters", "https://www.facebook.com/groups/173665753166046/?ref=")
                 LinkUtil.addLink(links!!, "البشمهندز حميض نفسه", "https://www.facebook.com/groups/151069025418293/?ref=")
                 LinkUtil.addLink(links!!, "أوبن ماينديد فشخ", "https://www.facebook.com/groups/727748840749990/")
                 LinkUtil.addLink(links!!, "Game of Thrones Arab Fans", "https://www.facebook.com/groups/227149574145743/?ref=")
                 LinkUtil.addLink(links!!, "Alwad Puyol", "https://www.facebook.com/groups/alwadpuyol1/?ref=")
                 LinkUtil.addLink(links!!, "comics templates", "https://www.facebook.com/groups/372925849754265/?ref=")
                // Returns the cached instance itself rather than a copy, so the first caller and
                // all later callers share it.
                return links!!
             }
     }
}
