/*
 * Robolectric tests that inflate the app's data-binding layouts under AppTheme. One test walks
 * every layout registered in DataBinderMapperImpl, checks that the mapper and DataBindingUtil
 * agree on the binding class, and checks that every public View field is set. The other test
 * inflates three layouts and checks the values their custom widgets read from attributes. Both
 * tests share one themed context, one inflater and one FrameLayout parent.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.simple.music.application.widget.RoundTurnButton;
import com.simple.music.application.widget.SwipeViewPager;
import com.simple.music.application.widget.VerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import app.ui.binding.FragmentEqualizerBinding;
import app.ui.binding.ActivityPlayerBinding;
import app.ui.binding.FragmentBassBinding;
import play.mp3.free.music.player.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingLayoutsTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes and default widget styles resolve
     * during inflation.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(ctx);
    private final ViewGroup parent = new FrameLayout(ctx);

    /**
     * attachToParent is false, so the parent only supplies layout params and the same FrameLayout
     * serves every inflation.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(inflater, layout, parent, false);
    }

    /** Every layout of the mapper inflates through DataBindingUtil to the binding class the mapper names, all views found. */
    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Pins the number of mapped layouts at 41, so adding or removing a layout fails here until
        // the count is changed.
        assertEquals(41, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            ViewDataBinding binding = inflate(e.getValue());
            assertNotNull(e.getKey(), binding);
            // A second, plain inflation keeps the root view's tag, and the mapper turns that tag
            // back into the layout id.
            View plain = inflater.inflate(e.getValue(), parent, false);
            assertEquals(e.getKey(), e.getValue().intValue(), mapper.getLayoutId((String) plain.getTag()));
            // The binding class the mapper builds from the plain view must equal the one
            // DataBindingUtil returned.
            assertEquals(e.getKey(), mapper.getDataBinder(null, plain, e.getValue()).getClass(), binding.getClass());
            for (Field f : binding.getClass().getFields()) {
                // Only instance fields of View type are checked; static fields are skipped.
                if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(e.getKey() + " " + f.getName(), f.get(binding));
                }
            }
        }
    }

    /** The custom widgets read the attributes their layout or default style sets, each at the index it expects. */
    @Test
    public void widgetsReadTheirAttributes() {
        FragmentBassBinding bass = inflate(R.layout.fragment_bass);
        RoundTurnButton knob = bass.bassButton;
        assertEquals(1000, knob.max);
        assertEquals(300, knob.sweepAngle);
        // The expected start angle is 210 shifted by -90, which is 120.
        assertEquals(210 - 90, knob.startAngle);
        assertEquals(0xFFE91E63, knob.progressColor);
        assertEquals(0xFFDDDDDD, knob.progressBackgroundColor);
        assertNotNull(knob.thumb);

        FragmentEqualizerBinding eq = inflate(R.layout.fragment_equalizer);
        VerticalSeekBar slider = eq.slider1;
        assertEquals(3000, slider.getMax());
        // A max of 3000 with a progress of 1500 puts the slider in the middle, which
        // EqualizerFragment maps to 0 mB.
        assertEquals(1500, slider.getProgress());
        assertEquals("60Hz", slider.getText());
        assertNotNull(slider.getProgressDrawable());
        assertNotNull(slider.thumb);

        ActivityPlayerBinding player = inflate(R.layout.activity_player);
        SwipeViewPager pager = player.pagerControl;
        // The player pager must come out of inflation with swiping disabled.
        assertFalse(pager.swipeEnabled);
    }
}
