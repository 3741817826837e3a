/*
 * Robolectric tests of the help, about and demo screens. They cover the help menu's feedback mail,
 * website link, about entry and home button; the about screen's share, rate and +1 buttons; the
 * demo pager's pages; and how the help screen names the device. Started activities are read back
 * one at a time through next, so each assert reads the intent that the click just before it
 * started.
 */
package com.velnetia.wifibuddy.activities;

import static com.velnetia.wifibuddy.TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.TestApp;
import com.velnetia.wifibuddy.fragments.PageOneFragment;
import com.velnetia.wifibuddy.fragments.PageThreeFragment;
import com.velnetia.wifibuddy.fragments.PageTwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HelpAboutDemoTest {

    @Before
    public void setUp() {
        // Wi-Fi on at -60 dBm, demo already seen, short intervals.
        TestApp.setUp(-60);
    }

    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpSendsFeedbackOpensWebsiteAndAbout() {
        // A lower-case maker shows the capitalizing: "acme" with model "Phone 7" is expected as
        // "Acme Phone 7".
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Phone 7");
        // Registers one activity that answers plain-text ACTION_SEND, so the help screen finds
        // that mail app's compose activity; the test then expects the mail intent to name that
        // component.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);

        MainActivity main = TestApp.startMain();
        // The help item is in MainActivity's menu; the help screen is then built from the intent
        // that click started.
        shadowOf(main).clickMenuItem(R.id.action_help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next(main)).setup().get();

        shadowOf(help).clickMenuItem(R.id.action_send);
        Intent mail = next(help);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Wifi Buddy- Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body opens with the device name and OS release, then a blank line for the user's
        // message.
        assertEquals("Acme Phone 7 " + Build.VERSION.RELEASE + "\n\n",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());

        help.findViewById(R.id.help_web).performClick();
        Intent web = next(help);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(help.getString(R.string.share_web), web.getDataString());

        shadowOf(help).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), next(help).getComponent().getClassName());
        // The home button is expected to finish the help screen, not start another one.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutSharesRatesAndPlusOnes() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_share).performClick();
        Intent chooser = next(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(about.getString(R.string.share_web), share.getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.about_rate).performClick();
        // Rate opens the store page for the app by its package id.
        assertEquals("market://details?id=com.example.wifibuddy", next(about).getDataString());

        // Only the listener's type is checked; the click itself is not performed.
        assertTrue(shadowOf((android.view.View) about.findViewById(R.id.plus_one_button)).getOnClickListener()
                instanceof PlusOneClickListener);
    }

    @Test
    public void demoShowsThreePagesInOrder() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ViewPager pager = demo.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        Class[] pages = { PageOneFragment.class, PageTwoFragment.class, PageThreeFragment.class };
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Moving to each page, then idling the looper, lets the pager create that page's view
            // before it is read.
            pager.setCurrentItem(i);
            TestApp.idle(10);
            android.support.v4.app.Fragment page =
                    ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            // Each page's root view is expected to be a TextView; three distinct texts in the set
            // mean no two pages share a text.
            texts.add(((TextView) page.getView()).getText().toString());
        }
        assertEquals(3, texts.size());
    }

    @Test
    public void deviceNameLeavesOutARepeatedMaker() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Rows are maker, model, expected name. A model that starts with the maker, matched with
        // case, gives the capitalized model alone, "foo"/"foo 2" giving "Foo 2". A case mismatch
        // counts as no repeat, so "Foo"/"foo 2" keeps both. Empty inputs give an empty name.
        String[][] cases = { { "foo", "foo 2", "Foo 2" }, { "foo", "Bar", "Foo Bar" },
                { "Foo", "foo 2", "Foo foo 2" }, { "", "", "" } };
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            ShadowBuild.setModel(c[1]);
            assertEquals(c[2], help.getDeviceName());
        }
    }
}
