/*
 * Pairs a nullable list of RefModel entries with a non-null string list.
 */
package com.zenvato.alaWad3k.kot.model.other

import com.zenvato.alaWad3k.kot.model.db.RefModel

import java.util.ArrayList

class RefsAndWords(var refs:ArrayList<RefModel>?,var words:ArrayList<String>) {
}
