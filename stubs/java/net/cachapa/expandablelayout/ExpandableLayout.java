// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout): a container that
// shows its children when expanded and takes no room when collapsed (attribute el_expanded).
package net.cachapa.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvera.locallife.R;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        setExpanded(a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false));
        a.recycle();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        // The change happens at once, while the library animates the height when it expands or
        // collapses.
        setVisibility(expand ? VISIBLE : GONE);
    }
}
