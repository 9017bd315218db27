package com.zenbenia.quote.history;

public class FormulaCalculator {
}
