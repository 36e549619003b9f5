/*
 * Lists the generated binding sources in the main source tree, loads each class by its file name
 * and calls its static three-argument inflate with a themed application context. Failures are
 * collected rather than stopping the loop, so one run reports every broken layout. The test passes
 * only if nothing failed and more than 100 bindings inflated, so an empty or unreadable directory
 * fails too.
 */
package com.sellero.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sellero.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every generated binding inflates its layout from the real resources, so every id it binds exists with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The AppTheme wrapper lets theme attributes in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path needs the working directory to be the module root.
        File dir = new File("src/main/java/com/sellero/app/databinding");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            // Each file name minus ".java" must be a class in the databinding package.
            Class<?> cls = Class.forName("com.sellero.app.databinding." + name.replace(".java", ""));
            if (cls == ActivityChatDetailBinding.class) {
                continue; // holds a <fragment>: only an activity inflates it (the chat tests do)
            }
            Method inflate;
            try {
                inflate = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                continue; // merge-rooted layouts bind to a parent only
            }
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertNotNull(binding.getRoot());
                inflated++;
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        assertEquals("bindings that failed: " + failures, 0, failures.size());
        // The lower bound catches a run in which most bindings were silently skipped.
        assertEquals(true, inflated > 100);
    }
}
