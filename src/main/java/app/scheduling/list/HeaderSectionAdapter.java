package app.scheduling.list;

import android.content.Context;
import android.view.View;

import com.app.schedulicity.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A HeaderListAdapter whose first row is a section header (layout_section_info_header) instead of
 * a list title. A tap on an item row goes through DispatchClickListener, kind 1.
 */
public class HeaderSectionAdapter extends HeaderListAdapter {

    public HeaderSectionAdapter(Context context, String header, List items, Function1 itemLabel) {
        super(context, header, items, itemLabel);
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.layout_section_info_header;
    }

    @Override
    protected int getHeaderTextId() {
        return R.id.tvTitle;
    }

    @Override
    protected View.OnClickListener createItemClickListener(int position) {
        return new DispatchClickListener(this, position);
    }
}
