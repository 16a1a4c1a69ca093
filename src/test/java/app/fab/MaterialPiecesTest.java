package app.fab;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.RectF;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import app.fab.*;
import app.ticket2.ArcSegment;
import app.ticket2.TicketMapper;
import com.garvivex.elvidente.R;
import com.google.android.material.shape.*;
import navigation.NavigationItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** NavigationItemView, app/fab, ArcSegment and TicketMapper.moveToStart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void navigationItemUsesMaterialsItemLayoutAndMargin() {
        NavigationItemView item = new NavigationItemView(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light));
        View icon = item.findViewById(R.id.navigation_bar_item_icon_view);
        assertNotNull(icon);
        assertNotNull(item.findViewById(R.id.navigation_bar_item_large_label_view));
        item.setChecked(false);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin),
                ((FrameLayout.LayoutParams) icon.getLayoutParams()).topMargin);
    }

    @Test
    public void tweenSnapsSmallResultsToZero() {
        FloatTweenEvaluator evaluator = new FloatTweenEvaluator(null);
        assertEquals(0f, evaluator.evaluate(0.05f, 0f, 1f));
        assertEquals(0f, evaluator.evaluate(0.5f, -4f, 2f));
        assertEquals(0.5f, evaluator.evaluate(0.5f, 0f, 1f));
    }

    @Test
    public void preDrawSyncsRotationOnlyOnChange() {
        View view = new View(app);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        FloatingActionButtonImpl fab = new FloatingActionButtonImpl(view, drawable);
        RotationPreDrawListener listener = new RotationPreDrawListener(fab);
        view.setRotation(45f);
        assertTrue(listener.onPreDraw());
        assertEquals(45f, fab.rotation, 0f);
        assertEquals(45, drawable.getShadowCompatRotation());
        drawable.setShadowCompatRotation(0);
        assertTrue(listener.onPreDraw());
        assertEquals(0, drawable.getShadowCompatRotation());
    }

    @Test
    public void arcSegmentCutsTheCorner() {
        ShapePath path = new ShapePath();
        new ArcSegment().getCornerPath(path, 90f, 0.5f, 10f);
        assertEquals(0f, path.startX, 0f);
        assertEquals(5f, path.startY, 0f);
        assertEquals(5f, path.endX, 1e-4f);
        assertEquals(0f, path.endY, 1e-4f);
        // through Material's own corner call, with the size taken from a CornerSize
        new ArcSegment().getCornerPath(path, 90f, 1f, new RectF(0, 0, 100, 100), new AbsoluteCornerSize(8f));
        assertEquals(8f, path.startY, 0f);
        assertEquals(8f, path.endX, 1e-4f);
        TicketMapper mapper = new TicketMapper(9);
        path.reset(0f, 0f);
        mapper.moveToStart(20f, 10f, 1f, path);
        assertEquals(20f, path.endX, 0f);
        assertEquals(0f, path.endY, 0f);
    }
}
