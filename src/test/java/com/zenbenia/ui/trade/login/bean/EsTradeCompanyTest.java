/*
 * Checks that EsTradeCompany's grouping key is the upper-case first pinyin letter for Chinese
 * names and the upper-cased first letter for Latin names, and that it is '#' for a name that
 * starts with a digit or is empty.
 */
package com.zenbenia.ui.trade.login.bean;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeCompanyTest {

    private static char key(String name) {
        return new EsTradeCompany("C1", name, false, true).getKey();
    }

    @Test
    public void companiesAreGroupedByFirstPinyinLetter() {
        assertEquals('Z', key("中信期货"));
        assertEquals('G', key("国泰君安期货"));
        assertEquals('H', key("华泰期货"));
        assertEquals('Y', key("永安期货"));
        assertEquals('A', key("abc futures"));
        assertEquals('#', key("1号期货"));
        assertEquals('#', key(""));
    }
}
