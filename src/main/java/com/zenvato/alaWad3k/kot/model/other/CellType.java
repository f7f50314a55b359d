/*
 * Enumerates three cell kinds, empty, normal and logout, with no extra data.
 */
package com.zenvato.alaWad3k.kot.model.other;

public enum CellType {
    empty, normal, logout
}
