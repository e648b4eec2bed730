/*
 * Narrows LinearLayoutDescriptor to the platform TableRow, held as a class literal.
 */
package app.wireframe;

import android.widget.TableRow;

public final class TableRowDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = TableRow.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
