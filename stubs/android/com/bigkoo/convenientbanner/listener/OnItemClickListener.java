// Stand-in for ConvenientBanner 2.0 (com.bigkoo:convenientbanner), which no registry here serves.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
