/*
 * Holds the storage key and separator used to save the favorite contract list as one string.
 */
package com.zenbenia.ui.dm.quote;

public class EsConstant {

    public static final  String FAVORITECONTRACT_KEY = "EstarFavoriteContract";

    public static final String SPLIT = "#";
}
