// Stand-in for FastAdapter extensions' DragDropUtil: moves an item inside its ItemAdapter.
package com.mikepenz.fastadapter_extensions.utilities;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class DragDropUtil {
    public static <Item extends IItem> void onMove(ItemAdapter<Item> itemAdapter, int oldPosition, int newPosition) {
        itemAdapter.move(oldPosition, newPosition);
    }
}
