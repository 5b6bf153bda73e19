/*
 * Stand-in for za.co.immedia.pinnedheaderlistview.PinnedHeaderListView (the library is not
 * served). A plain ListView that shows the header and item rows of a SectionedBaseAdapter; the
 * section header scrolls with its rows instead of pinning at the top.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
