/*
 * Walks the colour palette screens from end to end. The main list shows one row per
 * MDUtil.mainColor entry. A tapped row starts MDPeiSeDetailActivity with that colour's code as the
 * "color" extra. The detail list then shows that title's shades from MDUtil.colors and copies a
 * tapped shade to the clipboard. The detail activity is built from the recorded intent, so the
 * extra the list sends is exactly what the detail screen reads.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.util.MDUtil;

@RunWith(RobolectricTestRunner.class)
public class MDPeiSeTest {

    @Test
    public void coloursOpenTheirShadesAndAShadeIsCopied() {
        MDPeiSe a = Robolectric.buildActivity(MDPeiSe.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_main_color);
        assertEquals(MDUtil.mainColor.size(), lv.getAdapter().getCount());
        // Row order is taken to follow the key iteration order of MDUtil.mainColor, so index 2 of
        // this list names the same colour as row 2 of the adapter.
        List<String> titles = new ArrayList<>(MDUtil.mainColor.keySet());
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals(titles.get(2), ((TextView) row.findViewById(R.id.tv_main_color_title)).getText().toString());
        assertEquals("#9C27B0", ((TextView) row.findViewById(R.id.tv_main_color_daima)).getText().toString());

        // performItemClick drives the list's item listener directly, and Robolectric records the
        // started intent instead of launching it.
        lv.performItemClick(row, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MDPeiSeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("#9C27B0", next.getStringExtra("color"));

        MDPeiSeDetailActivity d = Robolectric.buildActivity(MDPeiSeDetailActivity.class, next).setup().get();
        assertEquals(titles.get(2), ((TextView) d.findViewById(R.id.toolBarTitle)).getText().toString());
        ListView shades = d.findViewById(R.id.lvMDDetail);
        // The shade codes are looked up by the colour's title, so the detail rows are expected in
        // the value order of that colour's map.
        List<String> codes = new ArrayList<>(MDUtil.colors.get(titles.get(2)).values());
        assertEquals(codes.size(), shades.getAdapter().getCount());
        View shade = shades.getAdapter().getView(1, null, shades);
        assertEquals("颜色代码：" + codes.get(1), ((TextView) shade.findViewById(R.id.tv_MDDetailCode)).getText().toString());
        shades.performItemClick(shade, 1, 1);
        // The clipboard and the toast are read only after the main looper has idled, so any work
        // the click posted has run.
        ToolScreenViews.idle();
        assertEquals(codes.get(1), ToolScreenViews.clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // A null view works here because the listener is expected to choose the colour by position
        // alone. Position 15 then opens a second detail screen, whose first shade is checked.
        lv.performItemClick(null, 15, 15);
        d = Robolectric.buildActivity(MDPeiSeDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shades = d.findViewById(R.id.lvMDDetail);
        shade = shades.getAdapter().getView(0, null, shades);
        assertEquals("颜色代码：#FBE9E7", ((TextView) shade.findViewById(R.id.tv_MDDetailCode)).getText().toString());
    }
}
