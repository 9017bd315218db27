/*
 * Robolectric tests of the personal-centre fragment, logged in through ShellTest against the app's
 * back end. The first checks the user's name, a five-cell function bar and a three-entry message
 * list, then opens the first message and fetches the page it links to. The second changes the head
 * picture, starts a profile request and removes the fragment before the reply arrives, then
 * expects the reply still to fill AppConfig.mUserBeans. The third recreates MainActivity with the
 * personal tab open and counts the child fragments, then clears FragmentFactory's singleton.
 */
package com.example.myzce.ui.fragment.personalfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myzce.R;
import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.EsSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心：用户信息、功能栏、我的消息及消息详情；转屏后仍只有一个消息列表
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalFragmentTest {

    @Test
    public void showsUserFunctionsAndMessages() throws Exception {
        MainActivity main = ShellTest.startMain();
        ShellTest.login(main, "zcestaff", "staff888");
        PersonalFragment personal = FragmentFactory.getInstance().getPersonalFragment();
        // The name matches only after the user-info reply has been bound, which happens later than
        // the view's creation.
        ShellTest.waitFor("user info", () -> personal.getView() != null && "zcestaff".equals(
                ((TextView) personal.getView().findViewById(R.id.exchange_personal_name)).getText().toString()));
        View root = personal.getView();

        RecyclerView functions = root.findViewById(R.id.recyclerView);
        assertEquals(5, functions.getAdapter().getItemCount());
        // Counts laid-out child views rather than adapter items, so this also waits for layout.
        ShellTest.waitFor("function cells", () -> functions.getChildCount() == 5);
        // Each of the five cells gets an equal share of the list width. For example, 1080 px gives
        // 216 px each, and integer division drops any remainder.
        assertEquals(functions.getWidth() / 5, functions.getChildAt(0).getWidth());

        RecyclerView messages = root.findViewById(R.id.listView);
        ShellTest.waitFor("messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 3);
        // The list is laid out by hand so that view holders exist; without layout,
        // findViewHolderForAdapterPosition returns null.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = messages.findViewHolderForAdapterPosition(0);
        assertEquals("白糖期货合约修订公告", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());

        // 资讯详情先取详情，再以详情内容地址打开网页
        first.itemView.performClick();
        Intent[] web = new Intent[1];
        // Keeps taking started intents until one carries a url extra. The web page starts only
        // after the detail reply, so it arrives asynchronously.
        ShellTest.waitFor("detail page", () -> (web[0] = shadowOf(main).getNextStartedActivity()) != null
                && web[0].getStringExtra("url") != null);
        assertEquals(AppConstant.ArticleUrl + "101", web[0].getStringExtra("url"));
        // 消息打开自己的页面，不是同编号的文章
        String page = new String(new URL(web[0].getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>白糖期货合约修订公告</title>"));
    }

    @Test
    public void userInfoArrivingAfterLeavingDoesNotCrash() throws Exception {
        MainActivity main = ShellTest.startMain();
        ShellTest.login(main, "zcestaff", "staff888");
        PersonalFragment personal = FragmentFactory.getInstance().getPersonalFragment();
        ShellTest.waitFor("user info", () -> personal.getView() != null && AppConfig.mUserBeans.getData() != null);
        // 先换一个头像，用户资料里才有头像地址
        File head = new File(main.getCacheDir(), "head.jpg");
        // A small file is written to the cache directory so that there is something to upload as
        // the head picture.
        Files.write(head.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        AtomicBoolean changed = new AtomicBoolean();
        HttpInterface.getInstance().modHeadImg("Bearer " + EsSPHelper.getToken(), head.getPath(), new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                // A code of 0 counts as success. Any other code leaves changed false, and the wait
                // then times out.
                changed.set(response.body().getCode() == 0);
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
            }
        });
        ShellTest.waitFor("head changed", changed::get);

        // 资料请求发出后页面即被移走，回复晚到
        AppConfig.mUserBeans.setData(null);
        personal.refreshUrl(false);
        // commitNowAllowingStateLoss removes the fragment synchronously, before the looper is
        // advanced, so the reply can only arrive after removal.
        personal.getParentFragmentManager().beginTransaction().remove(personal).commitNowAllowingStateLoss();
        ShellTest.waitFor("late user info", () -> AppConfig.mUserBeans.getData() != null);
        assertTrue(AppConfig.mUserBeans.getData().getHeadUrl() != null);
    }

    @Test
    public void rotationKeepsOneMessageList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShellTest.idle();
        controller.get().JumpToPersonalFragment();
        ShellTest.idle();
        try {
            // 转屏：页面连同个人中心及其消息列表一并重建
            controller.recreate();
            ShellTest.idle();
            PersonalFragment personal = null;
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof PersonalFragment) {
                    personal = (PersonalFragment) page;
                }
            }
            // Exactly one child fragment must exist after recreation; a second one added on top of
            // the restored one would make the count 2.
            assertEquals(1, personal.getChildFragmentManager().getFragments().size());
        } finally {
            // 旧页面已随转屏销毁，后面的用例另建一套
            Field factory = FragmentFactory.class.getDeclaredField("mInstance");
            factory.setAccessible(true);
            // Setting the static field to null makes the next getInstance() call build a new
            // factory.
            factory.set(null, null);
        }
    }
}
