/*
 * Checks that EsFavoriteEditPresenterImpl writes reordering and deletion into the favourite store.
 * After each step the store is reloaded with init, to show that the change was saved and is not
 * only held in memory. The anonymous view records only whether restoreUIAfterDelete ran.
 */
package com.zenbenia.ui.quote.chosen.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * 自选编辑：拖动排序与删除经由 presenter 写入自选存储，重新读取后顺序不变
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsFavoriteEditPresenterTest {

    private DataTestBackend backend;
    /**
     * Written from inside the anonymous view class, which cannot assign a local variable of the
     * test method.
     */
    private boolean mRestored;

    @Before
    public void setUp() throws Exception {
        backend = DataTestBackend.startUp();
        EsFavoriteListData.getInstance().init(RuntimeEnvironment.getApplication());
        // Clearing after init makes the store start empty, so the presenter sees exactly the three
        // contracts added below.
        EsFavoriteListData.getInstance().clearFavorite();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void reorderAndDeleteArePersisted() {
        EsFavoriteListData favorites = EsFavoriteListData.getInstance();
        favorites.addFavoriteContract(EsDataApi.getContract("ZCE|F|SR|405"), false);
        favorites.addFavoriteContract(EsDataApi.getContract("ZCE|F|SR|409"), false);
        favorites.addFavoriteContract(EsDataApi.getContract("ZCE|F|CF|405"), false);

        EsFavoriteEditPresenterImpl presenter = new EsFavoriteEditPresenterImpl(new EsFavoriteEditView() {
            @Override
            public void updateThemeUI(boolean isDark) {
            }

            @Override
            public void restoreUIAfterDelete() {
                mRestored = true;
            }
        });
        assertEquals(3, presenter.getFavoriteContract().size());

        // Moving index 0 to index 2 takes SR405 out and puts it last: [SR405, SR409, CF405]
        // becomes [SR409, CF405, SR405].
        presenter.switchContractPosition(0, 2);
        // Reloading from storage means the next assert checks what was saved, not the order in
        // memory.
        favorites.init(RuntimeEnvironment.getApplication());
        assertEquals("[ZCE|F|SR|409, ZCE|F|CF|405, ZCE|F|SR|405]", favorites.getFavoriteContractNoList().toString());

        // After the move, index 1 is the cotton contract CF405, so the deletion below should leave
        // the two sugar contracts in order.
        Contract cotton = presenter.getFavoriteContract().get(1);
        presenter.deleteSelectedContract(Collections.singletonList(cotton));
        assertTrue(mRestored);
        favorites.init(RuntimeEnvironment.getApplication());
        assertEquals("[ZCE|F|SR|409, ZCE|F|SR|405]", favorites.getFavoriteContractNoList().toString());
    }
}
