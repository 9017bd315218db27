/*
 * Declares an empty class with no fields or methods.
 */
package com.example.myzce.ui.fragment.quotetab.realquote;

public class MainQuoteFragment {
}
