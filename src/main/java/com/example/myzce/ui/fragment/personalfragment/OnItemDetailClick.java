/*
 * Callback that receives the detail URL of a tapped item.
 */
package com.example.myzce.ui.fragment.personalfragment;

public interface OnItemDetailClick {
    void OnGetDetailClick(String detailURL);
}
