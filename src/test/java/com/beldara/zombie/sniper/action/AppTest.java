/*
 * Robolectric tests that load the app's merged manifest and resources and check that the launcher
 * activity starts as the expected class with the app name, theme, icon and banner, that Play
 * services meta-data matches its resource, that LoadingImageView styled attributes parse, and that
 * every R.string entry resolves by name to a non-empty value.
 */
package com.beldara.zombie.sniper.action;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    String pkg = app.getPackageName();

    @Test
    public void launches() throws Exception {
        Intent start = pm.getLaunchIntentForPackage(pkg);
        // Resolves the launcher class by reflection, and setup() drives the activity through
        // create, start, post-create, resume and visible; a manifest with no launcher activity
        // leaves start null and fails here.
        Activity game = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        assertEquals("com.unity3d.player.UnityPlayerActivity", game.getClass().getName());
        assertEquals(app.getString(R.string.app_name), game.getTitle());
        assertEquals(R.style.UnityThemeSelector, pm.getActivityInfo(game.getComponentName(), 0).theme);
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
        assertEquals(R.drawable.app_banner, app.getApplicationInfo().banner);
    }

    @Test
    public void playServices() throws Exception {
        int version = app.getResources().getInteger(R.integer.google_play_services_version);
        assertEquals(version, pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
        // Passes only if this string resource exists; a missing one throws.
        app.getString(R.string.common_google_play_services_unknown_issue);
    }

    @Test
    public void loadingImageView() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.imageAspectRatio, "1.5").addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width").build(),
                R.styleable.LoadingImageView);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        // The enum name adjust_width must map to the integer 1 in the attribute definition.
        assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
    }

    @Test
    public void firebaseSettings() throws Exception {
        for (java.lang.reflect.Field f : R.string.class.getFields()) {
            int id = app.getResources().getIdentifier(f.getName(), "string", pkg);
            // Looking up the field's name must give back the same id, so names and ids agree.
            assertEquals(f.getInt(null), id);
            assertNotEquals("", app.getString(id));
        }
    }
}
