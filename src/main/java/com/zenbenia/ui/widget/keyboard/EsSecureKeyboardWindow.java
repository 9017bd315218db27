package com.zenbenia.ui.widget.keyboard;

// SHELL
public class EsSecureKeyboardWindow {
}
