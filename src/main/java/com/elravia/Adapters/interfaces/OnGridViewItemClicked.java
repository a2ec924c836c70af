/*
 * Callback that receives the position of a tapped grid cell, as ParaListAdapter reports it.
 */
package com.elravia.Adapters.interfaces;

public interface OnGridViewItemClicked {
    void onGridViewItemClick(int position);
}
