package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.ServiceModel;

import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The category filter lists the categories, checks the one filtered on and reports a tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryAdapterTest {

    private static ServiceModel.CategoryModel category(ServiceModel owner, int id, String name) {
        ServiceModel.CategoryModel category = owner.new CategoryModel();
        category.setID(id);
        category.setName(name);
        return category;
    }

    @Test
    public void showsCategoriesAndReportsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceModel owner = new ServiceModel();
        ServiceModel.CategoryModel hair = category(owner, 1, "Hair");
        ServiceModel.CategoryModel nails = category(owner, 2, "Nails");
        ServiceModel.CategoryModel[] picked = new ServiceModel.CategoryModel[1];

        CategoryAdapter adapter = new CategoryAdapter(context, Arrays.asList(hair, nails), category(owner, 2, "Nails"));
        adapter.setListener(chosen -> {
            picked[0] = chosen;
            return Unit.INSTANCE;
        });

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("Hair", ((TextView) first.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.textView_check).getVisibility());
        assertEquals("Nails", ((TextView) second.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.textView_check).getVisibility());

        first.performClick();
        assertSame(hair, picked[0]);
    }
}
