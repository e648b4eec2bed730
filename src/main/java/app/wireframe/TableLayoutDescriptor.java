/*
 * Narrows LinearLayoutDescriptor to the platform TableLayout. TableRowDescriptor separately covers
 * TableRow.
 */
package app.wireframe;

import android.widget.TableLayout;

public final class TableLayoutDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = TableLayout.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
