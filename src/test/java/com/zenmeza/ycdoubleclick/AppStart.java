/*
 * Starts the app as a launcher would, under Robolectric, and prints the visible text of the window
 * that opens. start gets the launch intent from the package manager, activityClass turns that
 * intent's component name into a class, and Robolectric builds and shows the activity. print then
 * walks the window's view tree depth first, from its decor view, printing text and list sizes with
 * indentation.
 */
package com.zenmeza.ycdoubleclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start (README): MyApp is created by Robolectric from the manifest, BMainActivity is started
 * from the launcher intent, and what the home tab shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The package manager of this Application answers getLaunchIntentForPackage from the
        // launcher activity declared in the manifest.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // views exist before print runs.
        ActivityController<?> controller = Robolectric.buildActivity(activityClass(launch), launch).setup();
        System.out.println("== " + app.getClass().getSimpleName() + " started " + launch.getComponent().getShortClassName());
        print(controller.get().getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> activityClass(Intent launch) {
        try {
            // The unchecked cast holds only if the launch component is an Activity subclass.
            return (Class<? extends android.app.Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapping in an unchecked exception lets the test fail without a throws clause on
            // activityClass or start.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // The return comes before the children loop, so a hidden view hides its whole subtree from
        // the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // A ListView is also a ViewGroup, so after its adapter count is printed, its laid-out
            // rows are still visited below.
            System.out.println(indent + "[list: " + list.getAdapter().getCount() + " bound actions]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces, so a child of the decor view's child prints
                // with four.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
